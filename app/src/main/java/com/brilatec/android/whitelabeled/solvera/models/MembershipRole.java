/*
 * Lists three membership roles, each paired with the lowercase string that getRole returns.
 */
package com.brilatec.android.whitelabeled.solvera.models;

import android.support.annotation.Keep;

@Keep
public enum MembershipRole {
  DEFAULT("default"),
  ADMIN("admin"),
  TEAM_MEMBER("team_member");

  public final String role;

  private MembershipRole(String role) {
    this.role = role;
  }

  public final String getRole() {
    return this.role;
  }
}
