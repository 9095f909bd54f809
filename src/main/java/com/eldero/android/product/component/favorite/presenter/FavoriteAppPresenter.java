/*
 * Fetches a user's favorited light apps from the gateway and hands them to the attached view.
 * loadFavoriteApps sends an inquireCollect request that FavoriteModel builds with the type
 * argument "1". It converts each element of the reply's resources array into a LightAppBean
 * through the same model and shows the whole list; a failed call only surfaces its message.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.lightapp.LightAppBean;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAppPresenter extends BasePresenter<FavoriteAppContract.View, ActivityEvent> implements FavoriteAppContract.Presenter {
    
    /**
     * Used twice: to build the request parameters, and inside the callback to convert each reply
     * element.
     */
    private FavoriteModel favoriteModel = new FavoriteModel();
    /**
     * 读取应用收藏列表
     */
    public void loadFavoriteApps(String uid) {
        GatewayClient.invokeGateway("jmportalnzjk",
                "inquireCollect", favoriteModel.buildFavoriteListParams(uid, "1"), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            List<LightAppBean> lightAppBeanList = new ArrayList<>();
                            JSONObject jsonObjectMain = new JSONObject(response);
                            JSONArray savelist = jsonObjectMain.optJSONArray("resources");
                            // A missing resources array leaves the list empty, and that empty list
                            // is still passed to the view. optJSONObject returns null for an
                            // element that is not an object, and that null goes straight to
                            // toLightAppBean.
                            for (int i = 0; savelist != null && i < savelist.length(); i++) {
                                JSONObject saveObject = savelist.optJSONObject(i);
                                lightAppBeanList.add(favoriteModel.toLightAppBean(saveObject));
                            }

                            if (getView() != null) {
                                getView().showFavoriteApps(lightAppBeanList);
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged, so the view receives
                            // neither a list nor a message.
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
}
