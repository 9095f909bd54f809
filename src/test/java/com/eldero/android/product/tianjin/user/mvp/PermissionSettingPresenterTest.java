/*
 * Checks the permission settings pages. PermissionSettingPresenter builds six Permission rows from
 * the app's grant state, and PermissionSettingAdapter binds them into holders whose status reads
 * 已开启 or 去开启. The set_tv view of TjPermissionSetActivity opens the system app-details settings. A
 * second test ties the package name used in code to the manifest package through three checks: the
 * single-permission page, DeviceInfoModel's uid and the WXEntryActivity lookup.
 */
package com.eldero.android.product.tianjin.user.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.icity.tianjin.wxapi.WXEntryActivity;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.user.activity.TjPermissionSetActivity;
import com.eldero.android.product.tianjin.user.adapter.PermissionSettingAdapter;
import com.eldero.android.product.tianjin.user.model.Permission;
import com.eldero.android.product.utils.DeviceInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionSettingPresenterTest {

    /** 权限页按授权状态列出各行：已授权的相机显示已开启，未授权的显示去开启；单项页点“去设置”打开应用详情 */
    @Test
    public void listsEachPermissionWithItsState() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the camera permission is granted, so its row must read on and an ungranted row off.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        List<Permission> list = new PermissionSettingPresenter().getPermissionList(app);
        assertEquals(6, list.size());
        PermissionSettingAdapter adapter = new PermissionSettingAdapter();
        adapter.setDataList(list);
        FrameLayout parent = new FrameLayout(app);
        // The FrameLayout parent only supplies the inflation context. View type 0 is passed for
        // both holders.
        PermissionSettingAdapter.PermissionSettingHolder camera = (PermissionSettingAdapter.PermissionSettingHolder) adapter.onCreateViewHolder(parent, 0);
        // Position 2 holds the camera row, as its name assertion shows. Position 1 is a permission
        // that was not granted.
        adapter.onBindViewHolder(camera, 2);
        assertEquals("相机权限", camera.binding.tvPermissionName.getText().toString());
        assertEquals("已开启", camera.binding.tvPermissionStatus.getText().toString());
        PermissionSettingAdapter.PermissionSettingHolder mic = (PermissionSettingAdapter.PermissionSettingHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(mic, 1);
        assertEquals("去开启", mic.binding.tvPermissionStatus.getText().toString());

        ActivityController<TjPermissionSetActivity> page = Robolectric.buildActivity(TjPermissionSetActivity.class).setup();
        page.get().findViewById(R.id.set_tv).performClick();
        // ACTION_APPLICATION_DETAILS_SETTINGS opens the system page where the app's permissions
        // can be changed.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page.get()).getNextStartedActivity().getAction());
    }

    /** 代码里写的应用包名就是清单的包名：单项页（相机权限一行）查到本应用已声明的相机权限，网速取到本应用的 uid，微信回调页在该包下 */
    @Test
    public void theCodesPackageIsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TjPermissionSetActivity page = Robolectric.buildActivity(TjPermissionSetActivity.class).setup().get();
        // No grant is made in this test, yet the row reads 已开启. The page finds the camera
        // permission among those the app declares, which needs the package in the code to match
        // the manifest's.
        assertEquals("已开启", ((TextView) page.findViewById(R.id.set_tv)).getText().toString());
        // The label is the first child of the row that holds set_tv.
        assertEquals("相机权限", ((TextView) ((ViewGroup) page.findViewById(R.id.set_tv).getParent()).getChildAt(0)).getText().toString());
        // DeviceInfoModel's uid must equal the app's own uid from ApplicationInfo.
        assertEquals(app.getApplicationInfo().uid, DeviceInfoModel.getInstance().getAppUid());
        // Resolving the app package plus .wxapi.WXEntryActivity checks that the WeChat callback
        // activity is registered under that package.
        Intent wechat = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(wechat, 0).activityInfo.name);
    }
}
