/*
 * Runs the Notification plugin's alert action through a PluginPage under Robolectric. exec shows a
 * dialog whose message view holds the second array argument. Clicking the positive button queues
 * the answer, and idling the main looper delivers it to the page as a cordova.callbackFromNative
 * call.
 */
package com.eldero.android.jssdklib.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.eldero.android.complat.R;
import com.eldero.android.jssdklib.PluginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationPluginTest {

    @Test
    public void alertShowsMessageAndAnswersThePressedButton() {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        page.exec("Notification", "alert", "Notification0", "[\"提示\",\"办理成功\",\"确定\"]");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("办理成功", ((TextView) dialog.findViewById(R.id.dialog_msg_tv)).getText().toString());

        // The click alone evaluates nothing on the page, so the main looper must be idled before
        // the page's last script is read.
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Expected call: callback id Notification0, success true, status 1, and one argument that
        // is a JSON string holding buttonIndex 0, with keepCallback false.
        assertEquals("cordova.callbackFromNative(\"Notification0\",true,1,[\"{\\\"buttonIndex\\\":0}\"],false);",
                page.web.getLastEvaluatedJavascript());
    }
}
