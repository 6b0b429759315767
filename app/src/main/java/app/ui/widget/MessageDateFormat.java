package app.ui.widget;

import java.text.SimpleDateFormat;

/**
 * <p>A non-lenient subclass of {@link java.text.SimpleDateFormat SimpleDateFormat}
 * that uses the pattern <code>EEE, MMM dd 'at' h:mm aa</code>.</p>
 */
public class MessageDateFormat extends SimpleDateFormat {

    /**
     * @see java.io.Serializable
     */
    public static final long serialVersionUID = -1921935158930624292L;

    /**
     * <p>Creates an instance using the pattern <code>EEE, MMM dd 'at' h:mm aa</code>
     * and the default locale.</p>
     */
    public MessageDateFormat() {
        // The quoted 'at' is literal text and the pattern is locale dependent, e.g. "Mon, Jan 05
        // at 3:30 PM".
        super("EEE, MMM dd 'at' h:mm aa");
        super.setLenient(false);
    }
}
