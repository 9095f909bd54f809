/*
 * Shows QjdAreaEntity entries as a vertical run of cards inside a vlayout DelegateAdapter, each
 * card with a title, an icon and a background image. setList hands in the data and refreshes.
 * onCreateViewHolder always inflates the same card layout, and TitleHolder.bind fills it and makes
 * the background image the click target. A click logs an event through MPLogger, then opens a page
 * for the entity's URL, either a Weex page activity fed a JSON payload or QjdWebviewCountActivity.
 */
package com.eldero.android.product.tianjin.qjd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.eldero.android.product.tianjin.qjd.activity.QjdWXPageActivity;
import com.eldero.android.product.tianjin.qjd.mvp.QjdAreaEntity;
import com.eldero.android.product.tianjin.socialcard.QjdWebviewCountActivity;
import com.mpaas.mas.adapter.api.MPLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QjdAreaAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
	private Activity activity;
	private List<QjdAreaEntity> list;
	/**
	 * Passed as the second argument of every click event that onEntityClick logs.
	 */
	String bizType = "";

	public QjdAreaAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setList(List<QjdAreaEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// A null list, as before the first setList, counts as zero items.
		return list == null ? 0 : list.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A single view type, matching onCreateViewHolder, which only ever returns TitleHolder.
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Only TitleHolder is ever created here, so every bound holder passes this check.
		if (holder instanceof TitleHolder) {
			((TitleHolder) holder).bind(list.get(position), position);
		}
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		// The linear helper stacks the cards in one column with a 15 dp top margin, converted to
		// pixels by DensityUtils.
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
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

		public void bind(QjdAreaEntity entity, int position) {
			titleTv.setText(entity.getName());

			loadImage(col_iv, entity.getIconImg());
			loadBackground(col_bg_iv, entity.getBackgroundImg());

			// Only the background image reacts to taps; the listener captures this entity, so the
			// next bind of a recycled holder replaces it.
			col_bg_iv.setOnClickListener(v -> onEntityClick(entity, v));
		}


		/**
		 * Center-crops the icon, caches both the original and the resized data on disk, fades in
		 * over 400 ms and shows qjd_col_default if the load fails; loadBackground differs only in
		 * its error drawable.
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

		private void onEntityClick(QjdAreaEntity entity, View v) {
			if (FastClickUtils.isFastDoubleClick()) {
				return;
			}

			// The map sent with the event carries the entity's name and URL.
			Map<String, String> map = new HashMap<>(2);
			map.put("name", entity.getName());
			map.put("url", entity.getUrl());
			MPLogger.event(entity.getEventid(), bizType, map);


			if (entity.getUrl().contains("") || entity.getUrl().contains(".bundle.wx")) {
				// The entity fields are packed into one JSON object whose string form becomes the
				// intent's data URI, so the receiving activity has to parse that text back out of
				// getData.
				Intent intent = new Intent(activity, QjdWXPageActivity.class);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("WeexBundle", entity.getUrl());
					jsonObject.put("WexTitle", entity.getName());
					jsonObject.put("", entity.getNavTopImgurl());
					jsonObject.put("shareTitle", entity.getShareTitle());
					jsonObject.put("shareContent", entity.getShareContent());
					jsonObject.put("shareImg", entity.getIconImg());
					jsonObject.put("ShareUrl", entity.getShareUrl());
					jsonObject.put("isnothide", entity.getIsnothide());
					intent.setData(Uri.parse(jsonObject.toString()));
					activity.startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// The web view launcher gets the same URL, title, header image and share fields as
				// separate arguments instead of JSON.
				QjdWebviewCountActivity.launch(activity, entity.getUrl(), entity.getName(), entity.getNavTopImgurl(),
						entity.getShareTitle(), entity.getShareContent(), entity.getIconImg(), entity.getShareUrl());
			}

		}

	}
}
