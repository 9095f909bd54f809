package com.eldero.android.product.appproject.plugin;

import static org.junit.Assert.assertEquals;

import com.eldero.android.jssdklib.PluginPage;
import com.eldero.android.product.utils.DbUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UUIDPluginTest {

    @Test
    public void nfcPageNeedsASignedInUser() throws Exception {
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        String script = new PluginPage("https://portal.example/u.html").exec("UUID", "openNfcPage", "U0", "[\"\"]");
        JSONObject reply = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1)).getJSONObject(0);
        assertEquals("用户未登录", reply.getString("msg"));
    }
}
