/*
 * Turns the home-action click on the fragment's floating search view into a back press on the
 * fragment's activity, so it behaves like the system back key.
 */
package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

public class SearchHomeClickListener implements FloatingSearchView.OnHomeActionClickListener{
    public final EventExhibitorsFragment fragment;
    public SearchHomeClickListener(EventExhibitorsFragment f)
    {
        fragment = f;
    }
    @Override
    public void onHomeClicked() {
        
        fragment.activity.onBackPressed();

    }

   
}
