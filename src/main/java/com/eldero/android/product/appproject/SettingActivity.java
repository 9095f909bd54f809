/*
 * Drives the settings screen: it binds a set of rows, wires each to onClick, and sends their
 * results back to the bound views. Push toggling goes through PushAgent, whose callbacks save the
 * new state and post codes 1 to 3 to MyHandle, which closes the shared static loading dialog and
 * flips the switch icon. Font size is stored under font_pos and shown through the same handler as
 * code 4. Cache size, update status and share credits come back through model or gateway callbacks
 * that write straight into the views. A local broadcast receiver registered in initData shows
 * download progress until onDestroy unregisters it.
 */
package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.navigation.NavigationContract;
import com.eldero.android.product.appproject.navigation.NavigationModel;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.component.versionupdate.VersionUpdateModel;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.widget.UpdateVersionView;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import app.http.callback.ResultCallback;
import app.gateway.GatewayClient;
import app.util.ToastUtils;
import app.util.ImageUtils;
import app.util.FileUtils;
import app.util.StorageUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.ui.dialog.LoadingDialogFactory;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.BottomSheetDialog;
import app.sdk.core.weex.share.ShareCallback;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;
    //字体
    @BindView(R.id.fontsize_l1)
    public LinearLayout fontsizeL1;
    /**
     * Shows the label of the saved font size; only MyHandle's code 4 branch sets its text.
     */
    @BindView(R.id.zhong)
    public TextView zhong;
    //推送
    @BindView(R.id.push_ll)
    public LinearLayout pushLl;

    //清除缓存
    @BindView(R.id.clear_cache_l1)
    public LinearLayout clearCacheL1;
    /**
     * Holds the text from computeCacheSize, and onClick treats an empty text as nothing to clear,
     * so this view also carries the cache state.
     */
    @BindView(R.id.cache_size_tv)
    public TextView cacheSizeTv;
    //检测新版本
    @BindView(R.id.check_update_ll)
    public LinearLayout checkUpdateLl;
    /**
     * Badge shown only when the versionupdate reply has hasnew of 1 or 2.
     */
    @BindView(R.id.check_update_new)
    public TextView checkUpdateNew;
    @BindView(R.id.check_version_tv)
    public TextView checkVersionTv;
    //意见反馈
    @BindView(R.id.feedback_l1)
    public LinearLayout feedbackL1;
    //分享APP
    @BindView(R.id.shareapp_l1)
    public LinearLayout shareappLl;

    //关于我们
    @BindView(R.id.ahoutus_l1)
    public LinearLayout ahoutusL1;

    //退出登录
    @BindView(R.id.logout_line)
    public View logoutLine;

    /**
     * Static so the static MyHandle can reach it through getTipDialog(). It holds the loading
     * dialog last created by togglePush and is null before then and after onDestroy.
     */
    private static LoadingDialogFactory mTipDialog;
    /**
     * Shown with the progress text while a download broadcast says it is not finished, hidden
     * otherwise.
     */
    @BindView(R.id.update_version)
    public UpdateVersionView updateVersionView;
    //判断是否要切换的推送状态
    private Boolean ispushopen;
    /**
     * Switch icon for push, set from the stored preference in initView and afterwards by MyHandle
     * codes 1 and 2.
     */
    @BindView(R.id.push_chooseimg)
    public ImageView push_bg;
    /**
     * Created in initView, so it is bound to the looper of that thread; the push callbacks post to
     * it, while the font-size code calls handleMessage on it directly.
     */
    private MyHandle mMyHandle;
    private NavigationModel mNavigationModel;
    private UserModel mUserModel;
    private VersionUpdateModel updateModel;
    /**
     * Folder ending in /share/ where prepareShareImage keeps default.png; the share row appends
     * default.png to it.
     */
    private String shareImgPath;
    @Override
    public int getLayoutId() {
        return R.layout.product_setting;
    }

    @Override
    public void createPresenter() {

    }

    /**
     * Needs initView to have run first, since it uses mUserModel, mNavigationModel and
     * updateModel, which initView creates. The logout row is shown only for a current user whose
     * login id is not empty.
     */
    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        UserInfoBean bean = mUserModel.getCurrentUser();
        logoutLine.setVisibility((bean!=null && !StringUtils.isEmpty(bean.getLoginid()))?View.VISIBLE:View.GONE);
        // Passing null makes registerDownloadReceiver fall back to DefaultBroadcastReceiver with a
        // new filter.
        registerDownloadReceiver(mBroadcastReceiver, null);
        refreshCacheSize();
        queryUpdateStatus();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        // Models and handler are built before anything below uses them; the push icon is then
        // restored from issetting_pushopen, which reads false when unset.
        mUserModel = new UserModel();
        mNavigationModel= new NavigationModel();
        updateModel = new VersionUpdateModel();
        mMyHandle = new MyHandle(this);
        ispushopen = PreferenceUtils.getInstance().getBoolean("issetting_pushopen", false);
        push_bg.setImageResource(ispushopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        String versionName="当前版本v6.1.1";
        checkVersionTv.setText(versionName);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        fontsizeL1.setOnClickListener(this);
        pushLl.setOnClickListener(this);
        clearCacheL1.setOnClickListener(this);
        checkUpdateLl.setOnClickListener(this);
        feedbackL1.setOnClickListener(this);
        shareappLl.setOnClickListener(this);
        ahoutusL1.setOnClickListener(this);
        loadFontSize();
        // Done here so the share row finds default.png already on disk when tapped.
        prepareShareImage();
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity
     * itself. Codes 1 and 2 mark push on or off, 3 only closes the dialog after a failed toggle,
     * and 4 sets the font label.
     */
    public static class MyHandle extends Handler {
        private WeakReference<SettingActivity> mActivity;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each push branch acts only while getTipDialog() is non-null, so the icon and toast
            // change only when a loading dialog exists.
            if (msg.what == 1) {
                if (getTipDialog() != null) {
                    getTipDialog().dismiss();
                    mActivity.get().push_bg.setImageResource(R.drawable.checkbox_setting_on);
                    ToastUtils.showResourceShort(R.string.setting_pushinfo_open);
                }
            } else if (msg.what == 2) {
                if (getTipDialog() != null) {
                    getTipDialog().dismiss();
                    mActivity.get().push_bg.setImageResource(R.drawable.checkbox_setting_off);
                    ToastUtils.showResourceShort(R.string.setting_pushinfo_close);
                }
            } else if (msg.what == 3) {
                if (getTipDialog() != null) {
                    getTipDialog().dismiss();
                }
            } else if (msg.what == 4) {
                // Falls back to index 1 when obj does not parse: an Integer 3 becomes "3" and then
                // 3, giving 大号, while a null obj becomes "null" and keeps 1, 标准. Indexes outside 0
                // to 4 match no case and leave the label unchanged.
                int fontposition=1;
                try {
                    fontposition=Integer.parseInt(msg.obj+"");
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                switch (fontposition){
                    case 0:
                        mActivity.get().zhong.setText("小号");
                        break;
                    case 1:
                        mActivity.get().zhong.setText("标准");
                        break;
                    case 2:
                        mActivity.get().zhong.setText("中号");
                        break;
                    case 3:
                        mActivity.get().zhong.setText("大号");
                        break;
                    case 4:
                        mActivity.get().zhong.setText("超大");
                        break;

                }
            }
        }

        private MyHandle(SettingActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

    }

    @Override
    public void onClick(View view) {
        // One listener serves every row, dispatched by view id.
        switch (view.getId()) {
            case R.id.fontsize_l1:
                BottomSheetDialog.Builder typeBuilder = new BottomSheetDialog.Builder(this);
                // Item order must match the 0 to 4 cases in MyHandle, since the clicked position
                // is what gets saved and shown.
                typeBuilder.setItems(new String[]{"小号", "标准", "中号", "大号", "超大"});
                typeBuilder.setOnItemClickListener((text, position) -> saveFontSize(text, position));
                BottomSheetDialog typeDialog = typeBuilder.create();
                typeDialog.show();
                break;
            case R.id.push_ll:
                togglePush();
                break;
            case R.id.clear_cache_l1:
                // An empty size text means there is nothing to clear, so no confirm dialog is
                // shown.
                if(StringUtils.isEmpty(cacheSizeTv.getText().toString())){
                    ToastUtils.showResourceShort(R.string.no_clear);
                    return;
                }
                ConfirmDialog.Builder clearBuilder = new ConfirmDialog.Builder(this);
                clearBuilder.setMessage("是否需要清空所有缓存");
                clearBuilder.setPositiveButton("清空",this::onClearCacheConfirmed);
                clearBuilder.setNegativeButton("取消",(which,buttonText,value)->{});
                ConfirmDialog clearDialog = clearBuilder.create();
                clearDialog.show();
                break;
            case R.id.check_update_ll:
                new VersionUpdate(this).checkUpdateFrom("about");
                break;
            case R.id.feedback_l1:
                Intent mIntent=new Intent(this, OpinionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.shareapp_l1:
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(getString(R.string.sahreapp_title));
                oks.setTitleUrl("http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/operation_files/rule/shareApp.html");
                oks.setText(getString(R.string.sahreapp_text));   //分享文本
                // Relies on prepareShareImage having written default.png under shareImgPath.
                oks.setImagePath(shareImgPath+"default.png");//分享图片绝对路径

                oks.setUrl("http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/operation_files/rule/shareApp.html");

                //设置分享回调 监听器
                oks.setCallback(new ShareCallback() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Only a completed share asks for credits; other share outcomes are not
                        // handled here.
                        exchangeCredits();
                    }
                });
                oks.setSilent(false);
                oks.show(this);
                break;
            case R.id.ahoutus_l1:
                AboutUsActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * 保存字体大小
     * @param text
     * @param position
     */
    private void saveFontSize(String text, int position) {
        // Saved first so loadFontSize restores the same index on the next start.
        PreferenceUtils.getInstance().put("font_pos", position);
        Message message=new Message();
        message.what=4;
        message.obj=position;
        // Called directly instead of posted, so the label changes at once on the calling thread.
        mMyHandle.handleMessage(message);
    }

    /**
     * 确认清空缓存
     * @param which
     * @param buttonText
     * @param value
     */
    private void onClearCacheConfirmed(int which, String buttonText, String value) {
        clearCache();
    }

    /**
     * 版本更新
     */
    private void queryUpdateStatus() {
        // Failures are ignored, leaving the badge as it was.
        GatewayClient.invokeGateway("jmportalnzjk", "versionupdate", updateModel.buildParams(), new ResultCallback<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String hasUpdate = jsonObject.optString("hasnew","");
                    // Any other hasnew value, including the empty default for a missing key, hides
                    // the badge; a reply that is not JSON is only logged and changes nothing.
                    if("1".equals(hasUpdate)||"2".equals(hasUpdate)){
                        checkUpdateNew.setVisibility(View.VISIBLE);
                    }else{
                        checkUpdateNew.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void clearCache() {
        mNavigationModel.clearCache(new NavigationContract.Callback() {
            @Override
            public void onCacheSizeComputed(String text) {
            }

            @Override
            public void onCacheCleared() {
                // Recomputing after clearing refreshes cacheSizeTv, which later clear clicks
                // check.
                refreshCacheSize();
                ToastUtils.showResourceShort(R.string.no_clear);
            }
        });
    }
    /**
     * The text passed back is written as is; an empty string makes the clear row report that there
     * is nothing to clear.
     */
    private void refreshCacheSize() {
        mNavigationModel.computeCacheSize(new NavigationContract.Callback() {
            @Override
            public void onCacheSizeComputed(String text) {
                cacheSizeTv.setText(text);
            }

            @Override
            public void onCacheCleared() {
            }
        });
    }

    /**
     * Asks the gateway to award points after a share, and does nothing when there is no current
     * user.
     */
    private void exchangeCredits() {
        UserInfoBean bean = mUserModel.getCurrentUser();
        if(bean==null){
            return;
        }
        Date date=new Date();
        Map<String,String> params=new HashMap<>();
        params.put("account",bean.getLoginid());
        params.put("mobile",bean.getPhone());
        params.put("name",bean.getName());
        params.put("pointtype","推荐APP");
        // uniquecode and appid both carry the same millisecond timestamp taken once from date.
        params.put("uniquecode",date.getTime()+"");
        params.put("appid",date.getTime()+"");
        GatewayClient.invokeGateway("operationnzjk", "creditsexchange", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    JSONObject object=new JSONObject(responseString);
                    // Replies without success set to true show nothing; a success reply with no
                    // message makes getString throw, and that exception is only logged.
                    if(object.optBoolean("success",false)){
                        ToastUtils.showTextShort(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtils.showTextShort(errorMessage);
            }
        });
    }

    /**
     * 切换推送状态
     */
    public void togglePush() {
        // The branch follows the current state: on means disable, off means enable.
        if (ispushopen) {
            // The loading dialog is created only while the window has focus; otherwise the static
            // mTipDialog keeps whatever it held before.
            if (hasWindowFocus()) {
                LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
                builder.setStyle(LoadingDialogFactory.ICON_TYPE_LOADING);
                builder.setMessage(getString(R.string.please_wait));
                mTipDialog = builder.create();
                mTipDialog.show();
            }
            PushAgent.getInstance(this).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    // The field and preference change only after the SDK reports success, so a
                    // failure leaves both at the old value.
                    setPushOpenState(false);
                    PreferenceUtils.getInstance().put("issetting_pushopen", false);
                    getHandler(SettingActivity.this).sendEmptyMessage(2);
                }
                @Override
                public void onFailure(String s, String s1) {
                    getHandler(SettingActivity.this).sendEmptyMessage(3);
                    ToastUtils.showResourceShort(R.string.setting_pushinfo_close_error);
                }
            });
        } else {
            if (hasWindowFocus()) {
                LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
                builder.setStyle(LoadingDialogFactory.ICON_TYPE_LOADING);
                builder.setMessage(getString(R.string.please_wait));
                mTipDialog = builder.create();
                mTipDialog.show();
            }
            // Mirror of the disable path with the opposite state and message code 1.
            PushAgent.getInstance(this).enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    setPushOpenState(true);
                    PreferenceUtils.getInstance().put("issetting_pushopen", true);
                    getHandler(SettingActivity.this).sendEmptyMessage(1);
                }

                @Override
                public void onFailure(String s, String s1) {
                    getHandler(SettingActivity.this).sendEmptyMessage(3);
                    ToastUtils.showResourceShort(R.string.setting_pushinfo_open_fail);
                }
            });
        }
    }

    /**
     * 设置推送状态
     *
     * @param ispushopen
     * @return
     */
    private Boolean setPushOpenState(Boolean ispushopen) {
        // Also returns the stored value, which togglePush does not use.
        this.ispushopen = ispushopen;
        return ispushopen;
    }

    /**
     * Lets the anonymous push callbacks reach the handler of the given activity.
     */
    private static MyHandle getHandler(SettingActivity activity) {
        return activity.mMyHandle;
    }

    private static LoadingDialogFactory getTipDialog() {
        return mTipDialog;
    }

    //应用内更新
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String progress = intent.getStringExtra("progress");
                // A missing finsh extra counts as finished and hides the view; the progress text
                // is shown only when finsh is false.
                boolean finish = intent.getBooleanExtra("finsh", true);
                if (finish) {
                    updateVersionView.setVisibility(View.GONE);
                } else {
                    updateVersionView.setVisibility(View.VISIBLE);
                    updateVersionView.setText(progress);
                }
            }
        }
    }

    //注册更新广播
    private BroadcastReceiver mBroadcastReceiver;

    public void registerDownloadReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // The chosen receiver is kept in mBroadcastReceiver so unregisterDownloadReceiver can
        // remove it, and a passed filter gets INSTANCE_DOWNLOAD added to it.
        mBroadcastReceiver = (broadcastReceiver != null)?broadcastReceiver:new DefaultBroadcastReceiver();
        intentFilter = (intentFilter != null)? intentFilter: new IntentFilter();
        intentFilter.addAction("INSTANCE_DOWNLOAD");
        // Registered through LocalBroadcastManager on the application context, so only in-process
        // broadcasts with that action reach it.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    public void unregisterDownloadReceiver() {
        // The null check and reset make a second call do nothing.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    private void prepareShareImage(){
        try {
            shareImgPath=StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES)+"/share/";
            // The launcher icon is written as PNG only when default.png is absent, so it is made
            // once per cache folder; any failure is logged and shareImgPath keeps whatever value
            // it had.
            if(!FileUtils.fileExistsByPath(shareImgPath+"default.png")){
                Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
                ImageUtils.saveBitmap(bitmap,shareImgPath+"default.png", Bitmap.CompressFormat.PNG);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void loadFontSize(){
        Message message=new Message();
        message.what=4;
        // Index 1, the standard label, is used when nothing has been saved.
        message.obj= PreferenceUtils.getInstance().get("font_pos", 1);
        mMyHandle.handleMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterDownloadReceiver();
        // The dialog is held in a static field, so it is dismissed and cleared here to keep it
        // from outliving this activity.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
    }
}
