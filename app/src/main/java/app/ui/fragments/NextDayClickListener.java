/*
 * Advances the recommended-sessions fragment one page by telling its position listener to select
 * the page after fragmentPosition. Nothing happens when no listener is set.
 */
package app.ui.fragments;

import android.view.View;

public class NextDayClickListener implements View.OnClickListener{
    public final RecommendedSessionsFragment fragment;

    public NextDayClickListener(RecommendedSessionsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view)
    {
        final int pos = fragment.fragmentPosition + 1;
        if(fragment.positionListener!=null)fragment.positionListener.onPositionSelected(pos);
    }


}
