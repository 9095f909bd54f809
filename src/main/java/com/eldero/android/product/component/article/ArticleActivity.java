/*
 * Hosts ArticleFragment. The static starters pack the info item, type, video address, cover image
 * and source into the Intent, and initView reads them back under ArticleFragment's keys to build
 * the fragment. Back presses go to the video player first.
 */
package com.eldero.android.product.component.article;

import android.content.Context;
import android.content.Intent;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.tianjin.base.BaseActivity;

/**
 * 资讯详情页的宿主：把 ArticleFragment 放进页面，参数原样转给 ArticleFragment.newInstance
 */
public class ArticleActivity extends BaseActivity {

    public static void start(Context context, InfoBean infoBean, String from) {
        // Uses the item's own type and empty video fields. infoBean must be non-null because its
        // type is read here.
        startWithVideo(context, infoBean, infoBean.getInfoType(), "", "", from);
    }

    public static void startWithVideo(Context context, InfoBean infoBean, String infoType, String videoUrl,
                                      String videoImg, String from) {
        Intent intent = new Intent(context, ArticleActivity.class);
        // initView reads this back with getParcelableExtra, so InfoBean has to be stored here as a
        // Parcelable.
        intent.putExtra(ArticleFragment.INFO_ENTITY, infoBean);
        intent.putExtra(ArticleFragment.INFO_TYPE, infoType);
        intent.putExtra(ArticleFragment.VIDEO_URL, videoUrl);
        intent.putExtra(ArticleFragment.VIDEO_IMG, videoImg);
        intent.putExtra(ArticleFragment.FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        ArticleFragment fragment = ArticleFragment.newInstance(intent.getParcelableExtra(ArticleFragment.INFO_ENTITY),
                intent.getStringExtra(ArticleFragment.INFO_TYPE), intent.getStringExtra(ArticleFragment.VIDEO_URL),
                intent.getStringExtra(ArticleFragment.VIDEO_IMG), intent.getStringExtra(ArticleFragment.FROM));
        // The fragment is added into article_fl, so the layout from getLayoutId must contain that
        // container.
        getSupportFragmentManager().beginTransaction().add(R.id.article_fl, fragment).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
