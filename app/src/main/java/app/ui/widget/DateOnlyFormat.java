package app.ui.widget;

import java.text.SimpleDateFormat;

/**
 * <p>A non-lenient subclass of {@link java.text.SimpleDateFormat SimpleDateFormat}
 * that uses the pattern <code>yyyy-MM-dd</code>.</p>
 */
public class DateOnlyFormat extends SimpleDateFormat {

    /**
     * @see java.io.Serializable
     */
    public static final long serialVersionUID = -5359714413314721619L;

    /**
     * <p>Creates an instance using the pattern <code>yyyy-MM-dd</code>
     * and the default locale.</p>
     */
    public DateOnlyFormat() {
        // Rejects out-of-range values such as "2020-02-30" instead of rolling them over.
        super("yyyy-MM-dd");
        super.setLenient(false);
    }
}
