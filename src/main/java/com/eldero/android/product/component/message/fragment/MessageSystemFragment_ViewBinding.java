/*
 * Binds MessageSystemFragment's three annotated views: the constructor looks each id up in the
 * given root view and stores it in the fragment's public field, and unbind clears them.
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.eldero.android.product.component.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageSystemFragment_ViewBinding implements Unbinder {
	private MessageSystemFragment target;

	@UiThread
	public MessageSystemFragment_ViewBinding(MessageSystemFragment target, View source) {
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RecyclerView.class);
		target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind finds target already null and throws IllegalStateException.
		MessageSystemFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields drops the fragment's references to the views.
		target.refreshLayout = null;
		target.messageRv = null;
		target.nodataExp = null;
	}
}
