/*
 * Checks behaviour that BaseActivity gives every screen by running real instances under
 * Robolectric: the network permission request and check, the connectivity probe with its offline
 * toast, and the top margin that setContentView puts on the root layout. Each test builds its own
 * activity, so no state carries from one test to the next.
 */
package app.core.modules.ui.base.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brilatec.android.elaraby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The rules every screen inherits: the network permissions, the offline message and the root layout's params. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void networkCallsWaitForTheNetworkPermissionsWhichTheScreenAsksFor() {
        // setup() runs the whole create, start and resume lifecycle, and Robolectric grants no
        // permissions by default, so the check starts out false.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertFalse(activity.isPermissionGranted());

        // This only asks for the permissions; the shadow records the request without granting
        // anything, so the check stays false until the explicit grant below.
        activity.requestPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(BaseActivity.NETWORK_PERMISSIONS, request.requestedPermissions);
        assertEquals(BaseActivity.REQUEST_NETWORK_PERMISSIONS, request.requestCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        assertTrue(activity.isPermissionGranted());
    }

    @Test
    public void offlineTheScreenSaysThereIsNoConnection() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertTrue(activity.isNetworkAvailable());

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case, so hasNetwork must treat missing network info
        // as no connection rather than fail on it.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(activity.hasNetwork());
        activity.showOfflineMessage();
        assertEquals(activity.getString(R.string.no_internet_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRootLayoutClearsATranslucentStatusBarOnlyWhenNoActionBarDoes() {
        // create() alone leaves the content unset, so the translucent flag added next is already
        // on the window when setContentView works out the margins.
        BaseActivity withActionBar = Robolectric.buildActivity(BaseActivity.class).create().get();
        withActionBar.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        withActionBar.setContentView(new FrameLayout(withActionBar));
        assertEquals(0, withActionBar.layoutParams.topMargin);

        BaseActivity fullScreen = Robolectric.buildActivity(BaseActivity.class).create().get();
        fullScreen.setTheme(R.style.AppTheme_NoActionBar);
        fullScreen.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        fullScreen.setContentView(new FrameLayout(fullScreen));
        // The system status_bar_height dimension must resolve to a positive size, or the equality
        // below would pass trivially at 0.
        int statusBar = fullScreen.getSystemDimension(fullScreen.getResources(), "status_bar_height");
        assertTrue(statusBar > 0);
        assertEquals(statusBar, fullScreen.layoutParams.topMargin);
        // Only the root's own params take the status bar margin; matchParentParams keep a top
        // margin of 0.
        assertEquals(0, fullScreen.matchParentParams.topMargin);
    }
}
