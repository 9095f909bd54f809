/*
 * Shows two editable channel lists, "mine" and "more", and lets the user move items between them.
 * Each tap moves one item from one list to the other and flips its show flag. Each move or reorder
 * is saved through the presenter and then reported to the optional OnChangedListener.
 * showResourceList must run before the mine list can be dragged or clicked, because it creates
 * mineAdapter and the ItemTouchHelper. showFilteredResourceList creates moreAdapter.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.tianjin.base.BaseFragment;

import app.util.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnManagerFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View, OnStartDragListener {

    @BindView(R.id.mine_channel_rv)
    public RecyclerView mineRv;
    @BindView(R.id.more_rv)
    public RecyclerView moreRv;

    public static final String CHANNEL_ID = "CHANNEL_ID";
    /**
     * Passed to every presenter load and save call. It stays null if no arguments were set.
     */
    private String channelid;
    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;
    /**
     * Created anew by initDragHelper each time the mine list is rebuilt. It is used by
     * onStartDrag.
     */
    private ItemTouchHelper itemTouchHelper;
    private OnChangedListener mOnChangedListener;
    private OnMineItemClickListener mOnMineItemClickListener;

    /**
     * Moves the tapped "more" item to the end of the mine list, marks it shown, saves it and
     * notifies the listener.
     */
    private void onMoreItemClick(View view, int position) {
        // Ignores rapid repeat taps so one item is not moved twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Guards the list lookup below against a negative index, which would throw.
        if (position < 0) {
            return;
        }
        ResourceBean item = moreAdapter.getList().get(position);
        item.setIsShow("1");
        // Appends after the last mine item. For example, if the last order id is 7, the new item
        // gets 8.
        // The mine list may not have been shown yet. In that case it is built empty first.
        if (mineAdapter == null) {
            showResourceList(new ArrayList<ResourceBean>());
        }
        // An empty mine list leaves the item's own order id as it is.
        if (mineAdapter.getItemCount() > 0) {
            item.setOrderid(mineAdapter.getList().get(mineAdapter.getItemCount() - 1).getOrderid() + 1);
        }
        // Inserts before removing, so the item object is still held in item when it is saved.
        mineAdapter.insertItem(mineAdapter.getItemCount(), item);
        moreAdapter.removeItem(position);
        presenter.saveResource(item, channelid);
        if (mOnChangedListener != null) {
            mOnChangedListener.onChannelAdded(item);
        }
    }

    /**
     * In edit mode, moves the tapped mine item to the top of the "more" list and saves it. Outside
     * edit mode, it only forwards the position to the item click listener.
     */
    private void onMineItemClick(View view, int position) {
        if (mineAdapter.isEditMode()) {
            if (position < BaseConfig.CANDELETECOLUMNNUM) {//前CANDELETECOLUMNNUM个频道不可删除
                return;
            }
            ResourceBean item = mineAdapter.getList().get(position);
            item.setIsShow("0");
            // If the "more" list was never shown, it is built holding just this item. Otherwise
            // the item is put at index 0.
            if(moreAdapter == null) {
                List<ResourceBean> resourceBeans = new ArrayList<ResourceBean>();
                resourceBeans.add(0, item);
                showFilteredResourceList(resourceBeans);
            } else {
                moreAdapter.insertItem(0, item);
            }
            mineAdapter.removeItem(position);
            // Scrolls to the top so the item that was just added is visible.
            moreRv.scrollToPosition(0);
            presenter.saveResource(item, channelid);
            if (mOnChangedListener != null) {
                // The listener receives the item's position before it was removed.
                mOnChangedListener.onChannelRemoved(position);
            }
        } else {
            if (mOnMineItemClickListener != null){
                mOnMineItemClickListener.onItemClick(position);
            }
        }
    }

    /**
     * Saves the whole mine list rather than one item, because a move shifts every item between
     * fromPosition and toPosition.
     */
    private void onMineItemMoved(int fromPosition, int toPosition) {
        presenter.saveResources(mineAdapter.getList(), channelid);
        if (mOnChangedListener != null) {
            mOnChangedListener.onChannelMoved(fromPosition, toPosition);
        }
    }

    /**
     * Replaces the mine adapter with a new one of type 0 and wires drag, click and move handling.
     * Any earlier adapter and its state are discarded.
     */
    @Override
    public void showResourceList(List<ResourceBean> resourceBeans) {
        mineAdapter = new ColumnManagerAdapter(resourceBeans, 0, this);
        mineRv.setAdapter(mineAdapter);
        // Must come after mineAdapter is assigned, because the drag callback is built from it.
        initDragHelper();
        mineAdapter.setOnItemClickListener((view, position) -> onMineItemClick(view, position));
        mineAdapter.setMoveListener((fromPosition, toPosition) -> onMineItemMoved(fromPosition, toPosition));
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelid = arguments.getString(CHANNEL_ID);
        }
        presenter.loadChannelResourcesAsc(channelid, "0");
        presenter.loadChannelResourcesAsc(channelid, "1");
    }

    @Override
    public void initView(View view) {
        // The mine list is a 4-column grid. The "more" list below is a single vertical column.
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        moreRv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Links the adapter and the ItemTouchHelper through one shared callback. The adapter can then
     * report drags, and onStartDrag can begin them on mineRv.
     */
    public final void initDragHelper() {
        ItemDragHelperCallback callback = new ItemDragHelperCallback(mineAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        mineAdapter.setItemDragHelperCallback(callback);
    }

    /**
     * Replaces the "more" adapter with a new one of type 1. Its taps go to onMoreItemClick.
     */
    @Override
    public void showFilteredResourceList(List<ResourceBean> resourceBeans) {
        moreAdapter = new ColumnManagerAdapter(resourceBeans, 1, this);
        moreRv.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener((view, position) -> onMoreItemClick(view, position));
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.column_manage_fragment;
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.mOnChangedListener = onChangedListener;
    }

    public void setOnMineItemClickListener(OnMineItemClickListener onMineItemClickListener) {
        this.mOnMineItemClickListener = onMineItemClickListener;
    }

    public interface OnChangedListener {

        void onChannelMoved(int fromPosition, int toPosition);

        void onChannelAdded(ResourceBean resourceBean);

        void onChannelRemoved(int removePosition);
    }

    public interface OnMineItemClickListener{
        void onItemClick(int position);
    }
}
