/*
 * Drives the UUID plugin through a PluginPage, calling exec with a plugin name, an action, a
 * callback id and a JSON argument array. One test checks that the NFC page is refused when no user
 * is signed in. The other checks that every permission a page can request through UUID is declared
 * in the manifest, as is coarse location for the location plugin.
 */
package com.eldero.android.product.appproject.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.eldero.android.jssdklib.PluginPage;
import com.eldero.android.product.utils.DbUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UUIDPluginTest {

    @Test
    public void nfcPageNeedsASignedInUser() throws Exception {
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // exec returns a script string, not a value. The arguments are a JSON array holding one
        // empty string.
        String script = new PluginPage("https://portal.example/u.html").exec("UUID", "openNfcPage", "U0", "[\"\"]");
        // Cuts the text from the first '[' to the last ']', inclusive, parses it as a JSON array
        // and takes its first element as the reply object.
        JSONObject reply = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1)).getJSONObject(0);
        assertEquals("用户未登录", reply.getString("msg"));
    }

    /** 页面经 UUID 申请录音、存储权限时，所申请的都在清单里声明（未声明的设备不询问就拒绝）；定位插件的大致定位同样 */
    @Test
    public void permissionsThePageAsksForAreDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // requestedPermissions comes from the app's merged manifest as seen through Robolectric's
        // package manager.
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        PluginPage page = new PluginPage("https://portal.example/u.html");
        for (String kind : new String[]{"record", "storage"}) {
            // Under Robolectric a permission request shows up as a started activity whose intent
            // carries the requested names in the REQUEST_PERMISSIONS_NAMES extra.
            page.exec("UUID", "requestPermission", "U1", "[\"" + kind + "\"]");
            Intent ask = shadowOf(page.activity).getNextStartedActivity();
            List<String> asked = Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
            // An empty request fails as well, so each kind must ask for something. On failure the
            // message shows the asked list.
            assertTrue(asked.toString(), !asked.isEmpty() && declared.containsAll(asked));
        }
        // Checked against the manifest only; no location request is made.
        assertTrue(declared.contains(Manifest.permission.ACCESS_COARSE_LOCATION));
    }
}
