/*
 * Feeds a RecyclerView with Message rows in one of two layouts, chosen once per adapter by the
 * constructor's type: 0 gives user rows with swipe-to-delete, and any other value gives system
 * rows. The adapter holds the list in mInfos and redraws the whole view on every add or replace.
 * Each holder receives the single OnItemClickListener when it is created, and in bind it attaches
 * click handlers that report the Message and its position back to that listener.
 */
package com.eldero.android.product.component.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.eldero.android.product.R;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 */

public class MessageListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setInfos replaces it with the
     * caller's own list object, so later addInfos calls add into that same list.
     */
    private List<Message> mInfos = new ArrayList<>();
    /**
     * Read only when holders are created, so set it before the first rows are made. Holders
     * created earlier keep the old value, and if that value is null their clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * 0 selects the user layout for every row; any other value selects the system layout.
     */
    private int mType;

    public interface OnItemClickListener {
        /**
         * 条目点击
         *
         * @param info 信息实体
         */
        void onItemClick(Message info, int pos);

        /**
         * 删除点击
         *
         * @param info 信息实体
         */
        void onItemDelete(Message info, int pos);
    }

    public MessageListAdapter(int type) {
        this.mType = type;
    }

    /**
     * 获取列表信息
     */
    public List<Message> getInfos() {
        return mInfos;
    }

    /**
     * 添加列表信息
     */
    public void addInfos(List<Message> infoList) {
        // Appends a later page after the existing rows, then redraws every row rather than only
        // the inserted range.
        mInfos.addAll(infoList);
        this.notifyDataSetChanged();
    }

    /**
     * 设置列表信息
     */
    public void setInfos(List<Message> infos) {
        mInfos = infos;
        this.notifyDataSetChanged();
    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class rather than on view type, because every holder has the
        // class that mType picked.
        if (viewHolder instanceof UserViewHolder) {
            ((UserViewHolder) viewHolder).bind(mInfos.get(position), position);
        } else if (viewHolder instanceof SystemViewHolder) {
            ((SystemViewHolder) viewHolder).bind(mInfos.get(position), position);
        }
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // viewType is ignored; mType alone picks the layout and the holder class.
        if (mType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_user, parent, false);
            viewHolder = new MessageListAdapter.UserViewHolder(view, mOnItemClickListener);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_system, parent, false);
            viewHolder = new MessageListAdapter.SystemViewHolder(view, mOnItemClickListener);
        }
        return viewHolder;
    }

    /**
     * 用户条目展示
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView msgTypeTv;
        private TextView msgTitleTv;
        private TextView msgSubtxtTv;
        private SwipeLayout swipeLayout;
        private ImageView deleteIv;
        private OnItemClickListener mOnItemClickListener;

        public UserViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            mOnItemClickListener = onItemClickListener;
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.message_swipe);
            deleteIv = itemView.findViewById(R.id.message_delete_iv);
            msgTypeTv = itemView.findViewById(R.id.message_type_tv);
            msgTitleTv = itemView.findViewById(R.id.message_title_tv);
            msgSubtxtTv = itemView.findViewById(R.id.message_subtxt_tv);
        }

        /**
         * 详情页面查看
         */
        private void onItemClick(Message info, int position, View v) {
            // With a null listener the click does nothing.
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(info, position);
            }
        }

        /**
         * 删除
         */
        private void onDeleteClick(Message info, int position, View v) {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemDelete(info, position);
            }
        }

        public void bind(Message info, int position) {
            msgTypeTv.setText(info.getMsgType());  //消息类型
            msgTitleTv.setText(info.getMsgTitle()); //消息标题
            msgSubtxtTv.setText(info.getMsgContent()); //消息详情
            swipeLayout.setSwipeEnabled(info.getPushType() != 1); //pushType 为 1 时不允许滑动删除
            // The click goes to the swipe layout's surface view, which holds the row content,
            // while the delete icon has its own handler. Both lambdas capture info and position at
            // bind time and are replaced each time the row is rebound.
            swipeLayout.getSurfaceView().setOnClickListener(v -> onItemClick(info, position, v));
            deleteIv.setOnClickListener(v -> onDeleteClick(info, position, v));
        }
    }

    /**
     * 系统信息展示
     */
    public static class SystemViewHolder extends RecyclerView.ViewHolder {
        private TextView msgTitleTv;
        private TextView msgSourceTv;
        private TextView msgTimeTv;
        private TextView msgDetailTv;
        private SwipeLayout swipeLayout;
        private OnItemClickListener mOnItemClickListener;

        public SystemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.mOnItemClickListener = onItemClickListener;
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.message_swipe);
            msgTitleTv = itemView.findViewById(R.id.message_title_tv);
            msgSourceTv = itemView.findViewById(R.id.message_source_tv);
            msgTimeTv = itemView.findViewById(R.id.message_time_tv);
            msgDetailTv = itemView.findViewById(R.id.message_detail_tv);
        }

        /**
         * 详情页面查看
         */
        private void onDetailClick(Message info, int position, View v) {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(info, position);
            }
        }

        public void bind(Message info, int position) {
            swipeLayout.setSwipeEnabled(false);//不允许删除
            msgTitleTv.setText(info.getMsgTitle()); //消息标题
            msgSourceTv.setText(info.getSource()); //消息来源
            msgTimeTv.setText(info.getTime()); //消息时间
            // Only the detail text opens the item; system rows never call onItemDelete.
            msgDetailTv.setOnClickListener(v -> onDetailClick(info, position, v));
        }
    }
}
