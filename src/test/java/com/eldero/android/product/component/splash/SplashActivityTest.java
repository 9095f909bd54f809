/*
 * Covers the first launch of the splash screen: the user-agreement dialog it shows and what each
 * of its buttons does. setUp gives the package a signature the app does not accept, starts the
 * splash screen and keeps the dialog. The agree test follows the flow on to the signature check,
 * and the disagree test checks that the app exits and will ask again. The SHOWYS preference
 * records whether the agreement still has to be shown.
 */
package com.eldero.android.product.component.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.eldero.android.product.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SplashActivity activity;
    private Dialog agreement;

    // 首次启动：安装包带一个自制证书（不是应用校验的那个），闪屏弹出用户协议
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Replaces the package's signatures with one built from arbitrary bytes, so the later
        // signature check cannot pass.
        info.signatures = new Signature[]{new Signature("self-made".getBytes(StandardCharsets.UTF_8))};
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreement = ShadowDialog.getLatestDialog();
        // Asserting the title here makes every test start from the agreement dialog and not from
        // some other dialog.
        assertEquals("用户协议和隐私政策", ((TextView) agreement.findViewById(R.id.dialog_tilte_tv)).getText().toString());
    }

    /** 同意：不再弹协议，随后签名校验不通过，提示“非法应用！”并关闭 */
    @Test
    public void agreeThenSignatureCheckRefuses() {
        agreement.findViewById(R.id.dialog_positive_btn).performClick();
        // Idling runs whatever the agree button posted, so the toast and the finish are in place
        // before the checks.
        ShadowLooper.idleMainLooper();
        // Read with a default of true, so false can only come from the agree step having stored
        // it.
        assertFalse(PreferenceUtils.getInstance().getBoolean("SHOWYS", true));
        assertEquals("非法应用！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** 不同意并退出：关闭，下次仍弹协议 */
    @Test
    public void disagreeExits() {
        agreement.findViewById(R.id.dialog_negative_btn).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(PreferenceUtils.getInstance().getBoolean("SHOWYS", true));
        // No toast at all, so declining never reaches the 非法应用 warning.
        assertNull(ShadowToast.getLatestToast());
    }
}
