/*
 * Robolectric tests that start the products screen for one exhibitor id, with a saved user token
 * and the backend rule, and check the loaded list and the offline error state. setUp runs before
 * each test and saves the token, so the screen's first request already carries it. open() builds
 * the activity with the exhibitor id in its intent, and each test waits on the screen's views
 * before asserting.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.exhibitor.products.ExhibitorProductsActivity;

import app.navigation.NetworkUtils;
import backend.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An exhibitor's products, as the profile's products card opens them; and offline. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorProductsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Saved before any activity is built, so the products request made on start can be sent as
        // this user.
        NetworkUtils.saveUserToken("token-u-1", context);
    }

    private ExhibitorProductsActivity open() {
        Intent intent = new Intent(context, ExhibitorProductsActivity.class);
        intent.putExtra("KEY_EXHIBITOR_ID", "ex-1");
        // setup() drives create, start and resume, so loading has begun by the time the activity
        // is returned.
        return Robolectric.buildActivity(ExhibitorProductsActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheProducts() throws Exception {
        final ExhibitorProductsActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.productList);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The list gets a 1000 by 2000 pixel frame so that both rows are laid out as children;
        // getChildAt only returns rows that were laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Robot arm", ((TextView) list.getChildAt(0).findViewById(R.id.productName)).getText().toString());
        // a product without a link has no attachment button
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.attachmentBtn).getVisibility());
    }

    @Test
    public void offlineShowsTheNoInternetMessage() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reads as offline; this must come before open() so
        // the first load already sees no network.
        shadowOf(manager).setActiveNetworkInfo(null);
        final ExhibitorProductsActivity activity = open();
        waitUntil(() -> activity.findViewById(R.id.failedStateView).getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.no_internet_msg),
                ((TextView) activity.findViewById(R.id.errorMessage)).getText().toString());
    }
}
