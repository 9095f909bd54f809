/*
 * Hosts one Weex page in an activity with a title bar and an error view. onCreate reads its
 * configuration from the launch intent's data, parsing the data's string form as a JSON object
 * (bundle URL, title, bar visibility, hot-reload socket). It falls back to the configured default
 * URL, resolves the final bundle URL, loads it and registers the page with PageNavigator.
 * preRenderPage shows a loading dialog. onRenderSuccess or onException dismiss it and hide or show
 * the error view, whose refresh rebuilds the instance and renders again. The back key and the back
 * icon both go through PageNavigator.
 */
package com.eldero.android.jssdklib.intent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.eldero.android.hotreload.HotReloadManager;
import com.eldero.android.config.AppConfig;
import com.eldero.android.complat.utils.StatusBarUtil;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.common.LoadingDialogs;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.navigator.PageNavigator;
import com.eldero.android.widget.expection.LimitExpection;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXLogUtils;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPageActivity extends AbsWeexActivity implements WXSDKInstance.NestedInstanceInterceptor {

    private static final String TAG = "WXPageActivity";
    /**
     * The error view is shown by onException and hidden by onRenderSuccess; its refresh listener
     * re-renders the page.
     */
    private LimitExpection mLimitExpection;
    /**
     * Set from the intent JSON key WexTitle; while null, getUrl shows the full URI in the title
     * bar.
     */
    private String mTitle;
    private RelativeLayout top_rl;
    private TextView title_tv;
    private ImageView left_iv, top_right_iv;
    /**
     * Created only when the intent JSON has a non-empty Ws value, and stopped in onDestroy.
     */
    private HotReloadManager mHotReloadManager;

    private String getUrl(Uri uri, String title) {
        String url = uri.toString();
        if (title != null) {
            title_tv.setText(title);
        } else {
            title_tv.setText(url);
        }

        String scheme = uri.getScheme();
        if (uri.isHierarchical() && (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))) {
            String wx_tpl = uri.getQueryParameter("_wx_tpl");
            if (TextUtils.isEmpty(wx_tpl)) {
                return url;
            } else {
                return wx_tpl;
            }
        } else {
            return url;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key does not finish the activity here; PageNavigator's
        // goBack decides what happens.
        PageNavigator.getInstance().goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpage);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true);

        mContainer = (ViewGroup) findViewById(R.id.container);
        mLimitExpection = (LimitExpection) findViewById(R.id.expection_limit);
        top_rl = findViewById(R.id.top_rl);
        title_tv = findViewById(R.id.title_tv);
        left_iv = findViewById(R.id.left_iv);
        top_right_iv = findViewById(R.id.top_right_iv);
        top_right_iv.setVisibility(View.GONE);
        Fresco.initialize(this);
        // Missing intent data becomes the empty JSON object, so every optString below takes its
        // default: no bundle, no title, bar shown and no hot reload.
        Uri parse = getIntent().getData();
        if (parse == null) {
            parse = Uri.parse("{}");
        }
        if (parse != null) {
            try {
                // The whole URI string must be a JSON object. Otherwise JSONException jumps to the
                // catch, and no title, bar or hot-reload setting is applied.
                JSONObject jsonObject = new JSONObject(parse.toString());
                String weexBundle = jsonObject.optString("WeexBundle", null);
                String wexTitle = jsonObject.optString("WexTitle", null);
                String hideBar = jsonObject.optString("hideBar","false");
                // Only the exact string true hides the bar; any other value shows it and sets the
                // status bar color to white again.
                if (!StringUtil.isEmpty(hideBar) && hideBar.equals("true")) {
                    top_rl.setVisibility(View.GONE);
                    StatusBarUtil.setStatusBarMode(this, true);
                } else {
                    top_rl.setVisibility(View.VISIBLE);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true);
                }
                if (weexBundle != null) {
                    mUri = Uri.parse(weexBundle);
                }

                if (wexTitle != null) {
                    mTitle = wexTitle;
                }

                String ws = jsonObject.optString("Ws", null);
                if (!TextUtils.isEmpty(ws)) {


                    // Both callbacks go through runOnUiThread, so the toast and the instance
                    // rebuild run on the main thread whatever thread calls them. reload re-renders
                    // the current page, while render loads the URL it is given.
                    mHotReloadManager = new HotReloadManager(ws, new HotReloadManager.HotReloadListener() {
                        @Override
                        public void reload() {
                            runOnUiThread(() -> {
                                Toast.makeText(WXPageActivity.this, "Hot reload", Toast.LENGTH_SHORT).show();
                                createWeexInstance();
                                renderPage();
                            });
                        }

                        @Override
                        public void render(final String url) {
                            runOnUiThread(() -> {
                                Toast.makeText(WXPageActivity.this, "Render: " + url, Toast.LENGTH_SHORT).show();
                                createWeexInstance();
                                loadUrl(url);
                            });
                        }
                    });
                } else {
                    WXLogUtils.w("Weex", "can not get hot reload config");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Also reached when JSON parsing failed or WeexBundle was absent.
        if (mUri == null) {
            mUri = Uri.parse(AppConfig.getDefaultUrl());
        }

        // On an unsupported CPU, onCreate stops here: no click listeners are set, nothing is
        // loaded and the page is not registered with PageNavigator.
        if(!WXSoInstallMgrSdk.isCPUSupport()){
            ToastUtil.showToast("只支持arm架构设备!");
            return;
        }

        left_iv.setOnClickListener(view -> PageNavigator.getInstance().goBack());

        // The right icon is hidden above, but a click on it still does a full rebuild and
        // re-render.
        top_right_iv.setOnClickListener(view -> {
            createWeexInstance();
            renderPage();
        });

        mLimitExpection.setOnRefreshListener(() -> {
            createWeexInstance();
            renderPage();
        });

        String url = getUrl(mUri, mTitle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().a(url);
            getSupportActionBar().c();
        }
        // A value containing neither .js nor .bundle.wx is treated as a page name and appended to
        // the Weex base URL, so index becomes <base>?name=index.
        if (!url.contains(".js") && !url.contains(".bundle.wx")) {
            url = AppConfig.getWeexBaseUrl() + "?name=" + url;
        }
        loadUrl(url);

        String path = Uri.parse(url).getPath();
        PageNavigator.getInstance().addPage(this, path);
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        Log.d(TAG, "Nested Instance created.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialogs.dismiss();
        // The hot-reload manager is stopped only if one was created in onCreate.
        if (mHotReloadManager != null) {
            mHotReloadManager.stop();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Any render error shows the error view, whatever errCode is, and closes the loading
        // dialog.
        mLimitExpection.setVisibility(View.VISIBLE);
        LoadingDialogs.dismiss();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        mLimitExpection.setVisibility(View.GONE);
        LoadingDialogs.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-sends the permission result as a local broadcast with action requestPermission.
        // Receivers registered with LocalBroadcastManager in this process get requestCode,
        // permissions and grantResults as extras.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE",requestCode);
        intent.putExtra("permissions",permissions);
        intent.putExtra("grantResults",grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void preRenderPage() {
        // Shows the loading dialog that onRenderSuccess, onException and onDestroy dismiss.
        LoadingDialogs.show(this,"加载中");
    }
}
