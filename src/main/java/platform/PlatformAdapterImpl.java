package platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.platformsdk.PlatformAdapter;

/**
 * The platform shares through the system share sheet. It has no login of its own: login is the
 * login channel's.
 */
public class PlatformAdapterImpl extends PlatformAdapter {

    @Override
    public void init(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void share(Context activity, String subject, String des) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, des);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void handleResponse(String str) {
    }
}
