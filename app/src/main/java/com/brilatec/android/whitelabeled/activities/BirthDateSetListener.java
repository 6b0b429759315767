package com.brilatec.android.whitelabeled.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.ui.widget.DateHelper;

/**
 * Stores the picked date on the activity in two forms: display text in the field and birthDateText
 * for submission.
 */
public class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final BirthDateClickListener clickListener;

    public BirthDateSetListener(BirthDateClickListener clickListener){
        this.clickListener = clickListener;
    }


    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        // Calendar.set takes a zero-based month, matching what the picker passes as i1.
        clickListener.activity.calendar.set(i,i1,i2);
        clickListener.activity.birthDate = clickListener.activity.calendar.getTime();
        clickListener.field.setText(clickListener.activity.formatBirthDate());
        clickListener.activity.birthDateText = DateHelper.formatDate(clickListener.activity.birthDate);
    }
}
