/*
 * Connects a photo-browsing view to gateway requests and file downloads for one picture set:
 * loading its pictures and comment count, saving or caching an image, and checking, adding or
 * removing a favorite. Each public method starts one asynchronous request, and its callback either
 * parses the reply with Gson or JSONObject and pushes the outcome into the view, or shows a toast.
 * The three favorite methods share a guard: they act only when the current user has a non-empty
 * login id. The models are created once per presenter and used only to build request parameter
 * maps.
 */
package com.eldero.android.product.component.photobrowse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.google.gson.Gson;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import com.eldero.android.complat.base.BasePresenter;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.DownloadRequest;
import app.gateway.GatewayClient;
import app.util.AppHolder;
import app.util.FileUtils;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPresenter extends BasePresenter<PhotoConstract.View, ActivityEvent>
        implements PhotoConstract.Presenter {
    /**
     * mPhotoModel, mFavoriteModel and mPariseModel only supply the parameter maps passed to
     * GatewayClient.invokeGateway. The gateway call itself is made in this class.
     */
    private PhotoModel mPhotoModel;

    private FavoriteModel mFavoriteModel;

    private PariseModel mPariseModel;

    /**
     * The only user source here: getCurrentUser() is read again on each favorite call, so a login
     * or logout between calls takes effect at the next call.
     */
    private UserModel userModel=new UserModel();

    public PhotoPresenter() {
        mPhotoModel = new PhotoModel();
        mFavoriteModel=new FavoriteModel();
        mPariseModel=new PariseModel();
    }

    @Override
    public void savePhoto(final String imgurl) {
        // The name is built from the current time to the second with a fixed pattern and locale,
        // so it does not change with the device language.
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // This path is used for the media scan and the message shown to the user; the download
        // target below is the same directory and the same name, taken once.
        final String name = sf.format(new Date()) + ".jpg";
        // Resolves to the external storage root, then Pictures, then the app package name, then
        // the timestamped .jpg name.
        final  String path= Environment.getExternalStorageDirectory().getPath()+"/Pictures/"+ AppHolder.getApplication().getPackageName()+"/" +name;
        DownloadRequest downloadRequest = ApiConfig.newDownloadRequest(imgurl);
        downloadRequest.setDownloadDir(Environment.getExternalStorageDirectory().getPath()+"/Pictures/"+ AppHolder.getApplication().getPackageName()+"/" );
        downloadRequest.setFileName(name);
        // The download runs asynchronously, and this method returns before either callback fires.
        downloadRequest.download(new ResultCallback<File>() {
            @Override
            @SuppressLint("ObsoleteSdkInt")
            public void onSuccess(File result) {
                try {
                    // On API 19 and above, only the saved file is passed to the media scanner
                    // through its file URI. Below that, a media-mounted broadcast for the whole
                    // storage root is sent instead. The lint suppression covers the version check.
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        File file = new File(path);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        AppHolder.getApplication().sendBroadcast(intent);
                    }else{
                        AppHolder.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                    }
                } catch (Exception e) {
                    // A failed broadcast is only printed. The saved-path message below is still
                    // shown, because the file was already written.
                    e.printStackTrace();
                }
                // The callback can run after the view has detached, so getView() is checked before
                // every use in these callbacks.
                if (getView() != null) {
                    getView().showMessage("保存路径为："+ path);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // The server's errCode and errMsg are dropped here, and a fixed failure text is
                // shown instead.
                if (getView() != null) {
                    getView().showMessage("保存失败");
                }
            }
        });
    }


    /**
     * 查询用户是否收藏
     */
    @Override
    public void checkCollected(String infoid) {
        UserInfoBean userInfoBean = userModel.getCurrentUser();
        // With no user or an empty login id, no request is sent and the view's collected state is
        // left as it was.
        if (userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getLoginid())) {
            GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID", "isCollected", mFavoriteModel.buildIsCollectedParams(userInfoBean.getLoginid(), infoid,"2"),
                    new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only the exact string "true" marks the item collected. A missing
                                // "result" key defaults to "false", so any other reply sets it
                                // uncollected. Malformed JSON or a request failure leaves the view
                                // untouched.
                                if ("true".equals(jsonObject.optString("result", "false"))) {
                                    if (getView() != null) {
                                        getView().setCollected(true);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().setCollected(false);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                        }
                    });
        }
    }
    @Override
    public void loadPicList(String resourceid, String titleId) {
        GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID",
                "pic",
                mPhotoModel.buildRequestParams(resourceid, titleId),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        // The whole reply is mapped to PhotoEntity. The URL list is then built
                        // from its pics in the same order, so index i in picUrls is the i-th
                        // picture.
                        PhotoEntity photoEntity = gson.fromJson(result, PhotoEntity.class);
                        final ArrayList<String> picUrls = new ArrayList<>();
                        List<PhotoEntity.PicsBean> pics = photoEntity.getPics();
                        for (PhotoEntity.PicsBean bean : pics) {
                            picUrls.add(bean.getPicUrl());
                        }
                        if (getView() != null) {
                            // The view receives both the parsed entity and the flat URL list.
                            getView().showPhotos(photoEntity,picUrls);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // No pictures: the comment, download, collect and share buttons are disabled
                        // and the message is shown.
                        if (getView() != null) {
                            getView().disableButtons();
                            getView().showMessage(errMsg);
                        }
                    }
                });
    }


    @Override
    public void loadCommentCount(String infoId, String resourceId,int type) {
        // The type int is sent as its decimal string, for example 2 becomes "2".
        GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID", "infocount", mPariseModel.buildPraiseParams(infoId, resourceId, String.valueOf(type)),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        PariseNumBean countBean = gson.fromJson(result, PariseNumBean.class);
                        String commentnum = countBean.getCommentnum();
                        // A count is shown only when it is non-empty and not "0". For example,
                        // "12" calls showCommentCount("12"), while "" or "0" calls nothing, so the
                        // view keeps its previous count. Request failures are ignored in the same
                        // way.
                        if (!StringUtils.isEmpty(commentnum)&&!"0".equals(commentnum)) {
                            if (getView() != null) {
                                getView().showCommentCount(commentnum);
                            }
                        }
                    }
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                    }
                });
    }

    @Override
    public void shareImage(String picName, String picUrl) {
        // The cache file is the pictures external cache directory plus "/share/" plus picName plus
        // ".png". For example, picName "a" maps to share/a.png.
        String cacheDirPath = StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES)+"/share/";
        if(FileUtils.fileExists(FileUtils.toFileOrNull(cacheDirPath+picName+".png"))){
            // If that file is already there, nothing is downloaded.
            return;
        }else{
            DownloadRequest downloadRequest = ApiConfig.newDownloadRequest(picUrl);
            downloadRequest.setDownloadDir(cacheDirPath);
            downloadRequest.setFileName(picName + ".png");
            // Both callbacks are empty, so this method never notifies the view. Its only effect is
            // the file written to the cache path.
            downloadRequest.download(new ResultCallback<File>() {
                @Override
                public void onSuccess(File result) {
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                }
            });
        }
    }

    @Override
    public void cancelCollect(String infoid) {
        UserInfoBean userInfoBean = userModel.getCurrentUser();
        // This uses the same login guard as checkCollected and does not send the user to login
        // when it fails.
        if (userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getLoginid())) {
            GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID", "cancelCollect", mFavoriteModel.buildCancelCollectParams(userInfoBean.getLoginid(), infoid, "2"),
                    new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String resultflag = jsonObject.optString("result", "false");
                                String message = jsonObject.optString("message", "");
                                // On "true", a fixed resource toast is shown and the view is set
                                // to uncollected. Otherwise the server message is shown, or a
                                // fixed fallback when that message is empty. Toasts appear even
                                // when no view is attached.
                                if ("true".equals(resultflag)) {
                                    ToastUtils.showResourceShort(R.string.favorite_cancle);
                                    if (getView() != null) {
                                        getView().setCollected(false);
                                    }
                                } else {
                                    ToastUtils.showTextShort(StringUtils.isEmpty(message)?"取消收藏失败":message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showTextShort("取消收藏失败");
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            ToastUtils.showTextShort(errMsg);
                        }
                    });
        }
    }

    @Override
    public void collect(InfoBean infoBean) {
        UserInfoBean userInfoBean = userModel.getCurrentUser();
        if (userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getLoginid())) {
            // The login id fills the first three user arguments, and the phone, info id, title and
            // type "2" follow. The type matches the one sent by checkCollected and cancelCollect.
            GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID", "collect", mFavoriteModel.buildFavoriteAddParams(userInfoBean.getLoginid(), userInfoBean.getLoginid(), userInfoBean.getLoginid(), userInfoBean.getPhone(), infoBean.getInfoId(), infoBean.getInfotitle(),"2"),
                    new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String resultflag = jsonObject.optString("result", "false");
                                String message = jsonObject.optString("message", "");
                                if ("true".equals(resultflag)) {
                                    // The success toast is the server message with "添加" replaced
                                    // by "收藏".
                                    ToastUtils.showTextShort(message.replace("添加", "收藏"));
                                    if (getView() != null) {
                                        getView().setCollected(true);
                                    }
                                } else {
                                    ToastUtils.showTextShort(StringUtils.isEmpty(message)?"收藏失败":message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showTextShort("收藏失败");
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            ToastUtils.showTextShort(errMsg);
                        }
                    });
        } else {
            // Unlike the other favorite methods, a missing or empty login here routes the user to
            // login.
            if (getView() != null) {
                getView().goToLogin();
            }
        }
    }
}
