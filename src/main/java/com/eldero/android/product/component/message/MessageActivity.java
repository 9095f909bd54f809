/*
 * Shows the message screen: a top bar with back and settings actions, and two tabs that swap a
 * user-message fragment and a system-message fragment inside one container. initData restores or
 * creates the first fragment, and initView wires the clicks and the tabs. Each tab selection runs
 * a transaction that hides both fragments and then shows or adds the chosen one. The two fragment
 * fields are the shared state; they are looked up by tag so that fragments the FragmentManager
 * already holds are reused rather than added twice.
 */
package com.eldero.android.product.component.message;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.message.fragment.MessageSystemFragment;
import com.eldero.android.product.component.message.fragment.MessageUserFragment;
import com.eldero.android.product.component.message.setting.MsgSettingActivity;
import com.eldero.android.product.tianjin.base.BaseActivity;

/**
 * 消息界面
 */

public class MessageActivity extends BaseActivity {
    /**
     * userFragment is the tab-0 fragment and systemFragment the tab-1 fragment, under the tags "f1"
     * and "f2". Each is created on first use and then kept, so switching tabs shows and hides it
     * rather than rebuilding it.
     */
    private Fragment userFragment, systemFragment;
    /**
     * MessageActivity_ViewBinding writes these three fields directly, so they cannot be private
     * and stay null until binding has run.
     */
    @BindView(R.id.topbar_left_iv)
    public ImageView leftIv;
    @BindView(R.id.topbar_right_tv) public TextView rightTv;
    @BindView(R.id.infolist_tl)
    public TabLayout infolistTl;

    @Override
    public void initData() {
        // Looking up by tag recovers fragments the FragmentManager already holds, for example
        // after the activity is recreated, so a second copy is not added on top of the first.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (userFragment == null) {
            userFragment = fragmentManager.findFragmentByTag("f1");
        }
        if (systemFragment == null) {
            systemFragment = fragmentManager.findFragmentByTag("f2");
        }
        // Hiding the system fragment first means only the tab-0 fragment is visible at start, even
        // if both were restored.
        if (systemFragment != null) {
            transaction.hide(systemFragment);
        }
        //默认初始化第一个fragment
        if (userFragment == null) {
            userFragment = new MessageUserFragment();
            transaction.add(R.id.infolist_fl, userFragment, "f1");
        } else {
            transaction.show(userFragment);
        }
        // One commit applies the hide and the show or add together.
        transaction.commit();
    }

    public void initExtra() {

    }

    @Override
    public void initView() {
        // Method references send the back arrow to onBackPressed and the right-hand text to the
        // settings screen.
        leftIv.setOnClickListener(this::onBackClick);
        rightTv.setOnClickListener(this::onSettingClick);
        // Tab order fixes the fragment mapping. Position 0 ("服务提醒") uses MessageUserFragment and
        // position 1 uses MessageSystemFragment. initData shows userFragment because tab 0 starts
        // selected.
        infolistTl.addTab(infolistTl.newTab().setText("服务提醒"));
        infolistTl.addTab(infolistTl.newTab().setText("系统消息"));
        // Only onTabSelected acts; reselecting the current tab is a no-op, so no transaction runs.
        infolistTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both fragments are hidden first and then the selected one is shown or created,
                // so only that one is visible after the commit. The first time tab 1 is selected,
                // a new MessageSystemFragment is added under tag f2; later selections only show
                // it.
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (userFragment != null) {
                    transaction.hide(userFragment);
                }
                if (systemFragment != null) {
                    transaction.hide(systemFragment);
                }
                switch (tab.getPosition()) {
                    case 0:
                        if (userFragment == null) {
                            userFragment = new MessageUserFragment();
                            transaction.add(R.id.infolist_fl, userFragment, "f1");
                        } else {
                            transaction.show(userFragment);
                        }
                        transaction.commit();
                        break;
                    case 1:
                        if (systemFragment == null) {
                            systemFragment = new MessageSystemFragment();
                            transaction.add(R.id.infolist_fl, systemFragment, "f2");
                        } else {
                            transaction.show(systemFragment);
                        }
                        transaction.commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_activity;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Opens MsgSettingActivity on top of this screen; no result is read back.
     */
    private void onSettingClick(View v) {
        Intent intent = new Intent(MessageActivity.this, MsgSettingActivity.class);
        startActivity(intent);
    }
}
