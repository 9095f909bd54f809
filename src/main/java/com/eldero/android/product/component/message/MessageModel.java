/*
 * Builds request parameter maps for the message list, paging and delete calls, and loads cached
 * messages from the local database as RxJava Observables. The two load methods differ only in the
 * mark they filter on, m or u. Both sort by send time, newest first, then emit the whole list once
 * and complete.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.product.MessageDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import app.http.client.RxSchedulers;
import app.util.CipherUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息model
 */

public class MessageModel {
    //加载格式化参数
    public Map<String, String> buildListParams(String lastSendTime, String type) {
        // One timestamp feeds both uniquecode and the token input, so the two match within a
        // request.
        long currentTime = new Date().getTime();
        String uuid = BaseConfig.getUuid();

        //设置参数
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("siteid", "YOUR_SITE_ID");
        paramMap.put("version", "6.1.1");
        paramMap.put("clienttype", "3");
        paramMap.put("uuid", uuid);
        paramMap.put("uniquecode", currentTime + "");
        // The token is CipherUtils.encrypt applied to the timestamp, a fixed string and the uuid,
        // concatenated in that order; changing the order or the timestamp changes the token.
        paramMap.put("tokenuuid", CipherUtils.encrypt(currentTime + "YOUR_TOKEN_SALT" + uuid));
        paramMap.put("sendtime", lastSendTime); //发送时间
        paramMap.put("type", type);
        // The page key carries the row count BaseConfig.LIST_COUNT, not a page number.
        paramMap.put("page", BaseConfig.LIST_COUNT + ""); //请求数量
        paramMap.put("flag", "-1");
        return paramMap;
    }

    public Map<String, String> buildPageParams(String account, int page) {
        //设置参数
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("appid", BaseConfig.UMENG_APPKEY);// 设置应用的id
        paramMap.put("account", account);
        paramMap.put("pageNo", "" + page);
        paramMap.put("pageSize", "" + BaseConfig.LIST_COUNT);
        return paramMap;
    }

    public Map<String, String> buildDeleteParams(String id) {
        //设置参数
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("iid", id);
        return paramMap;
    }

    /**
     * 从数据库中获取系统消息
     */
    public Observable<List<Message>> loadSystemMessages() {
        return Observable.create((ObservableOnSubscribe<List<Message>>) emitter -> {
            // The query runs only when the Observable is subscribed, on the schedulers that the
            // shared transformer applies. If nothing matches, an empty list is emitted before
            // completion.
            List<Message> messages = DbUtils.getInstance().getMessageCache().queryBuilder().where(
                MessageDao.Properties.Mark.eq("m")).orderDesc(MessageDao.Properties.SendTime).build().list();
            emitter.onNext(messages);
            emitter.onComplete();
        }).compose(RxSchedulers.getSchedulersTransformer());
    }

    /**
     * 从数据库中获取用户消息
     */
    public Observable<List<Message>> loadUserMessages() {
        // Same query as loadSystemMessages except that it filters on mark u.
        return Observable.create((ObservableOnSubscribe<List<Message>>) emitter -> {
            List<Message> messages =
                DbUtils.getInstance().getMessageCache().queryBuilder().where(MessageDao.Properties.Mark.eq("u"))
                    .orderDesc(MessageDao.Properties.SendTime).build().list();
            emitter.onNext(messages);
            emitter.onComplete();
        }).compose(RxSchedulers.getSchedulersTransformer());
    }
}
