/*
 * Screen for changing the account's phone number, built on BaseComplatActivity with a view binding
 * and no presenter. sendCode and submit check the input locally, then post UserModel requests.
 * Their replies go through the shared Reply callback, which turns them into a success flag and a
 * message. Only a successful submit touches local state.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.eldero.android.complat.base.BaseComplatActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.databinding.ActivityChangePhoneBinding;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.RxBus;

import org.json.JSONObject;

import app.http.callback.ResultCallback;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * 修改手机号：输入新号码，获取短信验证码，提交后保存新号码并通知用户信息已改变（"userChange"）
 */
public class ChangePhoneActivity extends BaseComplatActivity<BasePresenter, ActivityChangePhoneBinding> {

    private final UserModel mUserModel = new UserModel();

    /**
     * The caller receives request code 101 in onActivityResult; RESULT_OK is set only after a
     * successful change.
     */
    public static void launchForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChangePhoneActivity.class), 101);
    }

    @Override
    public ActivityChangePhoneBinding createBinding(LayoutInflater inflater) {
        return ActivityChangePhoneBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void initView() {
        binding.toolbar.titleTv.setText("修改手机号");
        binding.toolbar.leftIv.setOnClickListener(v -> finish());
        binding.sendTv.setOnClickListener(v -> sendCode());
        binding.submitTv.setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
    }

    private String phone() {
        return binding.phoneEt.getText().toString().trim();
    }

    private void sendCode() {
        // Accepts, after trimming, a 1 followed by ten digits; anything else, such as a ten-digit
        // number, is rejected with a toast and no request is sent.
        if (!phone().matches("1\\d{10}")) {
            ToastUtils.showTextShort("请输入正确的手机号");
            return;
        }
        mUserModel.buildPhoneCodeRequest(phone()).post(new Reply() {
            @Override
            void onReply(boolean ok, String message) {
                ToastUtils.showTextShort(ok ? "验证码已发送" : message);
            }
        });
    }

    private void submit() {
        UserInfoBean user = mUserModel.getCurrentUser();
        String code = binding.codeTv.getText().toString().trim();
        // A missing current user blocks the submit with the same toast as bad input.
        if (user == null || !phone().matches("1\\d{10}") || StringUtils.isEmpty(code)) {
            ToastUtils.showTextShort("请输入正确的手机号和验证码");
            return;
        }
        // Read once, so the number saved on success is the one that was sent, even if the field
        // changes while the request is pending.
        String phone = phone();
        mUserModel.buildChangePhoneRequest(user.getLoginid(), phone, code).post(new Reply() {
            @Override
            void onReply(boolean ok, String message) {
                if (!ok) {
                    ToastUtils.showTextShort(message);
                    return;
                }
                // The cached user object is updated in place and written back through saveAll, so
                // the database row carries the new number.
                user.setPhone(phone);
                DbUtils.getInstance().getUserCache().saveAll(new UserInfoBean[]{user});
                // Posted after the database write.
                RxBus.getInstance().postMessage("userChange", null);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /** 回复 {"code":"200","message":…}：code 为 200 即成功 */
    private abstract static class Reply extends ResultCallback<String> {
        abstract void onReply(boolean ok, String message);

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject json = new JSONObject(result);
                // Success needs the code field to be the string "200"; optString turns a missing
                // field into an empty string, so a missing code counts as failure.
                onReply("200".equals(json.optString("code")), json.optString("message"));
            } catch (Exception e) {
                // Any parse failure, such as a body that is not JSON, is reported as a failure
                // with a fixed message.
                onReply(false, "请求失败");
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Transport or HTTP failures pass the library's message straight through.
            onReply(false, msg);
        }
    }
}
