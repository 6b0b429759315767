/*
 * Holds one membership record as a Realm object, with id as its primary key and event id, role and
 * membership id as plain strings. Every public getter and setter goes through the matching
 * realmGet$ or realmSet$ accessor, so a Realm proxy that overrides those accessors sees each read
 * and write. The four-argument constructor rejects nulls, while the no-argument one starts every
 * field as an empty string.
 */
package com.brilatec.android.whitelabeled.solvera.models;

import android.support.annotation.Keep;

import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class MembershipModel implements RealmModel, com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface {
  public String eventId;
  @PrimaryKey
  public String id;
  public String membershipId;
  public String role;

  /**
   * Every argument must be non-null; the first null throws before any realmSet$ call runs.
   */
  public MembershipModel(String id, String eventId, String role, String membershipId) {
    if (id == null) {
      Intrinsics.checkParameterIsNotNull(id, "id");
      throw null;
    }
    if (eventId == null) {
      Intrinsics.checkParameterIsNotNull(eventId, "eventId");
      throw null;
    }
    if (role == null) {
      Intrinsics.checkParameterIsNotNull(role, "role");
      throw null;
    }
    if (membershipId == null) {
      Intrinsics.checkParameterIsNotNull(membershipId, "membershipId");
      throw null;
    }
    // Runs before any realmSet$ call, so a proxy instance has its Realm context in place when the
    // fields are first written.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$id(id);
    realmSet$eventId(eventId);
    realmSet$role(role);
    realmSet$membershipId(membershipId);
  }

  public String getEventId() {
    return realmGet$eventId();
  }

  public String getId() {
    return realmGet$id();
  }

  public String getMembershipId() {
    return realmGet$membershipId();
  }

  public String getRole() {
    return realmGet$role();
  }

  /**
   * Each setter follows the constructor's non-null rule: a null value throws and the field is left
   * unchanged.
   */
  public void setEventId(String value) {
    if (value == null) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      throw null;
    }
    realmSet$eventId(value);
  }

  public void setId(String value) {
    if (value == null) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      throw null;
    }
    realmSet$id(value);
  }

  public void setMembershipId(String value) {
    if (value == null) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      throw null;
    }
    realmSet$membershipId(value);
  }

  public void setRole(String value) {
    if (value == null) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      throw null;
    }
    realmSet$role(value);
  }

  // Arguments whose bit is set in mask are replaced by an empty string.
  public MembershipModel(String id, String eventId, String role, String membershipId, int mask, DefaultConstructorMarker marker) {
    // Each bit of mask selects one argument: 1 is id, 2 is eventId, 4 is role and 8 is
    // membershipId. For mask 5, id and role become empty strings, while eventId and membershipId
    // pass through as given.
    this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : eventId, (mask & 4) != 0 ? "" : role, (mask & 8) != 0 ? "" : membershipId);
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public MembershipModel() {
    // Mask 15 sets all four bits, so every null here is replaced by an empty string and the null
    // checks in the main constructor pass.
    this(null, null, null, null, 15, null);
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  @Override
  public String realmGet$eventId() {
    return eventId;
  }

  @Override
  public String realmGet$id() {
    return id;
  }

  @Override
  public String realmGet$membershipId() {
    return membershipId;
  }

  @Override
  public String realmGet$role() {
    return role;
  }

  @Override
  public void realmSet$eventId(String eventId) {
    this.eventId = eventId;
  }

  @Override
  public void realmSet$id(String id) {
    this.id = id;
  }

  @Override
  public void realmSet$membershipId(String membershipId) {
    this.membershipId = membershipId;
  }

  @Override
  public void realmSet$role(String role) {
    this.role = role;
  }
}
