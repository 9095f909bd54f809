/*
 * Weex module that lets a page switch the home tab and set the status bar style of its host
 * activity. Both methods return quietly when the instance has no context, and both cast that
 * context to an activity.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import app.util.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTabModule extends WXModule {
    @JSMethod
    public void changeTabBarIndex(String params) throws JSONException {
        Context mcontext = mWXSDKInstance.getContext();
        if(mcontext == null){
            return;
        }
        // params must be a JSON string, or a JSONException is thrown. A missing "index" gives 0,
        // and {"index":2} selects tab 2.
        JSONObject jsonObject = new JSONObject(params);
        int index = jsonObject.optInt("index");
        Fragment fragment = ((AppCompatActivity) mcontext).getSupportFragmentManager().findFragmentById(R.id.main_fram);
        // If the main_fram container holds any other fragment, the call does nothing.
        if(fragment instanceof HomeCenterFragment){
            ((HomeCenterFragment) fragment).selectTab(index);
        }
    }

    @JSMethod
    public void setStatusBarStyle(String style,boolean immersive){
        Context mcontext = mWXSDKInstance.getContext();
        if(mcontext == null){
            return;
        }
        Activity mactivity = (Activity) mcontext;
        if(immersive){
            // Only the exact, case-sensitive "Dark" passes true; any other style passes false.
            StatusBarUtils.setImmersiveMode(mactivity,"Dark".equals(style)?true:false);
        }else{
            StatusBarUtils.setStatusBarMode(mactivity,"Dark".equals(style)?true:false);
        }
    }
}
