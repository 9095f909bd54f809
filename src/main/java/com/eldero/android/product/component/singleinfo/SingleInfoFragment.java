/*
 * Shows one article in a WebView that is built only once the presenter returns its HTML. initData
 * reads the resource id and the stored font level and prepares a loading dialog. loadData shows
 * that dialog and asks the presenter to load, and showContent or showEmpty later dismiss it. The
 * font size and line height chosen from the stored level reach the page through a doZoom script
 * call after each page load. Links tapped in the page never navigate inside the WebView: image
 * taps open a photo browser, document links ask before opening externally, and other links go to
 * an external app.
 */
package com.eldero.android.product.component.singleinfo;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.WebViewInterfaceMethods;
import com.eldero.android.product.config.BaseConfig;
import com.taobao.weex.WXSDKEngine;

import app.util.AppHolder;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;

import java.util.Map;

public class SingleInfoFragment extends BaseLazyFragment<SingleInfoPresenter> implements SingleInfoContract.View
{

    /**
     * Bundle key under which newInstance stores the resource id and from which initData reads it
     * back.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";

    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;

    @BindView(R.id.webview_linearlayout)
    public LinearLayout mLinearLayout;
    /**
     * Not bound from the layout; initWebView creates it when content arrives, so it stays null
     * until showContent runs, which is why releaseWebView checks it.
     */
    private WebView webView;
    private LoadingDialogFactory mTipDialog;

    // 字体大小
    private String fontSize = "";
    // 行距
    private String lineHeight = "";
    private String resourceId;

    /**
     * Maps the stored font level in the map's "data" entry to font size and line height strings.
     * Level 0 picks the _L constants, 1 the _M ones and 2 the _S ones. Any other number leaves
     * both fields as they were, which is the empty string if nothing was set before.
     */
    private void applyFontDelta(final Map map)
    {

        int fontLevel = 1;
        try
        {
            // A missing entry becomes the string "null", which fails to parse like any other
            // non-number, so the level stays at the default 1 and the _M constants are used.
            fontLevel = Integer.parseInt(map.get("data")+"");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        switch (fontLevel)
        {
            case 0:
                this.fontSize = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                this.lineHeight = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                break;

            case 1:
                this.fontSize = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                this.lineHeight = BaseConfig.GOL_TEXT_LINEHEIGHT_M;

                break;

            case 2:
                this.fontSize = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                this.lineHeight = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                break;

        }
    }

    /**
     * Factory that passes the resource id through the arguments Bundle, so the id is still there
     * when the fragment is re-created.
     */
    public static SingleInfoFragment newInstance(String resourceId)
    {

        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId);
        SingleInfoFragment singleInfoFragment = new SingleInfoFragment();
        singleInfoFragment.setArguments(args);
        return singleInfoFragment;
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.single_info_fragment;
    }

    @Override
    public void createPresenter()
    {
        presenter = new SingleInfoPresenter();
    }

    @Override
    public void onFragmentShow()
    {

    }

    @Override
    public void onFragmentHide()
    {

    }

    @Override
    public void initData()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // With no arguments resourceId stays null, and with arguments but no key it is the
            // empty string; either value goes to the presenter unchanged.
            resourceId = bundle.getString(RESOURCE_ID, "");
        }

        // Reads the "font-delta" entry from the Weex storage adapter. Its callback sets fontSize
        // and lineHeight, which the page receives only when onPageFinished calls doZoom.
        WXSDKEngine.getIWXStorageAdapter().getItem("font-delta", map -> applyFontDelta(map));

        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
        builder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setTipWord("加载中"); //加载文本
        mTipDialog = builder.create();
    }

    @Override
    public void loadData()
    {
        // Shown before the request starts; showContent and showEmpty dismiss it.
        mTipDialog.show();
        presenter.loadArticle(resourceId);
    }

    @Override
    public void initListener()
    {

    }


    /**
     * Detaches the WebView from its container before destroying it, and does nothing if no content
     * was ever shown.
     */
    public final void releaseWebView()
    {
        if (webView != null)
        {
            mLinearLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void showToast(String text)
    {
        ToastUtils.showTextShort(text);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView()
    {
        // Built with the application context rather than the activity and added to the bound
        // container; each call creates and adds a new WebView.
        webView = new WebView(AppHolder.getApplication());
        mLinearLayout.addView(webView);
        // Removes these three named JavaScript interfaces from the WebView.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        // Resources the page loads are fetched without using the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Needed for doZoom and for the image click script that SingleInfoModel.buildHtml appends.
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient()
        {

            /**
             * 确定下载时关闭对话框，并用外部应用打开文件链接
             */
            private void openFile(String url, DialogInterface dialog, int which)
            {
                dialog.dismiss();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (url.startsWith("js://"))
                {
                    Uri uri = Uri.parse(url);
                    new WebViewInterfaceMethods(getActivity()).openPhotoBrowser(uri.getQueryParameter("arg1"),
                            uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                }
                else
                {
                    // Links ending in these document or archive extensions ask for confirmation
                    // first. The positive button hands the URL to openFile, and the negative
                    // button only closes the dialog.
                    if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                            || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                            || url.endsWith(".rar") || url.endsWith(".zip"))
                    {
                        new AlertDialog.Builder(getActivity()).setTitle(R.string.article_is_download)
                                .setPositiveButton(R.string.sure, (dialog, which) -> {
                                    openFile(url, dialog, which);
                                }).setNegativeButton(R.string.cancle, (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();
                    }
                    else if (url.endsWith("jpg") || url.endsWith("png"))
                    {
                        // 图片链接不做跳转
                    }
                    else
                    {
                        // Any other link, such as an http page, goes to an external app; if no app
                        // can handle it, the exception is only logged.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try
                        {
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // Returning true for every URL keeps the WebView itself from ever navigating away
                // from the article.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // Calls doZoom from the page head with the current fontSize and lineHeight, which
                // restyles the #zoom body div. For example, level 0 applies the _L constants; if
                // the storage callback has not set them, two empty strings are passed.
                webView.loadUrl("javascript:doZoom('" + SingleInfoFragment.this.fontSize + "', '" + SingleInfoFragment.this.lineHeight + "')");
            }
        });
    }

    @Override
    public void showContent(String text)
    {
        // Dismisses the loading dialog, creates the WebView and loads the HTML with an empty base
        // URL and utf-8 encoding.
        mTipDialog.dismiss();
        initWebView();
        webView.loadDataWithBaseURL("", text, "text/html", "utf-8", "");
    }

    @Override
    public void showEmpty()
    {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Only a top-level fragment releases the WebView here and in onDestroyView; when the
        // fragment is nested in a parent fragment, both skip it.
        if (getParentFragment() == null)
        {
            releaseWebView();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (getParentFragment() == null)
        {
            releaseWebView();
        }
    }
}
