/*
 * Tests setting a gesture and logging in with it on the nine-dot Lock9View, reusing the
 * TjLoginActivityTest fixture. draw turns a list of cell numbers into one touch stroke, and the
 * tests check results through the values stored in PreferenceUtils. Activities are built with
 * visible() so the view is laid out and its width gives the cell size draw relies on. Tests that
 * write gesture preferences directly clear them at the end.
 */
package com.eldero.android.product.tianjin.login.gesturelock;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.login;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.open;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.login.activity.GestureLoginActivity;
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

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.LoadingDialogFactory;
import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    private final TjLoginActivityTest loginFixture = new TjLoginActivityTest();

    @Before
    public void setUp() throws Exception {
        loginFixture.setUp();
    }

    @After
    public void tearDown() {
        loginFixture.tearDown();
    }


    // 在九宫格上依次划过各点（1-9 按行编号）
    static void draw(Lock9View view, int... cells) {
        // With a width of 0 every point would land at the origin, so the view must already be laid
        // out.
        float cell = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cell n sits in column (n-1)%3 and row (n-1)/3 and is hit at its centre; on a
            // 300-pixel view cell 6 gives column 2, row 1, so x = 250 and y = 150.
            float x = ((cells[i] - 1) % 3 + .5f) * cell;
            float y = ((cells[i] - 1) / 3 + .5f) * cell;
            // The first point is a press and each later one a move, all with one timestamp; the
            // release is sent at the last point, so a single cell yields press then release.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** 登录后设置手势（两次相同），再用该手势免密登录；5 次画错后改用密码登录 */
    @Test
    public void gestureSetThenLoginAndLockOutAfterFiveWrong() throws Exception {
        TjLoginActivity login = open();
        login(login, "zhangsan", "Zs@123456", server.lastCaptcha());
        await(login::isFinishing);

        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class).setup().visible().get();
        draw(lock.lock9View, 1, 2, 3, 6);
        draw(lock.lock9View, 1, 2, 3, 6);
        await(() -> PreferenceUtils.getInstance().getBoolean("isOpenGesture", false));
        // The saved pattern is the cell numbers in drawing order.
        assertEquals("1236", PreferenceUtils.getInstance().getString("gesture_password", ""));

        // 退出登录只结束会话：手势仍能免密登录
        new UserModel().logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureLoginActivity.class).putExtra("USERID", "u1001");
        GestureLoginActivity gesture = Robolectric.buildActivity(GestureLoginActivity.class, intent).setup().visible().get();
        draw(gesture.lock9View, 1, 2, 3, 6);
        await(gesture::isFinishing);
        assertEquals("u1001", new UserModel().getCurrentUser().getUserid());

        gesture = Robolectric.buildActivity(GestureLoginActivity.class, intent).setup().visible().get();
        ShadowDialog.reset();
        for (int i = 0; i < 4; i++) {
            draw(gesture.lock9View, 7, 8, 9, 6);
        }
        assertNull(ShadowDialog.getLatestDialog());
        // Four wrong drawings leave the stored count at 1 with no dialog yet.
        assertEquals(1, PreferenceUtils.getInstance().getInt("gesture_error_count", 5));
        draw(gesture.lock9View, 7, 8, 9, 6);
        // The fifth wrong drawing brings up the confirm dialog, and the stored count reads 5
        // again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(5, PreferenceUtils.getInstance().getInt("gesture_error_count", 0));
    }

    /** 4 次画错后，第 5 次画对仍去校验登录，而不是弹出改用密码登录 */
    @Test
    public void rightGestureOnTheLastAttemptIsStillChecked() throws Exception {
        PreferenceUtils.getInstance().putString("gesture_password", "1236");
        // Set directly so gesture login can run without a password login first.
        PreferenceUtils.getInstance().putString("USER_TICKET_SEC_INFO", "ticket");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureLoginActivity.class).putExtra("USERID", "u1001");
        GestureLoginActivity gesture = Robolectric.buildActivity(GestureLoginActivity.class, intent).setup().visible().get();
        for (int i = 0; i < 4; i++) {
            draw(gesture.lock9View, 7, 8, 9, 6);
        }
        ShadowDialog.reset();
        draw(gesture.lock9View, 1, 2, 3, 6);
        // The right pattern on the last allowed try still starts the login check, shown by the
        // loading dialog, and the test then waits for the confirm dialog that follows it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialogFactory);
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        PreferenceUtils.getInstance().putString("gesture_password", "");
        PreferenceUtils.getInstance().putString("USER_TICKET_SEC_INFO", "");
    }

    /** 已有手势时，画对即通过验证并返回 RESULT_OK */
    @Test
    public void rightGestureIsAcceptedWhenOneIsSaved() {
        PreferenceUtils.getInstance().putString("gesture_password", "1236");
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class).setup().visible().get();
        draw(lock.lock9View, 1, 2, 3, 6);
        // Checked without a wait: the match against the saved pattern finishes the activity during
        // the touch.
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        PreferenceUtils.getInstance().putString("gesture_password", "");
    }
}
