/*
 * Lets the user change the saved gesture unlock pattern in two stages. initView reads the saved
 * pattern from preferences and, when there is one, gives the lock view a callback that checks each
 * drawn pattern against it. A match calls setupNewGestureLock, which replaces that callback with
 * one that asks for the new pattern twice. The first draw is held under a temporary preference
 * key, and a matching second draw becomes the saved pattern and closes the screen. The back button
 * and each entry to the setup step clear that temporary key.
 */
package com.eldero.android.product.tianjin.login.gesturelock;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.login.activity.TJLoginContract;
import com.eldero.android.product.tianjin.login.activity.TJLoginPresenter;
import com.eldero.android.product.utils.CenterToast;

import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

public class UpdateGestureLockActivity extends BaseTJActivity<TJLoginPresenter> implements TJLoginContract.View{
    /**
     * Saved pattern loaded in initView; the check callback compares each draw to it, and it is
     * separate from the local of the same name in setupNewGestureLock.
     */
    private String password;

    @BindView(R.id.hint_desc_tv)
    public TextView hintDescTv;
    @BindView(R.id.lock_9_view)
    public Lock9View lock9View;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.left_iv)
    public ImageView left_iv;

    /**
     * Passes no extras, because the screen reads everything it needs from preferences.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, UpdateGestureLockActivity.class);
        context.startActivity(intent);
    }

    /**
     * Clears the held first draw before leaving, so a half-finished change is not taken as the
     * first draw on the next visit.
     */
    private void onBackClicked(View v) {
        PreferenceUtils.getInstance().put("update_gesture_tmp_password", "");
        finish();
    }

    /**
     * The contract callbacks from here down to finishLogin and onThirdPartyAccountUnbound have no
     * work to do on this screen and stay empty.
     */
    @Override
    public void onAccountBound(String accessToken) {

    }

    @Override
    public void onIdCardExpiryChecked(boolean expired) {

    }

    @Override
    public void showCaptcha(String uuid, String captchaImage) {

    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String html) {

    }

    @Override
    public void onWechatBound() {

    }

    @Override
    public void finishLogin() {

    }

    @Override
    public void onThirdPartyAccountUnbound() {

    }

    /**
     * Reached only after the old pattern matches. It resets the hint and the held draw, then swaps
     * the check callback for the draw-twice confirmation.
     */
    public final void setupNewGestureLock() {
        hintDescTv.setText("请绘制新解锁图案");
        PreferenceUtils.getInstance().put("update_gesture_tmp_password", "");
        lock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onGestureStart(@NonNull int[] passwordA) {

            }

            @Override
            public boolean onGestureComplete(@NonNull int[] passwordB) {
                // Turns a pattern into a string by joining its point indices, e.g. points [1, 5,
                // 9, 6] become "1596", so string equality compares two patterns.
                StringBuilder sb = new StringBuilder();
                for (int aPasswordB : passwordB) {
                    sb.append(aPasswordB);
                }
                String password = sb.toString();
                // An empty held value means this is the first draw, and anything else means this
                // draw must confirm it.
                String temp = PreferenceUtils.getInstance().getString("update_gesture_tmp_password", "");
                //如果是首次输入
                if (temp.isEmpty()) {
                    // Draws under four points are refused without touching the held value, so the
                    // user stays on the same step.
                    if (passwordB.length < 4) {
                        CenterToast.show(UpdateGestureLockActivity.this, "手势密码输入过短，至少经过4个点", Toast.LENGTH_SHORT, -1);
                        return true;
                    }
                    hintDescTv.setTextColor(ContextCompat.getColor(UpdateGestureLockActivity.this, R.color.app_theme_color1));
                    hintDescTv.setText("请再次绘制解锁图案");
                    PreferenceUtils.getInstance().put("update_gesture_tmp_password", password);
                } else {//输入第二次的时候
                    if (passwordB.length < 4) {
                        CenterToast.show(UpdateGestureLockActivity.this, "手势密码输入过短，至少经过4个点", Toast.LENGTH_SHORT, -1);
                        return true;
                    } else {
                        // On a mismatch the held draw is cleared, which sends the user back to the
                        // first draw instead of asking again for the confirmation.
                        if (!temp.equals(password)) {
                            hintDescTv.setText("请绘制新解锁图案");
                            CenterToast.show(UpdateGestureLockActivity.this, "2次绘制图案不同，请重新绘制", Toast.LENGTH_SHORT, -1);
                            PreferenceUtils.getInstance().put("update_gesture_tmp_password", "");
                            return true;
                        } else {
                            // The held draw is cleared before the new pattern is saved, so no
                            // first draw is left over for the next change.
                            PreferenceUtils.getInstance().put("update_gesture_tmp_password", "");
                            PreferenceUtils.getInstance().put("gesture_password", password);
                            CenterToast.show(UpdateGestureLockActivity.this, "设置成功", Toast.LENGTH_SHORT, -1);
                            finish();
                        }
                    }
                }
                // Accepted draws return false and refused ones above return true, and the lock
                // view decides what that flag means.
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.gesturelock_activity;
    }

    @Override
    public void showTip(String msg) {
        // Messages that StringUtils reports as empty produce no toast.
        if(!StringUtils.isEmpty(msg))
            ToastUtils.showTextShort(msg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        title_tv.setText("修改手势");
        left_iv.setOnClickListener(v -> onBackClicked(v));
        //从偏好设置中获取（原来的）密码
        password = PreferenceUtils.getInstance().getString("gesture_password", "");
        if (!password.isEmpty()) {
            lock9View.setSettingMode(false);
            hintDescTv.setText("请绘制原解锁图案");
            lock9View.setGestureCallback(new Lock9View.GestureCallback() {

                @Override
                public void onGestureStart(@NonNull int[] passwordA) {

                }

                @Override
                public boolean onGestureComplete(@NonNull int[] passwordB) {
                    StringBuilder sb = new StringBuilder();
                    for (int aPasswordB : passwordB) {
                        sb.append(aPasswordB);
                    }
                    String inputPassword = sb.toString();
                    //输入的密码与偏好中密码不一致
                    if (!password.equals(inputPassword)) {
                        CenterToast.show(UpdateGestureLockActivity.this, "手势密码输入有误，请重新输入", Toast.LENGTH_SHORT, -1);
                    } else {//密码一致
                        setupNewGestureLock();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void createPresenter() {
        presenter = new TJLoginPresenter();
    }
}
