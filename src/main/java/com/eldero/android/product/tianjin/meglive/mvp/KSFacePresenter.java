/*
 * Posts a face image to a verification endpoint and turns the JSON reply into one showResult call
 * on the attached view. Success, a server error, an empty body, malformed JSON and a transport
 * failure each end in showResult. On failure the message goes in the level argument, and name and
 * ID number are empty. Each call checks getView() first, since the view may have detached before
 * the asynchronous response arrives.
 */
package com.eldero.android.product.tianjin.meglive.mvp;

import com.eldero.android.complat.base.BasePresenter;
import app.http.ApiConfig;
import app.http.request.PostRequest;
import app.util.StringUtils;
import lib.business.face.model.KSFaceModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.callback.ResultCallback;

public class KSFacePresenter extends BasePresenter<KSFaceContract.View, KSFaceModel> implements KSFaceContract.Presenter {

    public void verifyFace(String imageBase64, String url) {
        PostRequest postRequest = ApiConfig.newPostRequest(url);
        // The Base64 string is sent as the body exactly as given; no JSON object is built around
        // it here.
        postRequest.setJsonBody(imageBase64);
        postRequest.post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if(!StringUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.optString("success", "");
                        String errCode = jsonObject.optString("errCode", "");
                        // Both flags are compared as strings, so a boolean true and a numeric 0
                        // also pass once optString converts them.
                        if(success.equals("true") && errCode.equals("0")) {
                            // data is read as a string and parsed again, so it may arrive either
                            // as a nested object or as a JSON-encoded string.
                            String data = jsonObject.optString("data");
                            if(!StringUtils.isEmpty(data)) {
                                JSONObject dataJson = new JSONObject(data);
                                String level = dataJson.optString("level", "");
                                String name = dataJson.optString("name", "");
                                String idCardNo = dataJson.optString("idCardNo", "");
                                if(getView() != null) {
                                    getView().showResult(level, name, idCardNo);
                                }
                            } else {
                                if(getView() != null) {
                                    getView().showResult("核验失败", "", "");
                                }
                            }
                        } else {
                            // The server's error message is shown in the level slot.
                            String errMsg = jsonObject.optString("errMsg", "");
                            if(getView() != null) {
                                getView().showResult(errMsg, "", "");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(getView() != null) {
                            getView().showResult("数据获取失败", "", "");
                        }
                    }
                } else {
                    if(getView() != null) {
                        getView().showResult("数据获取失败", "", "");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() != null) {
                    getView().showResult(msg, "", "");
                }
            }
        });
    }
}
