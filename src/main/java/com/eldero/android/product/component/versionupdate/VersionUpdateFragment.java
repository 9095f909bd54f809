/*
 * Asks the gateway whether a newer client exists and then shows an update prompt, shows a toast,
 * or tells a listener. The from field must be set before checkVersion; when it equals "about" a
 * loading dialog covers the request, and a "latest version" toast replaces the listener call.
 * Confirming an update starts DownloadIntentService. Both dialogs are kept in fields so
 * onDestroyView can close them.
 */
package com.eldero.android.product.component.versionupdate;

import android.support.v4.app.FragmentActivity;

import com.eldero.android.product.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

import app.http.callback.ResultCallback;
import app.gateway.GatewayClient;
import app.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.LoadingDialogFactory;

import java.util.Objects;

import org.json.JSONObject;

public class VersionUpdateFragment extends RxFragment {

    private String from;

    /**
     * Optional; called when there is no update, or when the user postpones an optional one.
     */
    private NoUpdateListener listener;

    /**
     * Ask a question to the user.
     */
    private ConfirmDialog mDialog;

    private LoadingDialogFactory mTipDialog;

    public void checkVersion() {
        if ("about".equals(from)) {
            showTipDialog("检查更新");
        }
        // The request parameters come from VersionUpdateModel; the callback parses the result as a
        // JSON object.
        GatewayClient.invokeGateway("jmportalnzjk","versionupdate",new VersionUpdateModel().buildParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if ("about".equals(from)) {
                    dismissTipDialog();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // The codes handled are "0" for no update, "1" for optional and "2" for
                    // forced; a missing or other value leads to no dialog, toast or listener call.
                    String hasNew = object
                            .optString("hasnew", "");
                    String downloadUrl = object.optString("downloadurl", "");
                    // "6.1.1" only stays when updatemsg is absent; if updatemsg lacks newversion
                    // the title becomes "V" followed directly by the rest of the text.
                    String versionname = "6.1.1";
                    String prompt = "";
                    JSONObject updateMsg = object.optJSONObject("updatemsg");
                    if (updateMsg != null) {
                        versionname = updateMsg.optString("newversion", "");
                        prompt = updateMsg.optString("prompt", "");
                    }
                    if ("0".equals(hasNew)) {
                        if ("about".equals(from)) {
                            ToastUtils.showResourceShort(R.string.check_version_mostnew_app);
                        } else {
                            if (listener != null) { //无更新监听
                                listener.onNoUpdate();
                            }
                        }
                    } else if ("1".equals(hasNew)) {
                        showUpdateDialog(downloadUrl, versionname,
                                prompt, false);
                    } else if ("2".equals(hasNew)) {
                        showUpdateDialog(downloadUrl, versionname,
                                prompt, true);
                    }

                } catch (Exception e) {
                    // A malformed response is only logged, so the user sees nothing and the
                    // listener is not called.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Request failures are silent apart from closing the loading dialog.
                if ("about".equals(from)) {
                    dismissTipDialog();
                }
            }
        });

    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setNoUpdateListener(NoUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * 版本更新对话框
     *
     * @param downloadurl 下载地址
     * @param versionname 版本号
     * @param updateinfo  更新内容
     * @param force       强制更新
     */
    public final void showUpdateDialog(final String downloadurl,
                                  final String versionname, String updateinfo, boolean force) {
        FragmentActivity activity = getActivity();
        // Throws NullPointerException if the fragment is no longer attached when the response
        // arrives.
        Objects.requireNonNull(activity);
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder.setTitle("V" + versionname + "版本更新啦～");
        builder.setMessage(updateinfo);
        builder.setPositiveButton("立即更新", (which, text, value) -> downloadApk(downloadurl, which, text, value));
        // A forced update gets no negative button and is built with false instead of true, so
        // updating is the only choice offered.
        if (force) {
            this.mDialog = builder.create(false);
        } else {
            builder.setNegativeButton("以后再说", (which, text, value) -> onUpdateDismissed(which, text, value));
            this.mDialog = builder.create(true);
        }
        mDialog.show();
    }

    private void downloadApk(String downloadUrl, int which, String text, String value) {
        // The dialog's button arguments are not used; only the URL is passed to the service.
        DownloadIntentService.startDownload(getActivity(),downloadUrl);
    }

    private void onUpdateDismissed(int which, String text, String value) {
        if (listener != null) {
            listener.onNoUpdate();
        }
    }

    public void showTipDialog(String msg) {
        // An earlier loading dialog is closed first, so repeated checks never stack two of them.
        dismissTipDialog();
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(activity);
        builder.setStyle(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage(msg);
        this.mTipDialog = builder.create(true);
        mTipDialog.show();
    }

    public void dismissTipDialog() {
        // Cancelling and clearing the field makes repeated calls harmless.
        if (mTipDialog != null) {
            mTipDialog.cancel();
            mTipDialog = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Open dialogs are closed with the view so their windows do not outlive it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }


    public interface NoUpdateListener{
        void onNoUpdate();
    }
}
