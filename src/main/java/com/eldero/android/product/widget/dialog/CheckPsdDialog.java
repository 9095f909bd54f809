/*
 * Shows a centered dialog with a password field and an image captcha, built through the nested
 * Builder. create inflates the layout, fills texts from the Builder's setters, starts a captcha
 * fetch and wires the clicks. loadCode asks UserModel for a captcha, stores its UUID in codeUuid
 * and decodes the base64 image into img_load_code. A positive click hands the password, typed
 * captcha and current codeUuid to the listener, then fetches a fresh captcha. The handler applies
 * the same UUID and image logic to a Bundle posted to it.
 */
package com.eldero.android.product.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.BitmapToBase64;

import app.http.callback.ResultCallback;
import app.util.ScreenUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:验证文件密码信息的Dialog
 */
public class CheckPsdDialog extends Dialog {

    /**
     * Holds whichever view the last setContentView overload received or inflated.
     */
    private View mContentView;

    public CheckPsdDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    public CheckPsdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent and passed through the View overload, so mContentView is the
        // layout's own root view.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 80% of the screen width, truncated to int: a 1080 px wide screen gives
            // 864 px.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * Setters must be called before create, and loadCode only works after create, because create
     * assigns the userModel and img_load_code it uses.
     */
    public static class Builder {
        private CharSequence mPositive;
        private final List<CharSequence> list = new ArrayList<>();
        private CharSequence mTitle;
        private CharSequence mHint;
        private boolean ispassword;
        private boolean hasEditText;
        private Activity activity;
        private UserModel userModel;
        /**
         * Assigned in create; both loadCode and the handler draw the captcha or the placeholder
         * into it.
         */
        private ImageView img_load_code;
        //验证码uuid
        private String codeUuid;

        public Builder(Activity activity) {
            hasEditText = false;
            this.activity = activity;
        }

        /**
         * When null, a positive click does nothing at all, not even a captcha refresh.
         */
        private OnPositiveListener mPositiveListener;

        private void onCodeClick(View v) {
            loadCode();
        }

        /**
         * Expects msg.obj to be a Bundle with "code" (the UUID) and "codeStr" (base64 image). If
         * either is empty or the image fails to decode, the UUID is cleared and the placeholder
         * shown. Returning true marks the message handled.
         */
        public Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Bundle bundle = (Bundle) msg.obj;
                codeUuid = bundle.getString("code", "");
                String codeStr = bundle.getString("codeStr", "");
                if (StringUtils.isEmpty(codeUuid) || StringUtils.isEmpty(codeStr)) {
                    codeUuid = "";
                    img_load_code.setImageResource(R.drawable.general_default_imagebg3_1);
                } else {
                    Bitmap bitmap = BitmapToBase64.decodeBase64ToBitmap(codeStr);
                    if (null != bitmap) {
                        img_load_code.setImageBitmap(bitmap);
                    } else {
                        codeUuid = "";
                        img_load_code.setImageResource(R.drawable.general_default_imagebg3_1);
                    }
                }
                return true;
            }
        });

        /**
         * Reports which=0 and leaves the dialog open. It reloads the captcha after the callback,
         * so a retry needs the new image and the UUID that comes with it.
         */
        private void onPositiveClick(EditText et, EditText et_code, View v) {
            if (mPositiveListener != null) {
                mPositiveListener.onPositive(0, mPositive.toString(), et.getText().toString(), et_code.getText().toString(), codeUuid);
                loadCode();
            }
        }

        public CheckPsdDialog create(boolean cancelable) {
            // A new UserModel on each create serves every later loadCode call from this Builder.
            userModel = new UserModel();
            final CheckPsdDialog dialog = new CheckPsdDialog(activity);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setContentView(R.layout.check_psd_dialog);
            TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_tilte_tv);
            TextView tv_positive = (TextView) dialog.findViewById(R.id.dialog_positive_btn);
            EditText et = (EditText) dialog.findViewById(R.id.dialog_et);
            ImageView img_close = (ImageView) dialog.findViewById(R.id.dialog_close_iv);
            EditText et_code = (EditText) dialog.findViewById(R.id.user_code);
            img_load_code = (ImageView) dialog.findViewById(R.id.img_load_code);
            if (ispassword) {
                et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // INVISIBLE keeps the title's space in the layout when there is no title, while the
            // edit text below uses GONE and frees its space.
            tv_title.setVisibility(StringUtils.isEmpty(mTitle) ? View.INVISIBLE : View.VISIBLE);
            tv_title.setText(mTitle);
            et.setVisibility(hasEditText ? View.VISIBLE : View.GONE);
            et.setHint(mHint);
            tv_positive.setText(mPositive);

            //加载图片验证码
            loadCode();
            img_load_code.setOnClickListener(view -> {
                onCodeClick(view);
            });
            tv_positive.setOnClickListener(v -> onPositiveClick(et, et_code, v));
            // The close icon only dismisses and notifies no listener.
            img_close.setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }

        /**
         * 加载验证码
         */
        public final void loadCode() {
            // The image and codeUuid change only on a response with "success" equal to "true" and
            // "code" equal to "200", compared as strings. For example
            // {"success":true,"code":200,"data":{...}} passes, because optString turns the boolean
            // and number into text. onFailure and other responses leave the previous captcha and
            // UUID in place.
            userModel.buildLoginImageRequest().execute(new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            String success = jsonObj.optString("success", "");
                            String code = jsonObj.optString("code", "");
                            if (success.equals("true") && code.equals("200")) {
                                JSONObject dataObj = jsonObj.optJSONObject("data");
                                String codeUUID = dataObj.optString("code", "");
                                String codeStr = dataObj.optString("captcha", "");
                                // The UUID is stored first and cleared below if the image part is
                                // unusable, matching the handler's rule.
                                codeUuid = codeUUID;
                                if (StringUtils.isEmpty(codeUUID) || StringUtils.isEmpty(codeStr)) {
                                    codeUuid = "";
                                    img_load_code.setImageResource(R.drawable.general_default_imagebg3_1);
                                } else {
                                    Bitmap bitmap = BitmapToBase64.decodeBase64ToBitmap(codeStr);
                                    if (null != bitmap) {
                                        img_load_code.setImageBitmap(bitmap);
                                    } else {
                                        codeUuid = "";
                                        img_load_code.setImageResource(R.drawable.general_default_imagebg3_1);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }

        /**
         * Setting a hint is also what makes the edit text visible in create.
         */
        public Builder setHint(CharSequence hint) {
            this.hasEditText = true;
            this.mHint = hint;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnPositiveListener listener) {
            this.mPositive = text;
            this.list.add(text);
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public interface OnPositiveListener {
            void onPositive(int which, String buttonText, String password, String captcha, String codeUuid);
        }
    }
}
