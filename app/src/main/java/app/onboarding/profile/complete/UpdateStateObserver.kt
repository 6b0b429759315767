/*
 * Observer for the profile-update LiveData: each non-null Resource goes to handleSubmitState, and
 * null values are ignored.
 */
package app.onboarding.profile.complete

import android.arch.lifecycle.Observer
import app.client.modules.onboarding.profile.Status
import g.a.a.a.resource.Resource

/** Hands each profile update result to the fragment. */
class UpdateStateObserver(private val fragment: CompleteProfileFragment) : Observer<Resource<Status, Boolean>> {

    override fun onChanged(resource: Resource<Status, Boolean>?) {
        resource?.let { fragment.handleSubmitState(it) }
    }
}
