/*
 * Restores the unfiltered partners list when the search text becomes empty. It builds a new
 * PartnerLevelAdapter from the owner's levels, partnersByLevel, eventId and hashTag and sets it on
 * partnersList. Non-empty text changes are ignored by this listener.
 */
package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;

import app.navigation.StringUtils;
import app.ui.adapters.PartnerLevelAdapter;

public class PartnersSearchQueryListener implements FloatingSearchView.OnQueryChangeListener {

  public final PartnersFragment owner;

  public PartnersSearchQueryListener(PartnersFragment owner) {

    this.owner = owner;
  }

  @Override
  public void onSearchTextChanged(String oldQuery, String newQuery) {
    if (StringUtils.Companion.isEmpty(newQuery)) {
      // The adapter is replaced rather than updated, and it is stored on owner.adapter so the
      // fragment keeps a reference to the one on screen.
      owner.adapter = new PartnerLevelAdapter(
          owner.hostActivity,
          0,
          owner.levels,
          owner.partnersByLevel,
          owner.eventId,
          owner.hashTag);

      owner.partnersList.setAdapter(owner.adapter);
    }
  }
}
