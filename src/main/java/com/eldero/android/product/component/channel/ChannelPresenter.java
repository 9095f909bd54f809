/*
 * Loads the channel list for a fragment's view from two sources. fetchChannels asks the gateway
 * and, on a parsable reply that has a channel list, replaces the database cache and shows that
 * list with fromServer true. loadChannelsFromDb emits the cached list through an Rx Observable
 * bound to the fragment's DESTROY event and shows it with fromServer false. Each callback checks
 * getView() for null before use.
 */
package com.eldero.android.product.component.channel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.product.utils.DbUtils;

import app.http.callback.ResultCallback;
import app.http.error.ApiException;
import app.http.observer.CallbackObserver;
import app.http.client.RxSchedulers;
import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.List;

public class ChannelPresenter extends BasePresenter<ChannelContract.View, FragmentEvent>
        implements ChannelContract.Presenter {

    private final ChannelModel channelModel = new ChannelModel();

    //从服务端获取栏目数据，成功后替换数据库中缓存的栏目，异步操作
    public void fetchChannels() {
        // The callback receives the raw reply string; parsing happens in onSuccess, not in the
        // gateway client.
        GatewayClient.invokeGateway("jmportalnzjk", "channelfirst", channelModel.buildRequestParams(), new ResultCallback<String>() {

            @Override
            public void onFailure(int code, String error) {
                // A failure both refreshes the empty state and shows the error text as a toast.
                if (getView() != null) {
                    getView().refreshEmptyState();
                    getView().showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                // Malformed JSON is caught and leaves firstEntity null, so bad data takes the same
                // empty-state path as a reply without channels.
                FirstEntity firstEntity = null;
                try {
                    firstEntity = new Gson().fromJson(data, FirstEntity.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (firstEntity == null || firstEntity.getChannels() == null) {
                    if (getView() != null) {
                        getView().refreshEmptyState();
                    }
                } else {
                    // 替换数据库中缓存的栏目
                    DbUtils.getInstance().getChannelCache().queryAll();
                    // Deleting before inserting means channels absent from the new reply do not
                    // survive in the cache.
                    DbUtils.getInstance().getChannelCache().deleteAll();
                    DbUtils.getInstance().getChannelCache().insertAll(firstEntity.getChannels());
                    if (getView() != null) {
                        getView().showChannels(firstEntity.getChannels(), true);
                    }
                }
            }
        });
    }

    /**
     * 从数据库中读取栏目数据
     */
    public void loadChannelsFromDb() {
        Observable.<List<ChannelBean>>create(emitter -> {
            emitter.onNext(DbUtils.getInstance().getChannelCache().queryAll());  // 返回数据库中的栏目data到onNext中
            emitter.onComplete();
        }).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new CallbackObserver<List<ChannelBean>>() {
                    @Override
                    public void onResult(List<ChannelBean> channelList) {
                        // A null or empty cache shows nothing and does not refresh the empty
                        // state, leaving the view unchanged.
                        if (channelList != null && channelList.size() > 0) {
                            if (getView() != null) {
                                getView().showChannels(channelList, false);
                            }
                        }
                    }

                    // Errors while reading the cache are ignored and the view is not notified.
                    @Override
                    public void onApiError(ApiException e) {
                        // 无操作
                    }
                });
    }
}
