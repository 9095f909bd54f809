/*
 * Declares the calls the site picker's presenter makes on its view: a sort list with an optional
 * default, one sort's sites, an empty state and an error message. The presenter side adds no
 * methods.
 */
package com.eldero.android.product.component.site;

import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteSort;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class SiteSelectContract {
    public interface View extends BaseView {
        void showSorts(List<SiteSort> siteSorts, SiteSort defaultSort);
        void showSites(List<Site> sites);

        void showEmpty();

        void showError(String msg);
    }

    public interface Presenter {
    }
}
