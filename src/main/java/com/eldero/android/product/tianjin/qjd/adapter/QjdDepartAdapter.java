/*
 * Shows ResourceBean entries as a vertical run of cards in a vlayout DelegateAdapter, using the
 * same card layout and image handling as QjdAreaAdapter. The list comes in through the constructor
 * and is kept by reference. Each card shows the resource name, category icon and background image.
 * Tapping the background opens QjdDetailActivity for that resource, unless FastClickUtils reports
 * a repeat click.
 */
package com.eldero.android.product.tianjin.qjd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import app.util.FastClickUtils;
import app.util.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.tianjin.qjd.activity.QjdDetailActivity;

import java.util.ArrayList;

public class QjdDepartAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Held as given, so changes the caller makes to this list show only after the adapter is told
	 * to refresh.
	 */
	private ArrayList<ResourceBean> resourceBeans;
	private Activity activity;

	public QjdDepartAdapter(Activity activity, ArrayList<ResourceBean> resourceBeans) {
		this.activity = activity;
		this.resourceBeans = resourceBeans;
	}

	@Override
	public int getItemCount() {
		// A null list counts as no items.
		return resourceBeans == null ? 0 : resourceBeans.size();
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Only TitleHolder is created, so this check always passes.
		if (holder instanceof TitleHolder) {
			((TitleHolder) holder).bind(resourceBeans.get(position), position);
		}
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
		// Adds a 15 dp top margin, converted to pixels through DensityUtils, above the block of
		// cards.
		linearLayoutHelper.setMarginTop(DensityUtils.dp2px(15.0F));
		return linearLayoutHelper;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qjd_column_adapter_item, parent, false);
		return new TitleHolder(view);
	}

	class TitleHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.col_bg_iv)
		ImageView col_bg_iv;
		@BindView(R.id.col_iv)
		ImageView col_iv;
		@BindView(R.id.column_title_tv)
		TextView titleTv;

		public TitleHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(ResourceBean entity, int position) {
			titleTv.setText(entity.getResourceName());

			loadImage(col_iv, entity.getCateimgUrl());
			loadBackground(col_bg_iv, entity.getBackgroundImg());

			// The listener captures this bean, so each rebind of a recycled holder points the tap
			// at the new entry.
			col_bg_iv.setOnClickListener(v -> onEntryClick(entity, v));
		}


		/**
		 * The icon and background loads differ only in their error drawable; both center-crop,
		 * cache on disk and cross-fade over 400 ms.
		 */
		private void loadImage(ImageView iv, String url) {
			RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop()))
					.error(R.drawable.qjd_col_default)
					.diskCacheStrategy(DiskCacheStrategy.ALL);
			Glide.with(activity).load(url).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(iv);
		}

		private void loadBackground(ImageView iv, String url) {
			RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop()))
					.error(R.drawable.general_default_imagebg4_1)
					.diskCacheStrategy(DiskCacheStrategy.ALL);
			Glide.with(activity).load(url).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(iv);
		}

		private void onEntryClick(ResourceBean entity, View v) {
			if (FastClickUtils.isFastDoubleClick()) {
				return;
			}
			// The detail screen receives the resource id, name, category image URL and spec value.
			QjdDetailActivity.launch(activity, entity.getResourceId(), entity.getResourceName(), entity.getCateimgUrl(), entity.getSpec());
		}

	}
}
