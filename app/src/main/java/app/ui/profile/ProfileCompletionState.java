/*
 * Holds the settings of a profile-completion step in final public fields: an event id, flags for
 * editing, skipping, being required and submitting, and the list of fields to fill. The
 * constructor rejects a null id or a null list before storing anything, so a built instance never
 * holds null in either field, and getEventId returns the stored id.
 */
package app.ui.profile;

import com.brilatec.android.onboarding.profile.models.ProfileField;

import java.util.List;

import app.resources.auth.config.AuthConfiguration;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ProfileCompletionState implements AuthConfiguration {

    public final String currentEventId;
    public final boolean allowEditing;

    public final boolean showSkipAction;

    public final List<ProfileField> completeProfileFields;

    public final boolean isRequired;
    public final boolean isSubmitting;

    public ProfileCompletionState(@NotNull String currentEventId,
                                  boolean allowEditing,
                                  boolean showSkipAction,
                                  @NotNull List<ProfileField> completeProfileFields,
                                  boolean isRequired,
                                  boolean isSubmitting) {
        // Intrinsics.checkParameterIsNotNull throws with the parameter's name in its message, so
        // the throw null that follows is reached only if that call returns.
        if(currentEventId == null) {
            Intrinsics.checkParameterIsNotNull(currentEventId, "currentEventId");
            throw null;
        }
        if(completeProfileFields == null) {
            Intrinsics.checkParameterIsNotNull(completeProfileFields, "completeProfileFields");
            throw null;
        }
        this.currentEventId = currentEventId;
        this.allowEditing = allowEditing;
        this.showSkipAction = showSkipAction;
        this.completeProfileFields = completeProfileFields;
        this.isRequired = isRequired;
        this.isSubmitting = isSubmitting;
    }

    /** The event the onboarding runs in. */
    public String getEventId() {
        return currentEventId;
    }

}
