/*
 * Shows a header image, two tab labels and an empty-state view, and swaps two child
 * DepartStoreFragment instances inside qjd_home_fl. newInstance stores the channel id in the
 * arguments, and initData reads it, shows a loading dialog and asks HomePresenter for the
 * channel's data. The presenter answers through showResources, which keeps every resource after
 * the first as cityDeptList and opens tab "1". Tab clicks restyle both labels and call
 * switchFragment, which builds each child once, passing it the current cityDeptList. A child built
 * before showResources has run therefore receives a null list.
 */
package com.eldero.android.product.tianjin.qjd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.ui.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.component.home.HomePresenter;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.expection.LimitExpection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QjdNewFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.top_iv)
    ImageView top_iv;
    @BindView(R.id.content_rl)
    RelativeLayout content_rl;
    @BindView(R.id.col_left_tv)
    TextView left_tv;
    @BindView(R.id.col_right_tv)
    TextView right_tv;
    @BindView(R.id.home_limit)
    LimitExpection nodata;

    private Fragment firstFragment;
    private Fragment secondFragment;
    /**
     * Bundle key written by newInstance and read back in initData.
     */
    public static final String CHANNEL_ID = "channelid";
    /**
     * Stays null when the fragment has no arguments, and becomes "" when the arguments lack the
     * key.
     */
    private String channelid;
    /**
     * Resources after the first one. It is null until showResources receives more than one entry,
     * and is replaced on each such call.
     */
    private ArrayList<ResourceBean> cityDeptList;

    public static QjdNewFragment newInstance(String channelid){
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        QjdNewFragment fragment = new QjdNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.qjd_new_fragment;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }


    @Override
    public void showResources(List<ResourceBean> channellist) {
        LoadingDialog.dismiss();
        // More than one entry is needed because the first is dropped: a list of 3 yields a
        // cityDeptList of 2, while a list of 1, an empty list or null shows the empty state and
        // opens no tab.
        if(channellist != null && channellist.size() > 1){
            nodata.setVisibility(View.GONE);
            // subList is a view of the passed list. Copying it keeps cityDeptList independent of later
            // changes to that list.
            cityDeptList = new ArrayList<>(channellist.subList(1,channellist.size()));
            // Tab "1" opens only here, so its child is created after cityDeptList has been filled.
            switchFragment("1");
        }else {
            nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // The image height is 48/90 of the screen width; a 1080 px wide screen gives 1080*48/90 =
        // 576 px.
        top_iv.getLayoutParams().height = 48*ScreenUtils.getScreenWidth()/90;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // The content box starts 40 dp above the image's bottom edge, so the two overlap. At 1080
        // px width and 3 px per dp that is 576 - 120 = 456 px.
        int topMargin = 48*ScreenUtils.getScreenWidth()/90 - DensityUtils.dp2px(40.0F);
        params.setMargins(DensityUtils.dp2px(15.0F),topMargin,DensityUtils.dp2px(15.0F),DensityUtils.dp2px(30.0F));
        content_rl.setLayoutParams(params);

        // The selected tab has a transparent background. The left tab starts selected, matching
        // the "1" tab opened in showResources.
        left_tv.getBackground().setAlpha(0);
        right_tv.getBackground().setAlpha(255);
        left_tv.setOnClickListener(this::showLeftTab);
        right_tv.setOnClickListener(this::showRightTab);
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "" default only covers a missing key; the value is passed to both presenter
            // calls as is.
            channelid = bundle.getString(CHANNEL_ID, "");
        }
        // The dialog is dismissed only in showResources.
        LoadingDialog.show(getContext(),"加载中");
        presenter.fetchComponentPage(channelid);
        presenter.loadColumns(channelid);
    }

    /**
     * Gives the left label the selected colour and a clear background, and the right label the
     * opposite. requireNonNull throws if the fragment is no longer attached to an activity.
     */
    private void showLeftTab(View v){
        left_tv.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.qjd_col_select_color));
        left_tv.getBackground().setAlpha(0);
        right_tv.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.qjd_col_unselect_color));
        right_tv.getBackground().setAlpha(255);
        switchFragment("1");
    }

    /**
     * Mirror of showLeftTab for the right label and tab "2".
     */
    private void showRightTab(View v){
        left_tv.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.qjd_col_unselect_color));
        left_tv.getBackground().setAlpha(255);
        right_tv.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.qjd_col_select_color));
        right_tv.getBackground().setAlpha(0);
        switchFragment("2");
    }


    /**
     * Hides both children, then shows the one for the tag, or adds it on first use. Tag "1" maps
     * to firstFragment and any other tag to secondFragment. Each child is created once and reused,
     * so it keeps the cityDeptList it was built with.
     */
    private void switchFragment(String tag) {
        // The child manager scopes both tabs to this fragment, so they are not added to the
        // activity's own manager.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(firstFragment != null){
            transaction.hide(firstFragment);
        }
        if(secondFragment != null){
            transaction.hide(secondFragment);
        }
        if(tag.equals("1")){
            if(firstFragment != null){
                transaction.show(firstFragment);
            }else {
                firstFragment = DepartStoreFragment.newInstance(tag,cityDeptList);
                transaction.add(R.id.qjd_home_fl,firstFragment,"1");
            }
        }else {
            if(secondFragment != null){
                transaction.show(secondFragment);
            }else {
                secondFragment = DepartStoreFragment.newInstance(tag,cityDeptList);
                transaction.add(R.id.qjd_home_fl,secondFragment,"2");
            }
        }
        // commit schedules the transaction rather than applying it at once, so the child appears
        // after this method returns.
        transaction.commit();
    }

}
