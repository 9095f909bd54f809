/*
 * Opens a light app in a web view page that also has a favorite (collect) toggle in its top bar.
 * The launch helpers put the page settings and the app's id, name and collect flag into the Intent
 * extras. initData reads these back, then either shows the favorite as already set or asks the
 * gateway whether it is. Clicking the icon calls collect or cancelCollect based on the icon's
 * selected state; each call goes to the gateway with the current user's login id, and only a
 * "true" result in the JSON reply changes the icon and posts a "collect" message on RxBus.
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.weexlib.intent.WXPageActivity;

import app.http.callback.ResultCallback;
import app.util.ToastUtils;
import app.util.StringUtils;
import app.gateway.AppConfig;
import app.gateway.GatewayClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AppWebviewActivity extends WebviewCountActivity {

    public static final String IS_COLLECT = "isCollect";

    public static final String APP_ID = "app_id";
    public static final String APP_NAME = "app_name";
    private FavoriteModel favoriteModel;
    private UserModel userModel;
    private ImageView collectIv;
    private String appId;
    private String appName;
    private String isCollect;

    @Override
    public int getLayoutId() {
        return R.layout.lightapp_webview;
    }

    /**
     * All values travel as Intent extras; the last three keys match APP_ID, APP_NAME and
     * IS_COLLECT, which initData reads back.
     */
    public static void launch(Activity activity, String url, String title, String isGoBack, String topType,
                                       boolean hasShare, String shareTitle, String shareText,
                                       String shareUrl, String imagePath, String imageUrl, String appId,
                                       String appName, String isCollect) {
        Intent intent = new Intent();
        intent.setClass(activity, AppWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isGoBack);
        intent.putExtra("TOP_TYOE", topType);
        intent.putExtra("HAS_SHARE", hasShare);
        intent.putExtra("SHARE_TITLE", shareTitle);
        intent.putExtra("SHARE_TEXT", shareText);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("IMAGE_URL", imageUrl);
        intent.putExtra("app_id", appId);
        intent.putExtra("app_name", appName);
        intent.putExtra("isCollect", isCollect);
        activity.startActivity(intent);
    }

    /**
     * 启动方式
     */
    public static void start(Activity activity, String url, String title, String isGoBack, String topType,
            String appId, String appName, String isCollect) {
        // Sharing is turned off, and every share field is passed as an empty string.
        launch(activity, url, title, isGoBack, topType, false, "", "", "", "", "", appId, appName, isCollect);
    }

    @Override
    public void initData() {
        super.initData();
        // super.initData runs first so the base web view is set up before the favorite controls
        // are added.
        Intent intent = getIntent();
        if (intent != null) {
            appId = intent.getStringExtra(APP_ID);
            appName = intent.getStringExtra(APP_NAME);
            isCollect = intent.getStringExtra(IS_COLLECT);
        }
        favoriteModel = new FavoriteModel();
        userModel = new UserModel();
        collectIv = findViewById(R.id.top_collect_iv);


        // A caller that already knows the app is a favorite passes "true" and saves the gateway
        // request; any other value, including null, asks the gateway.
        if ("true".equals(isCollect)) {
            collectIv.setSelected(true);
        } else {
            checkCollected();
        }

        collectIv.setOnClickListener(this::onCollectClicked);
    }


    /**
     * 收藏按钮，切换收藏状态
     */
    private void onCollectClicked(View v) {
        // The icon's selected state is the only record of whether the app is a favorite, so each
        // click does the opposite of what it shows.
        if (collectIv.isSelected()) {
            cancelCollect();
        } else {
            collect();
        }

    }

    /**
     * 取消收藏
     */
    public final void cancelCollect() {
        // Without a logged-in user there is nothing to cancel, so the call returns without any
        // message.
        UserInfoBean userInfo = userModel.getCurrentUser();
        if (null == userInfo || StringUtils.isEmpty(userInfo.getLoginid())) {
            return;
        }
        String loginId = userInfo.getLoginid();
        GatewayClient.invokeGateway("jmportalnzjk", "cancelCollect", favoriteModel.buildCancelCollectParams(loginId,
                appId,"1"), new ResultCallback<String>() {
            @Override public void onFailure(int errorCode, String errorMessage) {
                ToastUtils.showTextShort(errorMessage);
            }

            @Override public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing result counts as "false"; optString also turns a JSON boolean true
                    // into "true", so both forms of reply match.
                    String result = jsonObject.optString("result", "false");
                    String message = jsonObject.optString("message", "");
                    if ("true".equals(result)) {
                        collectIv.setSelected(false);
                        // The "collect" message tells other parts of the app listening on RxBus
                        // that the favorite list has changed.
                        RxBus.getInstance().postMessage("collect", null);
                    } else {
                        // The server's message is preferred, and the fixed text shows only when
                        // that message is empty.
                        ToastUtils.showTextShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showTextShort("取消收藏失败");
                }
            }
        });
    }

    /**
     * 收藏
     */
    public final void collect() {
        UserInfoBean userInfo = userModel.getCurrentUser();
        // Unlike cancelling, adding a favorite needs an account, so a user who is not logged in is
        // sent to the login page.
        if (null == userInfo || StringUtils.isEmpty(userInfo.getLoginid())) {
            gotoLogin();
            return;
        }
        String loginId = userInfo.getLoginid();
        // The login id fills the first three parameters, followed by the user's phone, the app id
        // and name, and "1", as buildFavoriteAddParams expects.
        GatewayClient.invokeGateway("jmportalnzjk", "collect",
                favoriteModel.buildFavoriteAddParams(loginId, loginId, loginId, userInfo.getPhone(), appId, appName,"1"),
                new ResultCallback<String>() {
                    @Override public void onFailure(int errorCode, String errorMessage) {
                        ToastUtils.showTextShort(errorMessage);
                    }

                    @Override public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.optString("result", "false");
                            String message = jsonObject.optString("message", "");
                            if ("true".equals(result)) {
                                collectIv.setSelected(true);
                                RxBus.getInstance().postMessage("collect", null);
                            } else {
                                ToastUtils.showTextShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showTextShort("收藏失败");
                        }
                    }
                });
    }

    /**
     * 跳转到登录
     */
    public final void gotoLogin() {
        // Login runs as a Weex page opened at the configured login URL.
        WXPageActivity.startPage(this, AppConfig.loginUrl, "登录");
    }

    /**
     * Asks the gateway whether the current user has this app as a favorite; with no logged-in user
     * the icon stays unselected.
     */
    public final void checkCollected() {
        UserInfoBean userInfo = userModel.getCurrentUser();
        if (null == userInfo || StringUtils.isEmpty(userInfo.getLoginid())) {
            return;
        }
        String loginId = userInfo.getLoginid();
        GatewayClient.invokeGateway("jmportalnzjk", "isCollected",
                favoriteModel.buildIsCollectedParams(loginId, appId, "1"), new ResultCallback<String>() {
                    @Override public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "true" reply changes the icon, and a false reply, a parse
                            // error or a failure leave it as it was.
                            if ("true".equals(jsonObject.optString("result", "false"))) {
                                collectIv.setSelected(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onFailure(int errorCode, String errorMessage) {
                    }
                });
    }

}
