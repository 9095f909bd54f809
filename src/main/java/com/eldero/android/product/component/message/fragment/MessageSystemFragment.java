/*
 * Shows system messages in a RecyclerView inside a SmartRefreshLayout and acts as the
 * MessagePresenter's view. initView builds the list, divider, loading dialog and item and refresh
 * listeners; initData shows the dialog, subscribes to the system stream and asks for the first
 * page. Paging uses the send time of the last shown message as the cursor for the next request.
 * Deleting an item here only edits the local list.
 */
package com.eldero.android.product.component.message.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.MessageContract;
import com.eldero.android.product.component.message.MessageListAdapter;
import com.eldero.android.product.component.message.MessagePresenter;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.gateway.AppConfig;
import app.ui.dialog.LoadingDialogFactory;
import app.util.StringUtils;
import app.util.ToastUtils;
import com.daimajia.swipe.util.Attributes;
import g.p.a.b.a.j_2;

import java.util.List;
import java.util.Objects;

public class MessageSystemFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {

	@BindView(R.id.message_refresh_layout)
	public SmartRefreshLayout refreshLayout;
	@BindView(R.id.message_rv)
	public RecyclerView messageRv;
	@BindView(R.id.nodata_exp)
	public EmptyExpection nodataExp;

	/**
	 * Holds the displayed messages; created in initView, which must run before any view callback
	 * reads it.
	 */
	private MessageListAdapter listAdapter;
	/**
	 * Shown in initData and dismissed by showMessages, showEmpty, showLoginRequired, showNoData
	 * and showError.
	 */
	private LoadingDialogFactory mTipDialog;

	private void onRefreshSystem(j_2 refreshLayout) {
		// A pull-to-refresh always asks for the first page, whose result replaces the list through
		// showMessages.
		presenter.refreshSystemMessages();
	}

	private void onLoadMoreSystem(j_2 refreshLayout) {
		// With nothing shown there is no send time to page from, so the load ends at once through
		// a().
		if (listAdapter.getInfos().size() == 0) {
			refreshLayout.a();
			return;
		}

		// Load the page that follows the last shown message
		Message message = listAdapter.getInfos().get(listAdapter.getItemCount() - 1);
		// With 20 items shown, item 19's send time is passed; the index uses getItemCount(), taken
		// to match the list size.
		presenter.loadMoreSystemMessages(message.getSendTime());

	}

	@Override
	public void showEmpty() {
		mTipDialog.dismiss();
		refreshLayout.u();
		// The no-data view appears only when nothing is listed, so a failed refresh keeps an
		// existing list visible.
		if (listAdapter.getInfos().size() == 0) {
			showNoData();
		}
	}

	@Override
	public void showMessages(List<Message> messageList) {
		mTipDialog.dismiss();
		nodataExp.setVisibility(View.GONE);
		refreshLayout.u();
		// Replaces the whole list rather than appending to it.
		listAdapter.setInfos(messageList);
	}

	@Override
	public void initData() {
		// The dialog goes up before both requests and stays until a view callback dismisses it.
		mTipDialog.show();
		// The stream is subscribed before the refresh request is made.
		presenter.observeSystemMessages();
		presenter.refreshSystemMessages();
	}

	@Override
	public void initView(View view) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		messageRv.setLayoutManager(layoutManager);
		// requireNonNull throws if the fragment has no context yet.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), layoutManager.getOrientation());
		final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.message_divider);
		if (drawable != null) {
			dividerItemDecoration.setDrawable(drawable);
		}
		messageRv.addItemDecoration(dividerItemDecoration);
		// This fragment passes 1 to the adapter; MessageUserFragment passes 0.
		listAdapter = new MessageListAdapter(1);
		// The swipe library's Single mode lets one row be swiped open at a time.
		listAdapter.setMode(Attributes.Mode.Single);
		messageRv.setAdapter(listAdapter);
		LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
		builder.setType(LoadingDialogFactory.ICON_TYPE_LOADING);
		builder.setMessage("加载中");
		mTipDialog = builder.build();
		listAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(Message message, int position) {
				// An empty URL shows a toast instead of opening the web page.
				if (StringUtils.isEmpty(message.getUrl())) {
					ToastUtils.showTextShort("未提供相应服务链接，请稍后再试");
				} else {
					WebviewActivity.start(getActivity(), message.getUrl(), "", "", "");
				}
			}

			@Override
			public void onItemDelete(Message message, int position) {
				// The row is removed only from the adapter's list; no request goes to the
				// presenter.
				List<Message> infos = listAdapter.getInfos();
				infos.remove(position);
				listAdapter.setInfos(infos);
			}
		});
		// The refresh and load-more handlers are passed to H and G.
		refreshLayout.H(this::onRefreshSystem);
		refreshLayout.G(this::onLoadMoreSystem);
	}

	@Override
	public void showLoginRequired() {
		mTipDialog.dismiss();
		refreshLayout.u();
		// a() is called here as well as u(), covering a refresh or a load in progress.
		refreshLayout.a();
		if (listAdapter.getInfos().size() == 0) {
			showNoData();
		}
		// Not logged in: open the login page
		WXPageActivity.startPage(getActivity(), AppConfig.loginUrl, "登录");
	}

	@Override
	public void hideLoading() {
		// Called on a failed page load; appendMessages passes true to E instead.
		refreshLayout.E(false);
		refreshLayout.a();
	}

	@Override
	public void showNoData() {
		mTipDialog.dismiss();
		nodataExp.setVisibility(View.VISIBLE);
	}

	@Override
	public void appendMessages(List<Message> messageList) {
		refreshLayout.E(true);
		refreshLayout.a();
		// Appends the new page to the rows already shown.
		listAdapter.addInfos(messageList);
	}

	@Override
	public void showError(String message) {
		mTipDialog.dismiss();
		ToastUtils.showTextShort(message);
	}

	@Override
	public void createPresenter() {
		this.presenter = new MessagePresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.message_fragment;
	}
}
