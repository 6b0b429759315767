/*
 * Runs the QR and lead scanning screens under Robolectric against AccessBackend, starting from the
 * home screen FromTheLauncher builds for a signed-in user. Each test first configures the
 * launcher's menu rows or tabs. It may then change the backend's seed or save leads through
 * CreateLeadInteractor. Next it opens the lead scanner from its menu row and reads the shown list
 * fragments. RecyclerViews are measured and laid out at 720 by 1280 so their rows exist.
 * openLeads, shownList and shownGroups are the shared steps, and waitUntil holds each check until
 * the asynchronous state has arrived. In the seed as these tests use it, u-1 belongs to an
 * exhibitor team and u-2 does not.
 */
package com.brilatec.android.whitelabeled.solvera;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.leadprofile.LeadProfileActivity;
import com.brilatec.android.whitelabeled.solvera.leadscanner.LeadScannerActivity;
import com.brilatec.android.whitelabeled.solvera.sendingleads.SendingLeadsActivity;
import com.brilatec.android.whitelabeled.solvera.viewallleads.ViewAllLeadsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.client.core.modules.leads.usecase.CreateLeadInteractor;
import app.ids.ViewIds;
import app.leads.list.LeadsFragmentContainer;
import app.leads.list2.LeadsListFragment;
import app.solvera.ui.ScannerFragment;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;

import java.time.Duration;

import app.navigation.NetworkUtils;
import app.qrscan.QrCodeFragment;
import app.qrscan.QrReaderFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The QR and lead jobs as a signed-in user reaches them from the launcher's home. */
@RunWith(RobolectricTestRunner.class)
public class LeadJobsTest {
    /**
     * Serves the seed data and is handed to FromTheLauncher, so the home screen talks to it.
     */
    @Rule
    public AccessBackend backend = new AccessBackend();

    @Test
    public void myQrCodeShowsOnTheQrScannerTab() throws Exception {
        // The second array is given menu rows and the third home tabs, each as a label and a key.
        FromTheLauncher.configure(backend, new String[0], new String[]{"My QR", "qr_scanner"});
        // Saved before home is built, so the QR fragment has an attendee id for ev-1 to show.
        NetworkUtils.saveAttendeeId(RuntimeEnvironment.getApplication(), "ev-1", "at-1");
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        home.selectTab(4);
        // The reader fragment adds its children only after it is shown, so the wait checks both
        // its type and a non-empty child list.
        waitUntil(() -> home.pagerAdapter.fragments.get(4) instanceof QrReaderFragment
                && !home.pagerAdapter.fragments.get(4).getChildFragmentManager().getFragments().isEmpty());
        QrCodeFragment code = null;
        // If several children are QrCodeFragment, the last one is kept.
        for (Fragment child : home.pagerAdapter.fragments.get(4).getChildFragmentManager().getFragments()) {
            if (child instanceof QrCodeFragment) code = (QrCodeFragment) child;
        }
        final QrCodeFragment myCode = code;
        // Picasso hands finished images over in batches 200 ms apart: the clock moves on while waiting
        waitUntil(() -> {
            // Each poll moves the main looper's clock by 250 ms, more than the 200 ms gap, so
            // every check lets at least one batch through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return myCode.loadingProgress.getVisibility() == View.GONE && myCode.qrImageView.getDrawable() instanceof BitmapDrawable;
        });
        // Shown with a height above 0 means the image is laid out, not only loaded.
        assertTrue(myCode.qrImageView.isShown());
        assertTrue(myCode.qrImageView.getHeight() > 0);
        assertEquals(View.VISIBLE, myCode.titleView.getVisibility());
    }

