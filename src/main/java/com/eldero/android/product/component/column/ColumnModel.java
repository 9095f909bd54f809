/*
 * Reads cached resource rows from the local database as Observables, builds the request parameter
 * maps for channel and category fetches, and writes rows back on background threads. Each query
 * method does its database read inside subscribe, so nothing runs until something subscribes, and
 * the shared scheduler transformer then decides the threads. Channel queries filter by channel id
 * and optionally by the show flag. The category query filters by category and parent id. Both sort
 * by orderid. The category parameter map carries the flag that ColumnPresenter stores under
 * "cates_" + id after a sync.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import app.http.client.RxSchedulers;
import app.util.CipherUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnModel {
    /**
     *  查询频道下栏目数据（按排序id倒序）
     * @param channelid 频道id
     * @param isShow  是否显示，为空时不过滤
     * @return rxjava格式集合
     */
    public Observable<List<ResourceBean>> queryChannelResourcesDesc(String channelid, String isShow){
        // The read is lazy and repeats on each subscription, so every subscriber triggers its own
        // query.
        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) {
                List<ResourceBean> list;
                // An empty isShow skips the show filter and returns every row of the channel.
                // Otherwise only rows whose IsShow equals it come back; for example, "1" returns
                // the tabs the parser or a save marked visible.
                if(StringUtils.isEmpty(isShow)) {
                    list = DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).orderDesc(ResourceBeanDao.Properties.Orderid).build().list();
                }else{
                    list = DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid), ResourceBeanDao.Properties.IsShow.eq(isShow)).orderDesc(ResourceBeanDao.Properties.Orderid).build().list();
                }
                // Exactly one list is emitted per subscription, possibly empty. Observable.create
                // routes an exception thrown by the query to the observer's error path instead of
                // this emit.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.getSchedulersTransformer());
    }


    /**
     * 查询栏目已存数据
     * @param cateid 所属栏目id
     * @param parid 父栏目id
     */
    public Observable<List<ResourceBean>> queryCateResources(String cateid, String parid){
        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) {
                // Both cateid and parid must match. ColumnPresenter passes the same id for both,
                // so only rows whose parent is the category itself are returned, in ascending
                // orderid.
                List<ResourceBean> list = DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateid), ResourceBeanDao.Properties.Parid.eq(parid)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.getSchedulersTransformer());
    }


    /**
     *  查询频道下栏目数据（按排序id正序）
     * @param channelid 频道id
     * @param isShow  是否显示，为空时不过滤
     * @return rxjava格式集合
     */
    public Observable<List<ResourceBean>> queryChannelResourcesAsc(String channelid, String isShow){
        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) {
                List<ResourceBean> list;
                if(StringUtils.isEmpty(isShow)) {
                    // Apart from ascending instead of descending orderid, this matches the query
                    // in queryChannelResourcesDesc.
                    list = DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
                }else{
                    list = DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid), ResourceBeanDao.Properties.IsShow.eq(isShow)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.getSchedulersTransformer());
    }


    /**
     * 构建栏目ParamsMap
     */
    public Map<String, String> buildCateParams(String cateId){
        // A single Date instant feeds both uniquecode and the token input, so the two carry the
        // same millisecond value.
        Date date = new Date();
        String uuid =  BaseConfig.getUuid();
        // The value is "-1" until a category sync has stored a flag. The presenter uses the same
        // default when it compares, so on the first sync any server flag counts as changed.
        String flag = PreferenceUtils.getInstance().getString("cates_" + cateId, "-1");
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime()+"");
        // The token is CipherUtils.encrypt over the timestamp, the app key and the uuid
        // concatenated in that order. For example, time 1000 and uuid "u" give "1000YOUR_APP_KEYu"
        // before encryption.
        params.put("tokenuuid", CipherUtils.encrypt(date.getTime()+"YOUR_APP_KEY"+uuid));
        params.put("cateid", cateId);
        params.put("flag", flag);
        params.put("type", "1");
        return params;
    }

    /**
     * 构建频道ParamsMap
     */
    public Map<String, String> buildChannelParams(String channelid){
        // Unlike the category map, this one has no flag or type entry. The timestamp and token
        // rules are the same.
        Date date = new Date();
        String uuid =  BaseConfig.getUuid();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("channelid", channelid);
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime()+"");
        params.put("tokenuuid", CipherUtils.encrypt(date.getTime()+"YOUR_APP_KEY"+uuid));
        return params;
    }


    /**
     * The write runs on a new thread and the method returns at once, so callers get no signal that
     * the row is stored.
     */
    public void saveResource(ResourceBean resourceBean, String channelId){
        new Thread(() -> DbUtils.getInstance().getResourceCache().saveAll(new ResourceBean[]{resourceBean})).start();
    }

    public void saveResources(List<ResourceBean> resourceBeans, String channelId){
        // The orderid rewrite happens on the worker thread and mutates the caller's beans.
        new Thread(() -> {
            for (int i = 0; i < resourceBeans.size(); i++) {
                // Each bean's orderid becomes its list position, 0 to n-1, so a later ascending
                // query returns the rows in this list's order. For example, moving a tab to index
                // 0 gives it orderid 0.
                resourceBeans.get(i).setOrderid(i);
            }
            DbUtils.getInstance().getResourceCache().saveList(resourceBeans);
        }).start();
    }

}
