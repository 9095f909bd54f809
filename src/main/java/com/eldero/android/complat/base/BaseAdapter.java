/*
 * Base RecyclerView adapter over a list held by the adapter. onCreateViewHolder asks the subclass
 * for a ViewBinding, then for a holder wrapping it. onBindViewHolder passes the item at that
 * position to the holder's setData.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import viewbinding.ViewBinding;

/**
 * 列表适配器基类：子类创建每项的 ViewBinding 与 ViewHolder，数据由 setData 交给 ViewHolder
 *
 * @param <T>  数据类型
 * @param <VB> 列表项的 ViewBinding
 */
public abstract class BaseAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseViewHolder<T, VB>> {
    /**
     * Public and mutated in place. setDataList clears and refills it instead of replacing it.
     */
    public List<T> dataList = new ArrayList<>();

    public abstract VB createBinding(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract BaseViewHolder<T, VB> createViewHolder(VB binding, int viewType);

    /**
     * Items are copied into dataList, so later changes to the caller's list do not show. Null
     * empties the list. notifyDataSetChanged redraws every row.
     */
    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<T, VB> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so items pick up the theme of the
        // RecyclerView.
        return createViewHolder(createBinding(LayoutInflater.from(parent.getContext()), parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T, VB> holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
