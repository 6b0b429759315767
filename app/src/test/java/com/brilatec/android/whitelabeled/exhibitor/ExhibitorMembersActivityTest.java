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
import backend.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** X6: the exhibitor's team, as the profile's team card opens it. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorMembersActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // the screen asks UserStatusManager whether the user is a guest, which reads the stored user
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "u-1", null), RuntimeEnvironment.getApplication());
        NetworkUtils.saveUserToken("token-u-1", RuntimeEnvironment.getApplication());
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
