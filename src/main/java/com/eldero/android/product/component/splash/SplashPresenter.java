/*
 * Drives the splash screen. loadSplashConfig fetches the splash configuration from the gateway,
 * caches the login type and grayscale setting, decides whether a new splash image must be
 * downloaded, and hands the configuration to the view. downloadSplashImage saves the image into
 * SplashModel.localpic under a name built from the stored splash_flag preference, then passes the
 * file path to the view. Every view call is guarded by getView() != null because replies can
 * arrive after the view has detached. The package-private accessors let PrivacyPolicyCallback
 * reach the view and the model.
 */
package com.eldero.android.product.component.splash;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import app.gateway.GatewayClient;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.DownloadRequest;
import com.eldero.android.complat.base.BasePresenter;
import app.util.FileUtils;
import app.util.PreferenceUtils;
import app.util.UserInfoUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashContract.View, ActivityEvent> implements SplashContract.Preserent {

    private SplashModel mSplashModel;
    private StatisticsModel statisticsModel;//数据埋点
    private UserModel userModel;

    public SplashPresenter() {
        mSplashModel = new SplashModel();
        statisticsModel = new StatisticsModel();
        userModel = new UserModel();
    }

    // 供同包回调访问 View
    SplashContract.View getSplashView() {
        return getView();
    }

    SplashModel getSplashModel() {
        return mSplashModel;
    }

    /**
     * 判断文件名是否位于指定目录内
     */
    private static boolean isFileInDir(String dir, String fileName) {
        try {
            File base = new File(dir == null ? "" : dir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载开屏图片
     */
    public final void downloadSplashImage(String imgUrl) {
        String splashFlag = PreferenceUtils.getInstance().getString("splash_flag", "");
        // If the stored flag would produce a name outside localpic, the plain name "splash.jpg" is
        // used instead.
        if (!isFileInDir(mSplashModel.localpic, "splash" + splashFlag + ".jpg")) {
            splashFlag = "";
        }
        DownloadRequest downloadRequest = ApiConfig.newDownloadRequest(imgUrl);
        downloadRequest.setDownloadDir(mSplashModel.localpic);
        downloadRequest.setFileName("splash" + splashFlag + ".jpg");
        // The download is bound to the activity lifecycle and ends at DESTROY.
        downloadRequest.downloadWithLifecycle(getLifecycleProvider(), ActivityEvent.DESTROY, new ResultCallback<File>() {
            @Override
            public void onSuccess(File response) {
                if (getView() != null) {
                    getView().showSplashBackground(response.getPath());
                }
            }

            @Override
            public void onFailure(int errorType, String errorText) {
                //图片下载失败时显示本地已有的开屏图
                if (getView() != null) {
                    // On failure the view falls back to whatever image getLocalSplashPath reports,
                    // which may be empty.
                    getView().showSplashBackground(mSplashModel.getLocalSplashPath());
                }
            }
        });
    }

    @Override
    public void reportDataPoint(String province, String city) {
        // currUser may be null. buildStatsParams then sends an empty name, sex "3" and age "0",
        // with burypointtype "1".
        UserInfoBean currUser = userModel.getCurrentUser();
        Map<String, String> param = statisticsModel.buildStatsParams(currUser, province, city, "1");
        GatewayClient.invokeGateway("jmubanzjk", "jdaascollect", param, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The result is only logged. Nothing is reported back to the view.
                Log.i("HC", "数据埋点:" + response);
            }

            @Override
            public void onFailure(int errorType, String errorText) {
                Log.i("HC", "数据埋点:" + errorText);
            }
        });
    }

    /**
     * 加载开屏配置信息
     */
    public void loadSplashConfig() {
        Map<String, String> param = mSplashModel.buildRequestParams();
        // The flag sent with the request is captured so it can be compared with the flag the
        // server returns.
        final String flag = param.get("flag");
        GatewayClient.invokeGateway("jmportalnzjk", "splash", param, new ResultCallback<String>() {
            @Override
            public void onFailure(int errorType, String errorText) {
                if (getView() != null) {
                    getView().onLoadFailed(errorText);
                }
            }

            @Override
            public void onSuccess(String response) {
                //解析开屏图片配置信息
                SplashEntity splashEntity = null;
                try {
                    splashEntity = new Gson().fromJson(response, SplashEntity.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An unparsable or empty body ends the call without notifying the view. Neither
                // onLoadFailed nor showSplashContent is called.
                if (splashEntity == null) {
                    return;
                }

                //缓存登录类型
                if (splashEntity.getLogintype() != null) {
                    PreferenceUtils.getInstance().putString("login_type", splashEntity.getLogintype());
                }
//                缓存是否开启灰度模式
                if (splashEntity.getOpengjr() != null) {
                    // "1" enables grayscale, and any other non-null value disables it. A null
                    // value leaves the previous setting untouched.
                    UserInfoUtils.setGrayscaleEnabled("1".equals(splashEntity.getOpengjr()));
                }
                //开屏标识变化时删除旧图并重新下载
                if (splashEntity.getFlag() != null && !splashEntity.getFlag().equals(flag)
                        && isFileInDir(mSplashModel.localpic, "splash" + splashEntity.getFlag() + ".jpg")) {
                    // This must be stored before downloadSplashImage runs, because that method
                    // reads splash_flag to name its target file. The image stored under the
                    // previous flag is deleted just below.
                    PreferenceUtils.getInstance().putString("splash_flag", splashEntity.getFlag());
                    // For example, if the request sent flag "3" and the server returns "4", the
                    // preference becomes "4", splash3.jpg is removed here, and pics[0] is
                    // downloaded as splash4.jpg.
                    if (isFileInDir(mSplashModel.localpic, "splash" + flag + ".jpg")) {
                        FileUtils.deleteFileByPath(mSplashModel.localpic + "splash" + flag + ".jpg");
                    }
                    if (splashEntity.getPics() != null && splashEntity.getPics().size() > 0) {
                        downloadSplashImage(splashEntity.getPics().get(0).getPic());
                    } else {
                        // With a new flag but no pictures, the view is told to clear its
                        // background by passing null.
                        if (getView() != null) {
                            getView().showSplashBackground(null);
                        }
                    }
                } else {
                    // With the same flag, a cached image is reused. A download happens only when
                    // no local image exists.
                    String localImage = mSplashModel.getLocalSplashPath();
                    if (localImage == null || "".equals(localImage)) {
                        if (splashEntity.getPics() != null && splashEntity.getPics().size() > 0) {
                            downloadSplashImage(splashEntity.getPics().get(0).getPic());
                        }
                    }
                }

                // Content is pushed whenever pictures exist, whichever branch ran above. It is
                // sent right after any download starts, not after the download finishes.
                if (splashEntity.getPics() != null && splashEntity.getPics().size() > 0) {
                    if (getView() != null) {
                        getView().showSplashContent(splashEntity);
                    }
                }
            }
        });
    }
}
