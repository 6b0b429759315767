/*
 * After a bookmark task succeeds, marks the speaker at the stored list position as bookmarked in
 * two places: the Realm record for that speaker and event, and the fragment's in-memory list. It
 * then refreshes the adapter so the row redraws.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.SpeakerV2;

import g.a.a.a.callback.TaskCallback;
import io.realm.RealmQuery;
import io.realm.Realm;

public class SpeakerBookmarkCallback implements TaskCallback {
  public final SpeakersFragment owner;
  public final int position;

  public SpeakerBookmarkCallback(SpeakersFragment owner, int position) {

    this.owner = owner;
    this.position = position;
  }

  @Override
  public void TaskCallBack(boolean success) {
    if (success) {
      int position = this.position;
      SpeakersFragment fragment = owner;
      // position must still index fragment.speakers; the callback returns without changes if the
      // entry is null or the fragment has lost its activity.
      SpeakerV2 speaker = fragment.speakers.get(position);
      if (speaker == null || fragment.getActivity() == null)
        return;
      BrilatecApplication application = (BrilatecApplication) fragment.getActivity().getApplicationContext();
      Realm realm = application.getRealm();
      RealmQuery query = realm.where(SpeakerV2.class);
      query.equalTo("id", speaker.getId());
      query.equalTo("eventId", fragment.eventId);
      // Looks up the stored speaker by both id and the fragment's event id, so the same speaker
      // stored under another event is not touched; with no match, only the in-memory list changes.
      SpeakerV2 bookmarkedSpeaker = (SpeakerV2) query.findFirst();
      // Changes to the Realm record are made between beginTransaction and commitTransaction, as
      // Realm requires for writes.
      realm.beginTransaction();

      if (bookmarkedSpeaker != null){
          bookmarkedSpeaker.setBookmarked(true);
          bookmarkedSpeaker.setEventId(fragment.eventId);
          realm.copyToRealmOrUpdate(bookmarkedSpeaker);
      }
      fragment.speakers.get(position).setBookmarked(true);
      fragment.speakersAdapter.notifyDataSetChanged();

      realm.commitTransaction();
    }
  }
}
