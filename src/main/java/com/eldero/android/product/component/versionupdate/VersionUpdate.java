/*
 * Lets an activity or fragment run the update check through a headless VersionUpdateFragment
 * registered under TAG. Each constructor stores a Lazy that, on first get, finds an existing
 * fragment by tag or adds a new one at once. An instance kept by the FragmentManager is therefore
 * reused rather than duplicated. checkUpdate and checkUpdateFrom set the caller marker and then
 * start checkVersion on that fragment.
 */
package com.eldero.android.product.component.versionupdate;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class VersionUpdate {

    public static final String TAG = "VersionUpdate";

    @VisibleForTesting
    public Lazy<VersionUpdateFragment> mVersionUpdateFragment;

    public VersionUpdate(@NonNull FragmentActivity activity) {
        mVersionUpdateFragment = lazyFragment(activity.getSupportFragmentManager());
    }

    public VersionUpdate(@NonNull Fragment fragment) {
        // Inside a fragment the child FragmentManager is used, so the headless fragment is tied to
        // that fragment rather than to its activity.
        mVersionUpdateFragment = lazyFragment(fragment.getChildFragmentManager());
    }

    public final VersionUpdateFragment findFragment(@NonNull FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * 延迟加载的方式
     */
    @NonNull
    public final Lazy<VersionUpdateFragment> lazyFragment(@NonNull final FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {

            private VersionUpdateFragment fragment;

            @Override
            public synchronized VersionUpdateFragment get() {
                if (fragment == null) {
                    fragment = findOrCreateFragment(fragmentManager);
                }
                return fragment;
            }

        };
    }


    public final VersionUpdateFragment findOrCreateFragment(@NonNull FragmentManager fragmentManager) {
        VersionUpdateFragment fragment = findFragment(fragmentManager);

        if (fragment == null) {
            fragment = new VersionUpdateFragment();
            // commitNowAllowingStateLoss adds the fragment at once, so a later findFragmentByTag
            // finds it and checkVersion can run straight away, even after state has been saved.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }

        return fragment;
    }



    public void checkUpdate() {
        // Passing null clears any earlier "about" value, so this check shows no loading dialog and
        // reports no update to the listener instead of with a toast.
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().checkVersion();
    }

    public void checkUpdateFrom(String from) {
        mVersionUpdateFragment.get().setFrom(from);
        mVersionUpdateFragment.get().checkVersion();
    }

    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }
}
