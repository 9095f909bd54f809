/*
 * Presenter for the subscribe screen, pairing SubscribeModel with a SubscribeContract.View. Load
 * methods read the local caches and push results to the view. Sync methods call the server, write
 * responses into the caches and then refresh the view, either directly or through a load method.
 * Server-side flags saved in preferences let class and resource syncs skip unchanged data. Every
 * stream and request is bound to the activity's DESTROY event, and view calls mostly check
 * getView() for null because results may arrive after the view has detached.
 */
package com.eldero.android.product.component.subscribe;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeMyEntity;
import com.eldero.android.product.utils.DbUtils;

import com.eldero.android.complat.base.BasePresenter;
import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscribePresenter extends BasePresenter<SubscribeContract.View, ActivityEvent>
                        implements SubscribeContract.Presenter  {

    /**
     * Created once in the constructor and used for both cache reads and building requests.
     */
    private SubscribeModel mSubscribeModel;

    public SubscribePresenter() {
        this.mSubscribeModel = new SubscribeModel();
    }

    /**
     * 查询单次服务
     * @param classid
     */
    @SuppressLint("CheckResult")
    public void loadSubscribeListByClass(final String classid) {
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so no result is
        // delivered to a destroyed screen.
        mSubscribeModel.getSubscribeListByClass(classid).compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(data -> showSubscribedInfos(data));
    }

    /**
     * 对比本地显示已订阅单次服务
     * @param subscribeEntityList
     * @throws Exception
     */
    private void showSubscribedInfos(List<SubscribeInfoBean> subscribeEntityList) throws Exception {
        List<SubscribeInfoBean> subscribedEntityList = new ArrayList<>();
        // Each item gets its subscribed flag from a separate my-subscriptions lookup, one query
        // per item. A null or empty list leaves the view untouched.
        if (subscribeEntityList != null && subscribeEntityList.size() > 0) {
            for (SubscribeInfoBean subscribeEntity : subscribeEntityList) {
                boolean isSubscribed = mSubscribeModel.isSubscribed(subscribeEntity.getResourceid());
                subscribeEntity.setSubscribed(isSubscribed);
                subscribedEntityList.add(subscribeEntity);
            }
            if (getView() != null) {
                getView().showSubscribeInfos(subscribeEntityList);
            }
        }
    }

    /**
     * 获取我的服务（包含置顶）
     */
    @SuppressLint("CheckResult")
    public void loadMySubscribeList() {
        mSubscribeModel.getMySubscribeList()
                    .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(list -> showMySubscribeList(list));
    }

    /**
     * 显示我的订阅列表，无数据时显示空列表
     *
     * @param list
     * @throws Exception
     */

    private void showMySubscribeList(List<SubscribeInfoBean> list) throws Exception {
        // An empty or null result still reaches the view as an empty list, so the view can clear
        // its previous contents.
        if (list != null && list.size() > 0) {
            if (getView() != null) {
                getView().showMySubscribeList(list);
            }
        } else {
            if (getView() != null) {
                getView().showMySubscribeList(new ArrayList<SubscribeInfoBean>());
            }
        }
    }

    /**
     * 获取本地分类信息
     */
    @SuppressLint("CheckResult")
    public void loadClassifyList() {
        mSubscribeModel.getClassifyList()
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(data -> showClassifyList(data));
    }

    /**
     * Unlike the other show methods, this passes the list through unchanged, including null or
     * empty.
     */
    private void showClassifyList(List<SubscribeClassifyBean> data) throws Exception {
        if (getView() != null) {
            getView().showClassifyList(data);
        }
    }


    /**
     * 加载单次服务接口
     */
    public void syncBookCates(final String classid) {
        // The request carries the stored "bookcates" flag; the response body is parsed as a
        // SubscribeEntity.
        mSubscribeModel.buildClassifyRequest().getWithLifecycle(getLifecycleProvider(), ActivityEvent.DESTROY, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                //解析数据，存储有用数据
                SubscribeEntity subscribeEntity = new Gson().fromJson(data, SubscribeEntity.class);
                String bookCates = PreferenceUtils.getInstance().getString("bookcates", "-1");
                String flag = subscribeEntity.getFlag();
                // Only a non-null flag that differs from the stored one triggers a refresh.
                // Matching flags, or a missing flag, leave cache and view untouched. The flag is
                // saved before the cache is rewritten.
                if (null != flag && !flag.equals(bookCates)) {
                    PreferenceUtils.getInstance().putString("bookcates", flag);
                    //保存数据 结果集
                    DbUtils.getInstance().getSubscribeInfoCache().deleteAll();
                    DbUtils.getInstance().getSubscribeInfoCache().insertList(subscribeEntity.getResource());
                    // With a class id, the list is reloaded from the new cache so it is filtered
                    // and marked subscribed. Without one, the raw server list is shown unfiltered
                    // and without subscribed marks.
                    if (null != classid && !"".equals(classid)) {
                       loadSubscribeListByClass(classid);
                    } else if (getView() != null) {
                        getView().showSubscribeInfos(subscribeEntity.getResource());
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // This failure path shows the message but does not call dismissLoading, unlike the
                // other sync methods.
                if (getView() != null) {
                    getView().showMessage(message);
                }
            }
        });
    }

    /**
     * 获取我的订阅（联网）
     *
     * @param loginid
     */
    public void syncMySubscribe(final String loginid) {

        mSubscribeModel.buildMySubscribeRequest(loginid).getWithLifecycle(this.getLifecycleProvider(), ActivityEvent.DESTROY, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                SubscribeMyEntity subscribeEntity = new Gson().fromJson(data, SubscribeMyEntity.class);
                String result = subscribeEntity.getResult();
                // Only the result text "success" stores data. Anything else dismisses loading and
                // shows the server's message.
                if ("success".equals(result)) {
                    // After storing the server's list, the view is refreshed from the database
                    // through loadMySubscribeList, so pin order and the resource join apply.
                    DbUtils.getInstance().getMySubscribeCache().saveList(subscribeEntity.getResource());
                    loadMySubscribeList();
                } else {
                    if (getView() != null) {
                        getView().dismissLoading();
                        getView().showMessage(subscribeEntity.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showMessage(message);
                }
            }
        });
    }

    /**
     * 获取二级分类
     */
    public void syncSubClassify() {
        mSubscribeModel.buildSubClassifyRequest().getWithLifecycle(getLifecycleProvider(), ActivityEvent.DESTROY, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                SubscribeClassifyEntity subscribeClassifyEntity = new Gson().fromJson(data, SubscribeClassifyEntity.class);
                String subclassify = PreferenceUtils.getInstance().getString("subclassify", "-1");
                String flag = subscribeClassifyEntity.getFlag();
                // Same flag check as syncBookCates: the class table is replaced and shown only
                // when the server flag changes.
                if (null != flag && !flag.equals(subclassify)) {
                    PreferenceUtils.getInstance().putString("subclassify", flag);
                    DbUtils.getInstance().getSubscribeClassifyCache().deleteAll();
                    DbUtils.getInstance().getSubscribeClassifyCache().insertList(subscribeClassifyEntity.getClasses());
                    if (getView() != null) {
                        getView().showClassifyList(subscribeClassifyEntity.getClasses());
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
                if (getView() != null) {
                    getView().showMessage(message);
                }
            }
        });
    }

    /**
     * 订阅/取消订阅 接口
     *
     * @param resourceid
     * @param loginid
     * @param type
     * @param index
     */
    public void changeSubscribe(final String resourceid, String loginid, final int type, final int index) {
        // Type is converted to text for the request, and the same int drives the local table
        // change and the view callback.
        mSubscribeModel.buildSubscribeRequest(resourceid, loginid, type+"").getWithLifecycle(getLifecycleProvider(), ActivityEvent.DESTROY, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String result = object.optString("result", "");
                    String message = object.optString("message", "");
                    if ("success".equals(result)) {
                        // On success, type 1 inserts a subscription row stamped with the current
                        // time in milliseconds, and type 2 deletes the row keyed by resourceid.
                        // Other values change no row but still report success to the view.
                        if (type == 1) {
                            MySubscribeBean subscribeEntity = new MySubscribeBean();
                            subscribeEntity.setResourceid(resourceid);
                            subscribeEntity.setOprtime(System.currentTimeMillis() + "");
                            DbUtils.getInstance().getMySubscribeCache().insert(subscribeEntity);
                        } else if (type == 2) {
                            DbUtils.getInstance().getMySubscribeCache().delete(resourceid);
                        }
                        // The view is told to confirm the new state at index; on a non-success
                        // result it is told to reset that item instead.
                        getView().updateSubscribeState(index, type);
                    } else {
                        if (getView() != null) {
                            getView().resetSubscribeState(index, type);
                            getView().showMessage(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Network or HTTP failures reset the item at index so the view's toggle matches
                // the unchanged server state.
                if (getView() != null) {
                    getView().resetSubscribeState(index, type);
                    getView().showMessage(message);
                }
            }
        });

    }

    /**
     * 设置置顶
     *
     * @param resourceid
     * @param isTop
     */
    public void setSubscribeTop(final String resourceid, boolean isTop) {
        // Runs synchronously on the caller's thread against the local table only; no server
        // request is made and the view is not refreshed here.
        mSubscribeModel.updateSubscribeTop(resourceid, isTop);
    }



}
