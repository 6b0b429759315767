/*
 * Walks a first start in Arabic: the language screen is built, its Arabic row is clicked, and the
 * activity it starts next is built from the very intent it fired. One test checks that start
 * screen's labels and its right-to-left direction. The other signs in afterwards and checks that
 * the event home, its agenda card's time and its full-agenda button read in Arabic, and that the
 * button switches the pager to the agenda tab.
 */
package com.brilatec.android.whitelabeled.language;

import static com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.LanguageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The language choice in Arabic: once العربية is chosen on the language screen, the next screens (the start, then
 * the event home with its agenda card) read in Arabic, laid out right to left.
 */
@RunWith(RobolectricTestRunner.class)
public class ArabicTest {
    /**
     * Serves the configuration and sign-in that the screens read.
     */
    @Rule
    public final AccessBackend backend = new AccessBackend();

    /** Chooses العربية as a first start does; returns the screen the language screen opens next. */
    Activity chooseArabic() throws Exception {
        // The configuration is loaded before the language screen is built, so its list has rows to
        // click.
        backend.loadConfiguration();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class)).setup().get();
        ListView list = language.findViewById(R.id.list);
        assertNotNull(shown(list, "العربية"));
        // Clicks position 1 with row id 1; the check above only proves the Arabic label is listed,
        // and the test relies on it sitting at that position.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(language).getNextStartedActivity();
        // The next screen's class is resolved by name from the started intent, so the test follows
        // whatever screen the language choice leads to.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void theStartScreenReadsInArabicFromRightToLeft() throws Exception {
        Activity start = chooseArabic();
        View screen = start.getWindow().getDecorView();
        AccessBackend.waitUntil(() -> shown(screen, "تسجيل الدخول") != null);
        assertNotNull(shown(screen, "إنشاء حساب"));
        assertNotNull(shown(screen, "المتابعة كزائر"));
        // RTL on the decor view shows that the whole window is laid out right to left, not just
        // its texts.
        assertEquals(View.LAYOUT_DIRECTION_RTL, screen.getLayoutDirection());
    }

    @Test
    public void theHomeReadsInArabicAndItsAgendaCardTurnsToTheAgenda() throws Exception {
        chooseArabic();
        AccessBackend.signInAs("u-1", "Alice Adams");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.event_id), "ev-1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        View screen = home.getWindow().getDecorView();
        // the agenda card's first session, "from ... to ..." in Arabic
        AccessBackend.waitUntil(() -> screen.findViewById(R.id.agenda_title) != null
                && shown(screen, "Opening keynote") != null);
        // The time view is searched inside agenda_component, so a time field elsewhere on the home
        // cannot match.
        TextView time = screen.findViewById(R.id.agenda_component).findViewById(R.id.time);
        // The Arabic range reads as "from ... to ...", so the text must start with من and contain
        // إلى.
        assertTrue(time.getText().toString().startsWith("من") && time.getText().toString().contains("إلى"));
        // A positive height means the row was laid out, not only bound.
        assertTrue(time.isShown() && time.getHeight() > 0);
        assertEquals(View.LAYOUT_DIRECTION_RTL, screen.getLayoutDirection());
        // the agenda card's button, further down the home
        AccessBackend.waitUntil(() -> screen.findViewById(R.id.full_layout) != null && screen.findViewById(R.id.full_layout).isShown());
        TextView full = screen.findViewById(R.id.full_layout);
        assertEquals("الأجندة كاملة", full.getText().toString());
        assertTrue(full.getHeight() > 0 && full.getWidth() > 0);

        // the seeded home has an agenda tab: the button turns to it
        full.performClick();
        // getAgendaTab gives the pager index that the button is expected to select.
        assertEquals(home.getAgendaTab(), home.viewPager.getCurrentItem());
    }
}
