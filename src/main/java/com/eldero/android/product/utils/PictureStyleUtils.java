/*
 * Builds a PictureSelectorStyle for the picture selector library from three parts: a main
 * selection style, a title bar style and a bottom navigation bar style, each filled from app
 * drawables, strings and colours. One instance is held by the nested Helper class and returned by
 * getInstance. It keeps no fields, so buildStyle makes a new style object on each call. Sizes
 * passed through DensityUtil.dip2px are converted from dp to pixels for the given activity, while
 * text sizes are passed as plain numbers.
 */
package com.eldero.android.product.utils;

import android.app.Activity;

import com.eldero.android.product.R;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;

import v0.b_2;

/**
 * <p>使用示例：代码里设置具体参数设置PictureSelectorStyle</p>
 */
public class PictureStyleUtils {

    public static PictureStyleUtils getInstance() {
        return PictureStyleUtils.Helper.getInstance();
    }
    /**
     * Private so that only Helper creates the instance.
     */
    private PictureStyleUtils() {

    }

    /**
     * Helper's static field is created when Helper is first loaded, which happens on the first
     * getInstance call; class initialisation runs once even with several threads.
     */
    public static class Helper {
        private static final PictureStyleUtils instance = new PictureStyleUtils();
        public static PictureStyleUtils getInstance() {
            return instance;
        }
    }

    /**
     * Needs an Activity because strings, colours and dp sizes are resolved against it.
     */
    public PictureSelectorStyle buildStyle(Activity activity){
        PictureSelectorStyle pictureSelectorStyle = new PictureSelectorStyle();

        // 全局主题使用
        SelectMainStyle numberSelectMainStyle = new SelectMainStyle();
        numberSelectMainStyle.setSelectNumberStyle(true);
        numberSelectMainStyle.setPreviewSelectNumberStyle(false);
        numberSelectMainStyle.setPreviewDisplaySelectGallery(true);
        numberSelectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        numberSelectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        numberSelectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        numberSelectMainStyle.setSelectNormalTextColor(b_2.b(activity,R.color.ps_color_53575e));
        numberSelectMainStyle.setSelectNormalText(activity.getString(R.string.ps_send));
        numberSelectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // For example, 52 dp at a density of 3.0 gives 156 px.
        numberSelectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(activity, 52));
        numberSelectMainStyle.setPreviewSelectText(activity.getString(R.string.ps_select));
        numberSelectMainStyle.setPreviewSelectTextSize(14);
        numberSelectMainStyle.setPreviewSelectTextColor(b_2.b(activity,R.color.ps_color_white));
        // The 6 dp right margin is converted the same way, so it scales with screen density.
        numberSelectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(activity, 6));
        numberSelectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        numberSelectMainStyle.setSelectText(activity.getString(R.string.ps_send_num));
        numberSelectMainStyle.setSelectTextColor(b_2.b(activity,R.color.ps_color_white));
        numberSelectMainStyle.setMainListBackgroundColor(b_2.b(activity,R.color.ps_color_black));
        numberSelectMainStyle.setCompleteSelectRelativeTop(true);
        numberSelectMainStyle.setPreviewSelectRelativeBottom(true);
        numberSelectMainStyle.setAdapterItemIncludeEdge(false);

        // 头部TitleBar 风格
        TitleBarStyle numberTitleBarStyle = new TitleBarStyle();
        numberTitleBarStyle.setHideCancelButton(true);
        numberTitleBarStyle.setAlbumTitleRelativeLeft(true);
        numberTitleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        numberTitleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        numberTitleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);


        // 底部NavBar 风格
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(b_2.b(activity,R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(activity.getString(R.string.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(b_2.b(activity,R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(activity.getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(b_2.b(activity,R.color.ps_color_white));

        // The three parts are attached only here; the setters above change only the local objects.
        pictureSelectorStyle.setTitleBarStyle(numberTitleBarStyle);
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureSelectorStyle.setSelectMainStyle(numberSelectMainStyle);

        return pictureSelectorStyle;
    }
}
