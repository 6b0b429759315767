/*
 * Drives the meeting request form: each instance holds an action code and the
 * RequestMeetingFragment, and onClick writes picked values into that fragment's setters and the
 * matching TextView. Time and date are stored as start and end strings on the fragment, and the
 * submit branch leaves checking them to validateForm before sending.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import app.ids.ViewIds;
import app.meetings.request.FragmentViewsKt;
import app.meetings.request.RequestMeetingFragment;
import app.timepicker.TimeSlotPickerSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Taps on the meeting request form, one instance per view with the action code choosing the
 * behaviour: 0 picks a 30-minute slot, 1 picks the day (within the event's days), 2 sends the
 * request once the form is complete, 3 and 4 choose the location.
 */
public final class RequestClickListener implements View.OnClickListener {

    /** The slots offered run from this hour to END_HOUR (the first starts at half past). */
    public static final int START_HOUR = 7;
    public static final int END_HOUR = 20;

    public final int action;
    public final RequestMeetingFragment fragment;

    public RequestClickListener(int action, RequestMeetingFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // The sheet is built with the two hour bounds and kept on the fragment through
                // setTimeSlotPicker before being shown under the tag time-slot-picker.
                TimeSlotPickerSheet sheet = TimeSlotPickerSheet.Companion.newInstance(START_HOUR, END_HOUR);
                sheet.setSlotSelectedListener(new Function2<String, String, Unit>() {
                    @Override
                    public Unit invoke(String from, String to) {
                        fragment.setStartTime(from);
                        fragment.setEndTime(to);
                        TextView time = FragmentViewsKt.findView(fragment, ViewIds.meetingTime);
                        // The raw strings go into the request fields; only the label gets the
                        // 12-hour form, with the two ends joined by a spaced dash.
                        time.setText(fragment.convertTo12Hour(from) + " - " + fragment.convertTo12Hour(to));
                        return Unit.INSTANCE;
                    }
                });
                fragment.setTimeSlotPicker(sheet);
                sheet.show(fragment.getChildFragmentManager(), "time-slot-picker");
                return;
            }
            case 1: {
                Calendar shown = fragment.getCalendar();
                // The dialog opens on the fragment's current calendar, so a later tap starts from
                // the last chosen day.
                DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        Calendar chosen = Calendar.getInstance();
                        // Calendar.getInstance keeps the current time of day and only year, month
                        // and day are replaced; month stays zero-based as DatePicker reports it.
                        chosen.set(year, month, dayOfMonth);
                        fragment.setCalendar(chosen);
                        // A meeting sits within one day here, so start and end date both get the
                        // same formatted date.
                        fragment.setStartDate(fragment.formatDate(chosen.getTime()));
                        fragment.setEndDate(fragment.formatDate(chosen.getTime()));
                        TextView date = FragmentViewsKt.findView(fragment, ViewIds.meetingDate);
                        date.setText(fragment.formatDisplayDate(chosen.getTime()));
                    }
                }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
                Long start = fragment.getStartMillis();
                Long end = fragment.getEndMillis();
                // Each bound applies only when present and positive; a null or zero value leaves
                // that side of the picker open.
                if (start != null && start > 0) {
                    dialog.getDatePicker().setMinDate(start);
                }
                // The maximum is skipped when it lies before the minimum, e.g. start 2000 and end
                // 1000 sets only the minimum, so the picker never gets a max below its min.
                if (end != null && end > 0 && (start == null || end >= start)) {
                    dialog.getDatePicker().setMaxDate(end);
                }
                dialog.show();
                return;
            }
            case 2:
                // A failed validateForm ends the tap without submitting.
                if (fragment.validateForm()) {
                    fragment.submitMeetingRequest();
                }
                return;
            // Codes 3 and 4 open the same location picker.
            case 3:
            case 4:
                fragment.openLocationPicker();
                return;
            default:
                // Codes outside 0 to 4 throw a NullPointerException.
                throw null;
        }
    }
}
