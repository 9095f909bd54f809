/*
 * Feedback screen with a paged list of past opinions and a form holding an opinion box and a
 * contact box, submitted from the top bar's right button. Refresh and load-more go through the
 * presenter, which calls back showOpinions, appendOpinions, stopRefreshing or onLoadFailed. Both
 * text watchers share isEmoji and tmp to undo any edit that inserts an emoji. The opinion watcher
 * also keeps a remaining-character counter.
 */
package com.eldero.android.product.appproject.opinion;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.widget.SingleLayoutListView;

import platform.framework.android.common.utils.KeyboardUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.List;

public class OpinionActivity extends BaseActivity<OpinionPresenter> implements OpinionContract.View {
	@BindView(R.id.top_toolbar)
	public JmTopBar mTopToolBar;
	@BindView(R.id.infolist)
	public SingleLayoutListView opinionlistview;
	/**
	 * 意见输入框
	 */
	@BindView(R.id.et_opinion)
	public EditText et_opinion;
	/**
	 * 联系方式输入框
	 */
	@BindView(R.id.et_contact)
	public EditText etContact;

	/**
	 * 剩余字数
	 */
	@BindView(R.id.tv_opinionsize)
	public TextView tv_opinionsize;
	private ProgressDialog progressDialog;

	/**适配器*/
	private OpinionAdapter mAdapter;

	/**是否在输入emoji表情*/
	private boolean isEmoji = false;
	private boolean isChinese = false;
	private boolean isSpace = false;
	/**
	 * Text as it was before the latest edit, saved by whichever watcher fired; it is restored when
	 * that edit contained an emoji.
	 */
	private String tmp;
	/**
	 * Each edit runs before, on, then after: the snapshot is taken first, onTextChanged sets
	 * isEmoji, and afterTextChanged either updates the counter or restores the snapshot.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		@SuppressLint("SetTextI18n")
		public void afterTextChanged(Editable editable) {
			if (!isEmoji) {
				int len = editable.length();
				// Above 140 characters the counter is left unchanged; for example, 100 characters
				// shows 40 remaining.
				if (len <= 140) {
					tv_opinionsize.setText("还可以输入" + (140 - len) + "字");
					tv_opinionsize.setTextColor(Color.BLACK);
				}
			} else {
				// setText re-enters this watcher. beforeTextChanged skips the snapshot because
				// isEmoji is still true, and onTextChanged rechecks the restored text, which
				// normally clears isEmoji.
				et_opinion.setText(tmp);
				et_opinion.setSelection(tmp.length());
				et_opinion.invalidate();
				ToastUtils.showResourceShort(R.string.opinion_content_input_error);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (!isEmoji) {
				tmp = s.toString();
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// For a pure insertion (before == 0) it checks everything from the cursor to the end
			// of the text, not only the inserted characters. For a replacement it checks only the
			// count new characters. A deletion (count 0) is never treated as an emoji.
			if (before == 0) {
				CharSequence c = s.subSequence(start, s.length());
				isEmoji = StringUtils.containsEmoji(c.toString());
			} else {
				isEmoji = count > 0 && StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
			}

		}
	};
	/**
	 * Same emoji guard as mTextWatcher, applied to the contact box and without the counter.
	 */
	private TextWatcher contactWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			if (isEmoji) {
				etContact.setText(tmp);
				etContact.setSelection(tmp.length());
				etContact.invalidate();
				ToastUtils.showResourceShort(R.string.opinion_contact_input_error);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (!isEmoji) {
				tmp = s.toString();
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (before == 0) {
				CharSequence c = s.subSequence(start, s.length());
				isEmoji = StringUtils.containsEmoji(c.toString());
			} else {
				isEmoji = count > 0 && StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
			}

		}
	};


	@Override
	public void showOpinions(List<OpinionEntity> list) {
		opinionlistview.onRefreshComplete();
		// A refresh replaces the whole list, while appendOpinions below adds to it.
		mAdapter.setItems(list);
	}

