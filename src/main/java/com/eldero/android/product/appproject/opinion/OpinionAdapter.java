/*
 * List adapter for feedback entries. It holds the rows and, for each row, fills a title with the
 * poster's name, a formatted time and the indented content. OpinionActivity replaces the rows on
 * refresh, appends on load-more and reads the last row as the paging cursor.
 */
package com.eldero.android.product.appproject.opinion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.utils.ViewHolder;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OpinionAdapter extends BaseAdapter {

	private Activity activity;
	private List<OpinionEntity> list = new ArrayList<>();

	public OpinionAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the live list rather than a copy, so callers see later additions.
	 */
	public List<OpinionEntity> getItems() {
		return list;
	}

	public void addItems(List<OpinionEntity> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list object itself, and later addItems calls add into that same list.
	 */
	public void setItems(List<OpinionEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; otherwise the recycled view is
		// refilled.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.product_opinion_list_item, parent, false);
		}
		TextView opinionlist_item_title = (TextView) ViewHolder.getView(
				convertView, R.id.opinionlist_item_title);
		TextView opinionlist_item_time = (TextView) ViewHolder.getView(
				convertView, R.id.opinionlist_item_time);
		TextView opinionlist_item_content = (TextView) ViewHolder.getView(
				convertView, R.id.opinionlist_item_content);

		OpinionEntity entity = list.get(position);
		String user = entity.getLoginName();
		// A null or empty login name falls back to 游客.
		if (user == null || "".equals(user)) {
			user = "游客";
		}

		String ctime = entity.getCtime();
		String formattedTime = "";
		// ctime must parse as a long; a null or empty value leaves the time blank.
		if (ctime != null && !"".equals(ctime)) {
			formattedTime = DateUtils.formatDate(Long.parseLong(ctime));
		}

		opinionlist_item_title.setText(user);
		opinionlist_item_time.setText(formattedTime);
		// Two full-width spaces indent the first line of the content.
		opinionlist_item_content.setText("　　" + entity.getContent());

		return convertView;
	}

}
