/*
 * Supplies data for the settings presenter: an Observable over the locally cached rows, and the
 * parameter maps for the two gateway calls. It holds no state, and each call builds a fresh map or
 * a fresh Observable.
 */
package com.eldero.android.product.component.message.setting;

import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import app.http.client.RxSchedulers;
import app.util.CipherUtils;
import app.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgSettingMode {

    /**
     * 获取缓存的消息数据
     */
    public Observable<List<MsgSetting>> queryLocalSettings() {
        // The cache is read only when the Observable is subscribed. It emits one list, possibly
        // empty, and then completes.
        return Observable.create((ObservableEmitter<List<MsgSetting>> emitter) ->{
            List<MsgSetting> settings = DbUtils.getInstance().getMsgSettingCache().loadAll();
            emitter.onNext(settings);
            emitter.onComplete();
        }).compose(RxSchedulers.getSchedulersTransformer());
    }

    /**
     * 构造查询消息设置的请求参数
     */
    public Map<String, String> buildStateParams(String loginId) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", BaseConfig.UMENG_APPKEY);
        params.put("channelType", "2");
        params.put("account", loginId);
        return params;
    }

    /**
     * 构造订阅消息的相关参数
     */
    public Map<String, String> buildSubscribeParams(String loginId, String name, String certNum, String phone, String appcode, String state) {
        Date date = new Date();
        // Without a certificate number, the current time in milliseconds is encoded as a decimal
        // string instead, so the idcard key is still filled. For example, an empty certNum encodes
        // the digits of date.getTime().
        certNum = StringUtils.isEmpty(certNum) ? CipherUtils.encode("" + date.getTime()) : CipherUtils.encode(certNum);

        Map<String, String> params = new HashMap<>();
        params.put("appid", BaseConfig.UMENG_APPKEY);
        params.put("channelType", "2");
        params.put("account", loginId);
        params.put("name", name);
        params.put("appcode", appcode);
        params.put("idcard", certNum);
        params.put("mobile", phone);
        params.put("state", state);
        return params;
    }
}
