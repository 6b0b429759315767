/*
 * Receives the date picked in the birth date dialog and stores it on the activity in three forms:
 * the shared calendar, birthDate, and birthDateText, which is the string sent with the profile. It
 * also shows a readable form of the date in the field.
 */
package com.brilatec.android.whitelabeled.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.ui.widget.DateHelper;

public class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final BirthDateClickListener clickListener;

    public BirthDateSetListener(BirthDateClickListener clickListener){
        this.clickListener = clickListener;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar.set takes a zero-based month, matching what the picker passes as month.
        clickListener.activity.calendar.set(year,month,dayOfMonth);
        // birthDate must be set before the next two lines, since both of them format it.
        clickListener.activity.birthDate = clickListener.activity.calendar.getTime();
        clickListener.field.setText(clickListener.activity.formatBirthDate());
        clickListener.activity.birthDateText = DateHelper.formatDate(clickListener.activity.birthDate);
    }
}
