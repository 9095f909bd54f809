/*
 * Data layer for subscriptions. It reads three local tables through DbUtils (my subscriptions,
 * subscribable resources and their classes) and returns them as Observables. It also builds GET
 * requests that refresh those tables from the server and updates pin order in the my-subscriptions
 * table. Cached reads emit once and complete. The request builders only assemble parameters; the
 * presenter sends them and writes the results back, so the local tables reflect whatever the last
 * successful sync stored.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import app.http.ApiConfig;
import app.http.client.RxSchedulers;
import app.http.request.GetRequest;
import app.util.CipherUtils;
import app.util.PreferenceUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubscribeModel {

    /**
     * Returns the highest Topid in my subscriptions, or 0 when the table is empty. For stored
     * Topids 0, 2 and 5 it returns 5, and a new pin then gets 6.
     */
    public int getMaxTopid() {
        MySubscribeBean mySubscribeBean = DbUtils.getInstance().getMySubscribeCache().queryBuilder()
                .orderDesc(MySubscribeBeanDao.Properties.Topid)
                .limit(1)
                .build()
                .unique();
        return mySubscribeBean != null ? mySubscribeBean.getTopid() : 0;
    }

    /**
     * True when a my-subscriptions row exists for this resource id. unique() expects at most one
     * match per id.
     */
    public boolean isSubscribed(String resourceId) {
        MySubscribeBean subscribeBean = DbUtils.getInstance().getMySubscribeCache().queryBuilder()
                .where(MySubscribeBeanDao.Properties.Resourceid.eq(resourceId))
                .build()
                .unique();
        return subscribeBean != null;
    }

    public Observable<List<SubscribeInfoBean>> getMySubscribeList() {
        return Observable.<List<MySubscribeBean>>create(emitter -> {
            // Pinned rows come first, highest Topid first, so the most recently pinned leads.
            // Unpinned rows share Topid 0 and fall to the end in ascending Oprtime order.
            List<MySubscribeBean> list = DbUtils.getInstance().getMySubscribeCache().queryBuilder()
                    .orderDesc(MySubscribeBeanDao.Properties.Topid)
                    .orderAsc(MySubscribeBeanDao.Properties.Oprtime)
                    .build()
                    .list();

            emitter.onNext(list);
            emitter.onComplete();
        }).map(subscribeBeans -> {
            List<SubscribeInfoBean> subscribeInfos = new ArrayList<>();

            for (MySubscribeBean subscribeBean : subscribeBeans) {
                SubscribeInfoBean subscribeEntity = DbUtils.getInstance().getSubscribeInfoCache().queryBuilder()
                        .where(SubscribeInfoBeanDao.Properties.Resourceid.eq(subscribeBean.getResourceid()))
                        .build()
                        .unique();

                if (subscribeEntity != null){
                    subscribeEntity.setTopid(subscribeBean.getTopid());
                    subscribeInfos.add(subscribeEntity);
                }
            }
            return subscribeInfos;
        }).observeOn(Schedulers.io()).compose(RxSchedulers.<List<SubscribeInfoBean>>getSchedulersTransformer());
    }

    public Observable<List<SubscribeClassifyBean>> getClassifyList() {
        return Observable.<List<SubscribeClassifyBean>>create(emitter -> {
            // Classes are emitted in descending Orderid order; an empty table emits an empty list
            // rather than an error.
            List<SubscribeClassifyBean> list = DbUtils.getInstance().getSubscribeClassifyCache().queryBuilder()
                .orderDesc(SubscribeClassifyBeanDao.Properties.Orderid)
                .build()
                .list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.<List<SubscribeClassifyBean>>getSchedulersTransformer());
    }

    public Observable<List<SubscribeInfoBean>> getSubscribeListByClass(final String classid) {
        return Observable.<List<SubscribeInfoBean>>create(emitter -> {
            // Filters the resource cache to one class id, highest Orderid first; an unknown id
            // yields an empty list.
            List<SubscribeInfoBean> list = DbUtils.getInstance().getSubscribeInfoCache().queryBuilder()
                    .where(SubscribeInfoBeanDao.Properties.Classid.eq(classid))
                    .orderDesc(SubscribeInfoBeanDao.Properties.Orderid)
                    .build()
                    .list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.<List<SubscribeInfoBean>>getSchedulersTransformer());
    }

    public GetRequest buildSubscribeRequest(String resourceId, String loginId, String type) {
        // Date is read once, so uniquecode and the first part of tokenuuid carry the same
        // millisecond value; calling new Date() twice could make them differ.
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        GetRequest request = ApiConfig.newGetRequest("interfaces/mybookcates.do");
        request.addParam("siteid", "YOUR_SITE_ID");
        request.addParam("version", "6.1.1");
        request.addParam("clienttype", "3");
        request.addParam("uuid", uuid);
        request.addParam("uniquecode", date.getTime() + "");
        // The token is the encryption of timestamp, then the fixed text, then uuid, concatenated
        // in that order.
        request.addParam("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));

        request.addParam("loginid", loginId);
        request.addParam("resourceid", resourceId);
        // Type is sent as text; the presenter passes 1 to subscribe and 2 to unsubscribe.
        request.addParam("type", type);
        return request;
    }

    public GetRequest buildClassifyRequest() {
        // Sends the last stored class-list flag, or "-1" when no sync has run. The presenter
        // compares the response flag with this stored value to decide whether to replace the
        // resource cache.
        String flag = PreferenceUtils.getInstance().getString("bookcates", "-1");
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        GetRequest request = ApiConfig.newGetRequest("interfaces/bookcateslist.do");
        request.addParam("siteid", "YOUR_SITE_ID");
        request.addParam("version", "6.1.1");
        request.addParam("clienttype", "3");
        request.addParam("uuid", uuid);
        request.addParam("uniquecode", date.getTime() + "");
        request.addParam("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));

        request.addParam("flag", flag);
        return request;
    }

    public GetRequest buildMySubscribeRequest(String loginId) {
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        GetRequest request = ApiConfig.newGetRequest("interfaces/mybookcateslist.do");
        request.addParam("siteid", "YOUR_SITE_ID");
        request.addParam("version", "6.1.1");
        request.addParam("clienttype", "3");
        request.addParam("uuid", uuid);
        request.addParam("uniquecode", date.getTime() + "");
        request.addParam("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));

        request.addParam("loginid", loginId);
        return request;
    }

    public GetRequest buildSubClassifyRequest() {
        // Same flag scheme as buildClassifyRequest, but under the "subclassify" preference key,
        // which guards the class table.
        String flag = PreferenceUtils.getInstance().getString("subclassify", "-1");
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        GetRequest request = ApiConfig.newGetRequest("interfaces/bookcatesdimension.do");
        request.addParam("siteid", "YOUR_SITE_ID");
        request.addParam("version", "6.1.1");
        request.addParam("clienttype", "3");
        request.addParam("uuid", uuid);
        request.addParam("uniquecode", date.getTime() + "");
        request.addParam("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));

        request.addParam("flag", flag);
        return request;
    }

    /**
     * Expects a my-subscriptions row for resourceid to exist. Pinning sets Topid to one above the
     * current maximum, so it sorts first in getMySubscribeList; unpinning sets 0, which sends it
     * back among the unpinned rows.
     */
    public void updateSubscribeTop(final String resourceid, final boolean isTop) {
        MySubscribeBean subscribeBean = DbUtils.getInstance().getMySubscribeCache().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(resourceid)).build()
                .unique();
        int maxTopid = getMaxTopid();
        subscribeBean.setResourceid(resourceid);
        if (isTop) {
            subscribeBean.setTopid(maxTopid + 1);
        } else {
            subscribeBean.setTopid(0);
        }
        DbUtils.getInstance().getMySubscribeCache().update(subscribeBean);
    }

    public void clearMySubscribe() {
        // Empties only the my-subscriptions table; the resource and class caches are kept.
        DbUtils.getInstance().getMySubscribeCache().deleteAll();
    }

}
