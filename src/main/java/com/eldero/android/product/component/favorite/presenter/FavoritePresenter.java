/*
 * Loads the signed-in user's favorited information items and drives the view to one of four
 * outcomes: login required, a list, the empty state or an error message. The user comes from
 * UserModel, and no request is made without one. Otherwise an inquireCollect request with type "2"
 * is sent under the user's login id. Each element of the resources array is converted by
 * FavoriteModel into an InfoBean.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritePresenter extends BasePresenter<FavoriteContract.View, com.trello.rxlifecycle2.android.ActivityEvent>
                                       implements FavoriteContract.Presenter {
    private final FavoriteModel mFavoriteModel = new FavoriteModel();
    private final UserModel userModel = new UserModel();
    
    /**
     * 读取资讯收藏列表
     */
    public void loadFavoriteInfos() {
        UserInfoBean userInfo = userModel.getCurrentUser();
        // With no current user the method returns before any network call, so showLoginRequired is
        // the only feedback.
        if (userInfo == null) {
            if (getView() != null) {
                getView().showLoginRequired();
            }
            return;
        }

        GatewayClient.invokeGateway("jmportalnzjk",
                "inquireCollect",
                mFavoriteModel.buildFavoriteListParams(userInfo.getLoginid(), "2"),
                new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    List<InfoBean> infoBeanList = new ArrayList<>();
                    JSONObject jsonObjectMain = new JSONObject(response);
                    JSONArray saveList = jsonObjectMain.optJSONArray("resources");
                    for (int i = 0; saveList != null && i < saveList.length(); i++) {
                        JSONObject saveObject = saveList.optJSONObject(i);
                        infoBeanList.add(mFavoriteModel.toInfoBean(saveObject));
                    }
                    // An absent or empty resources array is reported through showEmptyView, not as
                    // an empty list.
                    if (infoBeanList.size() > 0) {
                        if (getView() != null) {
                            getView().showFavorites(infoBeanList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is logged and then treated the same as an
                    // empty result.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }
            
            @Override
            public void onFailure(int errorCode, String msg) {
                // Gateway or transport errors show only the message; showEmptyView is not called,
                // so whatever was on screen stays.
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }
        });
    }
}
