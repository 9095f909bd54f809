/*
 * Runs a runtime permission request inside a see-through activity and reports the outcome to
 * whoever started it with request code 777. The two static starters pack the permission list and a
 * "next" action name into the intent. onCreate or onNewIntent then call requestPermissions, unless
 * the static PermissionRequestState.isRequesting flag is already set, in which case the activity
 * just finishes. requestPermissions sets that flag and registers three callbacks on the b_2 chain,
 * which route to handleDeniedPermissions, showPermissionRationale and finishPermissionRequest.
 * RESULT_OK carrying "next" means all were granted, and 919 means the user was sent to app
 * settings.
 */
package com.eldero.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import android.support.v7.app.AppCompatActivity;

import com.eldero.android.jssdklib.R;

import f9.a_2;

import ia.b_2;

import java.util.ArrayList;
import java.util.List;

import ma.c_2;
import ma.d_2;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

import permission.PermissionRecorder;
import permission.PermissionRequestState;

public class TransparentActivity extends AppCompatActivity {
    /**
     * openAppSettings already sets result 919 and finishes, so the dismiss and flag reset here
     * happen while the activity is finishing.
     */
    private void onSettingsClick(a_2 dialog, View v) {
        openAppSettings();
        dialog.dismiss();
        PermissionRequestState.isRequesting = false;//权限弹窗显示结束
    }

    /**
     * No result is set on this path, so the caller gets Android's default canceled result.
     */
    private void onCancelClick(a_2 dialog, View v) {
        dialog.dismiss();
        PermissionRequestState.isRequesting = false;//权限弹窗显示结束
        finish();
    }

    /**
     * Chooses among three outcomes for a denied list. If filterUnrecorded returns an empty list,
     * the go-to-settings prompt is shown right here. Otherwise a never-ask-again denial builds a
     * prompt carrying the reason for next and hands it to c_2.a. Otherwise the denial is recorded
     * and the activity finishes with no prompt, as for a first denial not marked permanent.
     */
    private void handleDeniedPermissions(String next, c_2 skipSettingsConfirmDialog, List<String> permissions, boolean isNeverAskAgain) {
        boolean hasUnrecordedPermissions = !PermissionRecorder.filterUnrecorded(permissions).isEmpty();
        if (!hasUnrecordedPermissions) {
            //提示去系统设置中开启权限
            String message= "请在手机系统“设置”中允许津心办获取您的以下权限。";
            a_2 dialog=new a_2(this,permissions,message,"去设置","取消",-1,-1);
            // Outside touches don't dismiss it, so the two buttons wired below are what end this
            // request.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.c().setClickable(true);
            dialog.a().setClickable(true);
            // Listeners are attached after show(): the c() view goes to onSettingsClick and the
            // a() view to onCancelClick, and both reset isRequesting.
            dialog.c().setOnClickListener(view -> onSettingsClick(dialog,view));
            dialog.a().setOnClickListener(view -> onCancelClick(dialog,view));
            return;
        }
        if(isNeverAskAgain){
            //显示去开启权限弹窗
            String message="津心办App需要您开启以下权限"+getPermissionReason(next);
            a_2 dialog=new a_2(this,permissions,message,"去开启","取消",-1,-1);
            skipSettingsConfirmDialog.a(dialog);
            return;
        }
        //记录未授权的权限并结束
        PermissionRecorder.recordDenied(permissions);
        PermissionRequestState.isRequesting = false;//权限弹窗显示结束
        finish();
    }

    /**
     * Builds a prompt with the settings message and the denied list and hands it to d_2.a; unlike
     * the other paths it neither finishes nor clears isRequesting itself.
     */
    private void showPermissionRationale(d_2 showRationaleConfirmDialog, List<String> permissions) {
        String message = "请在手机系统“设置”中允许津心办获取您的以下权限。";
        a_2 dialog=new a_2(this,permissions,message,"去设置","取消",-1,-1);
        showRationaleConfirmDialog.a(dialog);
    }

    /**
     * Called with allGranted as shouldStartNext. Denied permissions are recorded and granted ones
     * removed from the record, so a permission granted later no longer counts as recorded in
     * handleDeniedPermissions. Only a full grant returns RESULT_OK with next; otherwise no result
     * is set before finishing.
     */
    private void finishPermissionRequest(String next, boolean shouldStartNext, List<String> granted, List<String> denied) {
        //记录未授权的权限
        PermissionRecorder.recordDenied(denied);
        //移除已授权的权限
        PermissionRecorder.removeRecorded(granted);
        //将next返回给调用方
        if(shouldStartNext){
            setResult(Activity.RESULT_OK,new Intent().putExtra("next",next));
        }
        PermissionRequestState.isRequesting = false; //权限弹窗显示结束
        finish();
    }


