/*
 * Passes each candidate point that a ZXing decoder reports through ResultPointCallback on to the
 * viewfinder view given at construction.
 */
package app.scan.viewfinder;

import com.eldero.android.complat.widget.qrcode.view.ViewfinderView;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 扫码回调适配器
 */
public final class ViewfinderCallbackAdapter implements ResultPointCallback {
    public final ViewfinderView viewfinderView;

    public ViewfinderCallbackAdapter(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint resultPoint) {
        viewfinderView.addPossibleResultPoint(resultPoint);
    }
}
