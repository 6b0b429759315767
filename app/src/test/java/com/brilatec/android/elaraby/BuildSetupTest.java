/*
 * Checks in one test that the resources Robolectric loads match what compiled code expects: the
 * SDK level the runner emulates, a fixed id number, ids and strings reached through ViewIds and
 * StringResources, and the package name. If a resource change renumbers ids, this fails before the
 * screens that depend on them do.
 */
package com.brilatec.android.elaraby;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import app.ids.ViewIds;
import app.ui.StringResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resources reach Robolectric with the numeric ids that the code holds. */
@RunWith(RobolectricTestRunner.class)
public class BuildSetupTest {

    @Test
    public void resourcesKeepTheIdsTheCodeHolds() {
        // The runner is pinned to this SDK level.
        assertEquals(35, Build.VERSION.SDK_INT);
        // "android:switcher:2131296435:0" fragment tags rely on this value.
        assertEquals(2131296435, R.id.agenda_pager_container);
        // The id held in ViewIds must equal the generated R value, or lookups through it find no
        // view.
        assertEquals(ViewIds.my_agenda_pager, R.id.my_agenda_pager);
        Application application = RuntimeEnvironment.getApplication();
        assertEquals(application.getString(StringResources.Checking_in), application.getString(R.string.Checking_in));
        // A plain FragmentActivity is enough to read the package name the build gives the app.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals("com.brilatec.android.elaraby", activity.getPackageName());
    }
}
