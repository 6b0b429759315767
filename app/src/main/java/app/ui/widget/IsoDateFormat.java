package app.ui.widget;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <p>A subclass of {@link java.text.SimpleDateFormat SimpleDateFormat} that
 * uses the pattern <code>yyyy-MM-dd'T'HH:mm:ss.SSSZ</code>.</p>
 */
public class IsoDateFormat extends SimpleDateFormat {

    /**
     * @see java.io.Serializable
     */
    public static final long serialVersionUID = 1763659112073538949L;

    /**
     * <p>Creates an instance using the pattern <code>yyyy-MM-dd'T'HH:mm:ss.SSSZ</code>
     * and the given {@link java.util.Locale Locale}.</p>
     */
    public IsoDateFormat(Locale locale) {
        // Z, unquoted, is a numeric offset such as +0300, not a literal Z; this format stays
        // lenient.
        super("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale);
    }
}
