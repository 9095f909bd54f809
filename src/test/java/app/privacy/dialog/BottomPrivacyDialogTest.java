/*
 * Builds the bottom privacy dialog the way the splash page would, from a policy parsed with Gson,
 * and shows it over a Robolectric activity. Each button's listener records its callback arguments
 * into calls. The tests check that agree reports 1 and disagree reports 0, each with its button
 * text, and that each closes the dialog. They also check that the agreement names in the message
 * are links that open PrivacyPolicyActivity without calling either button or closing the dialog.
 */
package app.privacy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.eldero.android.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.privacypolicy.R;
import com.eldero.android.privacypolicy.bean.PrivacyPolicy;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomPrivacyDialogTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private BottomPrivacyDialog dialog;

    @Before
    public void showLikeSplash() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each agreement name also appears inside popupContent, and that is where the dialog's
        // links are found.
        PrivacyPolicy policy = new Gson().fromJson("{\"clientPopupTitle\":\"用户协议和隐私政策\","
                + "\"popupContent\":\"请阅读《用户协议》和《隐私政策》\",\"userAgreementName\":\"《用户协议》\","
                + "\"userAgreementContent\":\"<p>协议</p>\",\"secretAgreementName\":\"《隐私政策》\","
                + "\"secretConfig\":\"<p>政策</p>\"}", PrivacyPolicy.class);
        BottomPrivacyDialog.BottomPrivacyDialogBuilder builder = new BottomPrivacyDialog.BottomPrivacyDialogBuilder(activity);
        builder.setPolicy(policy);
        // Each listener records which and the button text, giving for example "disagree 0 不同意".
        builder.setNegativeButton("不同意", (which, text) -> calls.add("disagree " + which + " " + text));
        builder.setPositiveButton("同意", (which, text) -> calls.add("agree " + which + " " + text));
        dialog = builder.create();
        dialog.show();
    }

    @Test
    public void agreeReportsOneAndCloses() {
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("[agree 1 同意]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagreeReportsZeroAndCloses() {
        dialog.findViewById(R.id.dialog_negative_btn).performClick();
        assertEquals("[disagree 0 不同意]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementNameOpensItsText() {
        TextView msg = dialog.findViewById(R.id.dialog_msg_tv);
        Spanned text = (Spanned) msg.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // There is one link per agreement name in the message, so two here.
        assertEquals(2, links.length);
        // Takes the span at the first character of 《隐私政策》, which is the second link.
        int second = text.toString().indexOf("《隐私政策》");
        ClickableSpan link = text.getSpans(second, second + 1, ClickableSpan.class)[0];
        // Calling onClick directly skips touch handling, and the started activity is then read
        // from the shadow.
        link.onClick(msg);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        // A link click reaches neither button listener and leaves the dialog open.
        assertTrue(calls.isEmpty());
        assertTrue(dialog.isShowing());
    }
}
