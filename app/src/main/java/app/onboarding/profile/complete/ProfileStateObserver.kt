/*
 * Observer for the profile-load LiveData: each non-null Resource goes to the fragment's
 * handleProfileState, and null values are dropped without a call.
 */
package app.onboarding.profile.complete

import android.arch.lifecycle.Observer
import app.client.modules.onboarding.profile.Status
import com.brilatec.android.onboarding.profile.models.UserProfile
import g.a.a.a.resource.Resource

/** Hands each profile load result to the fragment. */
class ProfileStateObserver(private val fragment: CompleteProfileFragment) : Observer<Resource<Status, UserProfile>> {

    override fun onChanged(resource: Resource<Status, UserProfile>?) {
        resource?.let { fragment.handleProfileState(it) }
    }
}
