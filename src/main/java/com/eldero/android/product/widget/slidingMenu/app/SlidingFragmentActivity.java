/*
 * An activity whose window content is a SlidingMenu. setContentView puts the given view or
 * inflated layout into the menu's upper layer and installs the menu as the real content view.
 * setBehindContentView fills the lower layer.
 */
package com.eldero.android.product.widget.slidingMenu.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.eldero.android.product.widget.slidingMenu.SlidingMenu;

/**
 * 带侧滑菜单的页面：setContentView 放上层内容，setBehindContentView 放下层菜单
 */
public class SlidingFragmentActivity extends AppCompatActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu is created here, so both content setters must be called after super.onCreate.
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.setContent(view);
        super.setContentView(slidingMenu);
    }

    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
