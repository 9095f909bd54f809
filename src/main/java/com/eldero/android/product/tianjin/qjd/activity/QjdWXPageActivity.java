/*
 * Hosts a Weex page under its own title bar. onCreate reads a JSON config from the intent data:
 * bundle, title, nav image, share fields, bar visibility and an optional hot-reload address. It
 * then resolves the bundle URL, wraps bare names in the bundle loader URL, loads the page and
 * registers it with WeexRouter. Render callbacks toggle a loading dialog and an error view, and
 * the error view's refresh re-creates and re-renders the instance. Back actions close through
 * WeexRouter, and the share icon uses the JSON's share fields plus a default image written to the
 * cache directory.
 */
package com.eldero.android.product.tianjin.qjd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.hotreload.HotReloadManager;
import app.gateway.AppConfig;
import app.image.GlideHelper;
import app.util.ImageUtils;
import app.util.StorageUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.FileUtils;
import app.ui.LoadingDialog;
import com.eldero.android.weexlib.intent.AbsWeexActivity;
import app.weex.router.WeexRouter;
import com.eldero.android.product.R;
import com.eldero.android.expection.LimitExpection;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXLogUtils;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class QjdWXPageActivity extends AbsWeexActivity implements WXSDKInstance.NestedInstanceInterceptor {
    private static final String TAG = "WXPageActivity";
    private HotReloadManager mHotReloadManager;
    private LimitExpection mLimitExpection;
    private String mTitle;
    private String navTopImgurl;
    private String shareTitle, shareImg, ShareUrl, shareContent, shareImgPath;
    private String isnothide;
    private ImageView title_iv;

    private String resolveUrl(Uri uri, String title) {
        String url = uri.toString();
        String scheme = uri.getScheme();
        if (uri.isHierarchical() && (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))) {
            String _wx_tpl = uri.getQueryParameter("_wx_tpl");
            if (!TextUtils.isEmpty(_wx_tpl)) {
                return _wx_tpl;
            }
        }

        return url;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because onCreate sets the layout itself with setContentView.
        return 0;
    }

    @Override
    public void initView() {
    }

    // navigator.setNavBarTitle: the page's title goes to this screen's own title bar.
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        ((TextView) findViewById(R.id.title_tv)).setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qjd_wx_page_activity);
        mContainer = (ViewGroup) findViewById(R.id.container);
        mLimitExpection = findViewById(R.id.expection_limit);
        ImageView left_iv = findViewById(R.id.left_iv);
        TextView title_tv = findViewById(R.id.title_tv);
        RelativeLayout top_rl = findViewById(R.id.top_rl);
        title_iv = findViewById(R.id.title_iv);
        ImageView top_right_iv = findViewById(R.id.top_right_iv);
        // Runs first so that shareImgPath is set before onShareClick can need the default image.
        prepareShareImage();
        Uri data = getIntent().getData();

        // Missing data is replaced by "{}", which parses as an empty JSON object, so every
        // optString below falls back to its default.
        if (data == null) {
            data = Uri.parse("{}");
        }
        if (data != null) {
            try {
                // The intent data string is the whole JSON config, not a page URL.
                JSONObject jsonObject = new JSONObject(data.toString());
                String weexbundle = jsonObject.optString("WeexBundle", null);
                String titlename = jsonObject.optString("WexTitle", null);
                navTopImgurl = jsonObject.optString("navTopImgurl", "");
                shareTitle = jsonObject.optString("shareTitle", "");
                shareImg = jsonObject.optString("shareImg", "");
                ShareUrl = jsonObject.optString("ShareUrl", "");
                shareContent = jsonObject.optString("shareContent", "");
                isnothide = jsonObject.optString("isnothide", "");
                // Only isnothide "0" hides the title bar and makes the status bar translucent. Any
                // other value, including empty, keeps the bar and gives a white status bar.
                if (!StringUtils.isEmpty(isnothide) && isnothide.equals("0")) {
                    top_rl.setVisibility(View.GONE);
                    StatusBarUtils.setTranslucent(this, true);
                } else {
                    StatusBarUtils.setColor(this, Color.parseColor("#FFFFFF"), true);
                    top_rl.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(weexbundle)) {
                    mUri = Uri.parse(weexbundle);
                }
                if (!StringUtils.isEmpty(titlename)) {
                    mTitle = titlename;
                }
                // With a nav image the title text is not set here. With no title in the JSON,
                // mTitle stays null and the text is set to null.
                if (!StringUtils.isEmpty(navTopImgurl)) {
                    loadNavImage();
                } else {
                    title_tv.setText(mTitle);
                }
                // INVISIBLE rather than GONE, so the bar keeps its layout when there is no share
                // URL.
                if (!StringUtils.isEmpty(ShareUrl)) {
                    top_right_iv.setVisibility(View.VISIBLE);
                } else {
                    top_right_iv.setVisibility(View.INVISIBLE);
                }
                String hotReloadUrl = jsonObject.optString("Ws", null);

                if (!TextUtils.isEmpty(hotReloadUrl)) {
                    // Hot-reload callbacks go through runOnUiThread before they touch the
                    // instance. reload re-renders the current page, and render loads the given URL
                    // in a fresh instance.
                    mHotReloadManager = new HotReloadManager(hotReloadUrl, new HotReloadManager.HotReloadListener() {
                        private void reloadWeex() {
                            Toast.makeText(QjdWXPageActivity.this, "Hot reload", Toast.LENGTH_SHORT).show();
                            createInstance();
                            renderPage();
                        }

                        private void renderUrl(String url) {
                            Toast.makeText(QjdWXPageActivity.this, "Render: " + url, Toast.LENGTH_SHORT).show();
                            createInstance();
                            loadUrl(url);
                        }

                        @Override
                        public void reload() {
                            runOnUiThread(() -> reloadWeex());
                        }

                        @Override
                        public void render(String url) {
                            runOnUiThread(() -> renderUrl(url));
                        }
                    });
                } else {
                    WXLogUtils.w("Weex", "can not get hot reload config");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (mUri == null) {
            mUri = Uri.parse(AppConfig.getDefaultUrl());
        }

        // On an unsupported CPU the method returns before listeners are attached and before any
        // page is loaded.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showToast("只支持arm架构设备!");
            return;
        }

        left_iv.setOnClickListener((e) -> onBackClick(e));
        top_right_iv.setOnClickListener((e) -> onShareClick(e));
        // The error view's refresh re-creates the instance and renders again. It is the retry path
        // after onException.
        mLimitExpection.setOnRefreshListener(() -> loadWeexPage());
        String url = resolveUrl(mUri, mTitle);
        // A value that names neither a .js file nor a .bundle.wx file is treated as a bundle name.
        // For example, "home" becomes the loader URL followed by "?name=home".
        if (!url.contains(".js") && !url.contains(".bundle.wx")) {
            url = AppConfig.getBundleLoaderUrl() + "?name=" + url;
        }
        loadUrl(url);
        // The router gets the path of the final URL. For a wrapped name this is the loader's path,
        // not the name.
        String pageName = Uri.parse(url).getPath();
        WeexRouter.getInstance().openPage(this,pageName);
    }

    private void loadNavImage() {
        new GlideHelper.ImageRequest()
                .setView(title_iv)
                .setUrl(navTopImgurl)
                .placeholder(R.drawable.general_default_imagebg2_1)
                .load();
    }

    private void onShareClick(View view) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(ShareUrl);
        oks.setText(shareContent);
        if (!StringUtils.isEmpty(shareImg)) {
            oks.setImageUrl(shareImg);
        } else {
            // Without a share image URL, the default.png written by prepareShareImage under
            // shareImgPath is shared.
            oks.setImagePath(shareImgPath + "default.png");
        }
        oks.setUrl(ShareUrl);
        oks.setSilent(false);
        oks.show(this);
    }

    private void prepareShareImage() {
        try {
            // The path ends with "/share/", so file names are appended directly, as with
            // default.png here and in onShareClick.
            shareImgPath = StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES) + "/share/";
            // write the default share image once if it is not there yet
            if (!FileUtils.fileExistsByPath(shareImgPath + "default.png")) {
                ImageUtils.saveBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_logo), shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back icon and the system back key both close through WeexRouter instead of calling
     * finish directly.
     */
    private static void onBackClick(View view) {
        WeexRouter.getInstance().close();
    }

    private void loadWeexPage() {
        createInstance();
        renderPage();
    }

    @Override
    public void onBeforeRender() {
        // Shown before each render. onRenderSuccess, onException and onDestroy each dismiss it, so
        // it does not outlive a finished render or the activity.
        LoadingDialog.show(this, "加载中");
    }

    @Override
    public void onBackPressed() {
        WeexRouter.getInstance().close();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // A render error reveals the error view, whose refresh listener reloads the page.
        mLimitExpection.setVisibility(View.VISIBLE);
        LoadingDialog.dismiss();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        mLimitExpection.setVisibility(View.GONE);
        LoadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        Log.d(TAG, "Nested Instance created.");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are rebroadcast in-process as a "requestPermission" intent carrying
        // the code, the permissions and the grant results, so local receivers can react to them.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialog.dismiss();
        // The manager exists only when the JSON config gave a hot-reload address, hence the null
        // check.
        if (mHotReloadManager != null) {
            mHotReloadManager.destroy();
        }
    }
}
