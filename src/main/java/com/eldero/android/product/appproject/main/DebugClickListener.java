/*
 * Opens a debug bottom sheet from a clicked view and acts on the chosen item: online or local Weex
 * debugging, refreshing via a local broadcast, site switching, or settings. Both debug modes store
 * the "weeDebug" flag and then replace the main_fram container with a new HomeCenterFragment, so
 * the home screen is rebuilt under the new setting.
 */
package com.eldero.android.product.appproject.main;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.site.SiteSelectActivity;
import com.taobao.weex.WXSDKInstance;

import app.util.PreferenceUtils;
import app.ui.dialog.BottomSheetDialog;
import app.ui.dialog.ConfirmDialog;

public class DebugClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // The view must belong to a FragmentActivity that has a main_fram container, because menu
        // items replace fragments there.
        final FragmentActivity ctx = (FragmentActivity) v.getContext();

        BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(ctx);
        builder.setTitle("");
        builder.setItems(new String[]{"线上调试", "本地调试", "刷新页面", "站点切换", "设置"});
        builder.setOnItemClickListener((item, index) -> onDebugMenuItem(ctx, item, index));
        builder.create().show();
    }

    private void onDebugMenuItem(FragmentActivity ctx, String item, int index) {

        // Indices follow the order of the labels passed to setItems, so reordering one list means
        // reordering the other.
        switch (index) {
            case 0:
                PreferenceUtils.getInstance().putBoolean("weeDebug", false);
                ctx.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fram, new HomeCenterFragment()).commit();
                break;
            case 1:
                showWeexUrlDialog(ctx);
                break;
            case 2:
                LocalBroadcastManager.getInstance(ctx.getApplicationContext())
                        .sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
                break;
            case 3:
                SiteSelectActivity.start(ctx);
                break;
            case 4:
                ctx.startActivity(new Intent(ctx, SettingActivity.class));

        }
    }

    public final void showWeexUrlDialog(FragmentActivity ctx) {
        String weexUrl = PreferenceUtils.getInstance().getString("weexLocalUrl", "");
        if (!weexUrl.startsWith("http://") && !weexUrl.startsWith("https://")) {
            weexUrl = "http://" + weexUrl;
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(ctx);
        builder.setTitle("");
        builder.setMessage("请输入weex的根路径");
        builder.addInput();
        builder.setNegativeButton("取消", (which, buttonText, input) -> {
        });
        builder.setPositiveButton("确定", (which, buttonText, input) -> {
            PreferenceUtils.getInstance().putBoolean("weeDebug", true);
            PreferenceUtils.getInstance().putString("weexLocalUrl", input.trim());

            ctx.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fram, new HomeCenterFragment()).commit();
        });
        ConfirmDialog dialog = builder.create();
        ((EditText) dialog.findViewById(R.id.dialog_et)).setText(weexUrl);
        dialog.show();

    }
}
