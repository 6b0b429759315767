/*
 * Declares accessors for a session's title and for its speakers, links and tags held as
 * RealmLists; speakers are set or removed as whole lists, and links are only read.
 */
package app.data.realm;

import app.attendee.model.AttendeeSession;
import app.attendee.model.AttendeeTag2;

public interface SessionDetails {
    void setTitle(String title);


    void setSpeakers(RealmList<AttendeeTag2> speakers);

    void removeSpeakers(RealmList<AttendeeTag2> speakers);


    String getTitle();

    void setTags(RealmList<AttendeeSession> tags);

    RealmList<AttendeeSession> getTags();

    RealmList<AttendeeTag2> getSpeakers();

    RealmList<AttendeeTag2> getLinks();
}
