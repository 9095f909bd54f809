/*
 * Shows one list of ResourceBean columns in a RecyclerView, in one of two modes fixed by mType:
 * the MINE_COLUMN mode gives rows with a delete icon that can be dragged, and any other value
 * gives plain rows. Click and drag listeners are attached only when a view holder is created, so
 * setOnItemClickListener and setItemDragHelperCallback must be called before the RecyclerView
 * creates holders. setEdit switches edit mode and rebinds every row. In edit mode, rows from
 * BaseConfig.CANDELETECOLUMNNUM onward show the delete icon and may be dragged. Drags arrive
 * through onItemMove, which reorders the list passed in by the caller and reports the move to the
 * move listener.
 */
package com.eldero.android.product.component.column.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;
import com.eldero.android.product.component.column.listener.OnStartDragListener;
import com.eldero.android.product.config.BaseConfig;

import java.util.Collections;
import java.util.List;

public class ColumnManagerAdapter extends RecyclerView.Adapter implements ItemDragHelperCallback.OnItemMoveListener {

    /**
     * Used both as the value of mType and as the view type returned for every row.
     */
    private final int MINE_COLUMN = 0;//栏目
    private final int MORE_COLUMN = 1;//更多

    private List<ResourceBean> list;
    /**
     * Any value other than MINE_COLUMN makes every row a MORE_COLUMN row.
     */
    private int mType;//数据集合类型
    private boolean isEdit = false;

    private final OnStartDragListener mDragStartListener;//拖动
    private MyRecyclerListener.MoveListener mMoveListener;//移动
    private MyRecyclerListener.ItemClickListener mOnItemClickListener;//点击

    private ItemDragHelperCallback mItemDragHelperCallback;//拖动监听辅助类

