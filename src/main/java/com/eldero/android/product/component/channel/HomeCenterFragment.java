/*
 * Runs the home screen's channel tabs. A ChannelPresenter supplies channels, and showChannels, a
 * ChannelContract.View callback, splits them into up to four tab channels plus an overflow list.
 * initTabs then builds a custom bottom TabLayout. Its selection listener from initView adds, shows
 * and hides one channel fragment per tab slot inside R.id.product_home_fl. A single channel skips
 * the tab bar, while no channels or no network reveal the homeLimit placeholder, whose refresh
 * action refetches. Tab icons download on background threads and are applied on the UI thread, tab
 * switches are logged as analytics events, and the stored user is rechecked on load.
 */
package com.eldero.android.product.component.channel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.widget.HomeMoreDialog;
import com.eldero.android.weexlib.intent.WXPageFragment;
import com.mpaas.mas.adapter.api.MPLogger;

import app.util.ToastUtils;
import app.util.StatusBarUtils;
import app.util.DensityUtils;
import app.util.DefaultNameUtils;
import app.util.StringUtils;
import app.ui.dialog.TipDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class  HomeCenterFragment extends BaseFragment<ChannelPresenter> implements ChannelContract.View{

    @BindView(R.id.home_tablayout)
    public TabLayout mTabLayout;
    @BindView(R.id.home_bottom_ll)
    public RelativeLayout bottomLl;
    @BindView(R.id.home_limit)
    public LimitExpection homeLimit;
    @BindView(R.id.news_icon_iv)
    public ImageView news_icon_iv;

    /**
     * Business type passed with every tab-switch analytics event sent by reportTabEvent.
     */
    public String bizType = "tabSelect";



    /**
     * One fragment per tab slot, tagged "1" to "5" in the container and created on first
     * selection; null means the slot has not been shown since the last refresh, and showChannels
     * nulls all five when refresh is true.
     */
    private Fragment tabFragment1;
    private Fragment tabFragment2;
    private Fragment tabFragment3;
    private Fragment tabFragment4;
    private Fragment tabFragment5;

    /**
     * Channels backing the visible tabs, indexed by tab tag; when more than five channels arrive
     * it holds only the first four.
     */
    private List<ChannelBean> channelsList = new ArrayList<>();
    /**
     * Channels past the fourth when more than five arrive; a non-empty list turns tab slot 4 into
     * a "more" tab that opens HomeMoreDialog instead of a fragment.
     */
    private final List<ChannelBean> moreChannelsList = new ArrayList<>();


    /**
     * Retry path wired to homeLimit's refresh listener: the placeholder is hidden before
     * refetching, and the stored user is checked again.
     */
    private void refreshData() {
        homeLimit.setVisibility(View.GONE);
        presenter.fetchChannels();
        checkUserInfo();

    }

    /**
     * Both lists are cleared first, so each call builds tabs and the overflow only from the
     * channels it receives.
     */
    @Override
    public void showChannels(List<ChannelBean> channels, boolean refresh) {
        moreChannelsList.clear();
        channelsList.clear();
        // On refresh every channel fragment is dropped, so each is rebuilt from the new data
        // when its tab is selected again.
        if (refresh){
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            if (tabFragment1 != null) fragmentTransaction.remove(tabFragment1);
            if (tabFragment2 != null) fragmentTransaction.remove(tabFragment2);
            if (tabFragment3 != null) fragmentTransaction.remove(tabFragment3);
            if (tabFragment4 != null) fragmentTransaction.remove(tabFragment4);
            if (tabFragment5 != null) fragmentTransaction.remove(tabFragment5);
            fragmentTransaction.commit();
            tabFragment1 = null;
            tabFragment2 = null;
            tabFragment3 = null;
            tabFragment4 = null;
            tabFragment5 = null;
        }

        // A null or empty list shows the homeLimit placeholder and hides the tab bar instead of
        // building any page.
        if (null != channels && channels.size() > 0) {
            homeLimit.setVisibility(View.GONE);

            // Example split: seven channels give tabs for indexes 0-3 in channelsList and put
            // indexes 4-6 in moreChannelsList behind a fifth "more" tab; two to five channels
            // become tabs one to one.
            if (channels.size() > 1) {
                //多tab样式
                if (channels.size() > 5) {
                    for (int i = 0 ; i < channels.size(); i++) {
                        if (i >= 4){
                            moreChannelsList.add(channels.get(i)) ;
                        } else {
                            channelsList.add(channels.get(i)) ;
                        }
                    }
                } else {
                    channelsList = channels ;
                }

               // Rebuilding the tabs selects the first one, which creates or shows its fragment
               // through the listener set in initView.
               initTabs() ;
            } else {
                channelsList = channels ;
                //单tab样式，隐藏底部bottomLl
                bottomLl.setVisibility(View.GONE);
                FragmentTransaction mTransaction = getFragmentManager().beginTransaction();

                // With no tab bar the only channel sits in slot 1; hiding and then showing an
                // existing fragment in one transaction leaves it visible, and after a refresh the
                // slot is null so the new first channel is built.
                if (tabFragment1 != null) {
                    mTransaction.hide(tabFragment1);
                }
                if (tabFragment1 == null) {
                    tabFragment1 = FragmentFactory.createChannelFragment(channels.get(0));
                    mTransaction.add(R.id.product_home_fl, tabFragment1, "1");
                } else {
                    mTransaction.show(tabFragment1);
                }
                mTransaction.commit();

            }
        } else {
            //无栏目
            homeLimit.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {

            // Arguments flagged OFFLINEMSG open a target screen first: the message list when no
            // URL is given, otherwise a web page for that URL with empty title and flags.
            boolean isOfflineMsg = bundle.getBoolean("OFFLINEMSG");
            if (isOfflineMsg) {
                String url = bundle.getString("URL", "");
                if (StringUtils.isEmpty(url)) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                } else {
                    Intent linkIntent = new Intent(getContext(), WebviewActivity.class);
                    linkIntent.putExtra("URL", url);
                    linkIntent.putExtra("TITLE", "");
                    linkIntent.putExtra("ISGOBACK", "");
                    linkIntent.putExtra("TOP_TYOE", "");
                    startActivity(linkIntent);
                }
            }
        }

        // When connected, cached channels are requested from the database and a network fetch
        // follows; offline, the placeholder and a tip dialog whose button only dismisses it are
        // shown instead, and nothing is fetched until the placeholder's refresh.
        if (DefaultNameUtils.isConnected()) {
            presenter.loadChannelsFromDb() ;
            presenter.fetchChannels() ;

            checkUserInfo();
        } else {
            //无网
            homeLimit.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.GONE);


            TipDialog.Builder builder = new TipDialog.Builder(getActivity());
            builder.setTitle("温馨提示");
            builder.setMessage("网络开小差了，等会再来吧~");
            builder.setPositiveButton("确定", (index, dialog, data) -> {
            });
            builder.create(false).show();


        }
    }

    @Override
    public void initView(View view) {
        // Every selection first hides all five slots, so only the chosen slot's fragment is left
        // visible after the commit.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
                if (tabFragment1 != null) {
                    mTransaction.hide(tabFragment1);
                }
                if (tabFragment2 != null) {
                    mTransaction.hide(tabFragment2);
                }
                if (tabFragment3 != null) {
                    mTransaction.hide(tabFragment3);
                }
                if (tabFragment4 != null) {
                    mTransaction.hide(tabFragment4);
                }
                if (tabFragment5 != null) {
                    mTransaction.hide(tabFragment5);
                }
                // initTabs sets an Integer tag on every tab it adds, 0-3 for channel tabs and 4
                // for the fifth channel or the more tab.
                switch ((Integer) tab.getTag()) {
                    case 0:
                        reportTabEvent(0);
                        StatusBarUtils.setStatusBarMode(Objects.requireNonNull(getActivity()), false);
                        // A slot's fragment is created once from channelsList and afterwards only
                        // shown or hidden, so each page keeps its state across tab switches.
                        if (tabFragment1 == null) {
                            tabFragment1 = FragmentFactory.createChannelFragment(channelsList.get(0));
                            mTransaction.add(R.id.product_home_fl, tabFragment1, "1");
                        } else {
                            mTransaction.show(tabFragment1);
                        }
                        mTransaction.commit();
                        break;
                    case 1:
                        reportTabEvent(1);
                        StatusBarUtils.setStatusBarMode(Objects.requireNonNull(getActivity()), false);
                        if (tabFragment2 == null) {
                            tabFragment2 = FragmentFactory.createChannelFragment(channelsList.get(1));
                            mTransaction.add(R.id.product_home_fl, tabFragment2, "2");
                        } else {
                            mTransaction.show(tabFragment2);
                        }
                        mTransaction.commit();
                        break;
                    case 2:
                        reportTabEvent(2);
                        // Slots 2 and 4 pass true to the status bar mode and the other slots pass
                        // false.
                        StatusBarUtils.setStatusBarMode(Objects.requireNonNull(getActivity()), true);

                        if (tabFragment3 == null) {
                            tabFragment3 = FragmentFactory.createChannelFragment(channelsList.get(2));
                            mTransaction.add(R.id.product_home_fl, tabFragment3, "3");
                        } else {
                            mTransaction.show(tabFragment3);
                        }
                        mTransaction.commit();
                        break;
                    case 3:
                        reportTabEvent(3);
                        StatusBarUtils.setStatusBarMode(Objects.requireNonNull(getActivity()), false);

                        if (tabFragment4 == null) {
                            tabFragment4 = FragmentFactory.createChannelFragment(channelsList.get(3));
                            mTransaction.add(R.id.product_home_fl, tabFragment4, "4");
                        } else {
                            mTransaction.show(tabFragment4);
                        }
                        mTransaction.commit();
                        break;
                    case 4:
                        reportTabEvent(4);
                        StatusBarUtils.setStatusBarMode(Objects.requireNonNull(getActivity()), true);

                        // With overflow channels the slot opens HomeMoreDialog, given the bottom
                        // bar's height; the transaction holding the hides is never committed, so
                        // the page that was showing stays visible beneath the dialog.
                        if (moreChannelsList != null && moreChannelsList.size() > 0) {
                            new HomeMoreDialog(Objects.requireNonNull(getActivity()), moreChannelsList , bottomLl.getHeight()).show() ;
                        }else {
                            // Exactly five channels leave the overflow empty, so slot 4 is an
                            // ordinary page for channelsList index 4.
                            if (tabFragment5 == null) {
                                tabFragment5 = FragmentFactory.createChannelFragment(channelsList.get(4));
                                mTransaction.add(R.id.product_home_fl, tabFragment5, "5");
                            } else {
                                mTransaction.show(tabFragment5);
                            }
                            mTransaction.commit();
                        }


                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected more tab fires only this callback, so the dialog is
                // reopened here; reselecting any other tab does nothing.
                if ((Integer) tab.getTag() == 4) {
                    if (moreChannelsList != null && moreChannelsList.size() > 0) {
                        new HomeMoreDialog(getActivity(), moreChannelsList, bottomLl.getHeight()).show() ;
                    }
                }
            }
        });

        homeLimit.setOnRefreshListener(() -> {
            refreshData();
        });

    }

    @Override
    public void createPresenter() {
         presenter =  new ChannelPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_home_center;
    }

    /**
     * 选择中间栏目
     */
    public void selectTab(int index) {
        // getTabAt returns null for an index outside the tab range, which the check turns into a
        // no-op.
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) tab.select();
    }



    /**
     * 初始化底部tab
     */

    public final void initTabs() {
        // All old tabs are removed before adding, so a second call after a refresh rebuilds the
        // bar rather than appending to it.
        bottomLl.setVisibility(View.VISIBLE);
        mTabLayout.removeAllTabs();
        //添加tab
        for (int i = 0; i < channelsList.size(); i++) {
            final TabLayout.Tab tab;
            ChannelBean channel = channelsList.get(i);
            tab = mTabLayout.newTab();

            View structureView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView markIv = structureView.findViewById(R.id.tab_iv);
            TextView markTv = structureView.findViewById(R.id.tab_tv);

            // The third tab drops its label and gets a 38dp square icon, setting it apart from the
            // other tabs.
            if (i == 2) {
                markTv.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = markIv.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(38.0F);
                layoutParams.height = DensityUtils.dp2px(38.0F);
            }

            loadTabIcon(markIv, channel.getFirstpic(), channel.getCompoundPic());
            markTv.setText(channel.getName());

            tab.setCustomView(structureView);
            tab.setTag(i);
            // Only the first tab is added as selected, which fires onTabSelected and shows channel
            // 0.
            mTabLayout.addTab(tab, i == 0);
        }
        //添加更多
        if (moreChannelsList != null && moreChannelsList.size() > 0) {
            final TabLayout.Tab tab;
            tab = mTabLayout.newTab();
            View structureView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView markIv = structureView.findViewById(R.id.tab_iv);
            TextView markTv = structureView.findViewById(R.id.tab_tv);
            setMoreTabIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_home_tab_more), markIv);
            markTv.setText("更多");

            tab.setCustomView(structureView);
            tab.setTag(4);
            mTabLayout.addTab(tab);
        }
    }

    //更新tab icon
    public final void loadTabIcon(ImageView imageView, String firstpicUrl, String secondpicUrl) {
        // States are ordered selected, pressed, then the empty set, because a StateListDrawable
        // uses the first matching entry and the empty set matches every state.
        int[][] states = new int[][]{
                {android.R.attr.state_selected},
                {android.R.attr.state_pressed},
                {}
        };
        // Icons are fetched over the network, so each tab's icon is built on its own new thread
        // and buildTabIcon posts the result back to the view.
        new Thread(() -> buildTabIcon(firstpicUrl, states, secondpicUrl, imageView)).start();

    }

    public void selectTabIfExists(int index) {
        // Unlike selectTab, this checks the index against the tab count and does nothing when the
        // tab layout is not bound.
        if (mTabLayout != null && index < mTabLayout.getTabCount()) {
            mTabLayout.getTabAt(index).select();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Channel pages are added to this fragment's own FragmentManager rather than a child
        // manager, so results are forwarded to every WXPageFragment found there.
        if (getFragmentManager() != null) {
            List<Fragment> fragments = getFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof WXPageFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    //更多
    public final void setMoreTabIcon(Drawable drawable, ImageView imageView) {
        // Selected and pressed states tint to the theme colour and all others to a fixed colour;
        // the same icon fills every state, so only the tint differs.
        int colorSelected = ContextCompat.getColor(getActivity(), R.color.app_theme_color);
        int colorPressed = ContextCompat.getColor(getActivity(), R.color.app_theme_color);
        int defaultColor = Color.parseColor("#A0998E");

        int[] iconColors = new int[]{
                colorSelected, colorPressed, defaultColor
        };
        int[][] states = new int[][]{
                {android.R.attr.state_selected},
                {android.R.attr.state_pressed},
                {}
        };
        ColorStateList iconStateList = new ColorStateList(states, iconColors);
        StateListDrawable selector = new StateListDrawable();

        selector.addState(new int[]{android.R.attr.state_selected}, drawable);

        selector.addState(new int[]{android.R.attr.state_pressed}, drawable);

        selector.addState(new int[]{}, drawable);

        // Wrapping and mutating a new drawable from the constant state keeps this tint from
        // affecting other users of the same resource drawable.
        Drawable.ConstantState state = selector.getConstantState();
        Drawable tintedIcon;
        if (state != null) {
            tintedIcon = DrawableCompat.wrap(state.newDrawable()).mutate();
        } else {
            tintedIcon = DrawableCompat.wrap(selector).mutate();
        }
        DrawableCompat.setTintList(tintedIcon, iconStateList);
        imageView.setImageDrawable(tintedIcon);

    }


    @Override
    public void showToast(String msg) {
        // Empty messages are dropped rather than shown as blank toasts.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showTextShort(msg);
        }

    }

    @Override
    public void refreshEmptyState() {
        // Looks at the channels already kept, not at new data: with none it shows the placeholder,
        // hides the tab bar and shows the same tip dialog as the offline path.
        if (null != channelsList && channelsList.size() > 0) {
            homeLimit.setVisibility(View.GONE);
        } else {
            //无栏目
            homeLimit.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.GONE);

            TipDialog.Builder builder = new TipDialog.Builder(getActivity());
            builder.setTitle("温馨提示");
            builder.setMessage("网络开小差了，等会再来吧~");
            builder.setPositiveButton("确定", (index, dialog, data) -> {
            });
            builder.create(false).show();
        }
    }


    /**
     * 获取tab的图片
     */
    public final Drawable loadDrawableFromUrl(String path) {
        // An empty path and any I/O failure both return null, which buildTabIcon passes on as that
        // state's image.
        if (StringUtils.isEmpty(path)) return null;
        InputStream inputStream;
        try {

            // The last path segment becomes the drawable's source name, e.g. a path ending in
            // "/img/tab1.png" gives "tab1.png".
            String srcName = path.substring(path.lastIndexOf("/") + 1);
            URL url = new URL(path);
            inputStream = url.openStream();
            Drawable drawable = Drawable.createFromStream(inputStream, srcName);
            inputStream.close();
            return drawable;
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }
    }


    /**
     * Runs off the UI thread and downloads both pictures one after the other: the first serves the
     * selected and pressed states, the second the default state; only setImageDrawable is posted
     * to the view's thread.
     */
    private void buildTabIcon(String firstpicUrl, int[][] states, String secondpicUrl, ImageView imageView) {

        StateListDrawable selector = new StateListDrawable();

        Drawable firstPic = loadDrawableFromUrl(firstpicUrl);

        selector.addState(states[0], firstPic);

        selector.addState(states[1], firstPic);


        Drawable secondPic = loadDrawableFromUrl(secondpicUrl);

        selector.addState(states[2], secondPic);

        Drawable.ConstantState state = selector.getConstantState();
        Drawable tabIcon;
        if (state != null) {
            tabIcon = DrawableCompat.wrap(state.newDrawable()).mutate();
        } else {
            tabIcon = DrawableCompat.wrap(selector).mutate();
        }
        imageView.post(() -> imageView.setImageDrawable(tabIcon));
    }

    /**
     * 用户信息检测
     */
    public final void checkUserInfo() {
        //用户信息检测
        UserInfoBean userBean = new UserModel().getCurrentUser();
        // Only a stored user is checked; a success callback carrying "userinfo_out" logs the user
        // out and shows a dialog asking them to log in again, while any other result and failures
        // are ignored.
        if (userBean != null) {
            LoginUtils.requestUserInfo(userBean, new LoginUtils.LoginCallBack() {
                @Override
                public void onSuccess(String cookie) {

                    if (cookie.equals("userinfo_out")) {
                        new UserModel().logout();
                        TipDialog.Builder builder = new TipDialog.Builder(getActivity());
                        builder.setTitle("温馨提示");
                        builder.setMessage("用户信息已过期，请重新登录");
                        builder.setPositiveButton("确定", (index, dialog, data) -> {
                        });
                        builder.create(false).show();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
        }
    }

    /**
     * 切换tab事件上报
     */
    public final void reportTabEvent(int position) {
        // “更多”tab没有对应的栏目
        if (position >= channelsList.size()) {
            return;
        }
        ChannelBean channelBean = channelsList.get(position);
        // Each event carries the tab's channel name under "tabBarName"; two channel names map to
        // fixed event ids and every other channel logs its own id.
        Map<String, String> params = new HashMap<>(1);
        params.put("tabBarName", channelBean.getName());
        if (channelBean.getName().equals("我的")) {
            MPLogger.event("200", bizType, params);
        } else if (channelBean.getName().equals("新闻资讯")) {
            MPLogger.event("169", bizType, params);
        } else {
            MPLogger.event(channelBean.getId(), bizType, params);
        }
    }


}
