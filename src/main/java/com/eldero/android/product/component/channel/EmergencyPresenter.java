/*
 * Loads the first-page channels through GatewayClient and reports the outcome to the emergency
 * view. Code 40008, whether it comes as a transport failure or inside a reply, calls showLimit. A
 * well-formed reply with channels replaces the local channel cache and then calls onLoadSuccess.
 * Parse errors, missing channels and exceptions call onLoadError. Every callback checks getView()
 * because the view may be gone when the reply arrives.
 */
package com.eldero.android.product.component.channel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.utils.DbUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONObject;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;

public class EmergencyPresenter extends BasePresenter<ChannelContract.EmergencyView, ActivityEvent> implements ChannelContract.Presenter {

    private final ChannelModel channelModel;

    public EmergencyPresenter() {
        this.channelModel = new ChannelModel();
    }

    public void loadFirstChannels(boolean isNetwork) {
        // The request parameters come from ChannelModel and are sent to the "jmportalnzjk" /
        // "channelfirst" gateway call.
        GatewayClient.invokeGateway("jmportalnzjk", "channelfirst", channelModel.buildRequestParams(), new ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    // 40008 gets the limit dialog; any other failure code lets the view restart
                    // its countdowns through onLoadError.
                    if (code == 40008) {
                        getView().showLimit();
                        return;
                    }
                    getView().onLoadError();
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without "success" (the channel data itself) counts as a success.
                    boolean success = jsonObject.optBoolean("success", true);
                    // With success false, only code 40008 produces a callback. Any other code
                    // leaves the view loading.
                    if (!success) {
                        long code = jsonObject.optLong("code");
                        if (code == 40008) {//限流
                            if (getView() == null) {
                                return;
                            }
                            getView().showLimit();
                        }
                    } else {
                        FirstEntity firstPageEntity;
                        try {
                            // The whole reply is mapped onto FirstEntity, so the channels are
                            // expected under a top-level "channels" key.
                            firstPageEntity = new Gson().fromJson(result, FirstEntity.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().onLoadError();
                            }
                            return;
                        }
                        // A reply that parses but has no "channels" list counts as an error, not
                        // as an empty success.
                        if (firstPageEntity == null || firstPageEntity.getChannels() == null) {
                            if (getView() != null) {
                                getView().onLoadError();
                            }
                            return;
                        }
                        // Old rows are deleted before the new list is inserted, so the cache ends
                        // up holding only this reply's channels.
                        DbUtils.getInstance().getChannelCache().deleteAll();
                        DbUtils.getInstance().getChannelCache().getDao().detachAll();
                        DbUtils.getInstance().getChannelCache().insertAll(firstPageEntity.getChannels());
                        if (getView() != null) {
                            getView().onLoadSuccess(firstPageEntity.getChannels(), true);
                        }
                    }
                } catch (Exception e) {
                    // This also covers failures from the JSON parse and the cache writes, which
                    // all end in onLoadError.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().onLoadError();
                    }
                }
            }
        });
    }

}
