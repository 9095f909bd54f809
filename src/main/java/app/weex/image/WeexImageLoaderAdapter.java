/*
 * Loads Weex image components through GlideHelper, only into views that have an explicit positive
 * size.
 */
package app.weex.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

import app.image.GlideHelper;

/**
 * Weex 图片加载
 */
public class WeexImageLoaderAdapter implements IWXImgLoaderAdapter {
    @Override
    public void setImage(final String url, final ImageView view,
                         WXImageQuality quality, WXImageStrategy strategy) {
        // Runs on the UI thread with no delay because it reads layout params and sets the image.
        WXSDKManager.getInstance().postOnUiThread(() -> {
            if (view == null || view.getLayoutParams() == null) {
                return;
            }
            String tempUrl = url;
            if (TextUtils.isEmpty(tempUrl)) {
                view.setImageBitmap(null);
                return;
            }
            if (tempUrl.startsWith("//")) {
                tempUrl = "http:" + tempUrl;
            }

            // MATCH_PARENT and WRAP_CONTENT are negative, so views using them are never loaded.
            if (view.getLayoutParams().width <= 0 ||
                    view.getLayoutParams().height <= 0) {
                return;
            }
            GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
            request.setUrl(tempUrl);
            request.setView(view);
            request.load();
        }, 0L);
    }
}
