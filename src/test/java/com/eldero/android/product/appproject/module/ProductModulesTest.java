package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.weex.WeexInitializer;

/**
 * The product modules under the names WeexInitializer gives them. Its meta-data keys are still blank, so the
 * app's start registers the weexlib fallbacks; here the product class is registered through the same call.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductModulesTest {

    private static WXSDKInstance page() {
        return new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** auth: without a name or a valid ID number no face check is asked for, the page gets the error */
    @Test
    public void sweepFaceRefusesAnIncompleteIdentity() throws Exception {
        WeexInitializer.registerModule("auth", TjSweepFace.class);
        Results results = new Results();
        page().callModuleMethod("auth", "authWithFace", "{\"name\":\"\",\"idcard\":\"12010119900101\"}", results);
        assertEquals(false, results.last().get("result"));
        assertEquals("账号异常，姓名或身份证为空", results.last().get("message"));
    }

    /** DHOpenWeChatFunc: a mini-program needs its original id */
    @Test
    public void miniProgramNeedsItsId() throws Exception {
        WeexInitializer.registerModule("DHOpenWeChatFunc", TjOpenWechatProModule.class);
        Results results = new Results();
        page().callModuleMethod("DHOpenWeChatFunc", "elderoOpenWeChatMiniProgram", "{\"path\":\"pages/index\"}", results);
        assertEquals("0", results.last().get("code"));
        assertEquals("小程序原始id不能为空", results.last().get("message"));
    }
}
