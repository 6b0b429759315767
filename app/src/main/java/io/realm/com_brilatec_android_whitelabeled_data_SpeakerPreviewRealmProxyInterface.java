/*
 * Declares accessor pairs for id, name, sessionId and an Avatar link. All are reference types, so
 * each may be null.
 */
package io.realm;

import com.brilatec.android.whitelabeled.data.Avatar;

/**
 * Accessor pairs for stored Session fields, implemented by its proxy.
 */
public interface com_brilatec_android_whitelabeled_data_SpeakerPreviewRealmProxyInterface {

    String realmGet$id();
    String realmGet$name();
    Avatar realmGet$avatar();
    void realmSet$id(String id);
    void realmSet$name(String name);
    void realmSet$avatar(Avatar avatar);
    String realmGet$sessionId();
    void realmSet$sessionId(String sessionId);
}
