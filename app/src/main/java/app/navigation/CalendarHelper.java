/*
 * Opens the device calendar's event editor prefilled from an event, and shows a short toast when
 * that cannot be done; the constructor keeps only the context.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.EventApiV2;

public class CalendarHelper {

    public Context context;

    public CalendarHelper(Context context, Typeface typeFace, LayoutInflater inflater)
    {
        this.context = context;
    }

    @SuppressWarnings("deprecation")

    public void addEventToCalendar(EventApiV2 event, String descriprion) {


        Intent intent;
        // Every failure, such as no app handling the edit intent or a null description or date,
        // falls through to the catch and shows calendar_not_found.
        try
        {
            intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.Events.TITLE, event.getName());
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartDate().getTime());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndDate().getTime());
            // The description is trimmed before it is sanitized, so surrounding whitespace never
            // reaches the calendar.
            intent.putExtra(android.provider.CalendarContract.Events.DESCRIPTION, StringUtils.Companion.sanitize(descriprion.trim()));
            intent.putExtra(android.provider.CalendarContract.Events.EVENT_LOCATION, event.getLocation());
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            Toast.makeText(context, R.string.calendar_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
