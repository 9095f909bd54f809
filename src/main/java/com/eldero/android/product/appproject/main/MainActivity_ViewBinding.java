/*
 * Binds MainActivity's two annotated views from the layout into its public fields and clears them
 * again on unbind. The constructor fails, naming the field, when either id is missing or has the
 * wrong type. A second unbind throws IllegalStateException.
 */
package com.eldero.android.product.appproject.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.AttachSideButton;
import com.eldero.android.product.widget.UpdateVersionView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.updateVersionView = Utils.findRequiredViewAsType(source, R.id.update_version, "field 'updateVersionView'", UpdateVersionView.class);
    target.debugAsBtn = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'debugAsBtn'", AttachSideButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.updateVersionView = null;
    target.debugAsBtn = null;
  }
}
