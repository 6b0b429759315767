/*
 * Immutable value object that carries an application name and three boolean auth options behind
 * the AuthConfiguration interface. Equality, hashing and the text form are all built from those
 * four fields.
 */
package app.auth.config;

import app.resources.auth.config.AuthConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class AuthConfigurationObject implements AuthConfiguration {
	public final String applicationName;
	public final boolean isFacebookLoginEnabled;
	public final boolean isLinkedInLoginEnabled;
	public final boolean isSignInOnly;

	public AuthConfigurationObject(final String applicationName, final boolean isFacebookLoginEnabled, final boolean isLinkedInLoginEnabled, final boolean isSignInOnly) {
		// A null name makes this throw, so applicationName is never null once construction
		// completes.
		Intrinsics.checkParameterIsNotNull(applicationName, "applicationName");
		this.applicationName = applicationName;
		this.isFacebookLoginEnabled = isFacebookLoginEnabled;
		this.isLinkedInLoginEnabled = isLinkedInLoginEnabled;
		this.isSignInOnly = isSignInOnly;
	}

	/**
	 * Defaults to both social login flags on and sign-in-only off.
	 */
	public AuthConfigurationObject() {
		this("Meetspace", true, true, false);
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AuthConfigurationObject)) {
			return false;
		}
		final AuthConfigurationObject that = (AuthConfigurationObject) other;
		// areEqual compares the names null-safely, and the three flags must also match, so these
		// are exactly the fields hashCode mixes in.
		return Intrinsics.areEqual(applicationName, that.applicationName)
				&& isFacebookLoginEnabled == that.isFacebookLoginEnabled
				&& isLinkedInLoginEnabled == that.isLinkedInLoginEnabled
				&& isSignInOnly == that.isSignInOnly;
	}

	@Override
	public int hashCode() {
		// Folds the fields left to right, multiplying by 31 before each flag adds 0 or 1. With
		// name hash h and flags true, true, false, the result is ((h*31+1)*31+1)*31 in int
		// arithmetic, which may wrap.
		int result = (applicationName != null ? applicationName.hashCode() : 0) * 31;
		result = (result + (isFacebookLoginEnabled ? 1 : 0)) * 31;
		result = (result + (isLinkedInLoginEnabled ? 1 : 0)) * 31;
		return result + (isSignInOnly ? 1 : 0);
	}

	@Override
	public String toString() {
		return "AuthConfigurationObject(applicationName=" + applicationName
				+ ", isFacebookLoginEnabled=" + isFacebookLoginEnabled
				+ ", isLinkedInLoginEnabled=" + isLinkedInLoginEnabled
				+ ", isSignInOnly=" + isSignInOnly + ")";
	}
}
