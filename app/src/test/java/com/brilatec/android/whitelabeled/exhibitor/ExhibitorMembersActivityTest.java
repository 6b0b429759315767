/*
 * Checks two ways into an exhibitor's team list. The first test opens ExhibitorMembersActivity
 * directly for ex-1 in ev-1 and reads its single member row. The second signs out, opens the
 * exhibitor profile and taps the team card's last row. It then taps the member, answers the guest
 * login dialog with a sign-in result made in the test, and expects the member's profile to open.
 * Both tests force a measure and a layout of the RecyclerView before reading its children.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.activities.GuestLoginDialogActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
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

/** The exhibitor's team, as the profile's team card opens it. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorMembersActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // the screen asks UserStatusManager whether the user is a guest, which reads the stored user
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "u-1", null), RuntimeEnvironment.getApplication());
        // Each test starts with user u-1 and its token stored; the second test clears them with
        // logout().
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
        // Only the adapter count is checked before layout; the row views themselves do not exist
        // yet.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Measuring with 0, which is the UNSPECIFIED spec, and laying out in a 1000 by 2000 box
        // creates the row views, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The single member is Alice Adams, the same person as the stored user.
        assertEquals("Alice Adams", ((TextView) list.getChildAt(0).findViewById(R.id.memberName)).getText().toString());
    }

    @Test
    public void aGuestWhoTapsAMemberOfTheProfilesTeamSeesTheirProfileOnceSignedIn() throws Exception {
        // logout() runs before the profile opens, so the screen starts with the user as a guest.
        BrilatecApplication.instance.logout();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, ExhibitorActivity.class);
        intent.putExtra("KEY_EVENT_ID", "ev-1");
        intent.putExtra("KEY_EXHIBITOR_ID", "ex-1");
        ExhibitorActivity exhibitor = FromTheLauncher.start(ExhibitorActivity.class, intent);
        // the team card's last row, "view all"
        final ViewGroup team = (ViewGroup) exhibitor.findViewById(R.id.exhibitorTeamMembersContainer);
        // Three children, with the "view all" row last at index 2; a team of a different size
        // moves that row.
        waitUntil(() -> team.isShown() && team.getChildCount() == 3);
        team.getChildAt(2).performClick();
        ExhibitorMembersActivity members = FromTheLauncher.start(ExhibitorMembersActivity.class, shadowOf(exhibitor).getNextStartedActivity());
        final RecyclerView list = (RecyclerView) members.findViewById(R.id.membersList);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // As a guest, tapping the member starts GuestLoginDialogActivity, which is taken next.
        list.getChildAt(0).performClick();

        GuestLoginDialogActivity dialog = FromTheLauncher.start(GuestLoginDialogActivity.class, shadowOf(members).getNextStartedActivity());
        dialog.findViewById(R.id.login_btn).performClick();
        // The login button starts sign-in for a result. The test answers it with RESULT_OK and
        // extras naming u-2, "bob" and token-u-2, so no sign-in screen ever runs.
        Intent signIn = shadowOf(dialog).getNextStartedActivityForResult().intent;
        shadowOf(dialog).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("AUTH_USER_ID", "u-2")
                .putExtra("AUTH_USER_USERNAME", "bob").putExtra("AUTH_USER_TOKEN", "token-u-2"));
        // the tapped member's profile opens as the signed-in user
        Activity profile = FromTheLauncher.start(OtherAttendeeActivity.class, shadowOf(members).getNextStartedActivity());
        final TextView name = profile.findViewById(R.id.attendeeNameExpanded);
        // contentEquals compares against the CharSequence without calling toString(). The name
        // must become Alice Adams, the member who was tapped.
        waitUntil(() -> "Alice Adams".contentEquals(name.getText()));
    }
}
