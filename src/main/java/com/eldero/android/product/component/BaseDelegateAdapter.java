/*
 * Serves as the base adapter for one vlayout section: it owns the item list and the LayoutHelper,
 * inflates each item from a layout the subclass chooses and hands the view to a subclass-made
 * BaseViewHolder. Binding gives the holder its item and position and installs a click handler that
 * routes through dispatchItemClick to the single adapter-level listener. setInfos swaps the list
 * reference while addInfos appends to the current one; both then notify a full data change.
 */
package com.eldero.android.product.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import app.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * recycleView 层的adapter基类，实现一些公共方法
 * @param <T> 数据对象类型，每个adapter只能一个bean对象
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder<T>> {

    /**
     * Public and replaced wholesale by setInfos, so a caller holding the old list no longer sees
     * what the adapter shows after a set.
     */
    public List<T> mInfos = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener = null;
    public LayoutHelper mLayoutHelper;

    /**
     * 创建viewholder
     * @param view 待绑定的view
     * @param viewType viewType
     * @return viewHolder
     */
    public abstract BaseViewHolder<T> createViewHolder(View view, int viewType);

    /**
     * 对应viewtype绑定的layout的id
     * @param viewType viewtype
     * @return id
     */
    public abstract int getItemLayoutId(int viewType);

    public BaseDelegateAdapter(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
    }

    /**
     * View.OnClickListener的Adapter级别的监听器,通过VH的onbindview来实现对item的监听
     * @param position 被点击条目的位置
     * @param v 被点击的view
     */
    private void dispatchItemClick(int position, View v) {
        // Nothing happens without a listener or with an empty list; otherwise position is used as
        // an index as given, so it must still be inside the list.
        if (this.mOnItemClickListener != null && this.mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position),position);
        }
    }


    /**
     * 获取当前数据列表
     *
     * @return 列表
     */
    public List<T> getInfos() {
        return mInfos;
    }

    /**
     * 添加数据列表
     */
    public void addInfos(List<T> mInfos) {
        // Appends into whatever list is current; after setInfos that is the caller's own object,
        // so the caller's list grows as well.
        this.mInfos.addAll(mInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * 设置数据列表
     */
    public void setInfos(List<T> mInfos) {
        this.mInfos = mInfos;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.setData(mInfos.get(position),position);
        // Each bind sets a new listener, replacing any left on a recycled view, and the lambda
        // keeps the position of this bind.
        holder.itemView.setOnClickListener((v) -> dispatchItemClick(position,v));
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(getItemLayoutId(viewType), viewGroup, false);
        return  createViewHolder(itemView,viewType);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }

    /**
     * 设置条目点击监听
     * @param listener 点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks for the helper here, so the one given to the constructor decides
        // how this section is laid out.
        return mLayoutHelper;
    }
}
