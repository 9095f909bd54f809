/*
 * Hosts LBSMapFragment in its wrap_fl container and passes on the destination latitude, longitude
 * and address it gets as Intent extras. launch builds that Intent, and when from is "push" it adds
 * NEW_TASK and CLEAR_TOP flags. On back, a "push" entry starts the home component named by
 * BaseConfig.HOME_PACKAGE_URL before this screen finishes.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.tianjin.base.BaseActivity;

/**
 * 地图导航页面，将目的地的经纬度和地址作为参数传入
 */

public class LBSMapActivity  extends BaseActivity {

    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;

    /**
     * Holds the "from" extra read in initView. onBackPressed compares it with "push".
     */
    public String from;

    //启动地图导航页面
    public static void launch(Context context , String latitude , String longitude
            , String address , String from){
        Intent intent = new Intent();
        intent.putExtra("LATITUDE" , latitude);
        intent.putExtra("LONGITUDE" , longitude);
        intent.putExtra("ADDRESS" , address);
        intent.putExtra("from" , from);
        intent.setClass(context , LBSMapActivity.class);
        // The "push" caller can be a non-Activity context, and starting an Activity from one needs
        // NEW_TASK. CLEAR_TOP drops any screens above an existing instance.
        if("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        String lat = getIntent().getStringExtra("LATITUDE");
        String lon = getIntent().getStringExtra("LONGITUDE");
        String address = getIntent().getStringExtra("ADDRESS");
        from = getIntent().getStringExtra("from");

        // The arguments go in the fragment's order: latitude, longitude, address.
        LBSMapFragment lbsMapFragment = LBSMapFragment.newInstance(lat , lon , address);
        // replace removes any fragment already in wrap_fl, so only one map fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl , lbsMapFragment).commit();
        mTopToolBar.setTitle("地图导航");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void initListener() {

    }

    /**
     * 从推送进入时返回主页
     */
    @Override
    public void onBackPressed() {
        // Only "push" entries open the home screen. The super call then finishes this Activity in
        // every case.
        if("push".equals(from)){
            //跳转到主页
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL);
            intent.setComponent(cn);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wrap_activity;
    }


}