    /** The lead scanning area the menu opens, once the user's membership is found. */
    private ActivityController<LeadScannerActivity> openLeads(String userId, String name) throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, userId, name);
        // tapMenuRow gives the intent the menu row would start; setup() creates and resumes the
        // scanner screen with it.
        return Robolectric.buildActivity(LeadScannerActivity.class, FromTheLauncher.tapMenuRow(home, "lead_scanning")).setup();
    }

    private static LeadsListFragment shownList(LeadScannerActivity leads, int tab) throws Exception {
        // The container fragment is added only after the membership loads, so the wait covers both
        // the fragment and its view.
        waitUntil(() -> leads.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LeadsFragmentContainer
                && leads.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        LeadsFragmentContainer container = (LeadsFragmentContainer) leads.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager pager = container.getView().findViewById(R.id.leadsViewPager);
        // The tests use tab 0 for the user's own leads, 1 for all leads and 2 for pending; idle
        // runs the page change.
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // On a FragmentPagerAdapter, instantiateItem returns the fragment already added for that
        // position, so this is the page on screen, not a new one.
        return (LeadsListFragment) ((FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, tab);
    }

    @Test
    public void aTeamAdminScansABadgeFromTheLeadsLists() throws Exception {
        FromTheLauncher.configure(backend, new String[]{"Lead scanning", "lead_scanning"}, new String[0]);
        LeadScannerActivity leads = openLeads("u-1", "Alice Adams").get();
        LeadsListFragment mine = shownList(leads, 0);
        TabLayout tabs = leads.findViewById(ViewIds.tabLayout);
        // Three list tabs: the user's own, all, and pending.
        assertEquals(3, tabs.getTabCount());
        View scan = mine.getView().findViewById(ViewIds.scanLead);
        // The empty message is checked only once the scan button under it is shown.
        waitUntil(() -> scan.isShown());
        // her list has no leads yet, and says so above its scan button
        TextView empty = mine.getView().findViewById(ViewIds.errorMessage);
        assertTrue(empty.isShown() && empty.getHeight() > 0);
        assertEquals("There are no leads in this list yet", empty.getText().toString());
        scan.performClick();

        // the scanner asks for the camera; the user allows it
        LeadScannerActivity scanner = FromTheLauncher.start(LeadScannerActivity.class, shadowOf(leads).getNextStartedActivity());
        // Robolectric records the permission request. Granting CAMERA on the application and then
        // calling onRequestPermissionsResult with the same code and names does what the system
        // does when the user allows.
        ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ScannerFragment fragment = (ScannerFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewGroup camera = fragment.getView().findViewById(R.id.container);
        // Once allowed, the scanner fragment puts a ZXingScannerView, shown, as the first child of
        // its container.
        assertTrue(camera.getChildCount() > 0 && camera.getChildAt(0) instanceof ZXingScannerView && camera.getChildAt(0).isShown());

        // the camera reads Bob's badge
        new ScannerFragment.ScanResultHandler(fragment).handleResult(new Result("TICKET-BOB", null, null, BarcodeFormat.QR_CODE));
        // Each poll takes the next recorded start, since the profile opens only after the badge is
        // looked up; the wait ends at a LeadProfileActivity.
        waitUntil(() -> {
            Intent next = shadowOf(scanner).getNextStartedActivity();
            return next != null && next.getComponent() != null && LeadProfileActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void someoneInNoExhibitorTeamIsToldScanningIsForMembers() throws Exception {
        FromTheLauncher.configure(backend, new String[]{"Lead scanning", "lead_scanning"}, new String[0]);
        ActivityController<LeadScannerActivity> screen = openLeads("u-2", "Bob Brown");
        LeadScannerActivity leads = screen.get();
        TextView message = leads.findViewById(R.id.leadScannerMessage);
        waitUntil(message::isShown);
        assertEquals(leads.getString(R.string.msg_not_exhibitor_member), message.getText().toString());
        // No list container is added for someone outside every team.
        assertNull(leads.getSupportFragmentManager().findFragmentById(R.id.container));
        // turned sideways, the screen still tells him so
        TextView turned = screen.recreate().get().findViewById(R.id.leadScannerMessage);
        assertTrue(turned.isShown());
        assertEquals(leads.getString(R.string.msg_not_exhibitor_member), turned.getText().toString());
    }

    @Test
    public void theLeadsListsOpenWhenTheScreenTurnsWhileTheMembershipLoads() throws Exception {
        FromTheLauncher.configure(backend, new String[]{"Lead scanning", "lead_scanning"}, new String[0]);
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        Intent leads = FromTheLauncher.tapMenuRow(home, "lead_scanning");
        // the membership's answer reaches the screen only after the screen has turned sideways
        TestScheduler answer = new TestScheduler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> answer);
        ActivityController<LeadScannerActivity> screen;
        try {
            screen = Robolectric.buildActivity(LeadScannerActivity.class, leads).setup().recreate();
        } finally {
            // reset in finally puts the real main-thread scheduler back even if building fails;
            // work already queued on answer stays there until triggered.
            RxAndroidPlugins.reset();
        }
        waitUntil(() -> {
            // Runs the held actions, delivering the membership answer to the recreated screen.
            answer.triggerActions();
            return screen.get().getSupportFragmentManager().findFragmentById(R.id.container) != null;
        });
        View scan = shownList(screen.get(), 0).getView().findViewById(ViewIds.scanLead);
        waitUntil(scan::isShown);
    }

    /** Serves the seed with Globex people at-10 up to at-{end - 1} (badge TICKET-i, first name Personi) at ev-1. */
    private void serveGlobexPeople(int end) throws Exception {
        // Copies of the seed's second attendee keep its other fields. Each gets a new id, badge
        // token and names, and loses user_id, so it is tied to no user. For example, end 14 adds
        // at-10 to at-13, four people.
        JsonObject seed = AccessBackend.seed();
        JsonObject bob = seed.getAsJsonArray("attendees").get(1).getAsJsonObject();
        for (int i = 10; i < end; i++) {
            JsonObject person = bob.deepCopy();
            person.addProperty("id", "at-" + i);
            person.remove("user_id");
            person.addProperty("first_name", "Person" + i);
            person.addProperty("full_name", "Person" + i + " Brown");
            person.addProperty("xtra_token", "TICKET-" + i);
            seed.getAsJsonArray("attendees").add(person);
        }
        // Hands the changed seed to the backend before any screen loads it.
        backend.serve(seed);
    }

    @Test
    public void aGroupOfLeadsOpensWholeAndIsExported() throws Exception {
        // four Globex people at the event, whose badges the team scanned
        serveGlobexPeople(14);
        FromTheLauncher.configure(backend, new String[]{"Lead scanning", "lead_scanning"}, new String[0]);
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        // Counts completed create calls; the wait below needs all four.
        AtomicInteger saved = new AtomicInteger();
        for (int i = 10; i < 14; i++) {
            CreateLeadInteractor.INSTANCE.createLead("ev-1", "TICKET-" + i, 2, "", "u-1", "2030-05-10", "Person" + i, "Brown",
                    "Designer", "Globex", "p" + i + "@example.org", "", "", "", "", false, false, false, false, false)
                    .subscribe(saved::incrementAndGet);
        }
        waitUntil(() -> saved.get() == 4);
        LeadScannerActivity leads = FromTheLauncher.start(LeadScannerActivity.class, FromTheLauncher.tapMenuRow(home, "lead_scanning"));
        LeadsListFragment mine = shownList(leads, 0);
        RecyclerView list = mine.getView().findViewById(ViewIds.leadsRecyclerView);
        waitUntil(() -> {
            // EXACTLY specs fix the size at 720 by 1280 without a parent layout, so the
            // RecyclerView creates rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            View row = list.getChildAt(0);
            TextView title = row == null ? null : row.findViewById(ViewIds.groupTitle);
            // The first row must be the company's group header with its view-all control shown.
            return title != null && "Globex".equals(title.getText().toString()) && row.findViewById(ViewIds.groupViewAll).isShown();
        });
        // Clicking the group header opens the whole group in ViewAllLeadsActivity.
        list.getChildAt(0).performClick();
        Intent group = shadowOf(leads).getNextStartedActivity();
        assertEquals(ViewAllLeadsActivity.class.getName(), group.getComponent().getClassName());
        ViewAllLeadsActivity all = FromTheLauncher.start(ViewAllLeadsActivity.class, group);
        // At least 4, the leads saved above.
        waitUntil(() -> all.viewAllLeadsFragment.getAdapter() != null && all.viewAllLeadsFragment.getAdapter().getItemCount() >= 4);

        all.findViewById(ViewIds.exportBtn).performClick();
        SendingLeadsActivity export = FromTheLauncher.start(SendingLeadsActivity.class, shadowOf(all).getNextStartedActivity());
        ((EditText) export.findViewById(R.id.emailsInput)).setText("boss@acme.example");
        ((EditText) export.findViewById(R.id.subjectInput)).setText("Globex leads");
        // Sending is expected to finish the export screen and show the leads_sent toast.
        export.findViewById(R.id.sendBtn).performClick();
        waitUntil(export::isFinishing);
        assertEquals(export.getString(R.string.leads_sent), ShadowToast.getTextOfLatestToast());
    }

    /** The group rows the leads list lays out on a 720×1280 screen, by their titles. */
    private static List<String> shownGroups(RecyclerView list) {
        // The size is fixed the same way as in the tests, so the rows are laid out before they are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(ViewIds.groupTitle);
            // Only titles shown with a height above 0 count, so rows that are laid out but hidden
            // are left out; titles come in row order, top to bottom.
            if (title != null && title.isShown() && title.getHeight() > 0) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Saves a lead for that badge as the lead profile does (kept as pending while offline). */
    private static void saveLead(String badge, String firstName, String company) throws Exception {
        AtomicInteger saved = new AtomicInteger();
        CreateLeadInteractor.INSTANCE.createLead("ev-1", badge, 2, "", "u-1", "2030-05-10", firstName, "Person",
                "Designer", company, "", "", "", "", "", false, false, false, false, false).subscribe(saved::incrementAndGet);
        // Blocks until this lead's create call completes, so callers save leads one after another.
        waitUntil(() -> saved.get() == 1);
    }

    @Test
    public void aShortLeadsListKeepsItsRowsAndScanButtonWithNoEmptyViewOverThem() throws Exception {
        FromTheLauncher.configure(backend, new String[]{"Lead scanning", "lead_scanning"}, new String[0]);
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        saveLead("TICKET-BOB", "Bob", "Globex");
        // Leads from two different companies make two group rows.
        saveLead("TICKET-CAROL", "Carol", "Initech");
        LeadScannerActivity leads = FromTheLauncher.start(LeadScannerActivity.class, FromTheLauncher.tapMenuRow(home, "lead_scanning"));
        LeadsListFragment mine = shownList(leads, 0);
        RecyclerView list = mine.getView().findViewById(ViewIds.leadsRecyclerView);
        View scan = mine.getView().findViewById(ViewIds.scanBtn);
        waitUntil(() -> shownGroups(list).size() == 2 && scan.isShown());
        // the list lays out its two rows for a while: nothing arrives after its last page
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("Globex", "Initech"), shownGroups(list));
        assertTrue(scan.isShown() && scan.getHeight() > 0);
        // The empty view must stay hidden while the list has rows.
        assertFalse(mine.getView().findViewById(ViewIds.leadsEmptyViewContainer).isShown());
    }

    @Test
    public void theEndOfAFullPageOfLeadsKeepsItsRowsAndScanButtonWithNoEmptyViewOverThem() throws Exception {
        // 53 Globex people whose badges the team scanned: one group of 54 rows, a full first page
        serveGlobexPeople(63);
        FromTheLauncher.configure(backend, new String[]{"Lead scanning", "lead_scanning"}, new String[0]);
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        // i runs from 10 to 62, one saved lead per badge TICKET-10 to TICKET-62.
        for (int i = 10; i < 63; i++) saveLead("TICKET-" + i, "Person" + i, "Globex");
        LeadScannerActivity leads = FromTheLauncher.start(LeadScannerActivity.class, FromTheLauncher.tapMenuRow(home, "lead_scanning"));
        LeadsListFragment mine = shownList(leads, 0);
        RecyclerView list = mine.getView().findViewById(ViewIds.leadsRecyclerView);
        View scan = mine.getView().findViewById(ViewIds.scanBtn);
        waitUntil(() -> shownGroups(list).contains("Globex") && scan.isShown());
        // scrolled to the end, the list asks for the next page, which holds nothing more; then the user
        // looks at All leads and comes back
        waitUntil(() -> {
            // Position 53 is the last of 54 rows, the header plus 53 leads; scrolling there makes
            // the list ask for the next page.
            list.scrollToPosition(53);
            shownGroups(list);
            // isLastPage and loadingMore are the fragment's paging flags; the wait ends once the
            // empty next page has been handled.
            return mine.isLastPage && !mine.loadingMore;
        });
        shownList(leads, 1);
        // Switching to tab 1 and back to tab 0 shows the user's own list again, which must keep
        // its rows.
        shownList(leads, 0);
        shownGroups(list);
        // After the layout in shownGroups, the last laid-out child is the bottom row, which must
        // be the last lead.
        TextView last = list.getChildAt(list.getChildCount() - 1).findViewById(ViewIds.name);
        assertTrue(last.isShown() && last.getHeight() > 0);
        // Person62 is the last person serveGlobexPeople(63) adds.
        assertEquals("Person62 Brown", last.getText().toString());
        assertTrue(scan.isShown() && scan.getHeight() > 0);
        assertFalse(mine.getView().findViewById(ViewIds.leadsEmptyViewContainer).isShown());
    }

    @Test
    public void aPendingLeadNamesTheSignedInUserAsItsScanner() throws Exception {
        FromTheLauncher.configure(backend, new String[]{"Lead scanning", "lead_scanning"}, new String[0]);
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        ActivityController<LeadScannerActivity> screen = Robolectric.buildActivity(LeadScannerActivity.class, FromTheLauncher.tapMenuRow(home, "lead_scanning")).setup();
        shownList(screen.get(), 0);
        // offline, a scanned badge is kept as pending; the user comes back to the leads
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        saveLead("TICKET-CAROL", "Carol", "Initech");
        // pause then resume brings the leads screen back, as when the user returns to it.
        screen.pause().resume();
        ViewPager pager = screen.get().findViewById(R.id.leadsViewPager);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment pending = (Fragment) ((FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, 2);
        RecyclerView list = pending.getView().findViewById(ViewIds.recyclerView);
        // A one-element array lets the lambda hand back the view it found.
        TextView[] scannedBy = new TextView[1];
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            scannedBy[0] = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(ViewIds.scannedBY);
            return scannedBy[0] != null && scannedBy[0].isShown() && scannedBy[0].getHeight() > 0;
        });
        // The pending lead names the user home was built for as its scanner.
        assertEquals("Scanned by Alice Adams", scannedBy[0].getText().toString());
    }

    @Test
    public void aLeadWithNoLastNameShowsTheInitialOfItsFirstName() throws Exception {
        // a Globex person who goes by one name, whose badge the team scanned
        JsonObject seed = AccessBackend.seed();
        // A copy of the seed's second attendee with an empty last name and a one-word, lower-case
        // first name.
        JsonObject cher = seed.getAsJsonArray("attendees").get(1).getAsJsonObject().deepCopy();
        cher.addProperty("id", "at-10");
        cher.remove("user_id");
        cher.addProperty("first_name", "cher");
        cher.addProperty("last_name", "");
        cher.addProperty("full_name", "cher");
        cher.addProperty("xtra_token", "TICKET-10");
        seed.getAsJsonArray("attendees").add(cher);
        backend.serve(seed);
        FromTheLauncher.configure(backend, new String[]{"Lead scanning", "lead_scanning"}, new String[0]);
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        saveLead("TICKET-10", "cher", "Globex");
        LeadScannerActivity leads = FromTheLauncher.start(LeadScannerActivity.class, FromTheLauncher.tapMenuRow(home, "lead_scanning"));
        RecyclerView list = shownList(leads, 0).getView().findViewById(ViewIds.leadsRecyclerView);
        TextView[] initials = new TextView[1];
        waitUntil(() -> {
            shownGroups(list);
            // Any shown initials view counts; with one saved lead there is one.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(ViewIds.initialsName);
                if (shown != null && shown.isShown()) initials[0] = shown;
            }
            return initials[0] != null;
        });
        // The initial is the first name's first letter, upper-cased: cher gives C.
        assertEquals("C", initials[0].getText().toString());
    }
}
