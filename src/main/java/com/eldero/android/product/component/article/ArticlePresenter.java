/*
 * Drives the article screen's network work. Each method builds request parameters through one of
 * the model objects, calls GatewayClient.invokeGateway with a service and method name, and in its
 * ResultCallback parses the JSON reply and sends the outcome to the view or to a toast. Every view
 * call checks getView() != null first, so a reply that arrives when no view is attached updates
 * nothing. Some calls chain into others: a successful like re-runs checkUserLike, an auto-approved
 * comment reloads the latest comments and the count, and collect and addComment both file a
 * statistics event. startTime is shared by exchangeCredits and the leave-time report in
 * reportStatistics.
 */
package com.eldero.android.product.component.article;

import android.util.Log;

import com.google.gson.Gson;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentBean;
import com.eldero.android.product.component.comment.CommentModel;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章内容业务处理类
 */

public class ArticlePresenter extends BasePresenter<ArticleContract.View, FragmentEvent> implements ArticleContract.Presenter {

    /**
     * One instance of each model is held for the presenter's lifetime; they only build parameter
     * maps, and all network traffic goes through GatewayClient.
     */
    private ArticleModel mArticleModel = new ArticleModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();
    private PariseModel mPariseModel = new PariseModel();
    private StatisticsModel statisticsModel = new StatisticsModel();
    private CommentModel mCommentModel = new CommentModel();
    private UserModel userModel = new UserModel();
    /**
     * Captured when the presenter is constructed, not when the article loads, so every duration
     * derived from it counts from construction.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * The limit page appears for a network failure, an empty reply, a null parse result or a
     * parsed entity without a title, so showArticle only ever receives an entity with a title,
     * along with the raw reply string.
     */
    @Override
    public void loadArticleContent(InfoBean entity, String isNewComponent) {

        GatewayClient.invokeGateway("jmportalnzjk", "infocontent",
                mArticleModel.buildStatisticsParams(entity, isNewComponent),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Parsing runs before the view check, so it happens even when no view is
                        // attached.
                        ArticleEntity articleEntity = new ArticleParser().parseArticle(result);
                        if (getView() != null) {
                            if (StringUtils.isEmpty(result) ||
                                    articleEntity == null ||
                                    StringUtils.isEmpty(articleEntity.getTitle())) {
                                getView().showLimitPage();
                            } else {
                                getView().showArticle(articleEntity, result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().showLimitPage();
                        }
                    }
                });
    }

