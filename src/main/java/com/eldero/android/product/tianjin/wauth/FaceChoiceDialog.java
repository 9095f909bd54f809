/*
 * Bottom-anchored dialog where the user picks one of two face-verification options and can toggle
 * an agreement box, with slide-and-fade enter and exit animations. The choice ("-1" for none, "1"
 * for the alipay_ll row, "2" for the identity_ll row) and the agreement flag are static, so every
 * instance shares them. The Builder constructor resets both, and create wires the click handlers
 * that change them. Confirm is refused while the choice is still "-1"; otherwise the code is
 * passed to the confirm listener. dismiss plays the exit animation and closes the window only when
 * that animation ends.
 */
package com.eldero.android.product.tianjin.wauth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

import app.util.ToastUtils;
import app.util.DisplayUtils;

/**
 * 功能：人脸认证弹窗
 */
public class FaceChoiceDialog extends Dialog {
    /**
     * Length in milliseconds of both the enter and the exit animation.
     */
    private static final int mAnimationDuration = 200;
    /**
     * Static, so a value left by an earlier dialog remains until a new Builder resets it to "-1".
     */
    private static String mChecked = "-1";
    private static boolean agreeIsChecked = false;

    public static String getChecked() {
        return mChecked;
    }

    /**
     * Returns its argument so the call can be used inside an expression.
     */
    public static String setChecked(String checked) {
        FaceChoiceDialog.mChecked = checked;
        return checked;
    }

    public static boolean isAgreeChecked() {
        return agreeIsChecked;
    }

    public static boolean setAgreeChecked(boolean mAgreeChecked) {
        FaceChoiceDialog.agreeIsChecked = mAgreeChecked;
        return mAgreeChecked;
    }

    public interface OnConfirmListener {
        void onConfirm(String method);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    // 仿系统的弹窗要修改宽高，动画等
    private View mContentView;
    /**
     * True from the start to the end of the exit animation; dismiss checks it so repeated taps do
     * not start a second exit.
     */
    private boolean mIsAnimating = false;

