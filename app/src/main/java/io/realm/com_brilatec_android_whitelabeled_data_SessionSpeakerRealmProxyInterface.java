/*
 * Exposes a single string id column for reading and writing.
 */
package io.realm;

/**
 * Getter and setter pair for a string id.
 */
public interface com_brilatec_android_whitelabeled_data_SessionSpeakerRealmProxyInterface {
  String realmGet$id();
  void realmSet$id(String id);
}
