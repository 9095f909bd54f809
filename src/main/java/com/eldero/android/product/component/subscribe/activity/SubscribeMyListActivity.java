/*
 * Lists the user's subscriptions and lets the user open, pin, unpin or remove each one. initData
 * asks the presenter for the list, which arrives in showMySubscribeList. It also subscribes to the
 * RxBus "subscribe" message that SubscribeListActivity posts and reloads on each one. A long press
 * stores selectedPosition and opens showOptionsDialog. The dialog's delete action,
 * updateSubscribeState and resetSubscribeState all use that position and the mAlertDialog it
 * creates, so those callbacks assume a dialog has been shown.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeMyListAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopToolBar;

import app.util.ToastUtils;

import java.util.List;

public class SubscribeMyListActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.View {

    private static final String LOGID_ID = "LOGID_ID";

    @BindView(R.id.top_toolbar) public TopToolBar mTopToolBar;
    /**
     * Visible from initView until dismissLoading hides it.
     */
    @BindView(R.id.my_subscribe_progressbar) public ProgressBar progressBar;
    @BindView(R.id.my_subscribe_info_list) public SingleLayoutListView listview;
    @BindView(R.id.my_subscribe_add) public TextView addTv;
    @BindView(R.id.nodata_layout) public LinearLayout nodatalayout;

    private SubscribeMyListAdapter mAdapter;
    /**
     * Replaced on every showOptionsDialog call; the later presenter callbacks dismiss whichever
     * dialog was made last.
     */
    private AlertDialog mAlertDialog;

    private String loginId;
    /**
     * Adapter index of the long-pressed row, one less than the list view position; read again when
     * the unsubscribe result arrives.
     */
    private int selectedPosition;

    public static void start(Activity activity,String loginId) {
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID, loginId);
        intent.setClass(activity, SubscribeMyListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void createPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.subscribe_my_infolist;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        presenter.loadMySubscribeList();
        presenter.syncBookCates("");
        // The stream passes through bindLifecycle before subscribing; each message, whatever its
        // payload, triggers a full reload in onRefreshEvent.
        RxBus.getInstance().observeUri("subscribe")
                .compose(bindLifecycle())
                .subscribe(this::onRefreshEvent);
    }

    private void onRefreshEvent(RxEventMsg msg) throws Exception {
        presenter.loadMySubscribeList();
    }

    @Override
    public void initView() {
        loginId = getIntent().getStringExtra(LOGID_ID);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        mTopToolBar.setOnRightClickListener(() -> openSubscribeList());
        progressBar.setVisibility(View.VISIBLE);
        // Load-more, auto load-more and pull-to-refresh are all off, so the list changes only
        // through presenter reloads and row removal.
        listview.setCanLoadMore(false);
        listview.setAutoLoadMore(false);
        listview.setCanRefresh(false);

        mAdapter = new SubscribeMyListAdapter(this);
        listview.setAdapter(mAdapter);
        listview.setOnItemLongClickListener((parent, view, position, id) -> onInfoLongClick(parent, view, position, id));
        listview.setOnItemClickListener((parent, view, position, id) -> onInfoClick(parent, view, position, id));
        addTv.setOnClickListener(v -> onAddClick(v));
    }

    private void openSubscribeList() {
        SubscribeListActivity.start(this, loginId);
    }

    private boolean onInfoLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List view positions are offset by one from the adapter's list: a long press at position
        // 3 selects item 2. Returning true consumes the press, so the item click does not also
        // fire.
        selectedPosition = position - 1;
        showOptionsDialog(mAdapter.getList().get(selectedPosition));
        return true;
    }

    private void onInfoClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same one-row offset as the long press. The bean's fields are then copied into a
        // ResourceBean for the column screen.
        SubscribeInfoBean bean = mAdapter.getList().get(position - 1);
        ResourceBean columnBean = new ResourceBean();
        columnBean.setResourceId(bean.getResourceid());
        columnBean.setResourceName(bean.getResourcename());
        columnBean.setResourceType(bean.getResourcetype());
        columnBean.setCommonType(bean.getCommontype());
        columnBean.setHudongType(bean.getHudongtype());
        columnBean.setHudongUrl(bean.getHudongurl());
        columnBean.setIslogin(bean.getIslogin());
        columnBean.setBannerid(bean.getBannerid());
        columnBean.setWeibotype(bean.getWeibotype());
        // issearch is held as a string on the bean and parsed to an int for ResourceBean.
        columnBean.setIssearch(Integer.parseInt(bean.getIssearch()));
        WrapFragmentActivity.startColumnActivity(this, columnBean);
    }

    private void onAddClick(View v) {
        SubscribeListActivity.start(this,loginId);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showTextShort(message);
    }

    @Override
    public void dismissLoading() {
        progressBar.setVisibility(View.GONE);
        // The empty-state view depends on the adapter's current rows, so it is checked again after
        // a row is removed.
        if (mAdapter.getList().size() > 0) {
            nodatalayout.setVisibility(View.GONE);
        } else {
            nodatalayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showClassifyList(List<SubscribeClassifyBean> list) {

    }

    @Override
    public void showSubscribeInfos(List<SubscribeInfoBean> list) {
        // A non-empty result starts a sync of the user's subscriptions rather than filling the
        // list. A null or empty result only ends loading.
        if(list!=null && list.size()>0){
            presenter.syncMySubscribe(loginId) ;
        }else {
            dismissLoading();
        }
    }

    @Override
    public void updateSubscribeState(int position, int state) {
        // Relies on mAlertDialog from showOptionsDialog, because deletion only starts from that
        // dialog. The row removed is selectedPosition from the long press, not the position
        // argument.
        mAlertDialog.dismiss();
        mAdapter.getList().remove(this.selectedPosition);
        mAdapter.notifyDataSetChanged();
        dismissLoading();
    }

    @Override
    public void resetSubscribeState(int position, int state) {
        // Only closes the dialog; the row stays, and the dialog's progress bar closes with it.
        mAlertDialog.dismiss();
    }

    @Override
    public void showMySubscribeList(List<SubscribeInfoBean> list) {
        // Replaces the adapter's rows before dismissLoading counts them for the empty-state view.
        mAdapter.setList(list);
        dismissLoading();
    }

    public final void showOptionsDialog(SubscribeInfoBean bean) {
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        Window window = mAlertDialog.getWindow();
        // show comes before setContentView because an AlertDialog builds its own content when
        // first shown and would replace a custom layout set earlier.
        mAlertDialog.show();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.subscribe_dialog);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager manager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参值
        // For example, a display 1080 px wide gives a dialog 918 px wide; the cast drops any
        // fraction.
        p.width = (int) (dm.widthPixels * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);     //设置生效
        TextView titleTv = (TextView) window.findViewById(R.id.dialog_title);
        TextView stickTv = (TextView) window.findViewById(R.id.dialog_stick);
        TextView cancleTv = (TextView) window.findViewById(R.id.dialog_cancle);
        ProgressBar progressbar = (ProgressBar) window.findViewById(R.id.dialog_progressbar);
        titleTv.setText(bean.getResourcename());
        // A nonzero topid selects the cancel-top label and makes onTopClick send false; zero
        // selects the top label and sends true.
        if(bean.getTopid()!=0){
            stickTv.setText(R.string.subscribe_top_cancle);
        }else{
            stickTv.setText(R.string.subscribe_top);
        }
        stickTv.setOnClickListener(v -> onTopClick(bean, v));
        // progressbar is captured so the delete handler can show it inside this same dialog.
        cancleTv.setOnClickListener(v -> onDeleteClick(progressbar, bean, v));
    }

    private void onTopClick(SubscribeInfoBean bean, View v) {
        if (bean.getTopid() != 0) {
            presenter.setSubscribeTop(bean.getResourceid(), false);
        } else {
            presenter.setSubscribeTop(bean.getResourceid(), true);
        }
        // Reloads right after requesting the change, then closes the dialog without waiting for a
        // result.
        presenter.loadMySubscribeList();
        mAlertDialog.dismiss();
    }

    private void onDeleteClick(ProgressBar progressbar, SubscribeInfoBean bean, View v) {
        // Touches outside no longer close the dialog, so it stays up until updateSubscribeState or
        // resetSubscribeState dismisses it.
        mAlertDialog.setCanceledOnTouchOutside(false);
        progressbar.setVisibility(View.VISIBLE);
        // updateSubscribeState here ignores both position arguments and removes the row at
        // selectedPosition.
        presenter.changeSubscribe(bean.getResourceid(), loginId, 2, this.selectedPosition);
    }
}
