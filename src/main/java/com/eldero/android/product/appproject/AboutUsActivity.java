/*
 * Shows a toolbar title, a back button that finishes the screen, and the app's version name.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.product.databinding.ProductAboutusActivityBinding;

/**
 * 关于我们：标题、返回和当前版本号（设置页、侧滑菜单打开）
 */
public class AboutUsActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductAboutusActivityBinding binding = ProductAboutusActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.titleTv.setText("关于我们");
        binding.toolbar.leftIv.setOnClickListener(v -> finish());
        String version = "";
        // getPackageInfo throws a checked exception. On failure version stays empty and the label
        // still shows.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // versionName can be null, and this guard turns that into an empty suffix instead of the
        // text "null".
        binding.aboutvison.setText("版本 " + (version == null ? "" : version));
    }
}
