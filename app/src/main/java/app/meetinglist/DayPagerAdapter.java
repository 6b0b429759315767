package app.meetinglist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Date;

public final class DayPagerAdapter extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public final ArrayList<Date> eventDates;
    public final ArrayList<String> titles;
    public final String eventId;

    @Override
    public int getCount() {
        // The page count follows the titles list, so titles and eventDates must have the same
        // length, or get() fails.
        return this.titles.size();
    }

    public DayPagerAdapter(FragmentManager fragmentManager, ArrayList<Date> arrayList, ArrayList<String> arrayList2, String str) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.eventDates = arrayList;
        this.titles = arrayList2;
        this.eventId = str;
    }

    // Reuses the page fragment already attached under the pager's tag, if any.
    @Override
    public Fragment getItem(int i) {
        StringBuilder sb = new StringBuilder();
        // The tag must match the one FragmentPagerAdapter gives its pages: "android:switcher:"
        // plus the pager view id, a colon, and the position.
        sb.append("android:switcher:2131297424:");
        sb.append(i);
        Fragment findFragmentByTag = this.fragmentManager.findFragmentByTag(sb.toString());
        if (findFragmentByTag != null) {
            return findFragmentByTag;
        }
        MeetingsFragment.Factory factory = MeetingsFragment.factory;
        String str = this.eventId;
        Object obj = this.eventDates.get(i);
        return factory.newInstance(str, (Date) obj);
    }
}
