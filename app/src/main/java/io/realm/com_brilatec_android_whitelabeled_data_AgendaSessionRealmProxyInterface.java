package io.realm;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.ExhibitorData;
import com.brilatec.android.whitelabeled.data.SessionSpeaker;
import com.brilatec.android.whitelabeled.data.SpeakerPreview;

import java.util.Date;

/**
 * One accessor pair per persisted Session field, named after the field as written. start_date and
 * startDate, like end_date and endDate, are therefore separate fields with different types.
 */
public interface com_brilatec_android_whitelabeled_data_AgendaSessionRealmProxyInterface {
    String realmGet$description();
    void realmSet$description(String description);
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$eventId();
    void realmSet$eventId(String eventId);
    String realmGet$location();
    void realmSet$location(String location);
    String realmGet$status();
    void realmSet$status(String status);
    String realmGet$agenda_day_id();
    void realmSet$agenda_day_id(String agenda_day_id);
    Date realmGet$startDate();
    void realmSet$startDate(Date startDate);
    Date realmGet$endDate();
    void realmSet$endDate(Date endDate);
    String realmGet$extraFields();
    void realmSet$extraFields(String extraFields);
    String realmGet$start_date();
    void realmSet$start_date(String start_date);
    String realmGet$end_date();
    void realmSet$end_date(String end_date);
    /**
     * The primitive boolean and int fields cannot hold null, unlike the String, Date, object and
     * list fields.
     */
    boolean realmGet$bookmarked();
    void realmSet$bookmarked(boolean bookmarked);
    boolean realmGet$hasRecommended();
    void realmSet$hasRecommended(boolean hasRecommended);
    int realmGet$bookmark_count();
    void realmSet$bookmark_count(int bookmark_count);
    RealmList<SessionSpeaker> realmGet$speakerIds();
    void realmSet$speakerIds(RealmList<SessionSpeaker> speakerIds);
    RealmList<SpeakerPreview> realmGet$speakers_list();
    void realmSet$speakers_list(RealmList<SpeakerPreview> speakers_list);
    int realmGet$speakers_count();
    void realmSet$speakers_count(int speakers_count);
    ExhibitorData realmGet$exhibitorData();
    void realmSet$exhibitorData(ExhibitorData exhibitorData);
    RealmList<RealmString> realmGet$trackIds();
    void realmSet$trackIds(RealmList<RealmString> trackIds);

}
