/*
 * Adapter with empty onCancel and onError, so subclasses override only the other
 * PlatformActionListener callbacks.
 */
package app.stats.listener;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public abstract class ShareActionListenerAdapter implements PlatformActionListener {
    @Override
    public void onCancel(Platform p, int i) {

    }

    @Override
    public void onError(Platform p, int i, Throwable t) {

    }
}
