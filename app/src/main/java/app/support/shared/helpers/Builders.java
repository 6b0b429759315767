/*
 * Both methods return a new mutable StringBuilder. The second applies the same null handling and
 * then appends the separator, so startBuilderWithSeparator(null, ", ") starts with just the
 * separator.
 */
package app.support.shared.helpers;

/**
 * Starts text that is built up part by part, such as an address from its street, state, city and
 * country.
 */
public final class Builders {

    private Builders() {
    }

    /** A builder holding the text so far ("" for null). */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text == null ? "" : text);
    }

    /** A builder holding the text so far followed by the separator, ready for the next part. */
    public static StringBuilder startBuilderWithSeparator(String text, String separator) {
        return startBuilder(text).append(separator);
    }
}
