/*
 * Opens the ShareSDK one-key share panel from JavaScript. Both share actions copy the title, link,
 * text and image URL from the first argument into fields. They then make sure a default logo PNG
 * exists in the external cache pictures folder and call showShare, which builds the panel from
 * those fields. Without an image URL the saved logo is shared instead, and the callback gets
 * success only when a platform reports completion.
 */
package com.eldero.android.jssdklib.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.gateway.AppConfig;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.stats.listener.ShareActionListenerAdapter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eldero.android.jssdklib.R;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享功能
 */
public class SharePlugin extends CordovaPlugin {

    /**
     * Shared state between execute, prepareDefaultImage and showShare, overwritten on each call.
     * imageDir is set by prepareDefaultImage and ends with "/share/".
     */
    public String title = "", shareUrl = "", content = "", imageUrl = "", imageDir = "";

    public final void showShare(CallbackContext callbackContext) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(shareUrl);
        oks.setText(content);
        oks.setUrl(shareUrl);
        // Falls back to imageDir plus default.png, so prepareDefaultImage must run first;
        // otherwise the path is just default.png.
        if (!StringUtils.isEmpty(imageUrl)) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImagePath(imageDir + "default.png");
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // WeChat friends and Moments get share type 4, and every other platform gets type
                // 2.
                if (platform.getName().equals(WechatMoments.NAME) || platform.getName().equals(Wechat.NAME)) {
                    paramsToShare.setShareType(4);
                } else
                    paramsToShare.setShareType(2);
            }
        });

        // Only onComplete is overridden here, so success is the sole reply this plugin itself
        // sends.
        oks.setCallback(new ShareActionListenerAdapter() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                if (callbackContext != null) {
                    callbackContext.success();
                }
            }
        });

        oks.setSilent(false);
        oks.show(cordova.getActivity());
    }

    public final void prepareDefaultImage() {
        try {
            imageDir = StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES) + "/share/";
            String imagePath = imageDir + "default.png";
            // The logo is written once and then reused, while the path is recomputed on each call.
            // Any failure is only logged, and sharing goes ahead with whatever imageDir then
            // holds.
            if (!FileUtils.fileExistsByPath(imagePath)) {   // 文件不存在
                Bitmap bitmap = BitmapFactory.decodeResource(cordova.getActivity().getResources(), R.drawable.ic_logo);
                ImageUtils.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Gated by AppConfig.updateEnabled. When it is off, every action returns true after a
        // toast and the callback is never answered.
        if (!AppConfig.updateEnabled) {
            ToastUtils.showTextShort("社交分享组件未被开启");
            return true;
        }
        // "onMenuShare" and "showShareAction" run the same steps, and missing keys default to
        // empty strings.
        if ("onMenuShare".equals(action)) {
            JSONObject option = args.optJSONObject(0);
            title = option.optString("titleStr", "");
            shareUrl = option.optString("shareUrlStr", "");
            content = option.optString("contentStr", "");
            imageUrl = option.optString("imageStr", "");

            prepareDefaultImage();
            showShare(callbackContext);

            return true;
        } else if ("showShareAction".equals(action)) {
            JSONObject option = args.optJSONObject(0);
            title = option.optString("titleStr", "");
            shareUrl = option.optString("shareUrlStr", "");
            content = option.optString("contentStr", "");
            imageUrl = option.optString("imageStr", "");
            prepareDefaultImage();
            showShare(callbackContext);
            return true;
        }
        return false;
    }
}
