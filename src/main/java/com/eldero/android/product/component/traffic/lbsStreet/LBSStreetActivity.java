/*
 * Shows street view for one coordinate pair. start packs latitude, longitude and a source tag into
 * the intent, initView places an LBSStreetFragment built from them in the wrapper container, and
 * onBackPressed uses the tag to choose the exit path.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.tianjin.base.BaseActivity;

public class LBSStreetActivity extends BaseActivity{

  @BindView(R.id.top_toolbar) public JmTopBar mTopToolBar;

  public String from;

  /**
   * Coordinates go in unconverted. A from of "push" adds NEW_TASK, so a non-activity context can
   * start this screen, and CLEAR_TOP, which removes activities above an existing instance.
   */
  public static void start(Context context,double latitude,double longitude,String from) {
    Intent intent = new Intent();
    intent.putExtra("LATITUDE",latitude);
    intent.putExtra("LONGITUDE",longitude);
    intent.putExtra("from", from);
    intent.setClass(context, LBSStreetActivity.class);
    if("push".equals(from)){
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    context.startActivity(intent);
  }

  @Override public void initData() {

  }

  @Override public void initView() {
    // Missing extras fall back to 0, so a bare launch asks for (0, 0).
    double latitude = getIntent().getDoubleExtra("LATITUDE", 0);
    double longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
    from = getIntent().getStringExtra("from");
    LBSStreetFragment fragment = LBSStreetFragment.newInstance(latitude,longitude);
    getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, fragment).commit();
    mTopToolBar.setTitle("街景");
    mTopToolBar.setOnLeftClickListener(this::onBackPressed);
  }

  @Override public void initListener() {

  }

  @Override public void onBackPressed() {
    // from stays null until initView stores it. Only a push launch starts the home component named
    // by BaseConfig.HOME_PACKAGE_URL; super.onBackPressed runs in every case.
    if("push".equals(from)){
      Intent intent = new Intent();
      intent.setComponent(
          new ComponentName(getPackageName(),
              BaseConfig.HOME_PACKAGE_URL));
      startActivity(intent);
    }
    super.onBackPressed();

  }

  @Override public int getLayoutId() {
    return R.layout.wrap_activity;
  }
}
