package app.ui.widget;

import java.text.SimpleDateFormat;

/**
 * <p>A non-lenient subclass of {@link java.text.SimpleDateFormat SimpleDateFormat}
 * that uses the pattern <code>h:mm a</code>.</p>
 */
public class TimeFormat extends SimpleDateFormat {

    /**
     * @see java.io.Serializable
     */
    public static final long serialVersionUID = -1921935158930624292L;

    /**
     * <p>Creates an instance using the pattern <code>h:mm a</code>
     * and the default locale.</p>
     */
    public TimeFormat() {
        // Non-lenient, so parsing rejects out-of-range values such as "13:61 PM" instead of
        // rolling them into the next hour or day.
        super("h:mm a");
        super.setLenient(false);
    }
}
