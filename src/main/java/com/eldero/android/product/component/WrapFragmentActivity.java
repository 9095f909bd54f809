/*
 * Host activity that shows one fragment beneath a top bar. Static starters pack a ResourceBean, or
 * a topic id, name, type and origin, into a Bundle stored under its own extra key; initView looks
 * for each of the three bundles and builds the matching fragment, through FragmentFactory or
 * directly, into the same container. The origin string kept from the topic bundle later changes
 * back navigation: for "push", leaving also starts the home component.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class WrapFragmentActivity extends BaseActivity {

    /**
     * The BUNDLE_* keys name which bundle the intent carries, and the other keys index values
     * inside it; starters and the init methods must use the same pairs.
     */
    public static final String BUNDLE_COLUMN = "BUNDLE_COLUMN";
    public static final String COLUMN_ENTITY = "COLUMN_ENTITY";
    public static final String BUNDLE_CHANNEL = "BUNDLE_CHANNEL";
    public static final String CHANNEL_ENTITY = "CHANNEL_ENTITY";
    public static final String BUNDLE_ZT = "BUNDLE_ZT";
    public static final String ZT_ID = "ZT_ID";
    public static final String ZT_NAME = "ZT_NAME";
    public static final String TYPE = "TYPE";
    public static final String FROM = "FROM";

    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;

    private Bundle columnBundle;
    private Bundle channelBundle;
    private Bundle ztBundle;
    /**
     * Set only from the topic bundle; it stays null for column and channel launches, so the push
     * check in onBackPressed does not match them.
     */
    private String from;

    @Override
    public int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    public void initView() {
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN);
        channelBundle = getIntent().getBundleExtra(BUNDLE_CHANNEL);
        ztBundle = getIntent().getBundleExtra(BUNDLE_ZT);
        // The bundles are checked independently, so if several are present each adds its own
        // fragment to the same container.
        if (columnBundle != null) {
            initColumnFragment();
        }
        if (channelBundle != null) {
            initChannelFragment();
        }
        if (ztBundle != null) {
            initZtFragment();
        }
        // The left button goes through onBackPressed so the video and push handling there applies
        // too.
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
    }

    public static void startColumnActivity(Activity activity, ResourceBean resourceBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(WrapFragmentActivity.COLUMN_ENTITY, resourceBean);
        Intent intent = new Intent();
        intent.putExtra(WrapFragmentActivity.BUNDLE_COLUMN, bundle);
        intent.setClass(activity, WrapFragmentActivity.class);
        activity.startActivity(intent);
    }

    public static void startZtActivity(Context context, String ztid, String zname, int type,String from) {
        Bundle bundle = new Bundle();
        bundle.putString(ZT_ID,ztid);
        bundle.putString(ZT_NAME,zname);
        bundle.putInt(TYPE,type);
        bundle.putString(FROM,from);
        Intent intent =  new Intent();
        intent.putExtra(WrapFragmentActivity.BUNDLE_ZT, bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        // For "push", NEW_TASK lets a context that is not an Activity start this screen, and
        // CLEAR_TOP removes activities above an existing instance in that task.
        if("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    public final void initChannelFragment() {
        ChannelBean channelBean = channelBundle.getParcelable(CHANNEL_ENTITY);
        // Without a bean the screen stays empty and untitled.
        if(channelBean == null) return;
        mTopToolBar.setTitle(channelBean.getName());
        Fragment fragment = FragmentFactory.createChannelFragment(channelBean);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    public final void initColumnFragment() {
        ResourceBean resourceBean = columnBundle.getParcelable(COLUMN_ENTITY);
        if(resourceBean == null) return;
        mTopToolBar.setTitle(resourceBean.getResourceName());
        Fragment fragment = FragmentFactory.createColumnFragment(resourceBean);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    public final void initZtFragment() {
        RxFragment fragment = null;
        // getInt gives 0 when TYPE is missing, and any type other than 1 or 2 leaves fragment
        // null, so nothing is added.
        int Type = ztBundle.getInt(TYPE);
        String ztid = ztBundle.getString(ZT_ID,"");
        mTopToolBar.setTitle(ztBundle.getString(ZT_NAME,""));
        from = ztBundle.getString(FROM,"");
        switch (Type){
            case 1:
                //专题
                fragment = ColumnScrollFragment.newInstance(ztid,"",false);
                break;
            case 2:
                fragment = InfoListNewFragment.newInstance(ztid,"",0);
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        // If the video player takes the back press, this screen stays open and neither the home
        // launch nor the normal back handling runs.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // For a push launch the home component named in BaseConfig is started first; the super
        // call then performs the normal back handling for this screen.
        if("push".equals(from)){
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(getPackageName(),BaseConfig.HOME_PACKAGE_URL);
            intent.setComponent(comp);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
