/*
 * A dialog that lets the user reorder a channel's resources and move them between a "my" section
 * and an "other" section of one four-column grid, saving each change through ColumnPresenter.
 * initView builds the grid, the drag helper and a ColumnDragAdapter that starts with two empty
 * lists. initData then requests both lists for the channel id taken from the arguments, and the
 * adapter's lists are filled only through showResourceList and showFilteredResourceList. Adapter
 * callbacks update each bean's show flag and order id, save it, and notify an optional
 * OnChangedListener. Item clicks go to an optional OnMineItemClickListener.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnDragAdapter;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnDragDialogFragment extends BaseDialogFragment<ColumnPresenter> implements ColumnContract.View {

    /**
     * Bundle key under which newInstance stores the channel id and initData reads it back.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";

    /**
     * Channel id from the arguments; it stays null if no arguments were set, and is still passed
     * to every presenter call.
     */
    private String channelid;
    /**
     * Created in initView; showResourceList and showFilteredResourceList dereference it, so
     * initView must have run before the presenter delivers any list.
     */
    private ColumnDragAdapter adapter;
    @BindView(R.id.recy)
    public RecyclerView mRecy;
    @BindView(R.id.manager_close_iv)
    public ImageView manager_close_iv;
    private ColumnDragDialogFragment.OnChangedListener mOnChangedListener;
    private ColumnDragDialogFragment.OnMineItemClickListener mOnMineItemClickListener;

    public ColumnDragDialogFragment() {
    }

    /**
     * Puts the channel id into the arguments Bundle rather than passing it to a constructor, so it
     * survives when the system re-creates the fragment.
     */
    public static ColumnDragDialogFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        ColumnDragDialogFragment fragment = new ColumnDragDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showResourceList(List<ResourceBean> resourceBeans) {
        adapter.setMyChannelItems(resourceBeans);
    }

    @Override
    public void showFilteredResourceList(List<ResourceBean> resourceBeans) {
        adapter.setOtherChannelItems(resourceBeans);
    }

    @Override
    public void initData() {
        if(getArguments() != null){
            channelid = getArguments().getString(CHANNEL_ID);
        }
        // Two loads for the same channel, one per show-flag value ("0" and "1"), with descending
        // and ascending order respectively.
        presenter.loadChannelResourcesDesc(channelid,"0");
        presenter.loadChannelResourcesAsc(channelid,"1");
    }

    @Override
    public void initView() {
        int spanCount = 4;
        // Four columns; the span lookup below relies on this count.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        mRecy.setLayoutManager(manager);
        final ItemDragHelperCallback callback = new ItemDragHelperCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecy);
        // The adapter receives the ItemTouchHelper so it can start drags itself; both lists stay
        // empty until the presenter answers.
        adapter = new ColumnDragAdapter(getActivity(), helper, new ArrayList<>(), new ArrayList<>());
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 1 take one cell, all other rows span the full width
                int viewType = adapter.getItemViewType(position);
                // 4 equals spanCount, so any row that is not TYPE_MY takes up an entire grid row.
                return viewType != ColumnDragAdapter.TYPE_MY ? 4 : 1;
            }
        });
        mRecy.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new ColumnDragAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                // After a drag the whole my-list is saved, because every item between fromPosition
                // and toPosition may have shifted.
                presenter.saveResources(adapter.getMyChannelItems(),channelid);
                if(mOnChangedListener != null){
                    mOnChangedListener.onItemMoved(fromPosition,toPosition);
                }
            }

            @Override
            public void onItemAddedToMy(ResourceBean resourceBean) {
                // Marks the bean as shown with "1", the counterpart of the "0" set on removal
                // below.
                resourceBean.setIsShow("1");
                List<ResourceBean> myChannelItems = adapter.getMyChannelItems();
                // Places the bean after the current last my-item: if that item's order id is 7,
                // the new one gets 8.
                resourceBean.setOrderid(myChannelItems.get(myChannelItems.size() - 1).getOrderid() + 1);
                presenter.saveResource(resourceBean,channelid);
                if(mOnChangedListener != null){
                    mOnChangedListener.onItemAdded(resourceBean);
                }
            }

            @Override
            public void onItemRemovedFromMy(int position) {
                List<ResourceBean> myChannelItems = adapter.getMyChannelItems();
                List<ResourceBean> otherChannelItems = adapter.getOtherChannelItems();
                ResourceBean resourceBean = myChannelItems.get(position);
                resourceBean.setIsShow("0");
                // The removed bean goes one above the first other-item's order id: if that id is
                // 5, it gets 6. When there are no other items, it starts at 1.
                if(otherChannelItems.size() ==0){
                    resourceBean.setOrderid(1);
                }else{
                    resourceBean.setOrderid(otherChannelItems.get(0).getOrderid()+1);
                }
                presenter.saveResource(resourceBean,channelid);
                if(mOnChangedListener != null){
                    mOnChangedListener.onItemRemoved(position);
                }
            }

            @Override
            public void onItemClick(View view,int position) {
                // Only the position is forwarded; the clicked View is dropped.
                if(mOnMineItemClickListener != null){
                    mOnMineItemClickListener.onItemClick(position);
                }
            }
        });


        // The close icon just dismisses the dialog; changes were already saved as they happened.
        manager_close_iv.setOnClickListener(this::onCloseClick);


    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.column_drag_dialog_fragment;
    }

    public interface OnChangedListener {

        void onItemMoved(int fromPosition, int toPosition);

        void onItemAdded(ResourceBean bean);

        void onItemRemoved(int position);
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.mOnChangedListener = onChangedListener;
    }

    public void setOnMineItemClickListener(ColumnDragDialogFragment.OnMineItemClickListener onMineItemClickListener) {
        this.mOnMineItemClickListener = onMineItemClickListener;
    }
    public interface OnMineItemClickListener {


        void onItemClick(int position);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart because the dialog's window exists by then;
        // getDialog() is null when the fragment is not shown as a dialog.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            //这里可以去掉背景
            window.setBackgroundDrawable(null);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Enter and exit animations come from the ColumnDialogAnimation style.
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Full screen width and full height with no dimming, so the dialog covers the screen
            // like a page instead of floating over it.
            wlp.width = ScreenUtils.getScreenWidth();
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.dimAmount = 0.0f;
            window.setAttributes(wlp);
        }
    }
}
