package app.ui.widget;

import java.text.SimpleDateFormat;

/**
 * <p>A non-lenient subclass of {@link java.text.SimpleDateFormat SimpleDateFormat}
 * that uses the pattern <code>EEE, dd MMM, yyyy</code>.</p>
 */
public class WeekdayDateFormat extends SimpleDateFormat {

    /**
     * @see java.io.Serializable
     */
    public static final long serialVersionUID = -1921935158930624292L;

    /**
     * <p>Creates an instance using the pattern <code>EEE, dd MMM, yyyy</code>
     * and the default locale.</p>
     */
    public WeekdayDateFormat() {
        // Strict parsing rejects out-of-range fields such as day 32 instead of rolling them over.
        super("EEE, dd MMM, yyyy");
        super.setLenient(false);
    }
}