	@Override
	public void onSubmitSuccess(String message) {
		// Clearing both fields runs the watchers, which resets the counter to 140 remaining.
		et_opinion.setText("");
		etContact.setText("");
		if (progressDialog != null){
			progressDialog.dismiss();
		}
		ToastUtils.showTextShort(message);

		// Reloads the list so the new entry appears.
		presenter.refreshFeedback();
	}

	@Override
	public void appendOpinions(List<OpinionEntity> list) {
		opinionlistview.setLoadFailed(false);
		opinionlistview.onLoadComplete();
		mAdapter.addItems(list);

	}

	@Override
	public void initData() {
		presenter.refreshFeedback();
	}

	@Override
	public void initView() {
		mTopToolBar.setOnLeftClickListener(() -> OpinionActivity.this.onBackPressed());
		mTopToolBar.setOnRightClickListener(() -> submitOpinion());
		et_opinion.addTextChangedListener(mTextWatcher);
		etContact.addTextChangedListener(contactWatcher);
		opinionlistview.setCanLoadMore(true);
		opinionlistview.setAutoLoadMore(true);
		opinionlistview.setCanRefresh(true);
		opinionlistview.setOnLoadListener(() -> loadMoreOpinions());
		opinionlistview.setOnRefreshListener(() -> refreshOpinions());
		mAdapter = new OpinionAdapter(this);
		opinionlistview.setAdapter(mAdapter);
	}

	@Override
	public void stopRefreshing() {
		opinionlistview.onRefreshComplete();
	}

	@Override
	public void onLoadFailed() {
		opinionlistview.setLoadFailed(true);
		opinionlistview.onLoadComplete();
	}

	@Override
	public void onSubmitFailed(String message) {
		if (progressDialog != null){
			progressDialog.dismiss();
		}
		ToastUtils.showTextShort(message);
	}

	/**
	 * 加载更多意见信息
	 */
	private void loadMoreOpinions() {
		// The last item's ctime is the paging cursor for older entries. With an empty list there
		// is nothing to page from, so the load indicator is simply stopped.
		if (mAdapter.getItems().size() > 0) {
			OpinionEntity oldestOpinion = mAdapter.getItems().get(mAdapter.getCount() - 1);
			presenter.loadMoreFeedback(oldestOpinion.getCtime());
		} else {
			opinionlistview.onLoadComplete();
		}
	}

	/**
	 * 刷新意见信息
	 */
	private void refreshOpinions() {
		presenter.refreshFeedback();
	}

	/**
	 * 提交意见反馈
	 */
	public final void submitOpinion() {
		String content = et_opinion.getText().toString().trim();
		String contact = etContact.getText().toString().trim();
		// Checks run in this order: empty opinion, empty contact, then the contact must be a phone
		// number or an email. Only after all three pass is anything sent.
		if ("".equals(content)) {
			ToastUtils.showResourceShort(R.string.opinion_contont_error);
		} else if ("".equals(contact)) {
			ToastUtils.showResourceShort(R.string.opinion_contact_none);
		} else if (StringUtils.isPhoneNumber(contact) || StringUtils.isEmail(contact)) {
			//隐藏输入法
			KeyboardUtils.hideSoftInput(this);
			// The wait dialog needs a focused window; the upload is sent even when the dialog
			// cannot be shown.
			if(hasWindowFocus()){
				progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait_opinion));

				progressDialog.setCanceledOnTouchOutside(true);
			}
			presenter.uploadFeedback(content, contact);
		} else {
			ToastUtils.showResourceShort(R.string.opinion_contact_error);
		}
	}

	/**
	 * 意见反馈界面
	 */
	@Override
	public int getLayoutId() {
		return R.layout.product_opinion;
	}

	@Override
	public void createPresenter() {
		presenter = new OpinionPresenter();
	}
}
