/*
 * Routes navigation requests from Weex pages to native screens. openActivity reads a nested
 * "params" object from the request, picks a branch by its linkType or nativeModule value, and
 * starts the matching activity or launcher. Some branches read fields from the outer request
 * instead of the nested object. Several cast the given context, or the Weex instance's context, to
 * Activity, so callers must pass an Activity. Web links also send a click report through
 * appClickStats, and column links are turned into a ResourceBean by parserResourceBean. Pages that
 * need a signed-in user check a stored user-info preference first and open the login screen when
 * it is empty.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.site.SiteSelectActivity;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.tianjin.phsdk.PHSDKActivity;
import com.eldero.android.product.tianjin.qjd.activity.QjdWXPageActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;
import com.eldero.android.product.tianjin.socialcard.QjdWebviewCountActivity;
import com.eldero.android.product.tianjin.user.activity.TjMineNewActivity;
import com.eldero.android.product.tianjin.user.activity.TjSettingActivity;
import com.eldero.android.weexlib.navigator.WXNavigatorModule;
import com.mpaas.mas.adapter.api.MPLogger;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigatorModule extends WXNavigatorModule {

    @Override
    public void openActivity(Context context, JSONObject param) {
        JSONObject params = param.optJSONObject("params");
        // Without the nested params object no branch can be chosen, so the request is dropped
        // silently.
        if (params == null) {
            return;
        }
        // 判断weexBundle传过来的模块类型：web、collect、message、map、setup
        String linkType = params.optString("linkType");
        String nativeModule = params.optString("nativeModule");
        // linkType is checked first, so a request with linkType "web" opens the web view whatever
        // nativeModule says; nativeModule is only consulted otherwise.
        if ("web".equals(linkType)) {
            // Title and url are read from the outer request, not from the nested params object
            // that supplies appid.
            String title = param.optString("title");
            String url = param.optString("url");

            // 获取应用标识
            String appId = params.optString("appid");
            // 上报应用点击数据
            this.appClickStats(appId);

            String hideWebBar = param.optString("hideWebBar", "");
            String isShowLoading = param.optString("isShowLoading", "");
            // Titles containing this marker text are blanked before the web page opens.
            if (title.contains("随手拍")) {
                title = "";
            }
            // Only the exact string "true" gives "1"; empty, "false" or "TRUE" all give "0", while
            // isShowLoading is passed on unchanged.
            if (StringUtils.isEmpty(hideWebBar) || !hideWebBar.equals("true")) {
                hideWebBar = "0";
            } else {
                hideWebBar = "1";
            }
            // 跳转原生webview页面
            NewWebviewCountActivity.startWithShareTitle((Activity) mWXSDKInstance.getContext(), url, title, "", hideWebBar, isShowLoading);
        } else if ("collect".equals(nativeModule)) {
            //收藏夹
            Intent intent = new Intent(context, FavoriteActivity.class);
            context.startActivity(intent);
        } else if ("message".equals(nativeModule)) {
            //消息中心
            Intent intent = new Intent(context, MessageActivity.class);
            context.startActivity(intent);
        } else if ("infoList".equals(nativeModule)) {
            //栏目
            JSONObject para = params.optJSONObject("params");
            // The column data sits one level deeper, in params.params, and parserResourceBean
            // copies it field by field.
            ResourceBean bean = parserResourceBean(para);
            WrapFragmentActivity.startColumnActivity((Activity) context, bean);
        } else if ("info".equals(nativeModule)) {
            // 稿件
            String infoString = param.optString("params");
            InfoBean bean = new InfoListParser().parseInfoBean(infoString);
            ListIntentMethod.startInfoActivity(context, bean, "");
        } else if ("kutu".equals(nativeModule)) {
            // 酷图
            String infoString = param.optString("params");
            InfoBean bean = new InfoListParser().parseInfoBean(infoString);
            // Parsing is the same as in the plain info branch, but the info type is forced to "4"
            // before launch; the infoLink branch below forces "5" instead.
            bean.setInfoType("4");
            ListIntentMethod.startInfoActivity(context, bean, "");
        } else if ("infoLink".equals(nativeModule)) {
            // 外链
            String infoString = param.optString("params");
            InfoBean bean = new InfoListParser().parseInfoBean(infoString);
            bean.setInfoType("5");
            ListIntentMethod.startInfoActivity(context, bean, "");
        } else if ("map".equals(nativeModule)) {
            // POI点
            String poiType = params.optString("poiType");
            String poiLocation = params.optString("poiLocation");
            String poiName = params.optString("poiName");
            // A location counts only if it is non-empty and contains a comma; without one, neither
            // map screen opens and the request is ignored.
            boolean hasPoiLocation = (poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(","));
            // poiType "3" goes to the street screen, which needs both comma-separated parts as
            // doubles, e.g. "117.2,39.1" gives 117.2 and 39.1. Any other type passes the two parts
            // as strings to the map screen, along with poiName. Parts after a second comma are
            // ignored.
            if ("3".equals(poiType) && hasPoiLocation) {
                String[] poiLocations = poiLocation.split(",");
                LBSStreetActivity.start(context, Double.parseDouble(poiLocations[0]), Double.parseDouble(poiLocations[1]), "");
            } else if (hasPoiLocation) {
                // 跳转到地图页面
                LBSMapActivity.launch(context, poiLocation.split(",")[0], poiLocation.split(",")[1], poiName, "");
            }
        } else if ("channel".equals(nativeModule)) {
            // 专题
            WrapFragmentActivity.startZtActivity(context, params.optString("channelid"), params.optString("channelname"), 1, "");
        } else if ("WXMiniProgram".equals(nativeModule)) {
            // 微信小程序
            String appID = params.optString("appid");
            String miniProgram = params.optString("miniprogramid");
            String path = params.optString("path");
            // The three values go straight to the inherited openMiniProgram without any check that
            // they are non-empty.
            openMiniProgram(appID, miniProgram, path);
        } else if ("setup".equals(nativeModule)) {
            //设置页面
            Intent intent = new Intent(context, TjSettingActivity.class);
            context.startActivity(intent);
        } else if ("site".equals(nativeModule)) {
            //站点选择
            SiteSelectActivity.start((Activity) context);
        } else if ("ChangeTabBarItem".equals(nativeModule)) {
            // A missing index defaults to 0 and negative values skip navigation. The index travels
            // to MainActivity as an extra together with type "1", matching
            // TjChangeTabModule.changeTabBarItems.
            int index = params.optInt("index", 0);
            if (index >= 0) {
                Activity activity = (Activity) mWXSDKInstance.getContext();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("type", "1");
                activity.startActivity(intent);
            }
        } else if ("MineView".equals(nativeModule)) {
            //我的页面
            String userinfo = PreferenceUtils.getPreference("weex_user_info").getString("userinfo", "");
            if (!StringUtils.isEmpty(userinfo)) {
                Intent intent = new Intent(context, TjMineNewActivity.class);
                context.startActivity(intent);
            } else {
                // 跳转到登录界面
                TjLoginActivity.startLoginActivity((Activity) context);
            }
        } else if ("areaShipStore".equals(nativeModule)) {
            String url = params.optString("url", "");
            String name = params.optString("name", "");
            String navTopImgUrl = params.optString("navTopImgurl", "");
            String shareTitle = params.optString("shareTitle", "");
            String shareContent = params.optString("shareContent", "");
            String iconImg = params.optString("iconImg", "");
            String shareUrl = params.optString("shareUrl", "");
            String isNotHide = params.optString("isnothide", "");
            String eventId = params.optString("eventid", "");
            String isShare = params.optString("isshare", "");
            // A QjdPage event is recorded under the caller-supplied event id, with the page name
            // and url, before navigating.
            Map<String, String> map = new HashMap(2);
            map.put("name", name);
            map.put("url", url);
            MPLogger.event(eventId, "QjdPage", map);
            // A url containing ".js" or ".bundle.wx" is treated as a Weex bundle; anything else,
            // including an empty url, opens the counted web view.
            if (url.contains(".js") || url.contains(".bundle.wx")) {
                Intent intent = new Intent((Activity) context, QjdWXPageActivity.class);
                // The page options are packed into a JSON string and passed as the intent's data
                // Uri. Some keys are renamed on the way, e.g. iconImg becomes shareImg and
                // shareUrl becomes ShareUrl.
                JSONObject json = new JSONObject();
                try {
                    json.put("WeexBundle", url);
                    json.put("WexTitle", name);
                    json.put("navTopImgurl", navTopImgUrl);
                    json.put("shareTitle", shareTitle);
                    json.put("shareContent", shareContent);
                    json.put("shareImg", iconImg);
                    json.put("ShareUrl", shareUrl);
                    json.put("isnothide", isNotHide);
                    json.put("isshare", isShare);
                    intent.setData(Uri.parse(json.toString()));
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                QjdWebviewCountActivity.launch((Activity) context, url, name, navTopImgUrl, shareTitle, shareContent, iconImg, shareUrl);
            }
        } else if ("electricCard".equals(nativeModule)) {
            //电子证照
            String userinfo = PreferenceUtils.getPreference("weex_user_info").getString("userinfo", "");
            if (StringUtils.isEmpty(userinfo)) {
                TjLoginActivity.startLoginActivity((Activity) context);
            } else {
                PHSDKActivity.launch((Activity) context);
            }
        }
    }

    /**
     * 上报应用点击数据
     */
    private void appClickStats(String appId) {
        // Empty app ids are not reported.
        if (StringUtils.isEmpty(appId)) {
            return;
        }
        // 获取用户信息
        UserInfoBean user = new UserModel().getCurrentUser();
        StatisticsModel statisticsModel = new StatisticsModel();
        Map<String, String> params = statisticsModel.buildActionParams(user, 0L, "", "5", "clicked", appId, "", "JMOPEN");
        // The report is built for a "clicked" action on this app id with the current user. Both
        // outcomes of the gateway call are only logged under the tag HC, so the report does not
        // change which screen opens.
        GatewayClient.invokeGateway("jmubanzjk", "jdaaszdycollect", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i("HC", "自定义数据埋点:" + data);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("HC", "自定义数据埋点:" + msg);
            }
        });
    }

    /**
     * Absent keys are read as empty strings through optString.
     */
    private ResourceBean parserResourceBean(JSONObject para) {
        ResourceBean bean = new ResourceBean();
        bean.setResourceType(para.optString("resourcetype"));
        bean.setBannerid(para.optString("bannerid"));
        bean.setCommonType(para.optString("commontype"));
        // issearch arrives as a string. Anything that does not parse, including an absent key read
        // as "", keeps the default 0, e.g. "1" gives 1 but "yes" gives 0.
        int isSearch = 0;
        try {
            isSearch = Integer.parseInt(para.optString("issearch"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean.setIssearch(isSearch);
        bean.setResourceId(para.optString("resourceid"));
        bean.setResourceName(para.optString("resourcename"));
        return bean;
    }

}
