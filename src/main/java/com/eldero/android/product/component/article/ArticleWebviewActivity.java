/*
 * Shows an info item's URL in the shared web view screen and adds its own share button. start
 * packs the InfoBean and the page extras into an Intent. initViews reads the bean back, hides the
 * collect icon, shows the share icon only when BaseConfig.OPEN_SHARE is set, and writes a fallback
 * share image to the cache. A share tap, filtered through FastClickUtils, builds a OnekeyShare
 * panel from the bean's title, URL and first image.
 */
package com.eldero.android.product.component.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoPresenter;
import com.eldero.android.product.config.BaseConfig;

import app.util.FastClickUtils;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.StorageUtils;

/**
 * 第三方H5页面内容
 */

public class ArticleWebviewActivity extends WebviewActivity {

    /**
     * Intent extra key under which start stores the InfoBean and initViews reads it back as a
     * Parcelable.
     */
    public final static String INFO_ENTITY = "INFO_ENTITY";
    private InfoBean infoEntity;
    private String shareImgPath;
    private PhotoPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.lightapp_webview;
    }

    private void onShareClicked(View v) {
        // Taps that FastClickUtils reports as too quick are dropped, so repeated taps open only
        // one panel.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        showInfoSharePanel();
    }

    public static void start(Context context, InfoBean infoBean) {
        Intent intent = new Intent();
        intent.putExtra(INFO_ENTITY, infoBean);
        intent.setClass(context, ArticleWebviewActivity.class);
        intent.putExtra("URL",infoBean.getUrl());
        intent.putExtra("TITLE",infoBean.getInfotitle());
        intent.putExtra("ISGOBACK","");
        intent.putExtra("TOP_TYOE","");
        // Page sharing is off and its fields are empty. Sharing on this screen goes through
        // showInfoSharePanel instead.
        intent.putExtra("HAS_SHARE", false);
        intent.putExtra("SHARE_TITLE","");
        intent.putExtra("SHARE_TEXT","");
        intent.putExtra("SHARE_URL","");
        intent.putExtra("IMAGE_PATH","");
        intent.putExtra("IMAGE_URL","");
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        presenter = new PhotoPresenter();
        if (getIntent() != null) {
            infoEntity = getIntent().getParcelableExtra(INFO_ENTITY);
        }
        ImageView iv_collect = findViewById(R.id.top_collect_iv);
        ImageView iv_share = findViewById(R.id.top_share_iv);
        iv_collect.setVisibility(View.GONE);
        iv_share.setVisibility(View.VISIBLE);
        if (BaseConfig.OPEN_SHARE) {
            iv_share.setVisibility(View.VISIBLE);
        } else {
            iv_share.setVisibility(View.GONE);
        }
        iv_share.setOnClickListener(this::onShareClicked);
        prepareShareImage();
    }

    public final void prepareShareImage() {

        try {
            // The share folder in the external pictures cache; both the fallback image and the
            // per-item image paths are built on it.
            shareImgPath = StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES) + "/share/";
            // The launcher icon is written as default.png only when that file is missing, so it is
            // created at most once per cache.
            if (!FileUtils.fileExistsByPath(shareImgPath + "default.png")) {
                ImageUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showInfoSharePanel() {
        String url = infoEntity.getUrl();
        String title = infoEntity.getInfotitle();

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(title+url);
        // With no image URL, the panel uses default.png. Otherwise the first comma-separated URL
        // is handed to the photo presenter, and the panel points at a file named after the info
        // id; for example, "a.jpg,b.jpg" uses "a.jpg".
        if (infoEntity.getImageurl() == null || "".equals(infoEntity.getImageurl())) {
            oks.setImagePath(shareImgPath + "default.png");
        } else {
            String[] images = infoEntity.getImageurl().split(",");
            presenter.shareImage(infoEntity.getInfoId(), images[0]);
            oks.setImagePath(shareImgPath + infoEntity.getInfoId() + ".png");
        }
        if (infoEntity.getImageurl() != null) {
            // The remote image URL is also set, again using only the first entry of the list.
            oks.setImageUrl(infoEntity.getImageurl().split(",")[0]);
        }

        oks.setUrl(url);

        // 启动分享GUI
        oks.setSilent(false);
        oks.show(this);
    }

}
