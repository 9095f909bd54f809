/*
 * Renders one channel's home page as a stack of sections in a single RecyclerView, laid out by a
 * VirtualLayoutManager and fed by a DelegateAdapter. On start it asks HomePresenter for the cached
 * sections and for a fresh copy from the gateway. Each result arrives through showResources, which
 * rebuilds the whole section list, so a later result replaces an earlier one. Type codes turn each
 * resource into title, banner, info list, notice or app grid sections, and taps are handed to
 * ListIntentMethod, WebviewCountActivity or WrapFragmentActivity. releasePlayer is called on info
 * list sections when the view is destroyed.
 */
package com.eldero.android.product.component.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.DensityUtils;
import app.util.ToastUtils;
import g.p.a.b.a.j_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {
    @BindView(R.id.home_refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    public RecyclerView homeRv;
    public static final String CHANNEL_ID = "channelid";
    private String channelid;
    private DelegateAdapter delegateAdapter;
    /**
     * Holds the section adapters currently installed in delegateAdapter. It is null until the
     * first showResources call and is replaced, not cleared, on each rebuild. The add*Section
     * helpers therefore work only between the reset in showResources and its final addAdapters
     * call.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    
    
    @Override
    public void createPresenter() {
        presenter = new HomePresenter();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }
    
    @Override
    public void initData() {
        // Without arguments channelid stays null and is still passed on; with arguments but no key
        // it becomes the empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
        }
        
        // Whichever of the two results reaches showResources last decides what stays on screen.
        // The network path also rewrites the cache that the first call reads.
        presenter.loadColumns(channelid);
        presenter.fetchComponentPage(channelid);
    }
    
    @Override
    public void initView(View view) {
        //配置
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        // The callback ignores its argument and refetches from the network only, not from the
        // cache.
        refreshLayout.H(layout -> reloadData(layout));
    }
    
    private void reloadData(j_2 layout) {
        presenter.fetchComponentPage(channelid);
    }
    
    /**
     * Each element of the raw list is cast to InfoBean, so the list must hold only InfoBean items;
     * the banner passes its info list and the tapped position.
     */
    private void openInfoItem(List mList, int position) {
        ListIntentMethod.startInfoActivity(getActivity(), (InfoBean) mList.get(position), "");
    }

    private void openInfo(InfoBean infoBean, int position) {
        ListIntentMethod.startInfoActivity(getActivity(), infoBean, "");
    }
    
    private void openLightApp(LightAppBean app, int position) {
        WebviewCountActivity.start(getActivity(), app.getUrl(), app.getAppname(), "", "");
    }
    
    private void openResourcePage(ResourceBean resourceBean) {
        WrapFragmentActivity.startColumnActivity(getActivity(), resourceBean);
    }
    
    /**
     * 处理返回结果
     */
    @Override
    public void showResources(List<ResourceBean> resourceBeanList) {
        refreshLayout.u();
        
        // The old sections are detached and a new list is started, so a second result does not
        // append to the first. The adapter is then reattached after the child views are removed.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        
        // Sections come only from resource type "2" with commontype "1", "7", "8" or "9", and from
        // resource type "3". Any other resource is skipped silently. Sections appear in the order
        // the presenter supplies.
        for (ResourceBean resource : resourceBeanList) {
            if ("2".equals(resource.getResourceType())) {
                String commontype = resource.getCommonType();
                
                if ("1".equals(commontype)) {
                    //普通资讯列表
                    addInfoListSection(resource, resource.getInfos());
                } else if ("7".equals(commontype) || "8".equals(commontype)) {
                    //轮播
                    addBannerSection(resource.getInfos(), commontype);
                } else if ("9".equals(commontype)) {
                    //公告列表
                    addNoticeSection(resource, resource.getInfos());
                }
            } else if ("3".equals(resource.getResourceType())) {
                //应用列表
                addLightAppSection(resource, resource.getApps(), resource.getApplayout());
            }
            
        }
        
        delegateAdapter.addAdapters(mAdapters);
    }
    
    
    /**
     * Always adds the resource name as a title row. A white linear list with a 10 dp bottom margin
     * follows only when there are infos, and tapping an item opens the info detail.
     */
    public void addInfoListSection(ResourceBean resourceBean, List<InfoBean> infoBeanList) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(singleLayoutHelper, resourceBean.getResourceName());
        mAdapters.add(titleAdapter);
        if (infoBeanList != null && infoBeanList.size() > 0) {
            LinearLayoutHelper infoListLayoutHelper = new LinearLayoutHelper();
            infoListLayoutHelper.setBgColor(Color.WHITE);
            infoListLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
            InfoListNewAdapter infoListAdapter = new InfoListNewAdapter(infoListLayoutHelper, getActivity());
            mAdapters.add(infoListAdapter);
            infoListAdapter.setInfos(infoBeanList);
            infoListAdapter.setOnItemClickListener((infoBean, position) -> openInfo(infoBean, position));
        }
        
    }
    
    /**
     * banner
     */
    public void addBannerSection(List<InfoBean> infoBeanList, String bannertype) {
        // A null or empty list adds nothing, not even a title, unlike the other section builders.
        if (infoBeanList != null && infoBeanList.size() != 0) {
            //1.类型
            MarginLayoutHelper marginLayoutHelper = new SingleLayoutHelper();
            marginLayoutHelper.setMarginBottom(DensityUtils.dp2px(0.5f));
            InfoBannerNewAdapter banner = new InfoBannerNewAdapter(marginLayoutHelper, bannertype);
            mAdapters.add(banner);
            
            //3.数据
            List<String> bannerImages = new ArrayList<>();
            List<String> subTitles = new ArrayList<>();
            for (InfoBean infoBean : infoBeanList) {
                String images = infoBean.getImageurl();
                // Takes the first comma-separated URL and swaps "_middle" for "_big", so
                // "a_middle.jpg,b_middle.jpg" yields "a_big.jpg". The presenter stores "_middle"
                // URLs, so both cached and fresh banners request the "_big" variant.
                String image = images.contains(",") ? images.split(",")[0].replaceAll("_middle", "_big")
                        : images.replaceAll("_middle", "_big");
                bannerImages.add(image);
                // Images and subtitles are added in step, so banner position i refers to
                // infoBeanList.get(i) in the click handler.
                subTitles.add(infoBean.getTitleSubtext());
            }
            banner.updateData(bannerImages, subTitles);
            //4.点击事件
            banner.setOnBannerClickListener(position -> openInfoItem(infoBeanList, position));
        }
    }
    
    /**
     * 应用
     */
    public void addLightAppSection(ResourceBean resourceBean, List<LightAppBean> lightAppBeans, String layoutStyle) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(singleLayoutHelper, resourceBean.getResourceName());
        mAdapters.add(titleAdapter);
        GridLayoutHelper gridLayoutHelper;
        // Layout "1" gives two columns; any other value, including null or empty, gives four.
        if ("1".equals(layoutStyle)) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else {
            gridLayoutHelper = new GridLayoutHelper(4);
        }
        
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        
        LightAppAdapter adapter = new LightAppAdapter(gridLayoutHelper, layoutStyle);
        mAdapters.add(adapter);
        // The app list is passed even when null or empty, and the title and grid are added
        // regardless.
        adapter.setInfos(lightAppBeans);
        adapter.setOnItemClickListener((app, position) -> openLightApp(app, position));
    }
    
    public void addNoticeSection(ResourceBean resourceBean, List<InfoBean> infoBeanList) {
        List<String> titles = new ArrayList<>();
        // A null info list yields an empty title list, yet the notice section is still added.
        for (int i = 0; infoBeanList != null && i < infoBeanList.size(); i++) {
            InfoBean infoBean = infoBeanList.get(i);
            
            titles.add(infoBean.getTitleSubtext());
        }
        
        MarginLayoutHelper noticeLayoutHelper = new SingleLayoutHelper();
        noticeLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        
        InfoListNoticeAdapter noticeAdapter = new InfoListNoticeAdapter(noticeLayoutHelper, titles);
        mAdapters.add(noticeAdapter);
        
        // A tap on the notice opens the resource's column page rather than a single item.
        noticeAdapter.setListener(() -> openResourcePage(resourceBean));
    }
    
    
    @Override
    public void showEmpty() {
        refreshLayout.u();
    }
    
    @Override
    public void showMessage(String msg) {
        ToastUtils.showTextShort(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mAdapters is null if the view is destroyed before any result arrives; only
        // InfoListNewAdapter sections get releasePlayer.
        if (mAdapters != null) {
            for (DelegateAdapter.Adapter adapter : mAdapters) {
                if (adapter instanceof InfoListNewAdapter) {
                    ((InfoListNewAdapter) adapter).releasePlayer();
                }
            }
        }
    }
}
