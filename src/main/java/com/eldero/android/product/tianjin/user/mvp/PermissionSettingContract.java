/*
 * Empty MVP contract that pairs a BaseView-based view interface with a presenter interface.
 */
package com.eldero.android.product.tianjin.user.mvp;

import com.eldero.android.complat.base.BaseView;

public final class PermissionSettingContract {
    public interface View extends BaseView {

    }

    public interface Presenter {

    }
}
