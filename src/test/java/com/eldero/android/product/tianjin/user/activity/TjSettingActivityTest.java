/*
 * Checks the settings screen: the face check before account deactivation, the deactivation row
 * when signed out, clearing the image cache, logging out, and what deactivation erases. Sign-in
 * reuses TjLoginActivityTest. This class holds an instance of it and runs its setUp and tearDown
 * around every test, and the static open, login and server helpers sign a user in before
 * TjSettingActivity is built. Dialog buttons are reached through ShadowDialog's latest dialog, and
 * results of started activities are fed back with receiveResult.
 */
package com.eldero.android.product.tianjin.user.activity;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.login;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.open;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.fosaction.FOSCheckResult;
import app.ui.dialog.MessageDialog;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import app.util.FastClickUtils;
import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class TjSettingActivityTest {
    /**
     * An instance is needed because the login test's setUp and tearDown are instance methods. The
     * server the helpers use is static.
     */
    private final TjLoginActivityTest loginFixture = new TjLoginActivityTest();

    @Before
    public void setUp() throws Exception {
        loginFixture.setUp();
    }

    @After
    public void tearDown() {
        loginFixture.tearDown();
    }

    // 点一行（防连点间隔之后），再点确认框的“确定”（右边的按钮）
    private static void tapAndConfirm(View row) {
        // Advancing the shadow clock by an hour puts this tap past the anti-repeat interval of the
        // row's click handling.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        row.performClick();
        // The right-hand button has the id dialog_negative_btn but reads 确定; the assertion pins
        // that pairing.
        Button ok = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
    }

    /** 注销前的人脸确认：活体照片经 idass/faceVerify.do 核验通过后弹出注销确认框 */
    @Test
    public void faceCheckBeforeDeactivationLeadsToTheConfirmation() throws Exception {
        TjLoginActivity activity = open();
        login(activity, "zhangsan", "Zs@123456", server.lastCaptcha());
        // The login screen finishes on success. Waiting for that ensures the user is stored before
        // the settings screen is built.
        await(activity::isFinishing);
        TjSettingActivity setting = Robolectric.buildActivity(TjSettingActivity.class).setup().get();
        // With both permissions granted, requestCameraPermissions starts the liveness activity,
        // whose intent is taken next.
        shadowOf(setting.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setting.requestCameraPermissions();
        Intent liveness = shadowOf(setting).getNextStartedActivity();
        ByteArrayOutputStream face = new ByteArrayOutputStream();
        // A blank 40x40 bitmap, compressed to JPEG at quality 90, gives the face image bytes that
        // go to the verification.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, face);
        // Resetting means a toast raised by a failed verification is not hidden by an older one.
        ShadowToast.reset();
        shadowOf(setting).receiveResult(liveness, Activity.RESULT_OK, new Intent()
                .putExtra("det_result", new FOSCheckResult(0, "ok", Collections.singletonList(face.toByteArray()))));
        // Wait for either outcome, the confirmation dialog or an error toast. The null-toast
        // assertion then rules out failure.
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_tv);
        // Only the ending 是否注销？ of the message is checked.
        assertTrue(message.getText().toString().endsWith("是否注销？"));
    }

    /** 未登录时“注销账号”一行照样可点，直接弹出注销确认框 */
    @Test
    public void deactivationRowWithoutLoginOpensTheConfirmation() throws Exception {
        TjSettingActivity setting = Robolectric.buildActivity(TjSettingActivity.class).setup().get();
        // the tap guard keeps the last tap time of earlier tests in this JVM: start it afresh
        Field lastTap = FastClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // lastClickTime is static, so the field is set with a null receiver.
        lastTap.setLong(null, 0);
        // No login happens in this test, so the row is tapped while signed out.
        setting.explain_ll.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_tv);
        assertTrue(message.getText().toString().endsWith("是否注销？"));
    }

    /** 设置：清空图片缓存后大小归零并提示；退出登录删除用户并以 RESULT_OK 关闭 */
    @Test
    public void clearCacheThenLogOut() throws Exception {
        TjLoginActivity activity = open();
        login(activity, "zhangsan", "Zs@123456", server.lastCaptcha());
        await(activity::isFinishing);
        // image_manager_disk_cache under the cache directory is the folder the screen sizes and
        // clears. One 2048-byte file makes it read 2048 / 1024 = 2.00KB.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        Files.write(new File(cache, "img").toPath(), new byte[2048]);

        TjSettingActivity setting = Robolectric.buildActivity(TjSettingActivity.class).setup().get();
        // The size shows up some time after the screen starts, so wait until the text view is
        // non-empty.
        await(() -> setting.cacheSizeTv.length() > 0);
        assertEquals("2.00KB", setting.cacheSizeTv.getText().toString());
        // The log-out row is visible here because a user is signed in.
        assertEquals(View.VISIBLE, setting.logoutTv.getVisibility());

        ShadowToast.reset();
        tapAndConfirm(setting.clearCacheLl);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(setting.getString(R.string.navigation_clearcache_success), ShadowToast.getTextOfLatestToast());
        // After clearing, the size text becomes empty rather than 0.00KB.
        await(() -> setting.cacheSizeTv.length() == 0);
        assertEquals("", setting.cacheSizeTv.getText().toString());

        tapAndConfirm(setting.logoutTv);
        // Confirming log-out finishes the screen at once with RESULT_OK and removes the current
        // user.
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertNull(new UserModel().getCurrentUser());
    }

    /** 注销账号成功回到设置：手势、指纹免密登录所存的凭据一并清除（退出登录则保留，见 GestureLockTest） */
    @Test
    public void deactivationClearsTheQuickLoginData() throws Exception {
        TjLoginActivity activity = open();
        login(activity, "zhangsan", "Zs@123456", server.lastCaptcha());
        await(activity::isFinishing);
        // A ticket is stored by hand so the test can see deactivation clear it too. The login info
        // key is already non-empty after login.
        PreferenceUtils.getInstance().putString("USER_TICKET_SEC_INFO", "ticket");
        assertFalse(PreferenceUtils.getInstance().getString("USER_LOGIN_SEC_INFO").isEmpty());

        TjSettingActivity setting = Robolectric.buildActivity(TjSettingActivity.class).setup().get();
        // The positive button of this confirmation dialog starts TjLogoutActivity.
        setting.showLogoutDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        Intent deactivate = shadowOf(setting).getNextStartedActivity();
        assertEquals(TjLogoutActivity.class.getName(), deactivate.getComponent().getClassName());
        // Returning RESULT_OK from TjLogoutActivity is the successful-deactivation path. After it,
        // both stored keys are empty and the user is gone.
        shadowOf(setting).receiveResult(deactivate, Activity.RESULT_OK, null);
        assertEquals("", PreferenceUtils.getInstance().getString("USER_LOGIN_SEC_INFO"));
        assertEquals("", PreferenceUtils.getInstance().getString("USER_TICKET_SEC_INFO"));
        assertNull(new UserModel().getCurrentUser());
    }
}
