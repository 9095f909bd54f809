/*
 * Base listener that ignores share errors and cancellations, so a subclass only has to implement
 * the completion method to react to a successful share.
 */
package app.sdk.core.weex.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果回调：页面只关心分享成功，失败与取消不回传
 */
public abstract class ShareCallback implements PlatformActionListener {

    @Override
    public void onError(Platform platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