    public FaceChoiceDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    public FaceChoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
        // super.show runs first so onCreate and setContentView have already run and mContentView
        // is set when the animation starts.
        showWithAnimation();
    }

    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        hideWithAnimation();
    }

    public final void showWithAnimation() {
        // Without a content view there is nothing to animate, and the dialog simply appears.
        if (mContentView == null) {
            return;
        }
        // Y runs from 1f to 0 relative to the view itself, so the content starts one full height
        // of its own below its place and slides up.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Passing true shares one interpolator, so the decelerate curve set below applies to both
        // the slide and the fade.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // fillAfter keeps the final position and alpha once the animation stops, so the view does
        // not snap back.
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    public final void hideWithAnimation() {
        if (mContentView == null) {
            return;
        }
        // The reverse of the enter motion: Y goes from 0 to 1f, one height of its own downward,
        // while alpha fades from 1 to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // Posted so the window closes after the animation callback returns; it calls
                // Dialog.dismiss directly, because this class's dismiss would start the exit
                // animation again. Any exception from closing is printed and swallowed.
                mContentView.post(() -> {
                    try {
                        FaceChoiceDialog.super.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(animationSet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Full width and bottom-centred, so the window sits as a sheet along the bottom edge.
            WindowManager.LayoutParams wWlp = window.getAttributes();
            wWlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wWlp.gravity = Gravity.CENTER | Gravity.BOTTOM;
            window.setAttributes(wWlp);
            DisplayUtils.adaptView(window.getDecorView());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent and stored, so the animations have a target; with no parent,
        // the layout_* attributes on the layout's root are ignored.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        // Each setContentView overload records the view, because the show and hide animations run
        // only on mContentView.
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    public static class Builder {
        private final Context mContext;
        private FaceChoiceDialog.OnConfirmListener mConfirmListener;
        private FaceChoiceDialog.OnCancelListener mCancelListener;
        private OnAlipayListener mAlipayListener;
        private OnPoliceListener mPoliceListener;

        public Builder(Context context) {
            mContext = context;
            // The static choice and agreement flag would otherwise carry over from an earlier
            // dialog.
            setChecked("-1");
            setAgreeChecked(false);
        }

        public Builder setConfirmListener(FaceChoiceDialog.OnConfirmListener listener) {
            mConfirmListener = listener;
            return this;
        }

        public Builder setCancelListener(FaceChoiceDialog.OnCancelListener listener) {
            mCancelListener = listener;
            return this;
        }

        /**
         * 创建 Dialog
         */
        @SuppressLint("ClickableViewAccessibility")
        public FaceChoiceDialog create(boolean cancelable) {
            FaceChoiceDialog dialog = new FaceChoiceDialog(mContext);
            dialog.setCancelable(cancelable);
            // Touching outside never closes the dialog; the cancelable argument controls only the
            // back key.
            dialog.setCanceledOnTouchOutside(false);
            // Must come before the findViewById calls below, because they look inside this layout.
            // It also sets mContentView for the animations.
            dialog.setContentView(R.layout.face_choice_dialog);
            LinearLayout alipayLl = dialog.findViewById(R.id.alipay_ll);
            ImageView alipayIv = dialog.findViewById(R.id.alipay_iv);
            LinearLayout identityLl = dialog.findViewById(R.id.identity_ll);
            ImageView identityIv = dialog.findViewById(R.id.identity_iv);
            JmRoundTextView cancelBtn = dialog.findViewById(R.id.cancel_tv);
            JmRoundTextView sureBtn = dialog.findViewById(R.id.confirm_tv);
            LinearLayout agreeCheckLl = dialog.findViewById(R.id.dialog_agree_check_ll);
            ImageView agreeCheckIv = dialog.findViewById(R.id.dialog_agree_check);

            alipayLl.setOnClickListener(v -> selectAlipay(alipayIv, identityIv, v));
            identityLl.setOnClickListener(v -> selectIdentity(alipayIv, identityIv, v));
            cancelBtn.setOnClickListener(v -> handleCancel(dialog, v));
            sureBtn.setOnClickListener(v -> handleConfirm(dialog, v));
            agreeCheckLl.setOnClickListener(v -> toggleAgreeCheck(agreeCheckIv, v));
            return dialog;
        }

        public static void selectAlipay(ImageView alipayIv, ImageView identityIv, View v) {
            // Stores "1" and swaps the two images so only the alipay_ll row shows as selected;
            // selectIdentity does the mirror with "2".
            setChecked("1");
            alipayIv.setImageResource(R.drawable.img_selected);
            identityIv.setImageResource(R.drawable.img_unselected);
        }

        public static void selectIdentity(ImageView alipayIv, ImageView identityIv, View v) {
            setChecked("2");
            alipayIv.setImageResource(R.drawable.img_unselected);
            identityIv.setImageResource(R.drawable.img_selected);
        }

        private void handleCancel(FaceChoiceDialog dialog, View v) {
            // The listener is optional, but the dialog is dismissed either way.
            if (mCancelListener != null) {
                mCancelListener.onCancel();
            }
            dialog.dismiss();
        }

        private void handleConfirm(FaceChoiceDialog dialog, View v) {
            // "-1" means no option was tapped, so a toast asks for a choice and the dialog stays
            // open.
            if ("-1".equals(getChecked())) {
                ToastUtils.showShort("请您选择一种刷脸核验身份的方式");

                return;
            }

            if (mConfirmListener != null) {
                // Receives "1" or "2", whichever selection handler ran last.
                mConfirmListener.onConfirm(getChecked());
            }
            dialog.dismiss();
        }

        public static void toggleAgreeCheck(ImageView agreeCheckIv, View v) {
            // The image is chosen from the value before the flip. When the flag is true, the
            // unselected image is shown and the flag becomes false. When it is false, the selected
            // image is shown and the flag becomes true.
            agreeCheckIv.setImageResource(isAgreeChecked() ? R.drawable.img_check_unselected : R.drawable.img_check_selected);
            setAgreeChecked(!isAgreeChecked());
        }

        /**
         * 创建 Dialog
         */
        public FaceChoiceDialog build() {
            // Same as create(false), so the back key does not close the dialog.
            return create(false);
        }

    }

    public interface OnAlipayListener {
    }

    public interface OnPoliceListener {
    }
}
