/*
 * Declares one accessor pair per stored NoteModel field, each setter right after its getter.
 * Besides id, a note carries a localId and both created_at and offline_created_at, all as strings.
 * synced and isDeleted are primitive booleans, so they never read as null.
 */
package io.realm;

/**
 * What Realm's annotation processor generates for NoteModel: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores NoteModel objects themselves.
 */
public interface com_brilatec_android_whitelabeled_notetaking_model_NoteModelRealmProxyInterface {

    String realmGet$title();

    void realmSet$title(String title);

    String realmGet$content();

    void realmSet$content(String content);

    String realmGet$agenda_track_id();

    void realmSet$agenda_track_id(String agenda_track_id);

    /**
     * agenda_sessions_ids and speakers_profiles_ids use the raw RealmList type, so this interface
     * does not fix their element type and elements read back as Object.
     */
    RealmList realmGet$agenda_sessions_ids();

    void realmSet$agenda_sessions_ids(RealmList agenda_sessions_ids);

    RealmList realmGet$speakers_profiles_ids();

    void realmSet$speakers_profiles_ids(RealmList speakers_profiles_ids);

    String realmGet$event_id();

    void realmSet$event_id(String event_id);

    boolean realmGet$synced();

    void realmSet$synced(boolean synced);

    boolean realmGet$isDeleted();

    void realmSet$isDeleted(boolean isDeleted);

    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$created_at();

    void realmSet$created_at(String created_at);

    String realmGet$offline_created_at();

    void realmSet$offline_created_at(String offline_created_at);

    String realmGet$localId();

    void realmSet$localId(String localId);
}
