/*
 * Opens a share menu from JavaScript. The menu carries the title, link, text and image taken from
 * the call's JSON argument. Those values are kept in fields that share, saveDefaultImage and
 * onMenuShare all use. saveDefaultImage must run before onMenuShare, because it sets shareImgPath,
 * the fallback used when no image URL is given. JavaScript is called back only when a share
 * completes.
 */
package com.eldero.android.weexlib.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eldero.android.weexlib.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.ui.ResultMaps;
import app.sdk.core.weex.share.ShareCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareModule extends WXModule {
    /**
     * These fields hold the values from the latest share call; each call replaces them.
     */
    private String titleStr = "";
    private String shareUrlStr = "";
    private String contentStr = "";
    private String imageStr = "";
    /**
     * Directory of the fallback image, set by saveDefaultImage. It stays empty until that method
     * runs.
     */
    private String shareImgPath = "";

    private static final String SHARE_IMG_NAME = "default.png";

    @JSMethod
    public void share(String param, final JSCallback callback) throws JSONException {
        // An invalid param throws out of share before the callback is ever invoked.
        JSONObject json = new JSONObject(param);

        titleStr = json.optString("title");
        shareUrlStr = json.optString("url");
        contentStr = json.optString("content");
        // A missing key gives "".
        imageStr = json.optString("image");

        // 处理本地图片
        saveDefaultImage();
        onMenuShare(callback);
    }

    private void onMenuShare(final JSCallback callback) {
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(titleStr);
        // titleUrl跳转链接
        oks.setTitleUrl(shareUrlStr);
        // text是分享文本
        oks.setText(contentStr);
        // The same link is used both as the title link and as the shared URL.
        oks.setUrl(shareUrlStr);

        // If image is missing or empty, the path of the local fallback logo is used instead.
        if (!StringUtils.isEmpty(imageStr)) {
            oks.setImageUrl(imageStr);
        } else {
            oks.setImagePath(shareImgPath + SHARE_IMG_NAME);
        }

        oks.setShareContentCustomizeCallback((platform, paramsToShare) -> {
            // Both WeChat platforms get one share type, and every other platform gets the other.
            if (platform.getName().equals(WechatMoments.NAME) || platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setShareType(4);
            } else {
                paramsToShare.setShareType(2);
            }
        });

        // Only onComplete is overridden here, so JavaScript hears back only after a successful
        // share.
        oks.setCallback(new ShareCallback() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.invoke(ResultMaps.makeSuccessMessage("分享成功!"));
                }
            }
        });
        // 启动分享GUI
        oks.setSilent(false);
        // The menu is shown on the Weex instance's context.
        oks.show(mWXSDKInstance.getContext());
    }

    private void saveDefaultImage() {
        try {
            // The directory ends in "/share/", so SHARE_IMG_NAME is appended to it directly.
            shareImgPath = StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES) + "/share/";
            // The logo is decoded and written only when the file is missing, so later shares reuse
            // the saved file.
            if (!FileUtils.fileExistsByPath(shareImgPath + SHARE_IMG_NAME)) {
                Bitmap image = BitmapFactory.decodeResource(mWXSDKInstance.getContext().getResources(), R.drawable.ic_logo);
                ImageUtils.saveBitmap(image, shareImgPath + SHARE_IMG_NAME, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            // A failure is logged and ignored, and sharing still goes ahead.
            e.printStackTrace();
        }
    }
}
