/*
 * Declares only a string id accessor pair; the abstract and public modifiers are implied for
 * interface members anyway.
 */
package io.realm;

/**
 * Accessor pair for a string id column on a Realm model.
 */
public abstract interface com_brilatec_android_whitelabeled_data_SpeakerSessionRealmProxyInterface
{
  public abstract String realmGet$id();
  
  public abstract void realmSet$id(String paramString);
}
