/*
 * Supplies one MeetingsFragment page per event day to the day pager, built from the event id and
 * the date at the page's index. The page count comes from titles while getItem reads eventDates,
 * so both lists must have the same length and order.
 */
package app.meetinglist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.Date;

public final class DayPagerAdapter extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public final ArrayList<Date> eventDates;
    public final ArrayList<String> titles;
    public final String eventId;

    @Override
    public int getCount() {
        return this.titles.size();
    }

    public DayPagerAdapter(FragmentManager fragmentManager, ArrayList<Date> eventDates, ArrayList<String> titles, String eventId) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.eventDates = eventDates;
        this.titles = titles;
        this.eventId = eventId;
    }

    // Reuses the page fragment already attached under the pager's tag, if any.
    @Override
    public Fragment getItem(int position) {
        StringBuilder sb = new StringBuilder();
        // Rebuilds the tag FragmentPagerAdapter gives each page it adds (container id, then the
        // default item id, which is the position), so a page already in the child fragment manager
        // is returned instead of a fresh one.
        sb.append("android:switcher:" + ViewIds.meeting_list_pager_container + ":");
        sb.append(position);
        Fragment existingPage = this.fragmentManager.findFragmentByTag(sb.toString());
        if (existingPage != null) {
            return existingPage;
        }
        MeetingsFragment.Factory factory = MeetingsFragment.factory;
        return factory.newInstance(this.eventId, this.eventDates.get(position));
    }
}