    /**
     * 加载评论
     */
    @Override
    public void loadComments(String infoId,String resourceId, String commentId, String ctype) {
        // Uses the listComment method with the given commentId and the final flag "1";
        // loadLatestComments calls the same method with an empty id and "0".
        GatewayClient.invokeGateway("jmportalnzjk", "listComment", mCommentModel.buildCommentListParams(infoId,resourceId, commentId, ctype,"1"),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(result);
                            // optJSONArray gives null when "infolist" is missing; the loop
                            // condition treats null as empty, so the view receives "[]".
                            JSONArray commentArray = jsonObject.optJSONArray("infolist");
                            List<CommentBean> commentList = new ArrayList<>();
                            for (int i = 0; commentArray != null && i < commentArray.length(); i++) {
                                CommentBean comment = gson.fromJson(commentArray.optJSONObject(i).toString(), CommentBean.class);
                                // infotime must be a numeric string; Long.parseLong throws on
                                // anything else, the catch below swallows it, and that batch never
                                // reaches the view.
                                comment.setInfotime(DateUtils.formatRelativeTime(Long.parseLong(comment.getInfotime())));
                                // Trims the text and turns each newline into <br/>, e.g. "
                                // hi\nthere " becomes "hi<br/>there".
                                comment.setContext(comment.getContext().trim().replaceAll("\n", "<br/>"));
                                commentList.add(comment);
                            }
                            if (getView() != null) {
                                // The converted beans are serialized back to a JSON string,
                                // because the view takes the comment list as text.
                                getView().showComment(gson.toJson(commentList));
                            }
                        } catch (Exception e) {
                            // Any parse or conversion error ends here with no view update.
                            // onFailure, by contrast, sends an empty array.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (getView() != null) {
                            // A network failure still gives the view a valid empty JSON array, so
                            // it can clear or settle its list.
                            getView().showComment("[]");
                        }
                    }
                });
    }

    /**
     * Failures are ignored, and a count that is empty or "0" also leaves the view untouched, so
     * the previously shown count stays until a positive number arrives. The arguments go to
     * buildPraiseParams in the order infoId, resourceId, type.
     */
    @Override
    public void loadCommentCount(String resourceId,String infoId, int type) {

        GatewayClient.invokeGateway("jmportalnzjk", "infocount", mPariseModel.buildPraiseParams(infoId,resourceId,String.valueOf(type)),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        PariseNumBean pariseNumBean = gson.fromJson(result, PariseNumBean.class);
                        String commentnum = pariseNumBean.getCommentnum();

                        // A count of "0" is filtered out here along with empty values. Only a
                        // non-zero string is passed on.
                        if(!StringUtils.isEmpty(commentnum) && !"0".equals(commentnum) && getView() != null) {
                            getView().showCommentCount(commentnum);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Likes one comment. The reply's "result" field decides the outcome: "true" notifies the view
     * with the comment id, "false" shows the server's message, and any other value, including the
     * empty default when the field is absent, updates nothing.
     */
    @Override
    public void addGood(String commentId,String resourceId, int type) {

        GatewayClient.invokeGateway("jmportalnzjk", "goodAdd", mPariseModel.buildPraiseParamsAlt(commentId,resourceId, String.valueOf(type)),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String resultInfo = jsonObject.optString("result", "");
                            String message = jsonObject.optString("message", "");
                            if("true".equals(resultInfo)) {
                                if (getView() != null) {
                                    // On success the view is told through showCommentLike with the
                                    // comment id.
                                    getView().showCommentLike(commentId);
                                }
                            } else if("false".equals(resultInfo)) {
                                if (getView() != null) {
                                    getView().showMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged, and the user sees no
                            // feedback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (getView() != null) {
                            // A transport failure shows the gateway's message text.
                            getView().showMessage(msg);
                        }
                    }
                });
    }

    @Override
    public void loadLatestComments(String infoId,String resourceId, String ctype) {
        // The comment id is left empty. The final flag is "0" instead of "1", which selects the
        // latest-comments query.
        GatewayClient.invokeGateway("jmportalnzjk", "listComment", mCommentModel.buildCommentListParams(infoId,resourceId, "", ctype,"0"),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray commentArray = jsonObject.optJSONArray("infolist");
                            List<CommentBean> commentList = new ArrayList<>();
                            for (int i = 0; commentArray != null && i < commentArray.length(); i++) {
                                CommentBean comment = gson.fromJson(commentArray.optJSONObject(i).toString(), CommentBean.class);
                                // Same conversion as in loadComments: numeric infotime becomes a
                                // relative label, and text newlines become <br/>.
                                comment.setInfotime(DateUtils.formatRelativeTime(Long.parseLong(comment.getInfotime())));
                                comment.setContext(comment.getContext().trim().replaceAll("\n", "<br/>"));
                                commentList.add(comment);
                            }
                            if (getView() != null) {
                                // Latest comments go to showLatestComments, not showComment, so the view
                                // can tell this batch apart from the full list.
                                getView().showLatestComments(gson.toJson(commentList));
                            }
                        } catch (Exception e) {
                            // As in loadComments, one bad entry drops the whole batch without any
                            // view call.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (getView() != null) {
                            // On failure the view still gets an empty array through the
                            // latest-comments path.
                            getView().showLatestComments("[]");
                        }
                    }
                });
    }

    /**
     * 检查点赞情况
     */
    @Override
    public void checkUserLike(InfoBean entity) {
        // No login gate here: a logged-out user still sends the request, with an empty loginid.
        UserInfoBean user = userModel.getCurrentUser();
        String loginid = "";
        if (user != null) {
            loginid = user.getLoginid();
        }

        GatewayClient.invokeGateway("jmportalnzjk", "isUserLike",
                mArticleModel.buildBaseParams(entity.getResourceId(),entity.getInfoId(), loginid),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only a reply with success true is read. islike equal to 1 counts as
                            // liked, and any other value or a missing field counts as not liked;
                            // likeNum defaults to 0.
                            boolean success = jsonObject.optBoolean("success", false);
                            if (success) {
                                JSONObject obj = jsonObject.optJSONObject("data");
                                int isLike = obj.optInt("islike", 0);
                                int likeNum = obj.optInt("likeNum", 0);
                                if (getView() != null) {
                                    getView().updateLikeState(isLike == 1, likeNum);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Counts a share for the given title id. The result is only logged under the tag "HC" and
     * never reaches the view.
     */
    @Override
    public void reportShare(String titleId) {
        GatewayClient.invokeGateway("jmportalnzjk", "infoShareAdd",
                mArticleModel.buildTitleParams(titleId),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("HC", "分享统计:" + result);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Log.i("HC", "分享统计:" + msg);
                    }
                });
    }

    /**
     * 添加点赞信息
     */
    @Override
    public void addUserLike(final InfoBean entity, String loginid) {
        // Requires a current user with a non-empty loginid; otherwise the view is asked to prompt
        // for login and no request is sent.
        UserInfoBean user = userModel.getCurrentUser();
        if (user == null || StringUtils.isEmpty(user.getLoginid())) {
            if (getView() != null) {
                getView().showLoginRequired();
            }
            return;
        }

        // Both the current user's loginid and the loginid argument are passed to buildListParams.
        GatewayClient.invokeGateway("jmportalnzjk", "addUserLike",
                mArticleModel.buildListParams(entity.getResourceId(),entity.getInfoId(), user.getLoginid(), loginid),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.optBoolean("success", false);
                            if (success) {
                                // After a successful like, the state is queried again instead of
                                // being changed locally, so the view shows the server's islike and
                                // likeNum. entity is final so this callback can use it.
                                checkUserLike(entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().showMessage(msg);
                        }
                    }
                });

    }

    /**
     * Returns "" when no user is logged in, otherwise whatever loginid the current user holds.
     */
    @Override
    public String getLoginId() {
        String loginid = "";
        UserInfoBean user = userModel.getCurrentUser();
        if (user != null) {
            loginid = user.getLoginid();
        }
        return loginid;
    }

    /**
     * Same login gate as addUserLike. Feedback here goes through toasts, which fire whether or not
     * a view is attached, while setCollectState still needs the view.
     */
    @Override
    public void collect(final InfoBean infoEntity) {
        UserInfoBean user = userModel.getCurrentUser();
        if (user == null || StringUtils.isEmpty(user.getLoginid())) {
            if (getView() != null) {
                getView().showLoginRequired();
            }
            return;
        }

        // The loginid fills three parameter slots, followed by phone, info id and title. Type "2"
        // matches the value used by cancelCollect and checkCollected, so all three refer to the
        // same kind of favorite.
        GatewayClient.invokeGateway("jmportalnzjk", "collect",
                mFavoriteModel.buildFavoriteAddParams(user.getLoginid(), user.getLoginid(), user.getLoginid(), user.getPhone(), infoEntity.getInfoId(), infoEntity.getInfotitle(),"2"),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Defaulting to "false" means a reply without a "result" field counts
                            // as a failure.
                            String resultInfo = jsonObject.optString("result", "false");
                            String message = jsonObject.optString("message", "");
                            if("true".equals(resultInfo)) {
                                // The server's message is toasted with 添加 replaced by 收藏.
                                ToastUtils.showTextShort(message.replace("添加", "收藏"));
                                if (getView() != null) {
                                    getView().setCollectState(true);
                                }
                                // A successful collect also records a "collected" statistics event
                                // for the article, with an empty vodType.
                                reportStatistics(infoEntity.getResourceId(), infoEntity.getInfoId(), "collected", "");
                            } else {
                                // Falls back to a fixed failure text when the server sends no
                                // message.
                                ToastUtils.showTextShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply gets the same fallback failure toast.
                            ToastUtils.showTextShort("收藏失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtils.showTextShort(msg);
                    }
                });

    }



    /**
     * Unlike collect, a logged-out user gets no login prompt; the method just returns.
     */
    @Override
    public void cancelCollect(String infoId) {

        UserInfoBean user = userModel.getCurrentUser();
        if (user == null || StringUtils.isEmpty(user.getLoginid())) {
            return;
        }

        GatewayClient.invokeGateway("jmportalnzjk", "cancelCollect",
                mFavoriteModel.buildCancelCollectParams(user.getLoginid(), infoId,"2"),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String resultInfo = jsonObject.optString("result", "false");
                            String message = jsonObject.optString("message", "");
                            if("true".equals(resultInfo)) {
                                // Success uses a string resource for its toast, while failures use
                                // the server message or a fixed fallback.
                                ToastUtils.showResourceShort(R.string.favorite_cancle);
                                if (getView() != null) {
                                    getView().setCollectState(false);
                                }
                            } else {
                                ToastUtils.showTextShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showTextShort("取消收藏失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtils.showTextShort(msg);
                    }
                });


    }

    /**
     * 获取积分
     */
    @Override
    public void exchangeCredits(InfoBean entity) {
        // Returns silently when no user is logged in.
        UserInfoBean user = userModel.getCurrentUser();
        if (user == null || StringUtils.isEmpty(user.getLoginid())) {
            return;
        }

        // The span sent is endTime minus the presenter's startTime. For example, a presenter built
        // at 1,000,000 ms and called at 1,060,000 ms sends both values, covering 60,000 ms.
        long endTime = System.currentTimeMillis();

        // This is the only call that goes to the "operationnzjk" service; the others use
        // "jmportalnzjk" or, for statistics, "jmubanzjk".
        GatewayClient.invokeGateway("operationnzjk", "creditstextexchange",
                mArticleModel.buildPointParams(
                        user.getLoginid(), user.getPhone(), user.getName(), entity.getInfoId(),startTime,endTime),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.optBoolean("success", false);
                            if (success) {
                                // getString throws when "message" is missing. The catch then logs
                                // the error, and no toast is shown.
                                ToastUtils.showTextShort(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    /**
     * 检查用户是否收藏过
     */
    @Override
    public void checkCollected(String infoId) {
        // Returns silently when logged out, so the view's collect state stays as it is.
        UserInfoBean user = userModel.getCurrentUser();
        if (user == null || StringUtils.isEmpty(user.getLoginid())) {
            return;
        }

        GatewayClient.invokeGateway("jmportalnzjk", "isCollected",
                mFavoriteModel.buildIsCollectedParams(user.getLoginid(), infoId, "2"),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Any value other than "true", including a missing field, sets the
                            // state to not collected. A network failure changes nothing.
                            String resultInfo = jsonObject.optString("result", "false");
                            if("true".equals(resultInfo)) {
                                if (getView() != null) {
                                    getView().setCollectState(true);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().setCollectState(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    /**
     * No login gate: a logged-out user posts with an empty userId. titleid, resourceid and ctype
     * are final because the callback reuses them.
     */
    @Override
    public void addComment(final String titleid,final String resourceid, String text, String citeId, final String ctype) {
        UserInfoBean user = userModel.getCurrentUser();
        String userId = "";
        if (user != null) {
            userId = user.getLoginid();
        }

        GatewayClient.invokeGateway("jmportalnzjk", "addComment",
                mCommentModel.buildAddCommentParams(titleid,resourceid, text, citeId, userId, ctype),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String resultInfo = jsonObject.optString("result", "");
                            // When "result" is "true", autoaudit picks the follow-up. "true" shows
                            // a success message and refreshes the latest comments and the count.
                            // "false" shows a pending-review message and skips the refresh. Any
                            // other value shows nothing.
                            if ("true".equals(resultInfo)) {
                                String autoaudit = jsonObject.optString("autoaudit", "");
                                if ("true".equals(autoaudit)) {
                                    if (getView() != null) {
                                        getView().showMessage("评论成功");
                                    }
                                    // Only the latest batch is refetched, not the full list, and
                                    // the count refresh uses type 1.
                                    loadLatestComments(titleid,resourceid, ctype);
                                    loadCommentCount(resourceid,titleid, 1);
                                } else if ("false".equals(autoaudit)) {
                                    if (getView() != null) {
                                        getView().showMessage("评论成功，待审核");
                                    }
                                }
                                // Runs for every accepted comment, whether or not it was
                                // auto-approved.
                                reportStatistics(resourceid, titleid, "commented", "");
                            } else {
                                // A rejected post shows the server's message, which may be empty.
                                String message = jsonObject.optString("message", "");
                                if (getView() != null) {
                                    getView().showMessage(message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().showMessage(msg);
                        }
                    }
                });
    }


    /**
     * 上报自定义数据埋点
     *
     * @param resourceId 资源ID
     * @param parentId   父ID
     * @param channel    行为类型，为 leaved 时附带停留时长
     */
    @Override
    public void reportStatistics(String resourceId, String parentId, String channel, String vodType) {
        // The user may be null and is passed on unchecked to buildActionParams.
        UserInfoBean user = userModel.getCurrentUser();
        long endTime = 0;
        // Only the "leaved" channel carries a duration, equal to now minus startTime; for example,
        // 90,000 ms after the presenter was built it sends 90000. Every other channel sends 0.
        if ("leaved".equals(channel)) {
            endTime = System.currentTimeMillis() - startTime;
        }

        GatewayClient.invokeGateway("jmubanzjk", "jdaaszdycollect",
                statisticsModel.buildActionParams(user, endTime, resourceId, "1",
                        channel, parentId, vodType, "JMPORTAL"),
                new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // The outcome is only logged; callers get no feedback.
                        Log.i("HC", "自定义数据埋点:" + result);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Log.i("HC", "自定义数据埋点:" + msg);
                    }
                });
    }
}
