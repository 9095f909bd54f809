/*
 * Makes the comment screen's network calls through GatewayClient and reports each result to the
 * attached view. List replies are JSON with an infolist array, and Gson maps each element to a
 * CommentBean. Praise and post replies carry a "result" string that is checked against "true" and
 * "false". Each callback checks getView() for null before use, because a reply can arrive after
 * the view is detached. An accepted post also sends a statistics event whose reply is only logged.
 */
package com.eldero.android.product.component.comment;

import android.util.Log;

import com.google.gson.Gson;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import com.eldero.android.complat.base.BasePresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *评论列表加载、点赞与发表评论
 */

public class CommentPresenter extends BasePresenter<CommentContract.View, ActivityEvent> implements CommentContract.Presenter {

    private CommentModel mCommentModel = new CommentModel();
    private PariseModel mPariseModel = new PariseModel();
    private StatisticsModel statisticsModel = new StatisticsModel();
    private UserModel userModel = new UserModel();

    /**
     * First page: empty commentid and type "0". An empty list, a parse error or a network failure
     * all end in updateEmptyView; a network failure also passes the error message to
     * showCommentError.
     */
    public void fetchComments(String titleid, String resourceid, final String ctype) {
        Map<String, String> params = mCommentModel.buildCommentListParams(titleid, resourceid, "", ctype, "0");
        GatewayClient.invokeGateway("jmportalnzjk", "listComment", params, new ResultCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().updateEmptyView();
                    getView().showCommentError(errMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray infolist = jsonObject.optJSONArray("infolist");
                    ArrayList<CommentBean> comments = new ArrayList<>();
                    // A missing infolist counts as zero items, not as an error.
                    for (int i = 0; infolist != null && i < infolist.length(); i++) {
                        comments.add(gson.fromJson(infolist.optJSONObject(i).toString(), CommentBean.class));
                    }
                    if (comments.size() > 0) {
                        if (getView() != null) {
                            getView().showComments(comments);
                        }
                    } else {
                        if (getView() != null) {
                            getView().updateEmptyView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().updateEmptyView();
                    }
                }
            }
        });
    }

    /**
     * Next page from the given cursor with type "1". An empty page, a parse error and a network
     * failure all go to showLoadError, so the footer stops loading.
     */
    public void fetchMoreComments(String titleid, String resourceid, String commentid, final String ctype) {
        Map<String, String> params = mCommentModel.buildCommentListParams(titleid, resourceid, commentid, ctype, "1");
        GatewayClient.invokeGateway("jmportalnzjk", "listComment", params, new ResultCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showLoadError();
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray infolist = jsonObject.optJSONArray("infolist");
                    ArrayList<CommentBean> comments = new ArrayList<>();
                    for (int i = 0; infolist != null && i < infolist.length(); i++) {
                        comments.add(gson.fromJson(infolist.optJSONObject(i).toString(), CommentBean.class));
                    }
                    if (comments.size() > 0) {
                        if (getView() != null) {
                            getView().appendComments(comments);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showLoadError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showLoadError();
                    }
                }
            }
        });
    }

    /**
     * position names the row whose count rises on success. The activity passes resourceId as "" and
     * idType as 3.
     */
    public void praiseComment(String commentid, String resourceId, int idType, final int position) {
        // Sends the comment id, resource id and id type (as a string) to "goodAdd"; position is
        // used only in the reply to find the row.
        Map<String, String> params = mPariseModel.buildPraiseParamsAlt(commentid, resourceId, String.valueOf(idType));
        GatewayClient.invokeGateway("jmportalnzjk", "goodAdd", params, new ResultCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showCommentError(errMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultTF = jsonObject.optString("result", "");
                    String message = jsonObject.optString("message", "");
                    // Only "true" raises the count and only "false" shows the server message; any
                    // other value, and a JSON parse error, leave the view as it was.
                    if ("true".equals(resultTF)) {
                        if (getView() != null) {
                            getView().updatePraiseCount(position);
                        }
                    } else if ("false".equals(resultTF)) {
                        if (getView() != null) {
                            getView().showCommentError(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * lgname is the current user's login id, or "" when no user is signed in.
     */
    public void addComment(final String titleid, final String resourceid, String content, String address, final String ctype) {
        UserInfoBean user = userModel.getCurrentUser();
        String lgname = user == null ? "" : user.getLoginid();
        Map<String, String> params = mCommentModel.buildAddCommentParams(titleid, resourceid, content, address, lgname, ctype);
        GatewayClient.invokeGateway("jmportalnzjk", "addComment", params, new ResultCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showCommentError(errMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultTF = jsonObject.optString("result", "");
                    // autoaudit decides whether a reload can show the comment: "true" reports
                    // success and asks the view to refetch, "false" reports that it awaits review.
                    // Any other value shows nothing, but the statistics event is still sent.
                    if ("true".equals(resultTF)) {
                        String autoaudit = jsonObject.optString("autoaudit", "");
                        if ("true".equals(autoaudit)) {
                            if (getView() != null) {
                                getView().showCommentResult("评论成功", true);
                            }
                        } else if ("false".equals(autoaudit)) {
                            if (getView() != null) {
                                getView().showCommentResult("评论成功，待审核", false);
                            }
                        }
                        // Sent for each accepted post, with titleid given as the ctypeid argument
                        // and an empty termid.
                        recordStatistics(resourceid, titleid, "", "commented");
                    } else {
                        String message = jsonObject.optString("message", "");
                        if (getView() != null) {
                            getView().showCommentError(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showCommentError(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends one tracking event for the current user; the reply, success or failure, is only logged
     * under tag "HC" and never reaches the view.
     */
    public void recordStatistics(String resourceid, String ctypeid, String termid, String eventtype) {

        UserInfoBean user = userModel.getCurrentUser();

        Map<String, String> params = statisticsModel.buildActionParams(user, 0L, resourceid, "1", eventtype, ctypeid, termid, "JMPORTAL");
        GatewayClient.invokeGateway("jmubanzjk", "jdaaszdycollect", params, new ResultCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                Log.i("HC", "自定义数据埋点:" + errMsg);
            }

            @Override
            public void onSuccess(String result) {
                Log.i("HC", "自定义数据埋点:" + result);
            }
        });
    }

}
