/*
 * Static helpers that compare java.util.Date values by calendar day, month or year, and test dates
 * against the current moment. They also convert between string forms, chiefly the UTC text
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z', the local yyyy-MM-dd, and localized display labels. Each method
 * builds its own Calendar or SimpleDateFormat, so calls share no state. Calendar comparisons run
 * in the default time zone, while the ISO parsers set UTC explicitly. Comparison helpers throw
 * IllegalArgumentException on null, and most parsing helpers return null on bad input.
 */
package app.ui.widget;

import android.content.Context;
import android.text.format.DateUtils;

import com.brilatec.android.elaraby.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    static {
        new Date(Long.MAX_VALUE);
    }

    /**
     * A null argument throws IllegalArgumentException. Both instants are split into fields in the
     * default time zone, so the same pair can be one day in one zone and two days in another.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        } else {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            // DAY_OF_YEAR repeats every year, so era and year must also match; day 5 of two
            // different years gives false.
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        }
    }

    public static boolean isSameMonth(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        } else {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            // Uses the same era and year guard as isSameDay, with MONTH in place of DAY_OF_YEAR.
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        }
    }

    public static boolean isSameDayString(String date1, String date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        } else {
            // The 'Z' is matched as a literal and no zone is set, so both strings are read as
            // local wall-clock times and their written date parts decide the result.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            try {
                Date d1 = sdf.parse(date1);
                Date d2 = sdf.parse(date2);
                return isSameDay(d1, d2);
            } catch (ParseException e) {
                // Malformed input becomes IllegalArgumentException, the same type thrown for null,
                // so callers need to catch only one type.
                throw new IllegalArgumentException("Date format is not parsable ");
            }
        }
    }

    /**
     * True when the date's day is today or later; DAY_OF_YEAR uses >= so today itself
     * returns true.
     */
    public static boolean isFutureOrToday(Date date) {

        if (date == null) {
            throw new IllegalArgumentException("The dates must not be null");
        } else {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date);
            Calendar cal2 = Calendar.getInstance();
            if (cal2 == null) {
                throw new IllegalArgumentException("The dates must not be null");
            } else {
                // Checks era, then year, then day-of-year in that order. A date next year passes
                // on YEAR alone even when its DAY_OF_YEAR is smaller, for example day 3 next year
                // against day 360 now.
                return cal1.get(Calendar.ERA) >= cal2.get(Calendar.ERA)
                        && (cal1.get(Calendar.ERA) > cal2.get(Calendar.ERA)
                        || cal1.get(Calendar.YEAR) >= cal2.get(Calendar.YEAR)
                        && (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)
                        || cal1.get(Calendar.DAY_OF_YEAR) >= cal2.get(Calendar.DAY_OF_YEAR)));
            }
        }
    }

    public static boolean isInPast(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("The dates must not be null");
        } else {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date);
            Calendar cal2 = Calendar.getInstance();
            // Compares full instants, not days, so a moment earlier today counts as past here,
            // while isBeforeToday returns false for it.
            return cal1.compareTo(cal2) == -1;
        }
    }

    public static boolean isBeforeToday(Date date) {

        if (date == null) {
            throw new IllegalArgumentException("The dates must not be null");
        } else {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date);
            Calendar cal2 = Calendar.getInstance();
            if (cal2 == null) {
                throw new IllegalArgumentException("The dates must not be null");
            } else {
                // True when the era is earlier, or the year is earlier within the same era, or the
                // day-of-year is smaller within the same year. Day 360 of last year is before day
                // 3 of this year through the YEAR test.
                return cal1.get(Calendar.ERA) < cal2.get(Calendar.ERA)
                        || cal1.get(Calendar.ERA) <= cal2.get(Calendar.ERA)
                        && (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)
                        || cal1.get(Calendar.YEAR) <= cal2.get(Calendar.YEAR)
                        && cal1.get(Calendar.DAY_OF_YEAR) < cal2.get(Calendar.DAY_OF_YEAR));
            }
        }
    }

    public static boolean isToday(Date date) {
        // Passes the current instant, so a null date throws through isSameDay.
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    public static boolean isSameYear(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        } else {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        }
    }

    public static String formatDate(Date date) {
        try {
            // Formats with the default locale in the default zone. Any exception, including the
            // one from a null date, is printed and turned into a null result.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getDefault());
            final String today = dateFormat.format(date);
            return today;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static Date parseDateTime(String date) {
        try {
            // Expects a 12-hour clock with an AM/PM marker after a yyyy-MM-dd date, such as 03:30
            // PM. The US locale fixes the marker text regardless of device language, and the
            // result is read in the default zone. Any failure returns null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.US);
            dateFormat.setTimeZone(TimeZone.getDefault());
            return dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatTimeFromUtc(String date) {
        // Parses in UTC and formats in the device zone, so 12:00 UTC shows as 02:00 PM on a device
        // two hours ahead. Returns null on a parse failure.
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date time = isoFormat.parse(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa");
            return dateFormat.format(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String date) {
        try {
            // Gives midnight of that day in the default zone, the inverse of formatDate, and
            // returns null on failure.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getDefault());
            return dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatIsoUtc(Date date) {
        // Writes UTC in English with a literal Z, the same form the UTC parsers here read. Nothing
        // is caught, so a null date throws.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    public static boolean isAfterNow(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("The dates must not be null");
        } else {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date);
            Calendar cal2 = Calendar.getInstance();
            // Strict instant comparison: an instant equal to now gives false both here and in
            // isInPast.
            return cal1.compareTo(cal2) == 1;
        }
    }

    public static String reformatDate(String dateStr, String pattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
            // Parses and formats with the same pattern, so the layout is kept but lenient parsing
            // normalises values; day 32 of a 31-day month comes out as day 1 of the next. A bad
            // pattern throws IllegalArgumentException, which is not caught.
            return dateFormat.format(dateFormat.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A date written in the given pattern (e.g. "dd-MM-yyyy") rewritten as the API takes dates,
     * "yyyy-MM-dd"; returns null when it does not match the pattern.
     */
    public static String convertDate(String dateStr, String pattern) {
        try {
            // Parsing is lenient by default, so out-of-range fields roll over rather than fail;
            // only a ParseException yields null.
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(dateStr);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Buckets the age of a UTC ISO timestamp into display text, measured in milliseconds. Under
     * 60000 gives just_now, under 120000 a one-minute text, and under 50 minutes a minute count.
     * Under 90 minutes gives a_hour_ago, under 24 hours the clock time, under 48 hours yesterday,
     * and under 7 days a day count. Under 14 days gives one week, under 2.1168E09 a week count,
     * and anything older a dd/MM/yyyy date. Arabic locales put the ago string before the count in
     * the minute, day and multi-week cases.
     */
    public static String getTimeAgo(String dateStr, Context context) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm aa");
            SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd/MM/yyyy");

            // The 'Z' is a literal, and setting UTC makes the written time be read as UTC.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = sf.parse(dateStr);

            long currentMilis = Calendar.getInstance().getTime().getTime();
            long thenMilis = d.getTime();
            // A future timestamp gives a negative diff, which lands in the first branch and shows
            // just_now.
            long diff = currentMilis - thenMilis;

            if (diff < (1000 * 1 * 60)) {
                return context.getResources().getString(R.string.just_now);
            } else if (diff < (1000 * 2 * 60)) {
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    // In Arabic, exactly 60000 ms gets the one-minute string, and the rest of the
                    // 60000 to 119999 ms range gets the two-minute string.
                    if (diff == 1000 * 1 * 60) {
                        return context.getResources().getString(R.string.a_min_ago);
                    } else {
                        return context.getResources().getString(R.string.a_2_min_ago);
                    }
                } else {
                    return context.getResources().getString(R.string.a_min_ago);
                }
            } else if (diff < (1000 * 50 * 60)) {
                if (Locale.getDefault().getLanguage().equals("ar")) {

                    // Whole minutes, found by integer division, choose the Arabic unit: 2 to 10
                    // use mins_ago, and 11 to 49 use a_minute. For example, 750000 ms is 12
                    // minutes, so it gets a_minute.
                    if (diff / (1000 * 60) <= 10) {
                        return context.getString(R.string.ago) + " " +
                                NumberFormat.getInstance().format(diff / (1000 * 60)) + context.getString(R.string.mins_ago);
                    } else {
                        return context.getString(R.string.ago) + " " + NumberFormat.getInstance().format(diff / (1000 * 60)) + context.getString(R.string.a_minute);
                    }


                } else {

                    return NumberFormat.getInstance().format(diff / (1000 * 60)) + context.getString(R.string.mins_ago);
                }
            } else if (diff < (1000 * 90 * 60)) {
                return context.getString(R.string.a_hour_ago);
            } else if (diff < (1000 * 24 * 60 * 60)) {
                // From 90 minutes up to 24 hours, only the clock time in the device zone is shown.
                return simpleDateFormat.format(d);
            } else if (diff < (1000 * 48 * 60 * 60)) {
                return context.getString(R.string.yesterday);
            } else if (diff < (1000 * 7 * 24 * 60 * 60)) {
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    return context.getString(R.string.ago) + " " + NumberFormat.getInstance().format(diff / (1000 * 24 * 60 * 60)) + context.getString(R.string.days_ago);
                } else {
                    return NumberFormat.getInstance().format(diff / (1000 * 24 * 60 * 60)) + context.getString(R.string.days_ago);
                }
            } else if (diff < (1000 * 14 * 24 * 60 * 60)) {
                // In the 7 to 14 day range, the division always yields 1.
                return NumberFormat.getInstance().format(diff / (1000 * 7 * 24 * 60 * 60)) + context.getString(R.string.week_ago);
            } else if (diff < 2.1168E09) {
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    return context.getString(R.string.ago) + " " + NumberFormat.getInstance().format(diff / (1000 * 7 * 24 * 60 * 60)) + context.getString(R.string.weeks_ago);
                } else {
                    return NumberFormat.getInstance().format(diff / (1000 * 7 * 24 * 60 * 60)) + context.getString(R.string.weeks_ago);
                }
            } else {
                // Older items show a plain dd/MM/yyyy date in the device zone.
                return shortDateFormat.format(d);
            }
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        // Reached only after a parse failure, so the raw input is returned instead of a label.
        return dateStr;
    }

    public static String getRelativeTimeSpan(String dateStr) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Android DateUtils words the span relative to now; input not in the UTC ISO form is
            // returned unchanged.
            return DateUtils.getRelativeTimeSpanString(sf.parse(dateStr).getTime()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String getMessageDate(Context context, String date) {
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {

            Date time = isoFormat.parse(date);
            // With three y letters the full year is printed, because only exactly two letters
            // truncate it.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyy");
            // Today is judged in the device zone after the UTC parse, so the zone offset can move
            // a message into or out of today.
            if (isToday(time)) {
                return context.getString(R.string.today_for_messaging) + dateFormat.format(time);
            } else {
                return dateFormat.format(time);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatWithPattern(String date, String format) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
            // Same parse-then-format steps as reformatDate, with the same rollover and
            // null-on-parse-failure behaviour.
            return dateFormat.format(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
