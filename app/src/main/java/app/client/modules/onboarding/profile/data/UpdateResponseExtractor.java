/*
 * Adds no behaviour; its own INSTANCE hides the parent's, so each extractor class has a separate
 * shared object.
 */
package app.client.modules.onboarding.profile.data;

/**
 * Takes the updated profile out of a checked Result, as ResponseBodyExtractor does.
 */
public final class UpdateResponseExtractor extends ResponseBodyExtractor {
    public static final UpdateResponseExtractor INSTANCE = new UpdateResponseExtractor();
}
