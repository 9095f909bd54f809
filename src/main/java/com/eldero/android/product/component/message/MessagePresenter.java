/*
 * Loads system and user message lists through GatewayClient and hands the results to a
 * MessageContract.View, refreshing the local message cache when a first page arrives. Two paths
 * feed the view: observeSystemMessages and observeUserMessages subscribe to MessageModel streams
 * until the fragment's DESTROY event, while the refresh, load-more and delete methods make gateway
 * calls whose callbacks pick showMessages, showEmpty, appendMessages, hideLoading or showError.
 * Every view call is guarded by a null check on getView(). User requests need a current user from
 * UserModel, and a successful delete ends in refreshUserMessages, so the list reloads from page 1.
 */
package com.eldero.android.product.component.message;

import android.annotation.SuppressLint;

import com.eldero.android.product.MessageDao;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter extends BasePresenter<MessageContract.View, FragmentEvent> implements MessageContract.Presenter {

	/**
	 * Supplies the request parameter maps and the observable message streams used below.
	 */
	private MessageModel mMessageModel = new MessageModel();
	private UserModel userModel = new UserModel();

	/**
	 * Null or empty emissions are dropped, so the stream never blanks a list the view already
	 * shows; the throws clause lets this method serve as the RxJava Consumer in subscribe.
	 */
	private void handleSystemMessages(List<Message> messageList) throws Exception {
		if (messageList != null && messageList.size() > 0) {
			if (getView() != null) {
				getView().showMessages(messageList);
			}
		}
	}

	/**
	 * Same filtering as handleSystemMessages, applied to the user message stream.
	 */
	private void handleUserMessages(List<Message> messageList) throws Exception {
		if (messageList != null && messageList.size() > 0) {
			if (getView() != null) {
				getView().showMessages(messageList);
			}
		}
	}

	/**
	 * The Disposable returned by subscribe is not kept; the subscription ends through
	 * bindUntilEvent(DESTROY) instead.
	 */
	@SuppressLint("CheckResult")
	public void observeSystemMessages() {
		mMessageModel.loadSystemMessages()
				.compose(getLifecycleProvider().<List<Message>>bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(messageList -> handleSystemMessages(messageList));
	}

	@SuppressLint("CheckResult")
	public void observeUserMessages() {
		mMessageModel.loadUserMessages()
				.compose(getLifecycleProvider().<List<Message>>bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(messageList -> handleUserMessages(messageList));
	}

	public void deleteMessage(String msgId) {
		// The fixed identifiers and the msgId parameters from buildDeleteParams form the delete
		// request; the result is read as JSON.
		GatewayClient.invokeGateway("jmsnzjk", "jmsremovemsgweb", mMessageModel.buildDeleteParams(msgId), new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// A missing "success" key counts as false and takes the error branch.
					boolean success = json.optBoolean("success", false);
					if (success) {
						// Reloading page 1 is what removes the deleted item from screen, through
						// showMessages or showEmpty.
						refreshUserMessages();
					} else {
						if (getView() != null) {
							// With no "message" key the toast text is empty.
							getView().showError(json.optString("message", ""));
						}
					}
				} catch (JSONException e) {
					// A body that is not JSON only prints the stack trace; the view gets no call.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int code, String errorMessage) {
				if (getView() != null) {
					getView().showError(errorMessage);
				}
			}
		});
	}

	public void refreshSystemMessages() {
		// First page: an empty send time and "1", against the last send time and "2" in
		// loadMoreSystemMessages.
		GatewayClient.invokeGateway("jmportalnzjk", "pushinfolist", mMessageModel.buildListParams("", "1"), new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				List<Message> messageList = new MessageParser().parseSystemMessages(result);
				// The cache is replaced only on a non-empty result, so an empty or unparsable
				// reply leaves earlier cached rows in place.
				if (messageList != null && messageList.size() != 0) {
					// Replace the cached system messages with the fresh list
					DbUtils.getInstance().getMessageCache().queryBuilder().where(MessageDao.Properties.Mark.eq("m")).buildDelete().executeDeleteWithoutDetachingEntities();
					// Runs after the delete of rows marked "m", so the cache holds exactly the
					// fresh list, written in one transaction.
					DbUtils.getInstance().getMessageCache().insertOrReplaceInTx(messageList);
					if (getView() != null) {
						getView().showMessages(messageList);
					}
				} else {
					if (getView() != null)
						getView().showEmpty();
				}
			}

			@Override
			public void onFailure(int code, String errorMessage) {
				// A network failure is shown the same way as an empty result.
				if (getView() != null) {
					getView().showEmpty();
				}
			}
		});
	}

	/**
	 * Results are appended through appendMessages even when the page is empty. On failure, only
	 * hideLoading is called.
	 */
	public void loadMoreSystemMessages(String sendTime) {
		GatewayClient.invokeGateway("jmportalnzjk", "pushinfolist", mMessageModel.buildListParams(sendTime, "2"), new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// The parsed list goes to appendMessages without a null or empty check.
				List<Message> messageList = new MessageParser().parseSystemMessages(result);
				if (getView() != null) {
					getView().appendMessages(messageList);
				}
			}

			@Override
			public void onFailure(int code, String errorMessage) {
				if (getView() != null) {
					getView().hideLoading();
				}
			}
		});
	}

	/**
	 * Always loads page 1. With no current user, showLoginRequired is called, and the fragments
	 * open the login page.
	 */
	public void refreshUserMessages() {
		// The user is read on every call, so a login made after the fragment opened is picked up.
		UserInfoBean userInfoBean = userModel.getCurrentUser();
		if (userInfoBean != null) {
			// The page is fixed at 1; later pages go through loadUserMessagePage.
			GatewayClient.invokeGateway("jmsnzjk", "getMessageListweb", mMessageModel.buildPageParams(userInfoBean.getLoginid(), 1), new ResultCallback<String>() {
				@Override
				public void onSuccess(String result) {
					List<Message> messageList = new MessageParser().parseUserMessages(result);
					if (messageList != null && messageList.size() != 0) {
						// Replace the cached user messages with the fresh list
						DbUtils.getInstance().getMessageCache().queryBuilder().where(MessageDao.Properties.Mark.eq("u")).buildDelete().executeDeleteWithoutDetachingEntities();
						DbUtils.getInstance().getMessageCache().insertOrReplaceInTx(messageList);
						if (getView() != null) {
							getView().showMessages(messageList);
						}
					} else {
						if (getView() != null) {
							getView().showEmpty();
						}
					}
				}

				@Override
				public void onFailure(int code, String errorMessage) {
					if (getView() != null) {
						getView().showEmpty();
					}
				}
			});
		} else {
			// Not logged in
			if (getView() != null) {
				getView().showLoginRequired();
			}
		}
	}

	/**
	 * Pages after the first are appended through appendMessages, not swapped in through
	 * showMessages.
	 */
	public void loadUserMessagePage(int pageNo) {
		UserInfoBean userInfoBean = userModel.getCurrentUser();
		if (userInfoBean != null) {
			// pageNo comes from the caller; MessageUserFragment passes one more than its last
			// loaded page.
			GatewayClient.invokeGateway("jmsnzjk", "pushinfolist", mMessageModel.buildPageParams(userInfoBean.getLoginid(), pageNo), new ResultCallback<String>() {
				@Override
				public void onSuccess(String result) {
					List<Message> messageList = new MessageParser().parseUserMessages(result);
					if (getView() != null) {
						getView().appendMessages(messageList);
					}
				}

				@Override
				public void onFailure(int code, String errorMessage) {
					if (getView() != null) {
						getView().hideLoading();
					}
				}
			});

		} else {
			// Not logged in
			if (getView() != null) {
				getView().showLoginRequired();
			}
		}
	}
}
