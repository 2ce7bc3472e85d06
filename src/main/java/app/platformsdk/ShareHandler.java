/*
 * Implements ShareService. It remembers a file path and uses its last segment as the file name. It
 * shares plain text taken from a JSON string through the system chooser, and it parses share
 * results into ShareBack with fastjson before passing them on.
 */
package app.platformsdk;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import share.ShareBack;

public class ShareHandler implements ShareService {
    private String fileName;
    private String filePath;

    private void dispatchShareResult(String str) {
        android.support.v4.media.session.b_2.a(JSON.parseObject(str, ShareBack.class));

    }


    @Override
    public void setFilePath(String str) {
        this.filePath = str;
        // Example: "a/b/pic.png" gives fileName "pic.png". With no slash the index is -1, and the
        // substring from 0 keeps the whole string.
        int index = str.lastIndexOf("/");
        if (index == -1) {
            this.fileName = null;
        }
        this.fileName = str.substring(index + 1);
    }

    @Override
    public void shareText(String str) {
        // The JSON needs "content"; a missing "title" gives the chooser no title.
        JSONObject json = JSON.parseObject(str);
        String title = json.getString("title");
        String content = json.getString("content");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", content);
        SdkFacade.currentActivity.startActivity(Intent.createChooser(intent, title));
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public void notifyShareResult(String string) {
        dispatchShareResult(string);
    }

}
