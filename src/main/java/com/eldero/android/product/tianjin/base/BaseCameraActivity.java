/*
 * Keeps only a binding field and a tag. onCreate calls StatusBarUtils.setTranslucent and nothing
 * else, and binding stays null until a subclass assigns it. getTag returns the runtime class's
 * simple name, such as "ScanActivity" for a subclass of that name.
 */
package com.eldero.android.product.tianjin.base;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.util.StatusBarUtils;
import viewbinding.ViewBinding;

/**
 * 相机页基类：androidx 的 ComponentActivity（CameraX 绑定的 LifecycleOwner、registerForActivityResult、
 * lifecycleScope），状态栏透明、内容延伸到状态栏下；子类在 onCreate 里填好 binding 再 initView
 */
public abstract class BaseCameraActivity<VB extends ViewBinding> extends ComponentActivity {
    protected VB binding;

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this, false);
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }
}
