package app.ui.fragments;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.SpeakerV2;

import g.a.a.a.callback.TaskCallback;
import app.util.Outline;
import app.data.realm.a3;
import app.data.realm.p2;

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
      SpeakerV2 speaker = fragment.speakers.get(position);
      if (speaker == null)
        return;
      BrilatecApplication application = (BrilatecApplication) fragment.getActivity().getApplicationContext();
      p2 realm = application.getRealm();
      a3 query = Outline.where(realm, realm, SpeakerV2.class);
      query.a("id", speaker.getId());
      query.a("eventId", fragment.eventId);
      SpeakerV2 bookmarkedSpeaker = (SpeakerV2) query.b();
      realm.j();

      if (bookmarkedSpeaker != null){
          bookmarkedSpeaker.setBookmarked(true);
          bookmarkedSpeaker.setEventId(fragment.eventId);
          realm.c(bookmarkedSpeaker);
      }
      fragment.speakers.get(position).setBookmarked(true);
      fragment.speakersAdapter.notifyDataSetChanged();

      realm.l();
    }
  }
}
