/*
 * ViewHolder whose item view is the binding's root. The binding is kept so setData, called by
 * BaseAdapter for each bind, can fill the row.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;

import viewbinding.ViewBinding;

/**
 * 持有列表项 ViewBinding 的 ViewHolder，子类在 setData 里填充
 */
public abstract class BaseViewHolder<T, VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public final VB binding;

    public BaseViewHolder(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void setData(T data, int position);
}
