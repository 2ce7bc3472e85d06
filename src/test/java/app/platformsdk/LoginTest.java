/*
 * Tests Google and Facebook login through PlatformHelper.channelLogin and channelLogout. Each
 * login opens a screen for a result, the test answers it through the activity's Robolectric
 * shadow, and the outcome is read from channelLoginDone events sent to Unity. setUp clears
 * Facebook's current token before starting the activity, since a valid token left over would skip
 * the login screen. openScreen joins the two halves and fails when no screen opened or its request
 * code differs.
 */
package app.platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.zalnero.hap.GameActivity;
import com.zalnero.hap.Unity;
import com.zalnero.utils.PlatformHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Google and Facebook login and logout, from PlatformHelper to what reaches Unity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Started fresh in setUp. Its shadow records the screens that logins start and delivers their
     * results.
     */
    private GameActivity activity;

    @Before
    public void setUp() {
        // Cleared before the activity starts, so every test begins with no Facebook token.
        AccessToken.setCurrentAccessToken(null);
        activity = Unity.start();
    }

    @Test
    public void googleLoginReportsAccountCancelAndFailure() throws Exception {
        // The Google screen is started for result with request code 1983. Any other code fails
        // openScreen.
        Intent screen = openScreen("google", 1983);
        assertEquals(Auth.ACTION_SIGN_IN, screen.getAction());
        // The server client id passed to the screen is the string resource
        // ConfigResourceIds.server_client_id.
        assertEquals(activity.getString(ConfigResourceIds.server_client_id),
                screen.getStringExtra(Auth.EXTRA_SERVER_CLIENT_ID));
        Intent account = new Intent()
                .putExtra(Auth.EXTRA_ID, "g-42")
                .putExtra(Auth.EXTRA_NAME, "Ada")
                .putExtra(Auth.EXTRA_EMAIL, "ada@example.com")
                .putExtra(Auth.EXTRA_PHOTO_URI, "https://photos.example.com/ada.png")
                .putExtra(Auth.EXTRA_ID_TOKEN, "id-token-1");
        // receiveResult goes through GameActivity.onActivityResult into SdkFacade, which copies
        // the account extras into the event's fields.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, account);
        JSONObject done = Unity.last("channelLoginDone");
        assertEquals("google", done.getString("accountType"));
        assertEquals("0", done.getString("status"));
        assertEquals("g-42", done.getString("id"));
        assertEquals("Ada", done.getString("nick"));
        assertEquals("https://photos.example.com/ada.png", done.getString("avatar"));
        assertEquals("id-token-1", done.getString("token"));
        assertEquals("ada@example.com", done.getString("email"));

        screen = openScreen("google", 1983);
        // A cancel carrying CommonStatusCodes.CANCELED is reported with status 2, and that status
        // code is passed on as errorCode.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_CANCELED,
                new Intent().putExtra(Auth.EXTRA_STATUS_CODE, CommonStatusCodes.CANCELED));
        done = Unity.last("channelLoginDone");
        assertEquals("2", done.getString("status"));
        assertEquals("16", done.getString("errorCode"));

        screen = openScreen("google", 1983);
        // Any other status code, here 7, is a failure with status -1 and an empty id.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_CANCELED,
                new Intent().putExtra(Auth.EXTRA_STATUS_CODE, 7));
        done = Unity.last("channelLoginDone");
        assertEquals("-1", done.getString("status"));
        assertEquals("", done.getString("id"));
        // Each of the three results above sent exactly one event.
        assertEquals(3, Unity.messages("channelLoginDone").size());

        // Logout answers with channelLogoutDone naming the channel.
        PlatformHelper.channelLogout("google");
        assertEquals("google", Unity.last("channelLogoutDone").getString("accountType"));
    }

    @Test
    public void facebookLoginFetchesProfileAndReusesTokenUntilLogout() throws Exception {
        // Facebook's screen uses LoginManager.REQUEST_CODE and asks at least for public_profile.
        Intent screen = openScreen("facebook", LoginManager.REQUEST_CODE);
        assertEquals(LoginManager.ACTION_LOGIN, screen.getAction());
        assertTrue(screen.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS).contains("public_profile"));
        // The expiry is one hour past the current time in milliseconds, so the token is still
        // valid for the reuse check that follows.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_TOKEN, "fb-token-1")
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-7")
                .putExtra(LoginManager.EXTRA_EXPIRES, System.currentTimeMillis() + 3_600_000L)
                .putExtra(LoginManager.EXTRA_NAME, "Grace")
                .putExtra(LoginManager.EXTRA_PICTURE_URL, "https://pics.example.com/grace.jpg"));
        JSONObject done = Unity.last("channelLoginDone");
        assertEquals("facebook", done.getString("accountType"));
        assertEquals("0", done.getString("status"));
        assertEquals("fb-7", done.getString("id"));
        assertEquals("Grace", done.getString("nick"));
        assertEquals("https://pics.example.com/grace.jpg", done.getString("avatar"));
        assertEquals("fb-token-1", done.getString("token"));

        // The token is still valid: no login screen, the profile is fetched again.
        PlatformHelper.channelLogin("facebook");
        // No screen is started, because the valid token is reused.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, Unity.messages("channelLoginDone").size());
        // Fetching the profile again yields an event identical to the first one.
        assertEquals(done.toString(), Unity.last("channelLoginDone").toString());

        // Logout drops the token, so the next login must open the screen again, which openScreen
        // checks.
        PlatformHelper.channelLogout("facebook");
        assertEquals("facebook", Unity.last("channelLogoutDone").getString("accountType"));
        openScreen("facebook", LoginManager.REQUEST_CODE);
    }

    @Test
    public void facebookCancelProfileFailureAndAuthorizationError() throws Exception {
        Intent screen = openScreen("facebook", LoginManager.REQUEST_CODE);
        // A cancel with no data intent at all still reports status 2.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_CANCELED, null);
        assertEquals("2", Unity.last("channelLoginDone").getString("status"));

        // A token that is already expired gets no profile: the login fails.
        screen = openScreen("facebook", LoginManager.REQUEST_CODE);
        // EXTRA_EXPIRES is in epoch milliseconds, like the expiry built from currentTimeMillis
        // above, so 1 lies long in the past.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_TOKEN, "stale").putExtra(LoginManager.EXTRA_EXPIRES, 1L));
        assertEquals("-1", Unity.last("channelLoginDone").getString("status"));

        // An expired token opens the screen again; the error logs it out.
        AccessToken.setCurrentAccessToken(
                new AccessToken("old", "fb-7", System.currentTimeMillis() - 1000L, null));
        // This token expired one second ago, so it is not reused and the screen opens.
        screen = openScreen("facebook", LoginManager.REQUEST_CODE);
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_ERROR, "permission denied"));
        // An error extra fails the login with status -1 and puts its text into errorMsg.
        JSONObject done = Unity.last("channelLoginDone");
        assertEquals("-1", done.getString("status"));
        assertTrue(done.getString("errorMsg").contains("permission denied"));
        // The current token is gone, so a later login starts from no token.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    /** Starts a login and returns the screen it opened, checking its request code. */
    private Intent openScreen(String channel, int requestCode) throws Exception {
        PlatformHelper.channelLogin(channel);
        // Takes the next activity started for result, so each call consumes one screen and must
        // follow its own login.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no login screen opened", started);
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }
}
