/*
 * Supplies data for the info list in two ways: two methods read cached InfoBean rows from the
 * local database as Observables, and one builds the parameter map for the remote list request.
 * Both queries keep only rows with the given resource id and mark "c", sort them by topId
 * descending and then orderId ascending, and apply the RxSchedulers transformer. The flag read in
 * buildRequestParams is the value the presenter stores after a successful response, so requests
 * for a resource depend on earlier responses for it.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import app.http.client.RxSchedulers;
import app.util.CipherUtils;
import app.util.PreferenceUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoListModel {

    public Observable<List<InfoBean>> queryLimitedInfos(String resourceId, int limit) {
        // Runs the query when subscribed, emits one list of at most limit rows and then completes.
        return Observable.<List<InfoBean>>create(emitter -> {
            List<InfoBean> list = DbUtils.getInstance().getInfoCache().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceId),
                    InfoBeanDao.Properties.Mark.eq("c")).orderDesc(InfoBeanDao.Properties.TopId).
                    orderAsc(InfoBeanDao.Properties.OrderId).limit(limit).build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.getSchedulersTransformer());
    }

    public Observable<List<InfoBean>> queryInfosByResourceIds(String idStr) {
        return Observable.<List<InfoBean>>create(emitter -> {
            // Splits idStr on commas and runs the same query for each id, each capped at
            // BaseConfig.COLUMNWITH_LIST_COUNT rows. Results are appended in the order of the ids,
            // so "a,b" yields a's rows followed by b's rows.
            String[] ids = idStr.split(",");
            List<InfoBean> datas = new ArrayList<>();
            for (String id : ids) {
                List<InfoBean> list = DbUtils.getInstance().getInfoCache().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(id),
                        InfoBeanDao.Properties.Mark.eq("c")).orderDesc(InfoBeanDao.Properties.TopId).
                        orderAsc(InfoBeanDao.Properties.OrderId).limit(BaseConfig.COLUMNWITH_LIST_COUNT).build().list();
                if (list != null && list.size() > 0) {
                    datas.addAll(list);
                }
            }
            emitter.onNext(datas);
            emitter.onComplete();
        }).compose(RxSchedulers.getSchedulersTransformer());
    }

    /**
     * Every value is a String. On refresh the presenter passes empty topId, orderId and time; when
     * loading more it passes the last item's keys. uniquecode and the token input both use the
     * same millisecond time from one Date, and the token encrypts that time joined with a constant
     * string and the uuid. flag falls back to "-1" until a response has stored one under
     * "infolist_" plus the resource id.
     */
    public Map<String, String> buildRequestParams(String resourceId, String topId, String orderId, String time, String type, String page) {
        Date mdate = new Date();
        String uuid = BaseConfig.getUuid();
        String flag = PreferenceUtils.getInstance().getString("infolist_" + resourceId, "-1");
        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("siteid", "YOUR_SITE_ID");
        paramsMap.put("version", "6.1.1");
        paramsMap.put("clienttype", "3");
        paramsMap.put("uuid", uuid);
        paramsMap.put("uniquecode", mdate.getTime() + "");
        paramsMap.put("tokenuuid", CipherUtils.encrypt(mdate.getTime() + "YOUR_TOKEN_SALT" + uuid));

        paramsMap.put("resourceid", resourceId);
        paramsMap.put("topid", topId);
        paramsMap.put("orderid", orderId);
        paramsMap.put("time", time);
        paramsMap.put("type", type);
        paramsMap.put("page", page);
        paramsMap.put("flag", flag);
        return paramsMap;
    }
}
