/*
 * Tests both sharing paths. One is SdkFacade's content sharing, which builds a chooser over an
 * ACTION_SEND intent from the fields of a JSON object. The other is the share service, which
 * shares text, handles a file path and logs share results. Each test starts the game's activity
 * first and reads the started chooser from its shadow.
 */
package app.platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.session.b_2;

import com.zalnero.hap.Unity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Sharing through the platform's share sheet and through the share service.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareContentOpensTheSheetWithTheLabelledLines() {
        Activity activity = Unity.start();
        // Only id and level get labels, in that order. The empty email is left out, tips is
        // appended without a label, and every line ends in a newline.
        SdkFacade.shareViaChannelB("{\"subject\":\"My account\",\"level\":\"12\",\"id\":\"p7\","
                + "\"email\":\"\",\"tips\":\"Send this to support\"}");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The subject serves both as the chooser's title and as EXTRA_SUBJECT.
        assertEquals("My account", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My account", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("id:p7\nlevel:12\nSend this to support\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareContentWithoutSubjectOpensNothing() {
        Activity activity = Unity.start();
        SdkFacade.shareContent("{\"id\":\"p7\"}");
        // Without a subject, no chooser is started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareServiceSharesTextAndNamesFiles() {
        Activity activity = Unity.start();
        // The title and content fields become the chooser title and the shared text.
        SdkFacade.shareService.shareText("{\"title\":\"Invite\",\"content\":\"join me\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Invite", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals("join me", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        SdkFacade.shareService.setFilePath("a/b.png");
        // The file name is the part after the slash, while getFilePath returns the path as it was
        // set.
        assertEquals("b.png", SdkFacade.shareService.getFileName());
        assertEquals("a/b.png", SdkFacade.shareService.getFilePath());
        SdkFacade.shareService.setFilePath("shot.png");
        // A path with no slash is its own file name.
        assertEquals("shot.png", SdkFacade.shareService.getFileName());

        SdkFacade.shareService.notifyShareResult("{\"status\":\"1\",\"errorCode\":\"0\",\"errorMsg\":\"shared\"}");
        // The result's status, errorCode and errorMsg are logged under b_2.TAG in that order.
        assertEquals("status=1 errorCode=0 errorMsg=shared", ShadowLog.getLogsForTag(b_2.TAG).get(0).msg);
    }
}
