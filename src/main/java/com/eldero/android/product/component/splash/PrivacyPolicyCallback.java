/*
 * Handles the reply to a privacy-policy request on the splash screen. A successful JSON body with
 * a non-empty data field is parsed with Gson and stored in the static PrivacyPolicyHolder.policy.
 * The splash view is then told either to show the policy dialog or to start its countdown. Both
 * callbacks dereference the public presenter field, so it must be assigned before the request
 * completes.
 */
package com.eldero.android.product.component.splash;

import com.google.gson.Gson;
import com.eldero.android.privacypolicy.bean.PrivacyPolicy;

import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.privacy.dialog.PrivacyPolicyHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyCallback extends ResultCallback<String> {

    /**
     * Supplies the splash view. It is read without a null check in both callbacks.
     */
    public SplashPresenter presenter;

    @Override
    public void onSuccess(String response) {
        JSONObject object;
        try {
            object = new JSONObject(response);
            // strData stays empty when success is false or missing, so the parse is skipped and
            // any policy already held from an earlier response is kept and used below.
            String strData = "";
            boolean success = object.optBoolean("success", false);
            if (success) {
                strData = object.optString("data");
            }
            if (!StringUtils.isEmpty(strData)) {
                PrivacyPolicy policy = new Gson().fromJson(strData, PrivacyPolicy.class);
                PrivacyPolicyHolder.policy = policy;
            }
        } catch (JSONException e) {
            // A malformed body is only logged. Control still reaches the view decision below, so
            // the splash screen does not stall on bad JSON.
            e.printStackTrace();
        }

        // With no policy held, only the countdown is started here.
        if (PrivacyPolicyHolder.policy != null && presenter.getSplashView() != null) { //有隐私协议数据时处理
            // agreePolicy defaults to false, so the dialog is shown until that preference has been
            // stored as true.
            boolean agree = PreferenceUtils.getInstance().getBoolean("agreePolicy", false);
            if(!agree) { //如果还没有点过同意按钮，显示协议弹窗
                presenter.getSplashView().showPrivacyPolicy(PrivacyPolicyHolder.policy);
            }else{  //已经同意过，开始倒计时
                presenter.getSplashView().startCountdown();
            }
        } else if (presenter.getSplashView() != null) {
            presenter.getSplashView().startCountdown();
        }
    }

    @Override
    public void onFailure(int errorType, String errorText) {
        // Any request failure skips the policy dialog and goes straight to the countdown.
        if (presenter.getSplashView() != null) {
            presenter.getSplashView().startCountdown();
        }
    }
}
