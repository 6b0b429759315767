package com.brilatec.android.whitelabeled.fragments;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list of its own and finds the TabWidget only
 * through the activity, so a TabHost not yet attached (HomeNotificationsFragment.onCreateView) has
 * none. Registered in robolectric.properties in its place, this shadow adds nothing to a view
 * group's: the framework's TabHost runs as on a device (setup() finds its TabWidget, addTab() adds the
 * indicators to it).
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {

    /** In place of Robolectric's TabSpec shadow, which keeps the indicator to itself: the framework's TabSpec runs. */
    @Implements(TabHost.TabSpec.class)
    public static class DeviceTabSpec {
    }
}
