package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.exhibitor.members.ExhibitorMembersActivity;

import app.navigation.NetworkUtils;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** X6: the exhibitor's team, as the profile's team card opens it. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorMembersActivityTest {
    private String url;

    @Before
    public void setUp() throws Exception {
        url = BackendServer.start(null, 0);
        System.setProperty("backend.url", url);
        // the screen asks UserStatusManager whether the user is a guest, which reads the stored user
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "u-1", null), RuntimeEnvironment.getApplication());
        NetworkUtils.saveUserToken("token-u-1", RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BackendServer.stop(url);
    }

    @Test
    public void listsTheTeam() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, ExhibitorMembersActivity.class);
        intent.putExtra("KEY_EVENT_ID", "ev-1");
        intent.putExtra("KEY_EXHIBITOR_ID", "ex-1");
        ExhibitorMembersActivity activity = Robolectric.buildActivity(ExhibitorMembersActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.membersList);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Alice Adams", ((TextView) list.getChildAt(0).findViewById(R.id.memberName)).getText().toString());
    }
}
