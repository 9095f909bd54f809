/*
 * Backs a grid RecyclerView with two sections of ResourceBean columns: a "my" header at position
 * 0, the my items, an "other" header, then the other items. With n my items, the other header sits
 * at n + 1 and other items start at n + 2. Clicking an other item appends it to the my list, and
 * clicking a my item in edit mode moves it to the head of the other list. Both moves change the
 * two lists in place and report through OnMyChannelItemClickListener before notifying the
 * RecyclerView. A bitmap mirror added to the RecyclerView's parent slides from the clicked cell to
 * its new slot. Edit mode, entered from the header button or a long press, shows delete icons and
 * lets the ItemTouchHelper drag my items, whose moves arrive in onItemMove.
 */
package com.eldero.android.product.component.column.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.helper.OnDragVHListener;
import com.eldero.android.product.component.column.helper.OnItemMoveListener;
import com.eldero.android.product.config.BaseConfig;

import app.util.ToastUtils;

import java.util.List;
import java.util.Objects;

public class ColumnDragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * Values returned by getItemViewType; onCreateViewHolder builds one kind of holder for each.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Rows before the first my item, the my header; adapter position p of a my item is list index
     * p - 1.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    /**
     * Header rows before the first other item besides the my items; with n my items, position p is
     * other index p - n - 2, e.g. n = 5 and p = 9 give index 2.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 2;
    /**
     * Length of the mirror slide, and also the delay before a deferred notifyItemMoved in
     * moveOtherItemWithDelay.
     */
    private static final long ANIM_TIME = 360L;
    /**
     * Milliseconds an edit-mode touch must last between ACTION_DOWN and an ACTION_MOVE before it
     * starts a drag.
     */
    private static final long SPACE_TIME = 100L;

    private LayoutInflater mInflater;
    /**
     * The caller's own list objects are kept, so every move and transfer here changes them in
     * place and the caller sees it.
     */
    private List<ResourceBean> mMyChannelItems;
    private List<ResourceBean> mOtherChannelItems;

    private OnMyChannelItemClickListener listener;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Read by onBindViewHolder so cells bound after a mode change match it; enterEditMode and
     * exitEditMode only reach cells already attached.
     */
    private boolean isEditMode;
    /**
     * Built with no Looper argument, so posted tasks run on the thread that created the adapter.
     */
    private Handler delayHandler = new Handler();
    /**
     * Time of the last ACTION_DOWN in edit mode, set back to 0 on up or cancel.
     */
    private long startTime;

    public ColumnDragAdapter(Context context, ItemTouchHelper helper, List<ResourceBean> myChannelItems,
                     List<ResourceBean> otherChannelItems) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        mMyChannelItems = myChannelItems;
        mOtherChannelItems = otherChannelItems;
    }

    public List<ResourceBean> getMyChannelItems() {
        return mMyChannelItems;
    }

    public List<ResourceBean> getOtherChannelItems() {
        return mOtherChannelItems;
    }

    @Override
    public int getItemCount() {
        // Both lists plus the two header rows, e.g. 5 my and 3 other items give 10 positions.
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout order: header 0, my items 1..n, header n + 1, other items after it; e.g. n = 4
        // gives my 1-4, header 5, others from 6.
        if (position == 0) return TYPE_MY_CHANNEL_HEADER;
        if (position == mMyChannelItems.size() + 1) return TYPE_OTHER_CHANNEL_HEADER;
        if (position > 0 &&position < mMyChannelItems.size() + 1)
            return TYPE_MY;
        return TYPE_OTHER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branch is picked by holder class; the other-header holder has no branch and keeps
        // its inflated content.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).item_name_tv.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getResourceName());
            // Visibility is set both ways so a recycled cell never keeps the icon state of the
            // previous mode.
            if (isEditMode) {
                ((MyViewHolder) holder).item_delete_iv.setVisibility(View.VISIBLE);
            } else{
                ((MyViewHolder) holder).item_delete_iv.setVisibility(View.GONE);
            }
        } else if (holder instanceof OtherViewHolder) {
            ((OtherViewHolder) holder).item_more_tv.setText(mOtherChannelItems
                    .get(position - COUNT_PRE_OTHER_HEADER - mMyChannelItems.size()).getResourceName());
        } else if (holder instanceof MyChannelHeaderViewHolder) {
            // A header rebound after scrolling gets the button and hint texts of the current mode.
            if (isEditMode) {
                ((MyChannelHeaderViewHolder) holder).edit_tv.setText("完成");
                ((MyChannelHeaderViewHolder) holder).my_column_hint_tv.setText("拖动排序");
            } else {
                ((MyChannelHeaderViewHolder) holder).edit_tv.setText("编辑");
                ((MyChannelHeaderViewHolder) holder).my_column_hint_tv.setText("点击进入栏目");
            }
        }

    }


    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                final View view = mInflater.inflate(R.layout.column_manager_mine_header_item, parent, false);
                final MyChannelHeaderViewHolder myHeaderViewHolder = new MyChannelHeaderViewHolder(view);
                // Handlers read positions from the holder when they fire, so they follow items
                // that have moved since creation.
                myHeaderViewHolder.edit_tv.setOnClickListener(v -> toggleEditMode(parent, myHeaderViewHolder, v));
                return myHeaderViewHolder;
            case TYPE_MY: {
                final View myChannelView = mInflater.inflate(R.layout.column_manager_mine_item, parent, false);
                final MyViewHolder myViewHolder = new MyViewHolder(myChannelView);
                myViewHolder.ll_item.setOnClickListener(v -> onMyItemClick(myViewHolder, parent, v));
                // A long press both enters edit mode and starts a drag.
                myViewHolder.ll_item.setOnLongClickListener(v -> onMyItemLongClick(parent, myViewHolder, v));
                // The touch handler returns false, so the click and long-click handlers above
                // still run.
                myViewHolder.ll_item.setOnTouchListener((v, e) -> onMyItemTouch(myViewHolder, v, e));
                return myViewHolder;
            }
            case TYPE_OTHER_CHANNEL_HEADER:
                final View otherHeaderView = mInflater.inflate(R.layout.column_manager_more_header_item, parent, false);
                // The other header has nothing to bind, so a bare anonymous holder is enough.
                return new RecyclerView.ViewHolder(otherHeaderView) {
                };
            case TYPE_OTHER:
                View otherChannelView = mInflater.inflate(R.layout.column_manager_more_item, parent, false);
                final OtherViewHolder otherViewHolder = new OtherViewHolder(otherChannelView);
                otherViewHolder.item_ll.setOnClickListener(v -> onOtherItemClick(parent, otherViewHolder, v));

                return otherViewHolder;
            default:
                break;
        }
        return null;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 我的栏目item
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // ItemTouchHelper passes adapter positions; taking off the my header gives list indices,
        // e.g. dragging position 3 onto 1 moves index 2 to index 0.
        fromPosition = fromPosition-1;
        toPosition= toPosition -1;
        ResourceBean myChannelItem = mMyChannelItems.get(fromPosition);
        mMyChannelItems.remove(fromPosition);
        mMyChannelItems.add(toPosition, myChannelItem);
        // The notification uses adapter positions while the listener gets list indices; listener
        // is used without a null check, so one must be set first.
        notifyItemMoved(fromPosition+1, toPosition+1);
        listener.onItemMoved(fromPosition, toPosition);
    }

    public void setMyChannelItems(List<ResourceBean> items) {
        // The new list replaces the old reference and everything is rebound, since every later
        // position can shift.
        this.mMyChannelItems = items;
        notifyDataSetChanged();
    }

    public void setOtherChannelItems(List<ResourceBean> items) {
        this.mOtherChannelItems = items;
        notifyDataSetChanged();
    }

    /**
     * Holder for a my item; its ll_item gets the click, long-click and touch handlers set in
     * onCreateViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private LinearLayout ll_item;
        private TextView item_name_tv;
        private ImageView item_delete_iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_name_tv = itemView.findViewById(R.id.item_name_tv);
            ll_item = itemView.findViewById(R.id.ll_item);
            item_delete_iv = itemView.findViewById(R.id.item_delete_iv);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemFinish() {
        }
    }

    public static class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView edit_tv;
        private TextView my_column_hint_tv;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            edit_tv = itemView.findViewById(R.id.edit_tv);
            my_column_hint_tv = itemView.findViewById(R.id.my_column_hint_tv);
        }
    }

    public static class OtherViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_ll;
        private TextView item_more_tv;

        public OtherViewHolder(View itemView) {
            super(itemView);
            item_ll = itemView.findViewById(R.id.item_ll);
            item_more_tv = itemView.findViewById(R.id.item_more_tv);
        }
    }

    /**
     * The header's own texts are set here because enterEditMode and exitEditMode only touch delete
     * icons, and nothing rebinds the header.
     */
    private void toggleEditMode(final ViewGroup parent, final MyChannelHeaderViewHolder holder, final View view) {
        if (!isEditMode) {
            enterEditMode((RecyclerView) parent);
            holder.edit_tv.setText("完成");
            holder.my_column_hint_tv.setText("拖动排序");
        } else {
            exitEditMode((RecyclerView) parent);
            holder.edit_tv.setText("编辑");
            holder.my_column_hint_tv.setText("点击进入栏目");
        }
    }

    /**
     * Positions passed through this listener are indices into the my list, not adapter positions.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
        //当item加入我的栏目时回调
        void onItemAddedToMy(ResourceBean channel);
        //当item从我的栏目移除时回调
        void onItemRemovedFromMy(int position);

        /**
         * Called after the my list has been reordered, with list indices.
         */
        void onItemMoved(int fromPosition, int toPosition);
    }

    /*
     *进入编辑模式,显示删除icon
     */
    public final void enterEditMode(RecyclerView rv) {
        isEditMode = true;
        // Only attached children are walked; rows bound later take the mode from onBindViewHolder,
        // and rows without a delete icon, such as headers and other items, are skipped.
        int childCount = rv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rv.getChildAt(i);
            ImageView deleteLabel = child.findViewById(R.id.item_delete_iv);
            if (null != deleteLabel) {
                deleteLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     *退出编辑模式,隐藏删除icon
     */
    public final void exitEditMode(RecyclerView rv) {
        isEditMode = false;
        // Same walk as enterEditMode, hiding the icons instead.
        int childCount = rv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rv.getChildAt(i);
            ImageView delete = child.findViewById(R.id.item_delete_iv);
            if (null != delete) {
                delete.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 我的栏目item被点击：编辑模式下移到其他栏目，否则回调点击
     */
    private void onMyItemClick(MyViewHolder holder, ViewGroup parent, View v) {
        // Read when the click fires, so it reflects earlier moves.
        int position = holder.getAdapterPosition();
        if (isEditMode) {
            //栏目数已达下限时不允许移除
            if(mMyChannelItems.size()==BaseConfig.CANDELETECOLUMNNUM){
                ToastUtils.showTextShort("至少保留"+BaseConfig.CANDELETECOLUMNNUM+"个栏目");
                return;
            }

            RecyclerView rv = (RecyclerView) parent;
            // The cell at n + 2 is the first other item before the move, where the clicked item
            // will land; it is found only if that cell is attached.
            View target = rv.getLayoutManager().findViewByPosition(mMyChannelItems.size() +
                    COUNT_PRE_OTHER_HEADER);
            View current = rv.getLayoutManager().findViewByPosition(position);
            if (rv.indexOfChild(target) >= 0) {
                int targetX, targetY;
                // When n - 1 is a multiple of the span count, removing one item drops the last my
                // row, e.g. span 4 and n = 5 leave 4 items in one row; the slide then aims at the
                // cell at n + 1, the other header.
                if ((mMyChannelItems.size() - 1) % ((GridLayoutManager) rv.getLayoutManager()).getSpanCount() == 0) {
                    View lastItem = rv.getLayoutManager().findViewByPosition(mMyChannelItems.size() +
                            COUNT_PRE_OTHER_HEADER - 1);
                    targetX = lastItem.getLeft();
                    targetY = lastItem.getTop();
                } else {
                    targetX = target.getLeft();
                    targetY = target.getTop();
                }
                // The lists are changed before the mirror is made; the mirror starts from
                // current's present left and top.
                moveMyItemToOther(holder);
                animateMirrorTo(rv, current, targetX, targetY);
            } else {
                // With the landing cell off screen, the item moves without a slide.
                moveMyItemToOther(holder);
            }

        } else {
            // Passes the my-list index, e.g. position 1 becomes 0.
            listener.onItemClick(v, position - 1);

        }
    }

    /*
     * 长按进入编辑模式并触发拖拽
     */
    private boolean onMyItemLongClick(ViewGroup parent, MyViewHolder holder, View v) {
        if (!isEditMode) {
            final RecyclerView rv = (RecyclerView) parent;
            enterEditMode(rv);
            // The first child equals the view at position 0 only when the header is attached and
            // first; only then are its texts set directly here.
            View child = rv.getChildAt(0);
            //头部可见时同步更新其文字
            if (child == Objects.requireNonNull(rv.getLayoutManager()).findViewByPosition(0)) {
                TextView editTv = child.findViewById(R.id.edit_tv);
                TextView myColumnHintTv = child.findViewById(R.id.my_column_hint_tv);
                editTv.setText("完成");
                myColumnHintTv.setText("拖动排序");
            }
        }

        // startDrag runs on every long press, including the one that just entered edit mode;
        // returning true consumes the long click.
        mItemTouchHelper.startDrag(holder);
        return true;
    }

    /*
     * 当item被触摸时触发拖拽时间
     */
    private boolean onMyItemTouch(final MyViewHolder holder, final View v, final MotionEvent event) {
        if (isEditMode) {
            // The masked action drops the pointer index bits, so multi-touch events compare
            // cleanly with the constants.
            final int action = MotionEventCompat.getActionMasked(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    startTime = System.currentTimeMillis();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Example: a down at time t and a move at t + 150 ms start a drag, while a
                    // move at t + 50 ms does not; each later move past the limit calls startDrag
                    // again.
                    final long duration = System.currentTimeMillis() - startTime;
                    if (duration > SPACE_TIME) {
                        mItemTouchHelper.startDrag(holder);
                    }
                    // Returning false lets the view's own touch handling run, so clicks still
                    // fire.
                    return false;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    startTime = 0;
                    break;
            }
        }
        // Outside edit mode, touches are never consumed here.
        return false;
    }

    /*
     * 底部其他频道被点击
     */
    private void onOtherItemClick(ViewGroup parent, OtherViewHolder holder, View view) {
        RecyclerView rv = (RecyclerView) parent;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        int position = holder.getAdapterPosition();
        // The view at n is the last my item, next to which the new item lands.
        View current = layoutManager.findViewByPosition(position);
        View target = layoutManager.findViewByPosition(mMyChannelItems.size() - 1 +
                COUNT_PRE_MY_HEADER);
        // If the last my item is off screen, the item moves without a slide.
        if (rv.indexOfChild(target) >= 0) {
            int targetX = target.getLeft();
            int targetY = target.getTop();
            // 最后一个可见
            int lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            // 目标solt
            int targetSlot = mMyChannelItems.size() - 1 + COUNT_PRE_OTHER_HEADER;
            // 末行solt
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // This holds when n is a multiple of the span count, e.g. span 4 and 8 my items; the
            // item then opens a new row, and the slide aims at the cell now at n + 1, the other
            // header.
            boolean isEndSlot = (targetSlot - 1) % spanCount == 0 ? true : false;

            if (isEndSlot) {
                View lastItem = layoutManager.findViewByPosition(targetSlot);
                targetX = lastItem.getLeft();
                targetY = lastItem.getTop();
            } else {
                // Otherwise the item lands one cell to the right of the last my item.
                targetX = targetX + target.getWidth();
                // targetY is changed only when the last adapter item is visible and the last other
                // item, index m - 1 of m, starts its own row, e.g. span 4 and m = 5.
                if (lastPosition == getItemCount() - 1) {
                    if ((getItemCount() - 1 - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER)
                            % spanCount == 0) {
                        int firstPosition = ((GridLayoutManager)
                                layoutManager).findFirstVisibleItemPosition();
                        // With position 0 attached but only partly visible, targetY becomes
                        // target's top minus the first child's top and the top padding; with
                        // position 0 scrolled out, it is one target height below target's top.
                        if (firstPosition == 0) {
                            int firstCompletePosition = ((GridLayoutManager)
                                    layoutManager).findFirstCompletelyVisibleItemPosition();
                            if (firstCompletePosition != 0) {
                                View firstItem = rv.getChildAt(0);
                                targetY = target.getTop() - firstItem.getTop()
                                        - rv.getPaddingTop();
                            }
                        } else {
                            targetY = target.getTop() + target.getHeight();
                        }
                    }
                }
            }
            // The notification runs at once unless the clicked cell is the last visible item, is
            // not first in its other-list row, and isEndSlot is false; then it is deferred by
            // ANIM_TIME, the slide's length.
            if (position != lastPosition || (position - mMyChannelItems.size() -
                    COUNT_PRE_OTHER_HEADER) % spanCount == 0 || isEndSlot) {
                moveOtherItem(holder);
            } else {
                moveOtherItemWithDelay(holder);
            }
            // Runs after the lists change; the clicked cell stays hidden until the slide ends.
            animateMirrorTo(rv, current, targetX, targetY);
        } else {
            moveOtherItem(holder);
        }
    }

    /*
     * 将一个我的频道移动到其他频道
     */
    public final void moveMyItemToOther(MyViewHolder holder) {
        // A position past the end of my list returns with nothing changed.
        int position = holder.getAdapterPosition();
        // Adapter position to my-list index, e.g. position 3 is index 2.
        int myIndex = position-1;
        if(myIndex> mMyChannelItems.size() -1){
            return;
        }
        ResourceBean focusedItem = mMyChannelItems.get(myIndex);
        // The listener gets the index before removal, while it still names this item.
        listener.onItemRemovedFromMy(myIndex);
        mMyChannelItems.remove(myIndex);
        // The removed item becomes the first other item.
        mOtherChannelItems.add(0, focusedItem);
        // After removal, size + 2 is the first other slot; e.g. 5 my items and a click on position
        // 3 leave 4, with the header at 5, so the cell moves to 6.
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);

    }

    /*
     * 将一个其他频道移动到我的频道
     */
    public final void moveOtherItem(final OtherViewHolder holder) {
        // transferOtherToMy changes the lists but does not notify; -1 means the position was
        // outside the other list and nothing changed.
        final int newPos = transferOtherToMy(holder);
        if (newPos == -1) {
            return;
        }
        // The target is the last my slot after the append; e.g. 4 my items and a click on position
        // 6 give 5 items, so the cell moves from 6 to 5.
        notifyItemMoved(newPos, mMyChannelItems.size() - 1 +
                COUNT_PRE_MY_HEADER);
    }

    /*
     * 将一个其他频道移动到我的频道,延迟后移动到末尾
     */
    public final void moveOtherItemWithDelay(OtherViewHolder holder) {
        final int newPos = transferOtherToMy(holder);
        if (newPos == -1) {
            return;
        }
        // The lists change at once and only the notification waits; its target is worked out when
        // the posted task runs.
        delayHandler.postDelayed(() -> notifyMovedToMyEnd(newPos), ANIM_TIME);
    }

    /**
     * Reads the my-list size when it runs, so it targets the last my slot as of that moment.
     */
    private void notifyMovedToMyEnd(final int position) {
        notifyItemMoved(position,
                mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
    }

    /*
     * 动画效果移动item
     */
    public final void animateMirrorTo(final RecyclerView parent, final View current,
        float targetX, float targetY) {
        // The mirror goes into the RecyclerView's parent; createMirrorView lays it out with
        // FrameLayout.LayoutParams.
        final ViewGroup container = (ViewGroup) parent.getParent();
        final ImageView mirror = createMirrorView(container, parent, current);
        // Deltas run from current's left and top to the target, both in RecyclerView coordinates;
        // e.g. a cell at (0, 200) sliding to (270, 0) moves by (270, -200).
        final TranslateAnimation animation = createMoveAnimation(targetX -
                current.getLeft(), targetY - current.getTop());
        // The real cell is hidden while the mirror stands in for it.
        current.setVisibility(View.INVISIBLE);

        mirror.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cell is shown again only if it is still INVISIBLE, so a visibility set by
                // anything else in the meantime is left alone.
                container.removeView(mirror);
                if (current.getVisibility() == View.INVISIBLE) {
                    current.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    /*
     * 创建item的镜像View
     */
    @SuppressWarnings("deprecation")
    public final ImageView createMirrorView(ViewGroup container, RecyclerView parent, View view) {
        // The cache is cleared and rebuilt so the snapshot shows the cell's present content; the
        // bitmap is made before caching is turned off again.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirror = new ImageView(parent.getContext());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirror.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);

        int[] locations = new int[2];
        int[] parenyLoc = new int[2];
        view.getLocationOnScreen(locations);
        parent.getLocationOnScreen(parenyLoc);
        // The mirror is sized to the snapshot.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The left margin is the cell's absolute screen x, and the top margin is its y measured
        // from the RecyclerView's top on screen.
        lp.setMargins(locations[0], locations[1] - parenyLoc[1], 0, 0);
        container.addView(mirror, lp);
        return mirror;
    }

    /*
     * 将其他的频道挪到我的频道中
     */
    public final int transferOtherToMy(OtherViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Example: with 4 my items, position 6 is other index 0.
        int otherIndex = position-mMyChannelItems.size() -2;//在其他栏目列表中的索引

        // Both ends are checked, so a holder with no adapter position, -1, also gets -1 back.
        if (otherIndex > mOtherChannelItems.size() - 1 || otherIndex < 0) {
            return -1;
        }
        ResourceBean focusedItem = mOtherChannelItems.get(otherIndex);
        // The listener hears of the item before either list changes.
        listener.onItemAddedToMy(focusedItem);
        mOtherChannelItems.remove(otherIndex);
        mMyChannelItems.add(focusedItem);

        // Returns the old adapter position; the callers use it as the from position of the move.
        return position;
    }

    /*
     * 创建一个移动动画
     */
    public final TranslateAnimation createMoveAnimation(float toXDelta, float toYDelta) {
        // The animation starts at the view's own place (0 relative to itself) and ends at the
        // absolute deltas.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, toXDelta, Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, toYDelta);
        animation.setDuration(ANIM_TIME);
        // fillAfter keeps the mirror at the end point until onAnimationEnd removes it.
        animation.setFillAfter(true);
        return animation;
    }


}
