/*
 * Opens the agenda container's filter popup for whichever pager page is showing, looking up that
 * page's fragment by its tag.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;

public class AgendaTabClickListener implements View.OnClickListener {

    public final AgendaContainerFragment fragment;

    public AgendaTabClickListener(AgendaContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Page 0 holds an AgendaFragment and page 1 a MyAgendaFragment, and any other page index
        // does nothing. The tag has the form makeFragmentTag builds, for example
        // "android:switcher:<pager id>:0".
        if (fragment.agendaPager.getCurrentItem() == 0) {
            final AgendaFragment agendaFragment = (AgendaFragment) fragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager_container + ":0");
            fragment.showFilterPopup(agendaFragment);
        } else if (fragment.agendaPager.getCurrentItem() == 1) {
            final MyAgendaFragment myAgendaFragment = (MyAgendaFragment) fragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager_container + ":1");
            fragment.showFilterPopup(myAgendaFragment);
        }
    }
}
