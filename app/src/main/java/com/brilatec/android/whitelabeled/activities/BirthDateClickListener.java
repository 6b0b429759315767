/*
 * Opens a date picker when the birth date field is tapped, starting on the date held in the
 * activity's shared calendar. The chosen date goes to a BirthDateSetListener, which writes back
 * through this listener's activity and field.
 */
package com.brilatec.android.whitelabeled.activities;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

import app.navigation.StringUtils;

public class BirthDateClickListener implements View.OnClickListener {

    public final OnboardingUpdateActivity activity;
    public final EditText field;

    public BirthDateClickListener(OnboardingUpdateActivity activity, EditText field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        // The calendar moves to the stored birth date only when one exists. Otherwise the picker
        // opens on the calendar's current value, which starts as today.
        if (StringUtils.Companion.isNotEmpty(activity.birthDateText))
            activity.calendar.setTime(activity.birthDate);

        DatePickerDialog datePicker = new DatePickerDialog(activity, new BirthDateSetListener(this)
                , activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH),
                activity.calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }
}
