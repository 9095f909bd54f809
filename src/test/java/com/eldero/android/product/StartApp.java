/*
 * Boots the app under Robolectric and prints what its first screen shows. A PortalServer is
 * started once for the class, and its base URL is published as the ServerAddress.PROPERTY system
 * property. The test gives the package a signature, resolves the MAIN/LAUNCHER activity, builds it
 * and idles the main looper. It then walks the visible view tree, printing every non-empty
 * TextView. A start failure is printed rather than thrown, so the dialog and toast report still
 * runs afterwards.
 */
package com.eldero.android.product;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.gateway.ServerAddress;
import portal.server.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (README: mvn -q test-compile exec:java@start): Robolectric creates the
 * Application named in the manifest, then this starts the MAIN/LAUNCHER activity resolved from the manifest
 * and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Static so the class-level setup and teardown methods can share one server across the test.
     */
    private static PortalServer server;

    // 应用启动前起门户替身，portal.server 指向它（Application 启动时读取）
    @BeforeClass
    public static void startServer() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        System.out.println("Portal stand-in: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // 像设备上一样给安装包一个签名证书：本机自制的一个（不是应用校验的那个）
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Replaces the signatures on the package info the package manager keeps, so a later
        // signature lookup finds exactly one certificate built from these bytes.
        info.signatures = new Signature[]{new Signature("self-made certificate of this machine".getBytes(StandardCharsets.UTF_8))};
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // If no activity matches, a notice is printed and the test ends without failing.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("No launcher activity in the manifest.");
            return;
        }
        // When several activities match, only the first one is launched.
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher: " + name);
        try {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            // setClassName pins the launcher intent to the resolved class. setup() runs create,
            // start, post-create, resume and visible.
            Activity activity = Robolectric.buildActivity(cls, main.setClassName(app, name)).setup().get();
            // Idling runs the work that start posted to the main thread, so isFinishing and the
            // printed views reflect it.
            ShadowLooper.idleMainLooper();
            System.out.println("Finishing: " + activity.isFinishing());
            print(activity.getWindow().getDecorView(), "  ");
        } catch (Throwable t) {
            System.out.println("Start failed: " + t);
        }
        // getLatestDialog can return a dialog that has already been dismissed, hence the isShowing
        // check.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Dialog on top:");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // Children are visited depth-first in index order with the same indent, so the output is a
        // flat list of texts.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
