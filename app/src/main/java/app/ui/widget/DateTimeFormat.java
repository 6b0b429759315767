package app.ui.widget;

import java.text.SimpleDateFormat;

/**
 * <p>A non-lenient subclass of {@link java.text.SimpleDateFormat SimpleDateFormat}
 * that uses the pattern <code>yyyy-MM-dd HH:mm:ss</code>.</p>
 */
public class DateTimeFormat extends SimpleDateFormat {

    /**
     * @see java.io.Serializable
     */
    public static final long serialVersionUID = 1763659112073538949L;

    /**
     * <p>Creates an instance using the pattern <code>yyyy-MM-dd HH:mm:ss</code>
     * and the default locale.</p>
     */
    public DateTimeFormat() {
        // 24-hour clock and non-lenient, so out-of-range values throw ParseException instead of
        // rolling over.
        super("yyyy-MM-dd HH:mm:ss");
        super.setLenient(false);
    }
}
