/*
 * Shows a two-pane picker: a list of site sorts and, beside it, the sites of whichever sort is
 * current, with a no-data view when nothing loads. initView builds both lists and the loading
 * dialog, then initData shows the dialog and asks the presenter to load. The presenter answers
 * through showSorts, showSites, showEmpty or showError, and every one of these except showSites
 * closes the dialog. Picking a sort swaps the site list in place, while picking a site stores it
 * through AppConfig.saveSite and finishes with RESULT_OK. mSiteSort is the shared state that links
 * the current sort to what gets saved.
 */
package com.eldero.android.product.component.site;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.site.adapter.SiteListAdapter;
import com.eldero.android.product.component.site.adapter.SiteSortListAdapter;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteSort;
import com.eldero.android.product.tianjin.base.BaseTJActivity;

import app.gateway.AppConfig;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class SiteSelectActivity extends BaseTJActivity<SiteSelectPresenter> implements SiteSelectContract.View {
    @BindView(R.id.top_toolbar)
    public JmTopBar topBar;
    @BindView(R.id.siteSort_rl)
    public RecyclerView siteSortRl;
    @BindView(R.id.site_rl)
    public RecyclerView sitRl;
    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;
    private SiteListAdapter siteListAdapter;
    private SiteSortListAdapter siteSortListAdapter;
    /**
     * Sort whose sites are listed, set by showSorts and by picking a sort; onSitePicked saves its
     * iid, or an empty string while it is null.
     */
    private SiteSort mSiteSort;
    /**
     * Created in initView, so initView has to run before initData shows it and before any show
     * method dismisses it.
     */
    private LoadingDialogFactory mTipDialog;

    /**
     * Started for a result under request code AppConfig.selectSiteRequestCode. The result carries no extras,
     * only RESULT_OK once a site is saved.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SiteSelectActivity.class);
        activity.startActivityForResult(intent, AppConfig.selectSiteRequestCode);
    }

    @Override
    public void initData() {
        mTipDialog.show();
        presenter.loadSites();
    }

    @Override
    public void initView() {
        topBar.setOnLeftClickListener(this::onBackPressed);
        siteSortRl.setLayoutManager(new LinearLayoutManager(this));
        sitRl.setLayoutManager(new LinearLayoutManager(this));
        siteSortListAdapter = new SiteSortListAdapter();
        siteSortRl.setAdapter(siteSortListAdapter);
        siteListAdapter = new SiteListAdapter();
        sitRl.setAdapter(siteListAdapter);
        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
        builder.setType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage("加载中");
        mTipDialog = builder.create();
        // The adapters hand back the item as an Object, so each handler casts it to SiteSort or
        // Site.
        siteSortListAdapter.setOnItemClickListener((item, position) -> onSortPicked(item, position));
        siteListAdapter.setOnItemClickListener((item, position) -> onSitePicked(item, position));
    }

    private void onSortPicked(Object data, int position) {
        mSiteSort = (SiteSort) data;
        List<Site> sites = mSiteSort.getSiteList();
        // A sort with a null site list shows an empty list rather than leaving the previous sort's
        // sites on screen.
        if (sites == null) sites = new ArrayList<>();
        siteListAdapter.setList(sites);
    }

    private void onSitePicked(Object data, int position) {
        Site site = (Site) data;
        AppConfig.saveSite(mSiteSort != null ? mSiteSort.getIid() : "", site.getIid(), site.getName());
        // setResult comes before onBackPressed so that the caller receives RESULT_OK when the
        // activity finishes.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void showSorts(List<SiteSort> siteSorts, SiteSort defaultSort) {
        mSiteSort = defaultSort;
        mTipDialog.dismiss();
        // An empty sort list hides the sort pane and shows the no-data view; the site pane is left
        // as it was.
        if (siteSorts.size() == 0) {
            siteSortRl.setVisibility(View.GONE);
            nodataExp.setVisibility(View.VISIBLE);
        } else {
            siteSortRl.setVisibility(View.VISIBLE);
            nodataExp.setVisibility(View.GONE);
        }
        // With no stored default the first sort is used: for three sorts and a null defaultSort,
        // the sort at index 0 is highlighted and its sites are listed.
        if (mSiteSort == null && siteSorts.size() > 0) {
            mSiteSort = siteSorts.get(0);
        }
        if (mSiteSort != null) {
            mSiteSort.setSelected(true);
            // markSelectedSite ticks the stored site within this sort and calls back into
            // showSites.
            presenter.markSelectedSite(mSiteSort);
        }
        // The list is set last so that the adapter binds after the selected flag is already set on
        // the current sort.
        siteSortListAdapter.setList(siteSorts);
    }

    @Override
    public void showSites(List<Site> sites) {
        siteListAdapter.setList(sites);
    }

    @Override
    public void showEmpty() {
        mTipDialog.dismiss();
        siteSortRl.setVisibility(View.GONE);
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        mTipDialog.dismiss();
        ToastUtils.showTextShort(msg);
    }

    @Override
    public void createPresenter() {
        presenter = new SiteSelectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_select;
    }
}
