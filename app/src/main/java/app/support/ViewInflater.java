/*
 * Static yes-or-no checks on a Retrofit response's headers and on a text field. Each one delegates
 * the emptiness test to the StringUtils instance passed in.
 */
package app.support;

import android.widget.TextView;

import app.navigation.StringUtils;

import retrofit2.Response;

/**
 * Header and input checks shared by the network tasks and screens. The text test is passed in
 * (it is always the shared StringUtils helper).
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    /** Whether the response carries the header with some text (the API reports errors this way). */
    public static boolean hasHeader(Response<?> response, String name, StringUtils text) {
        return text.isNotEmpty(response.headers().get(name));
    }

    /**
     * hasErrorCode and hasErrorHeader run the same check as hasHeader; only the header name the
     * caller passes decides what is tested.
     */
    public static boolean hasErrorCode(Response<?> response, String name, StringUtils text) {
        return hasHeader(response, name, text);
    }

    public static boolean hasErrorHeader(Response<?> response, String name, StringUtils text) {
        return hasHeader(response, name, text);
    }

    /** Whether the input holds some text. */
    public static boolean hasText(TextView input, StringUtils text) {
        return text.isNotEmpty(input.getText().toString());
    }
}
