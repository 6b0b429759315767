/*
 * Wraps one string value in a Realm object, with a public no-argument constructor for Realm to
 * build instances and a convenience constructor that sets the value.
 */
package com.brilatec.android.whitelabeled.arch.database;

import android.support.annotation.Keep;

import io.realm.RealmObject;

@Keep
public class RealmString extends RealmObject {

  public String value;

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public RealmString() {
  }

  public RealmString(String value) {
    this.value = value;
  }
}
