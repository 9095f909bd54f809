/*
 * Lists the compiled binding classes under target/classes and calls each one's static
 * inflate(LayoutInflater, ViewGroup, boolean) by reflection, using a themed Activity's inflater.
 * Each result must have a root view and a non-null value in every public instance field. Classes
 * without that inflate method are skipped. At least 50 must inflate, so an empty folder cannot
 * pass.
 */
package com.eldero.android.product.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldero.android.product.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import viewbinding.ViewBinding;

/**
 * Every binding class in the build inflates its layout in a themed context, with each bound view found.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesWithAllViews() throws Exception {
        // an Activity context: some layout views (the expection pages) need their Activity
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The theme is set before the inflater is taken, so themed attributes in the layouts can
        // resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        File dir = new File("target/classes/com/eldero/android/product/databinding");
        int inflated = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // The file name without .class is used as a class name in this test's own package,
            // which must therefore match the binding package.
            Class<?> cls = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            Method inflate;
            try {
                inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException holderOnly) {
                continue;
            }
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, null, false);
            assertNotNull(name, binding.getRoot());
            // getFields returns only public fields. Static ones are skipped, so only this
            // instance's view references are checked.
            for (Field field : cls.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            inflated++;
        }
        assertTrue("bindings inflated: " + inflated, inflated >= 50);
    }
}
