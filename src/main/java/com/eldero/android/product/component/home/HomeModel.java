/*
 * Supplies the home screen's data in two parts: an Observable that reads a channel's cached
 * sections from the local database, and the parameter map for the gateway page request. The cache
 * read attaches infos to type "2" resources and apps to type "3" resources. Both are filtered by
 * mark "c", the mark the presenter writes on fresh rows.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import app.http.client.RxSchedulers;
import app.util.CipherUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel {
    
    public Observable<List<ResourceBean>> loadResources(String channelid) {
        // The queries run when the Observable is subscribed, not when loadResources is called. It
        // emits one list, possibly empty, and then completes.
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>) emitter -> {
            // Resources come back in ascending orderid. Infos are sorted by topId descending, then
            // orderId ascending, so an info with topId 1 precedes every info with topId 0 whatever
            // its orderId.
            List<ResourceBean> resourceBeans = DbUtils.getInstance().getResourceCache().queryBuilder()
                    .where(ResourceBeanDao.Properties.Channelid.eq(channelid)).orderAsc(ResourceBeanDao.Properties.Orderid)
                    .build().list();
            for (ResourceBean resource : resourceBeans) {
                if ("2".equals(resource.getResourceType())) {
                    resource.setInfos(DbUtils.getInstance().getInfoCache().queryBuilder()
                            .where(InfoBeanDao.Properties.ResourceId.eq(resource.getResourceId()),
                                    InfoBeanDao.Properties.Mark.eq("c"))
                            .orderDesc(InfoBeanDao.Properties.TopId)
                            .orderAsc(InfoBeanDao.Properties.OrderId).build().list());
                } else if ("3".equals(resource.getResourceType())) {
                    resource.setApps(DbUtils.getInstance().getLightAppCache().queryBuilder()
                            .where(LightAppBeanDao.Properties.Resourceid.eq(resource.getResourceId()),
                                    LightAppBeanDao.Properties.Mark.eq("c")).build().list());
                }
                
            }
            emitter.onNext(resourceBeans);
            emitter.onComplete();
        }).observeOn(Schedulers.io()).compose(RxSchedulers.getSchedulersTransformer());
    }
    
    public Map<String, String> buildRequestParams(String channelid) {
        Map<String, String> params = new HashMap<>();
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        // The same Date instance feeds both uniquecode and the token input, so the two timestamps
        // match within one request.
        params.put("uniquecode", date.getTime() + "");
        // The token input is timestamp, then a fixed salt, then the uuid, hashed with MD5; a
        // different order yields a different tokenuuid.
        String code = date.getTime() + "YOUR_TOKEN_SALT" + uuid;
        String tokenUuid = CipherUtils.md5(code);
        params.put("tokenuuid", tokenUuid);
        params.put("channelid", channelid);
        return params;
    }
    
}
