/*
 * Shows the list of apps whose messages the user can subscribe to, and flips a subscription when a
 * row is tapped. initView wires the toolbar, the RecyclerView adapter and the loading dialog.
 * initData then shows the dialog and asks the presenter for cached rows and for the server state.
 * Every presenter callback below dismisses the dialog, so each request that shows it must end in
 * one of these callbacks.
 */
package com.eldero.android.product.component.message.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.weexlib.intent.WXPageActivity;

import app.gateway.AppConfig;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;

import java.util.List;

/**
 * 消息设置
 */

public class MsgSettingActivity extends BaseActivity<MsgSettingPresenter> implements MsgSettingContract.View {
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;
    @BindView(R.id.msg_setting_rv)
    public RecyclerView msgSettingRv;
    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;

    private MsgSettingsAdapter settingsAdapter;
    /*提示框*/
    private LoadingDialogFactory mTipDialog;


    /**
     * Requests the opposite state: a row whose state is "0" is sent "1", and any other value, "1"
     * included, is sent "0". The dialog stays up until the presenter reports back through
     * showMessage or showLoginRequired.
     */
    private void toggleSubscription(Object item, int pos) {
        mTipDialog.show();
        //当前项目是否是订阅状态
        MsgSetting settings = (MsgSetting) item;
        if ("0".equals(settings.getSubscriptionState())) {
            presenter.updateSubscription(settings.getAppcode(), "1");
        } else {
            presenter.updateSubscription(settings.getAppcode(), "0");
        }
    }

    @Override
    public void showSettings(List<MsgSetting> settings) {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
        // Replaces the adapter's rows. It can be called twice per load, first with the cached list
        // and then with the server list.
        settingsAdapter.setData(settings);
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_setting_activity;
    }

    @Override
    public void initView() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        //列表适配
        LinearLayoutManager manager = new LinearLayoutManager(this);
        msgSettingRv.setLayoutManager(manager);
        settingsAdapter = new MsgSettingsAdapter();
        msgSettingRv.setAdapter(settingsAdapter);

        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
        builder.setStyle(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage("加载中");
        mTipDialog = builder.build();

        settingsAdapter.setOnItemClickListener((item, pos) -> toggleSubscription(item, pos));
    }

    @Override
    public void initData() {
        // Relies on initView having built mTipDialog. The cache query is issued first so stored
        // rows can appear while the gateway request is still pending.
        mTipDialog.show();
        presenter.loadSettings();
        presenter.fetchSubscriptionState();
    }

    @Override
    public void initPresenter() {
        presenter = new MsgSettingPresenter();
    }

    @Override
    public void showLoginRequired() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
        WXPageActivity.startPage(this, AppConfig.loginUrl, "登录");
    }

    @Override
    public void showEmpty() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        mTipDialog.dismiss();
        ToastUtils.showTextShort(msg);
    }
}
