/*
 * Lists ResourceBean entries in a plain RecyclerView, each row with the resource name and a
 * center-cropped category icon, using the same row layout as QjdAreaItemAdapter. setDeptList
 * replaces the data and refreshes. The overridden create and bind methods pass through to
 * createItemViewHolder and bindViewHolder, and row taps go only to the listener set by
 * setOnItemClickListener.
 */
package com.eldero.android.product.tianjin.qjd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class QjdDeptItemAdapter extends RecyclerView.Adapter {
	/**
	 * Empty at first, so the count is zero before setDeptList; a null list passed later would make
	 * getItemCount throw.
	 */
	private List<ResourceBean> deptList = new ArrayList<>();
	private onItemClickListener onItemClickListener;
	private Activity activity;

	public QjdDeptItemAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast cannot fail because createItemViewHolder only builds ItemViewHolder.
		bindViewHolder((ItemViewHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return deptList.size();
	}

	public void setOnItemClickListener(onItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// Inflates against the parent for layout params without attaching, since RecyclerView adds
		// the row itself.
		View view = LayoutInflater.from(activity).inflate(R.layout.qjd_item_adapter_layout, parent, false);
		return new ItemViewHolder(view);
	}

	public void bindViewHolder(ItemViewHolder holder, int position) {
		holder.bind(deptList, position);
	}

	public void setDeptList(List<ResourceBean> deptList) {
		this.deptList = deptList;
		notifyDataSetChanged();
	}


	class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.ll_item)
		LinearLayout ll_item;
		@BindView(R.id.item_icon)
		ImageView item_icon;
		@BindView(R.id.item_title)
		TextView item_title;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(List<ResourceBean> deptList, int position) {
			ResourceBean entity = deptList.get(position);
			item_title.setText(entity.getResourceName());
			loadImage(item_icon, entity.getCateimgUrl());
			// The click listener captures the entity, so a recycled row is re-pointed at its new
			// item on each bind.
			ll_item.setOnClickListener(v -> onEntryClick(entity, v));
		}

		private void onEntryClick(ResourceBean entity, View v) {
			// With no listener set, taps do nothing.
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(entity);
			}
		}

	}

	/**
	 * Loads with qjd_col_default as the error image, caches original and resized data on disk, and
	 * cross-fades over 400 ms.
	 */
	private void loadImage(ImageView iv, String url) {
		RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop()))
				.error(R.drawable.qjd_col_default)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(activity).load(url).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(iv);
	}

	/**
	 * Implemented by callers to receive the tapped ResourceBean.
	 */
	public interface onItemClickListener {
		void onItemClick(ResourceBean entity);
	}
}