    public ColumnManagerAdapter(List<ResourceBean> list, int mType, OnStartDragListener dragStartListener) {
        this.list = list;
        this.mType = mType;
        mDragStartListener = dragStartListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == MINE_COLUMN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_mine_item, parent, false);
            MineViewHolder mineViewHolder = new MineViewHolder(view);
            // Each bind method checks its own listener for null at this moment, so a listener set
            // after a holder exists never reaches that holder.
            bindDragTouchListener(mineViewHolder);
            bindMineItemClickListener(mineViewHolder);
            bindDeleteClickListener(mineViewHolder);
            holder = mineViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_more_item, parent, false);
            MoreViewHolder moreViewHolder = new MoreViewHolder(view);
            bindMoreItemClickListener(moreViewHolder);
            holder = moreViewHolder;
        }
        return holder;
    }

    //删除按钮
    public final void bindDeleteClickListener(final MineViewHolder mineViewHolder) {
        if (mOnItemClickListener != null) {
            // The delete icon reports to the same item click listener as a plain row click, but
            // without the edit-mode check, so the listener has to tell the two apart by the view
            // it receives.
            MineViewHolder.getDeleteImageView(mineViewHolder).setOnClickListener(view -> ColumnManagerAdapter.this.onMineItemClick(mineViewHolder, view));
        }
    }

    //我的频道拖动事件
    @SuppressLint("ClickableViewAccessibility")
    public final void bindDragTouchListener(final MineViewHolder mineViewHolder) {
        if (mItemDragHelperCallback != null) {
            // Attached only when a drag helper callback was set before this holder was created.
            mineViewHolder.itemView.setOnTouchListener((view, motionEvent) -> ColumnManagerAdapter.this.onMineItemTouch(mineViewHolder, view, motionEvent));
        }
    }

    //我的频道点击事件
    public final void bindMineItemClickListener(final MineViewHolder mineViewHolder) {
        if (mOnItemClickListener != null) {
            mineViewHolder.itemView.setOnClickListener(view -> ColumnManagerAdapter.this.onMineItemNormalClick(mineViewHolder, view));
        }
    }

    //更多频道点击事件
    public final void bindMoreItemClickListener(final MoreViewHolder moreViewHolder) {
        if (mOnItemClickListener != null) {
            moreViewHolder.itemView.setOnClickListener(view -> ColumnManagerAdapter.this.onMoreItemClick(moreViewHolder, view));
        }
    }

    private void onMineItemNormalClick(final MineViewHolder mineViewHolder, final View view) {
        // While editing, plain row clicks are dropped, so only the delete icon and dragging
        // respond.
        if (!isEdit) {
            mOnItemClickListener.onItemClick(view, mineViewHolder.getLayoutPosition());
        }
    }

    private void onMineItemClick(final MineViewHolder mineViewHolder, final View view) {
        mOnItemClickListener.onItemClick(view, mineViewHolder.getLayoutPosition());
    }

    private void onMoreItemClick(final MoreViewHolder moreViewHolder, final View view) {
        mOnItemClickListener.onItemClick(view, moreViewHolder.getLayoutPosition());
    }

    private boolean onMineItemTouch(final MineViewHolder mineViewHolder, final View view, final MotionEvent motionEvent) {
        // Dragging is allowed only in edit mode and only for rows at or after
        // BaseConfig.CANDELETECOLUMNNUM, so the leading rows stay fixed. The flag is set again on
        // every touch because a holder can be rebound to another position.
        if (isEditMode() && mineViewHolder.getLayoutPosition() >= BaseConfig.CANDELETECOLUMNNUM) {
            mItemDragHelperCallback.setDragEnabled(true);
            if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                // The drag starts as soon as the finger goes down, so a long press is not needed.
                mDragStartListener.onStartDrag(mineViewHolder);
            }
        } else {
            mItemDragHelperCallback.setDragEnabled(false);
        }
        // Returning false lets the touch reach the click listener as well.
        return false;
    }

    public boolean isEditMode() {
        return isEdit;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the adapter's mode and not on the position, so all rows in one
        // adapter share a single layout.
        if (mType == MINE_COLUMN) {
            return MINE_COLUMN;
        } else {
            return MORE_COLUMN;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ResourceBean resourceBean = list.get(position);
        switch (holder.getItemViewType()) {
            case MINE_COLUMN:
                MineViewHolder itemViewHolder = (MineViewHolder) holder;
                MineViewHolder.getNameTextView(itemViewHolder).setText(resourceBean.getResourceName());
                // Both branches set the visibility, because recycled holders keep whatever state
                // they were last bound with.
                if (isEdit && position >= BaseConfig.CANDELETECOLUMNNUM) {
                    MineViewHolder.getDeleteImageView(itemViewHolder).setVisibility(View.VISIBLE);
                } else {
                    MineViewHolder.getDeleteImageView(itemViewHolder).setVisibility(View.GONE);
                }
                break;
            case MORE_COLUMN:
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                MoreViewHolder.getNameTextView(moreViewHolder).setText(resourceBean.getResourceName());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Any move whose target lies in the fixed leading range is refused, so the helper leaves
        // the row where it is.
        if (toPosition < BaseConfig.CANDELETECOLUMNNUM) {//防止移动到非删除位置
            return false;
        }
        // The view is told about the move first, and the list is then changed to match it.
        notifyItemMoved(fromPosition, toPosition);
        ResourceBean movedItem = list.get(fromPosition);
        int distance = Math.abs(fromPosition - toPosition);
        if (distance == 1) {//下标只差1，说明只将位置往前或者往后移动一个位置，节省性能。
            // For neighbouring rows, a swap gives the same result as a one-step move.
            Collections.swap(list, fromPosition, toPosition);
        } else if (fromPosition - toPosition > 0) {//往前移动任意个位置
            // Moving forward, for example from 5 to 2: inserting at 2 pushes the moved item to 6,
            // which is why from + 1 is removed.
            list.add(toPosition, movedItem);
            list.remove(fromPosition + 1);
        } else {//往后移动任意个位置
            // Moving backward, for example from 2 to 5: inserting at 6 leaves the original at 2,
            // and removing it shifts the item into place 5.
            list.add(toPosition + 1, movedItem);
            list.remove(fromPosition);
        }
        if (mMoveListener != null) {
            // Called with the same indices, after the list already holds the new order.
            mMoveListener.onMove(fromPosition, toPosition);
        }
        return true;
    }

    public void insertItem(int position, ResourceBean data) {
        // The position must lie within 0 to size for an insert, and within 0 to size - 1 for a
        // remove, or the list throws.
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public List<ResourceBean> getList() {
        // Returns the list itself, so changes made by the caller bypass the change notifications.
        return list;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback mItemDragHelperCallback) {
        this.mItemDragHelperCallback = mItemDragHelperCallback;
    }

    public void setMoveListener(MyRecyclerListener.MoveListener mMoveListener) {
        this.mMoveListener = mMoveListener;
    }

    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full refresh, so that every visible row updates its delete icon.
        notifyDataSetChanged();
    }

    /**
     * The views are reached through static getters that take the holder as an argument.
     */
    public static class MineViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private ImageView deleteIv;

        public MineViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            deleteIv = itemView.findViewById(R.id.item_delete_iv);
        }

        public static TextView getNameTextView(MineViewHolder mineViewHolder) {
            return mineViewHolder.nameTv;
        }

        public static ImageView getDeleteImageView(MineViewHolder mineViewHolder) {
            return mineViewHolder.deleteIv;
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;

        public MoreViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_more_tv);
        }

        public static TextView getNameTextView(MoreViewHolder moreViewHolder) {
            return moreViewHolder.nameTv;
        }
    }
}
