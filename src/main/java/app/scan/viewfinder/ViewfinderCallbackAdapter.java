package app.scan.viewfinder;

import com.eldero.android.complat.widget.qrcode.view.ViewfinderView;

import g.i.b.p;
import g.i.b.q;

/**
 * 扫码回调适配器
 */
public final class ViewfinderCallbackAdapter implements q {
    public final ViewfinderView viewfinderView;

    public ViewfinderCallbackAdapter(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void a(p resultPoint) {
        viewfinderView.addPossibleResultPoint(resultPoint);
    }
}
