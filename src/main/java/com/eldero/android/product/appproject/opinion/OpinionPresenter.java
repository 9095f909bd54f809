/*
 * Fetches and submits user feedback through GatewayClient and passes each outcome to the attached
 * view. Every request is asynchronous: OpinionModel builds the parameters and, for list calls,
 * turns the raw response string into OpinionEntity objects, while the callback picks the view
 * method. Each callback checks getView() for null, so a response that arrives after the view has
 * detached is dropped. Refresh and load-more call the same endpoint and differ in the arguments
 * given to buildListParams and in whether the view replaces or appends its list.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.BasePresenter;
import app.http.callback.ResultCallback;
import app.gateway.GatewayClient;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionPresenter extends BasePresenter<OpinionContract.View, ActivityEvent> implements OpinionContract.Presenter {


    /**
     * One model per presenter, used by all three requests to build parameters and parse responses.
     */
    private OpinionModel mOpinionModel = new OpinionModel();


    /**
     * Requests the entries after lastid and appends them, so the caller passes the id of the last
     * entry already shown; a failure only calls onLoadFailed and leaves the shown list as it is.
     */
    public void loadMoreFeedback(String lastid) {
        GatewayClient.request("YOUR_APP_ID", "feedbacklist", mOpinionModel.buildListParams(lastid, 2), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing runs even when the view is gone; only the delivery is skipped.
                ArrayList<OpinionEntity> opinions = mOpinionModel.parseOpinionList(result);
                if (getView() != null) {
                    getView().appendOpinions(opinions);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().onLoadFailed();
                }
            }
        });
    }

    /**
     * Starts from an empty cursor and replaces the view's whole list; on failure only
     * stopRefreshing is called, so the old list stays visible.
     */
    public void refreshFeedback() {
        GatewayClient.request("YOUR_APP_ID", "feedbacklist", mOpinionModel.buildListParams("", 1), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<OpinionEntity> opinions = mOpinionModel.parseOpinionList(result);
                if (getView() != null) {
                    getView().showOpinions(opinions);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().stopRefreshing();
                }
            }
        });
    }

    /**
     * Each outcome of the submit ends in exactly one view callback: success, rejection, unreadable
     * body or transport failure.
     */
    public void uploadFeedback(String content, String contact) {
        GatewayClient.request("YOUR_APP_ID", "uploadfeed", mOpinionModel.buildSubmitParams(content, contact), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A successful call can still carry a rejected submit: the body's result field
                    // decides, and the message field, or an empty string when absent, is shown
                    // either way.
                    JSONObject root = new JSONObject(result);
                    String msg = root.optString("message", "");
                    // getString throws when "result" is absent; the catch below then reports it
                    // as a failed submit.
                    String resultType = root.getString("result");
                    // Only the exact string "true" counts as success; any other value is reported
                    // as a failed submit with the server's message.
                    if ("true".equals(resultType)) {
                        if (getView() != null) {
                            getView().onSubmitSuccess(msg);
                        }
                    } else {
                        if (getView() != null) {
                            getView().onSubmitFailed(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        // No message could be read from the body, so the failure is reported with
                        // an empty text.
                        getView().onSubmitFailed("");
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // A gateway or network failure passes the callback's own message through to the
                // view.
                if (getView() != null) {
                    getView().onSubmitFailed(msg);
                }
            }
        });
    }
}
