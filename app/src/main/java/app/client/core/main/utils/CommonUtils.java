/*
 * Static helpers for note dates and images; the private constructor blocks instantiation. Date
 * formatting is done here, while parsing and Base64 encoding are delegated to StringUtils.
 * adjustBitmap rotates a bitmap to match the orientation tag of the file at the given path.
 */
package app.client.core.main.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.navigation.StringUtils;

/**
 * Dates and pictures of notes: dates are kept as the API writes them (ISO, UTC), pictures are
 * uploaded as Base64 JPEG, turned upright first as their EXIF orientation says.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** The date as the API writes it, e.g. "2019-05-01T10:00:00.000Z". */
    public static String formatDate(Date date) {
        // Creates a new formatter on each call, because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The Z is a quoted literal, so the time has to be converted to UTC here for the suffix to
        // hold.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static Date parseDate(String text) {
        return StringUtils.parseDate(text);
    }

    public static String encodeImage(Bitmap bitmap) {
        return StringUtils.encodeBitmap(bitmap);
    }

    /** The bitmap turned as the EXIF orientation of the file at path says; unchanged when it has none. */
    public static Bitmap adjustBitmap(Bitmap bitmap, String path) {
        int degrees;
        try {
            // A file without the tag reads as ORIENTATION_NORMAL. Flipped or transposed
            // orientations also fall through to 0 degrees.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            } else {
                degrees = 0;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new, filtered bitmap and leaves the input as it is. For example, a 4000x3000
        // image with ROTATE_90 comes back 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
