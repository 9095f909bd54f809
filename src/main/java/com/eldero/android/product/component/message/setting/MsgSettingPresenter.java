/*
 * Connects the settings screen to its data. It pushes cached rows to the view, queries the gateway
 * for each app's subscription state, and sends subscribe or unsubscribe requests for the current
 * user. A successful state query overwrites the local cache, and a successful subscription change
 * triggers a new state query, so the list and the cache refresh together. Each view call is
 * guarded by getView() != null, so a result arriving without an attached view does nothing.
 */
package com.eldero.android.product.component.message.setting;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.StringUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgSettingPresenter extends BasePresenter<MsgSettingContract.View, ActivityEvent> implements MsgSettingContract.Presenter {
    private MsgSettingMode msgSettingMode = new MsgSettingMode();
    private UserModel userModel = new UserModel();

    /**
     * Null or empty cached lists are skipped, which leaves the loading dialog up until the gateway
     * result arrives.
     */
    private void dispatchSettings(List<MsgSetting> settings) throws Exception {
        if (settings != null && settings.size() > 0) {
            if (getView() != null) {
                getView().showSettings(settings);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadSettings() {
        // bindUntilEvent disposes the subscription at ActivityEvent.DESTROY, so no cached result reaches the
        // view after that event.
        msgSettingMode.queryLocalSettings()
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((List<MsgSetting> settings) -> {
                    dispatchSettings(settings);
                });
    }

    /**
     * 查询所有应用订阅的状态
     */
    public void fetchSubscriptionState() {
        // The current user is read once per call. A null user means no gateway request is sent,
        // and the view is asked to prompt for login.
        UserInfoBean user = userModel.getCurrentUser();
        if (user != null) {
            Map<String, String> params = msgSettingMode.buildStateParams(user.getLoginid());
            GatewayClient.invokeGateway("jmsnzjk", "getsubcriptionstateweb", params, new ResultCallback<String>() {
                // Transport failures are reported as the empty state rather than as an error text,
                // so a network error looks the same as having no apps.
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (getView() != null) {
                        getView().showEmpty();
                    }
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A missing or non-boolean success key counts as failure. It shows the
                        // server's message, or an empty string if there is none.
                        if (object.optBoolean("success", false)) {
                            // A null or absent data key yields null here and falls through to the
                            // empty state.
                            List<MsgSetting> data = object.isNull("data") ? null : JSON.parseArray(object.opt("data").toString(), MsgSetting.class);
                            if (data == null || data.size() == 0) {
                                if (getView() != null) {
                                    getView().showEmpty();
                                }
                                return;
                            }
                            // The cache is cleared before inserting so it mirrors exactly the
                            // latest server list. An empty reply returns above and leaves the old
                            // cache untouched.
                            DbUtils.getInstance().getMsgSettingCache().deleteAll();
                            DbUtils.getInstance().getMsgSettingCache().insertAll(data);
                            if (getView() != null) {
                                getView().showSettings(data);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showMessage(object.optString("message", ""));
                            }
                        }
                    } catch (JSONException e) {
                        // Unparsable JSON is treated like an empty result.
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showEmpty();
                        }
                    }
                }
            });
        } else {
            if (getView() != null) {
                getView().showLoginRequired();
            }
        }
    }

    /**
     * 订阅
     *
     * @param appCode 应用编码
     * @param state   订阅状态
     */
    public void updateSubscription(String appCode, String state) {
        UserInfoBean user = userModel.getCurrentUser();
        if (user != null) {
            if (StringUtils.isEmpty(user.getPhone())){
                if (getView() != null) {
                    getView().showMessage("您的账户未绑定手机号，无法使用该功能");
                }
                return;
            }
            user.getUsertype().equals("6");
            String idcard = user.getCardno();

            // state is the target value chosen by the activity, "1" to subscribe and "0" to
            // unsubscribe. idcard may be empty; buildSubscribeParams then substitutes an encoded
            // timestamp.
            Map<String, String> params = msgSettingMode.buildSubscribeParams(user.getLoginid(), user.getName(), idcard, user.getPhone(), appCode, state);
            GatewayClient.invokeGateway("jmsnzjk", "subscriptionweb", params, new ResultCallback<String>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (getView() != null) {
                        getView().showMessage("消息订阅失败");
                    }
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("success", false);
                        if (isSuccess) {
                            if (getView() != null) {
                                getView().showMessage(object.optString("message"));
                            }
                            // Re-queries every state so that the tapped row, redrawn from the new
                            // list, and the cache both reflect what the server now holds.
                            fetchSubscriptionState();
                        } else if (getView() != null) {
                            getView().showMessage("消息订阅失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showMessage("消息订阅失败");
                        }
                    }
                }
            });
        } else if (getView() != null) {
            getView().showLoginRequired();
        }
    }
}
