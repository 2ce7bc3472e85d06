package app.platformsdk;

import android.net.Uri;

import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The link that opened the game, and the invite link that AppsFlyer makes for it.
 */
public class DeepLinkManager {
    private String link = "";
    private String shortLink = "";

    /**
     * Keeps the link of the current activity's intent and asks for an invite link carrying the
     * parameters of content, a JSON object.
     */
    public void init(String content) {
        Uri data = SdkFacade.currentActivity.getIntent().getData();
        link = data == null ? "" : data.toString();
        try {
            JSONObject jsonObject = new JSONObject(content);
            Map<String, String> parameters = new HashMap<>();
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                parameters.put(key, jsonObject.getString(key));
            }
            ShareInviteHelper.generateInviteUrl(SdkFacade.currentActivity).addParameters(parameters)
                    .generateLink(SdkFacade.currentActivity, new LinkGenerator.ResponseListener() {
                        @Override
                        public void onResponse(String url) {
                            shortLink = url;
                        }

                        @Override
                        public void onResponseError(String error) {
                            SdkFacade.logDebug("invite link failed: " + error);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getLink() {
        return link;
    }

    /** The invite link, "" until it arrives. */
    public String getShortLink() {
        return shortLink;
    }

    /** Shares content, {"title", "content"}, through the share service. */
    public void share(String content) {
        SdkFacade.shareService.shareText(content);
    }
}
