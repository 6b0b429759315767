/*
 * Keeps a TabHost and a ViewPager in step. Each added tab is stored as a TabInfo and given an
 * empty tab view; the pager builds the real page fragment from that TabInfo; swiping to a page
 * selects the matching tab. The constructor installs this object as the pager's adapter and page
 * listener. Tabs go into the list and the TabHost together, so list index and tab index stay
 * equal.
 */
package app.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import app.ui.fragments.BaseFragment;
import app.ui.fragments.FragmentTabAdapter;

import java.util.ArrayList;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class TabPagerAdapter extends FragmentTabAdapter implements ViewPager.OnPageChangeListener {
    public final Context context;
    public final TabHost tabHost;
    public final ViewPager viewPager;
    public final ArrayList<TabInfo> tabs = new ArrayList<>();
    public BaseFragment currentBaseFragment;

    public TabPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager viewPager) {
        super(activity.getSupportFragmentManager());

        this.context = activity;
        this.tabHost = tabHost;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    public void addTab(TabHost.TabSpec tab, Class<?> cls, Bundle args) {
        // The pager shows the page itself, so the tab gets only an empty view;
        // notifyDataSetChanged makes the pager pick up the new count.
        tab.setContent(new EmptyTabContentFactory(context));
        String tag = tab.getTag();
        TabInfo info = new TabInfo(tag, cls, args);
        tabs.add(info);
        tabHost.addTab(tab);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public void onPageSelected(int position) {
        final TabWidget widget = tabHost.getTabWidget();
        final int oldFocusability = widget.getDescendantFocusability();
        // Descendant focus is blocked while the tab changes, so selecting it cannot move focus
        // into the tab widget; the earlier setting is then restored.
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int pixels) {
    }

    @Override
    public Fragment createItem(int position) {
        final TabInfo info = tabs.get(position);
        // Fragment.instantiate creates the class by name through its public no-argument
        // constructor and attaches the stored arguments.
        return Fragment.instantiate(context, info.fragmentClass.getName(), info.arguments);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (currentBaseFragment != object) {
            // A primary page that is not a BaseFragment leaves currentBaseFragment pointing at the
            // last BaseFragment seen.
            if (object instanceof BaseFragment) {
                currentBaseFragment = (BaseFragment) object;
            }
        }
        super.setPrimaryItem((View) container, position, object);
    }

    public static final class TabInfo {
        public final Class<?> fragmentClass;
        public final Bundle arguments;

        /**
         * The tag is accepted but not kept.
         */
        public TabInfo(String tag, Class<?> cls, Bundle bundle) {
            fragmentClass = cls;
            arguments = bundle;
        }
    }

    public static class EmptyTabContentFactory implements TabHost.TabContentFactory {
        public final Context context;

        public EmptyTabContentFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            final View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }
}
