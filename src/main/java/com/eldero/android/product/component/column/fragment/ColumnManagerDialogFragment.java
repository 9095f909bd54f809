/*
 * A dialog for managing a channel's resources in two lists: a four-column "mine" grid that can be
 * reordered by dragging and a one-column "more" list. Tapping a "more" item appends it to mine; in
 * edit mode, tapping a mine item moves it to the top of more, as long as one item would remain.
 * Each move sets the bean's show flag and, for additions, its order id, saves it through
 * ColumnPresenter and notifies an optional OnChangedListener. initView installs empty adapters
 * first, and each list later passed to showResourceList or showFilteredResourceList replaces the
 * matching adapter.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;

import app.util.FastClickUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnManagerDialogFragment extends BaseDialogFragment<ColumnPresenter> implements ColumnContract.View, OnStartDragListener {



    public static final String CHANNEL_ID = "CHANNEL_ID";

    /**
     * Read from the arguments in initData; every save uses it.
     */
    private String channelid;

    @BindView(R.id.my_column_hint_tv)
    public TextView columnHintTv;

    @BindView(R.id.edit_tv)
    public JmRoundTextView editTv;

    @BindView(R.id.manager_close_iv)
    public ImageView closeIv;

    @BindView(R.id.mine_channel_rv)
    public RecyclerView mineRv;
    @BindView(R.id.more_rv)
    public RecyclerView moreRv;


    /**
     * Re-created with each new mine adapter so drags act on the current one.
     */
    private ItemTouchHelper itemTouchHelper;

    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;


    /**
     * Entry point for the adapters, which receive this fragment as their OnStartDragListener; it
     * requires initItemTouchHelper to have run.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void showResourceList(List<ResourceBean> resourceBeans) {
        // A fresh adapter replaces any earlier one, so the drag helper and both listeners are set
        // up again for it.
        mineAdapter = new ColumnManagerAdapter(resourceBeans, 0, this);
        mineRv.setAdapter(mineAdapter);
        initItemTouchHelper();
        mineAdapter.setOnItemClickListener((view, position) -> onMineItemClick(view, position));
        mineAdapter.setMoveListener((fromPosition, toPosition) -> onMineItemMoved(fromPosition, toPosition));

    }


    @Override
    public void showFilteredResourceList(List<ResourceBean> resourceBeans) {
        // No touch helper is attached here; only the mine list supports dragging.
        moreAdapter = new ColumnManagerAdapter(resourceBeans, 1, this);
        moreRv.setAdapter(moreAdapter);

        moreAdapter.setOnItemClickListener((view, position) -> onMoreItemClick(view, position));
    }

    @Override
    public void initData() {

        if(getArguments() != null){
            channelid = getArguments().getString(CHANNEL_ID);
        }
        // Both lists are loaded in ascending order, one per show-flag value.
        presenter.loadChannelResourcesAsc(channelid,"0");
        presenter.loadChannelResourcesAsc(channelid,"1");



    }

    @Override
    public void initView() {
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());

        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), GridLayoutManager.VERTICAL, false));
        moreRv.setItemAnimator(new DefaultItemAnimator());


        closeIv.setOnClickListener(this::onCloseClick);

        editTv.setOnClickListener(this::onEditClick);

        // Empty adapters are installed right away so that mineAdapter and moreAdapter exist before
        // any click or presenter result arrives; showResourceList also creates the first
        // ItemTouchHelper.
        showFilteredResourceList(new ArrayList<>());

        showResourceList(new ArrayList<>());
    }

    private void onEditClick(View view) {
        // Labels are chosen from the mode before it flips: leaving edit mode restores the
        // tap-to-open hint and the edit label, and entering it shows the drag-to-sort hint and the
        // done label.
        columnHintTv.setText(mineAdapter.isEditMode() ? "点击进入栏目" : "拖动排序");
        editTv.setText(mineAdapter.isEditMode() ? "编辑" : "完成");
        mineAdapter.setEdit(!mineAdapter.isEditMode());
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }

    public final void initItemTouchHelper() {
        ItemDragHelperCallback touchHelperCallback = new ItemDragHelperCallback(mineAdapter);
        itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        // The adapter is given the same callback that drives the helper.
        mineAdapter.setItemDragHelperCallback(touchHelperCallback);
    }
    private void onMoreItemClick(View view, int position) {
        // Drops rapid repeat taps and negative positions such as RecyclerView.NO_POSITION (-1).
        if (FastClickUtils.isFastClick() || position < 0) {
            return;
        }
        ResourceBean resourceBean = moreAdapter.getList().get(position);
        resourceBean.setIsShow("1");
        // The order id places the bean after the last mine item: with an empty list it gets 0 at
        // index 0, and if the last item's id is 3 it gets 4 and is appended at the end.
        if (mineAdapter.getItemCount() == 0) {
            resourceBean.setOrderid(0);
            mineAdapter.insertItem(0, resourceBean);
        } else {
            resourceBean.setOrderid(mineAdapter.getList().get(mineAdapter.getItemCount()-1).getOrderid()+1);
            mineAdapter.insertItem(mineAdapter.getItemCount(), resourceBean);
        }
        moreAdapter.removeItem(position);
        // Only this bean is saved; the other mine items keep their order ids.
        presenter.saveResource(resourceBean,channelid);
        if (mOnChangedListener != null) {
            mOnChangedListener.onItemAdded(resourceBean);
        }
    }

    private void onMineItemClick(View view, int position) {
        if (mineAdapter.isEditMode()) {
            // Passes a window argument of 100 here, unlike the argument-less check used for the
            // more list.
            if (FastClickUtils.isFastClick(100)) {
                return;
            }
            // Refuses to empty the mine list; the toast asks the user to keep at least one column.
            if (mineAdapter.getItemCount() < 2) {
                ToastUtils.showTextShort("至少保留一个栏目");
                return;
            }
            ResourceBean resourceBean = mineAdapter.getList().get(position);
            resourceBean.setIsShow("0");

            // moreAdapter is null only before the first showFilteredResourceList call; in that
            // case a one-item list creates it.
            if(moreAdapter == null){
                List<ResourceBean> items = new ArrayList<>();
                items.add(0, resourceBean);
                showFilteredResourceList(items);
            }else {
                moreAdapter.insertItem(0, resourceBean);
            }
            mineAdapter.removeItem(position);
            // Scrolls the more list to the top, where the moved bean was inserted.
            moreRv.scrollToPosition(0);
            presenter.saveResource(resourceBean,channelid);

            if (mOnChangedListener != null) {
                // Reports the position the bean held before it was removed.
                mOnChangedListener.onItemRemoved(position);
            }
        } else {
            // Outside edit mode a tap only forwards the position to the optional listener.
            if(mOnMineItemClickListener != null){
                mOnMineItemClickListener.onItemClick(position);
            }
        }
    }

    private void onMineItemMoved(int fromPosition, int toPosition) {
        // A drag saves the whole mine list, because every item between the two positions has
        // moved.
        presenter.saveResources(mineAdapter.getList(),channelid);
        if (mOnChangedListener != null) {
            mOnChangedListener.onItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.column_manage_fragment;
    }

    public interface OnChangedListener {

        void onItemMoved(int fromPosition, int toPosition);

        void onItemAdded(ResourceBean bean);

        void onItemRemoved(int position);
    }

    public interface OnMineItemClickListener {

        void onItemClick(int posiotion);

    }

    private ColumnManagerDialogFragment.OnChangedListener mOnChangedListener;

    private ColumnManagerDialogFragment.OnMineItemClickListener mOnMineItemClickListener;

    public void setOnChangedListener(ColumnManagerDialogFragment.OnChangedListener onChangedListener) {
        this.mOnChangedListener = onChangedListener;
    }


    public void setOnMineItemClickListener(ColumnManagerDialogFragment.OnMineItemClickListener onMineItemClickListener) {
        this.mOnMineItemClickListener = onMineItemClickListener;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the drag dialog: full screen width and height, no dimming, no
        // background drawable and the ColumnDialogAnimation style; nothing happens if there is no
        // dialog or no window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            //这里可以去掉背景
            window.setBackgroundDrawable(null);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ScreenUtils.getScreenWidth();
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.dimAmount = 0.0f;
            window.setAttributes(wlp);
        }
    }
}