    /**
     * Goes through CordovaInterface so the result is delivered to the given plugin. Both starters
     * use request code 777 and the same two extras read in onCreate and onNewIntent.
     */
    public static void startForPlugin(CordovaInterface cordovaInterface, CordovaPlugin plugin, ArrayList<String> permissions,String next){
        Intent intent=new Intent(cordovaInterface.getActivity(),TransparentActivity.class);
        intent.putStringArrayListExtra("permissions",permissions);
        intent.putExtra("next",next);
        cordovaInterface.startActivityForResult(plugin,intent,777);
    }

    public static void startFromActivity(Activity activity, ArrayList<String> permissions,String next){
        Intent intent=new Intent(activity,TransparentActivity.class);
        intent.putStringArrayListExtra("permissions",permissions);
        intent.putExtra("next",next);
        activity.startActivityForResult(intent,777);
    }

    public final void openAppSettings() {
        startActivity(buildAppSettingsIntent(TransparentActivity.this));
        // 919 tells the caller the user left for system settings instead of granting here.
        setResult(919);
        finish();
    }

    public final Intent buildAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens this app's own details page, addressed by a package: URI; NEW_TASK lets settings
        // start as its own task.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    public final void requestPermissions(ArrayList<String> permissions, String next){
        // Set before the request starts, so a second launch arriving meanwhile finishes at once in
        // onCreate or onNewIntent instead of stacking another request.
        PermissionRequestState.isRequesting = true; //防重复请求标记
        b_2.b(this)
                .a(permissions)
                .d()
                .k((scope, deniedList, isPermanentlyDenied) -> {
                    handleDeniedPermissions(next,scope, deniedList, isPermanentlyDenied);
                })
                .l((rationaleScope, deniedList) -> {
                    showPermissionRationale(rationaleScope,deniedList);
                })
                .n((allGranted, grantedList, deniedList) -> {
                    finishPermissionRequest(next,allGranted,grantedList,deniedList);
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        // An activity created while a request is in progress closes straight away without setting
        // a result.
        if(!PermissionRequestState.isRequesting){
            requestPermissions(getIntent().getStringArrayListExtra("permissions"),getIntent().getStringExtra("next"));
        }else{
            finish();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same guard for an intent delivered to an existing instance; permissions and next are
        // read from this intent, not from getIntent.
        if(!PermissionRequestState.isRequesting) {
            requestPermissions(intent.getStringArrayListExtra("permissions"), intent.getStringExtra("next"));
        }else{
            finish();
        }
    }

    /**
     * Maps the next action to the tail of the never-ask-again message. Camera-style actions such
     * as scan, openFace or takePhotos give the scan, face and photo reason. File actions such as
     * chooseFile give the upload and download reason, voice actions the voice search reason, and
     * getLocation a location reason. Any other value keeps the default, which says only that it is
     * needed to work normally.
     */
    public static String getPermissionReason(String next) {
        String reason="才能正常使用。";
        switch (next) {
            case "takingPicture" :
            case "getQRCode" :
            case "openFace" :
            case "takeIdCardImage":
            case "scanCard" :
            case "takeVideo" :
            case "scan" :
            case "qrScan":
            case "openAlipayFace":
            case "takePhotos":
            case "requestAliFace" :
            case "takeVideos":
            case "requestPermission" :
            case "requestBasicPermission":

                reason="以使用扫一扫、人脸识别、拍照功能。";
                break;
            case "saveImage" :
            case "chooseFile" :
            case "chooseAlbum" :
            case "chooseLocalVideo" :
            case "choosePhotosFromLibrary" :
            case "picture_down" :
                reason = "以使用文件上传下载功能。";
                break;
            case "openSpeak" :
            case "startRecoderVoice" :
            case "startRecord" :
            case "nextStep" :
                reason="以使用语音搜索功能。";
                break;
            case "getLocation":
                reason="以获取周边旗舰店资讯，使用查询附近设施等位置服务。";
                break;
            default:
                break;
        }
        return reason;
    }
}
