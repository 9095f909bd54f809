/*
 * Hosts the main screen inside a sliding menu: onCreate builds the menu with a navigation fragment
 * behind a home fragment, then paints a white status bar. Font scaling from system settings is
 * undone by getResources, which resets the configuration whenever fontScale is not 1, and
 * onConfigurationChanged triggers the same reset. Back presses go first to the video player, then
 * to a press-twice exit.
 */
package com.eldero.android.product.appproject;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.navigation.NavigationFragment;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.widget.slidingMenu.SlidingMenu;
import com.eldero.android.product.widget.slidingMenu.app.SlidingFragmentActivity;

import app.util.ToastUtils;
import app.util.StatusBarUtils;
import app.util.FastClickUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SlidingMainActivity extends SlidingFragmentActivity {

    private ColumnScrollFragment mColumnScrollFragment;
    public Fragment centerFragment;
    public SlidingMenu slidingMenu;


    /**
     * Sets the centre and behind layouts first, since the fragment transactions at the end replace
     * into main_fram and menu_fram inside them.
     */
    public void initSlidingMenu(Bundle savedInstanceState) {

        // 设置主视图
        setContentView(R.layout.slidingmenu_frame_center);
        // 设置左侧导航视图
        setBehindContentView(R.layout.slidingmenu_frame_left);

        // 获取侧滑菜单实例
        slidingMenu = getSlidingMenu();
        slidingMenu.setSlidingEnabled(true);
        // set the Above View 设置主视图占的空间(偏移的px值)
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_left_offset_one);

        // 设置第二滑动布局占的空间（主视图+第二滑动布局=slidngmenu宽度）
        slidingMenu.setSecondaryMenuOffsetRes(R.dimen.slidingmenu_right_offset);
        // 设置slidingmenu占自身宽度的比例
        slidingMenu.setBehindScrollScale(0);
        // 设置slidingmenu阴影宽度
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        // 设置触摸模式
        slidingMenu.setTouchModeAbove(0);
        // 设置slidingmenu阴影图片
        slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow_left);
        slidingMenu.setMode(0);

        // 导航栏
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_fram, new NavigationFragment()).commit();
        // Kept in the public centerFragment field so it can be reached after the transaction
        // commits.
        centerFragment = new HomeCenterFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, centerFragment).commit();
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with CalligraphyContextWrapper so its font handling applies to
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // setToDefaults resets every configuration field, not only fontScale; with a fontScale of
        // 1.3 the updated resources end at 1.0, so later calls skip this branch.
        if (configuration.fontScale != 1.0f) {//非默认值
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onBackPressed() {
        // Back is consumed without further action whenever backPress() returns true.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // The first press shows the apply_exit hint; the activity finishes only when
        // isFastClick(2000) returns true, with any open toast cancelled first.
        if (FastClickUtils.isFastClick(2000)) {
            ToastUtils.cancel();
            finish();
        } else {
            ToastUtils.showResourceShort(R.string.apply_exit);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1.0f) {//非默认值
            // Called only for its side effect of resetting the configuration before super handles
            // the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSlidingMenu(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
    }

}
