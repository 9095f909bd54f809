package com.eldero.android.product.widget.mzbanner.holder;

/**
 * 为 MZBannerView 的每一页创建 MZViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
