/*
 * Value-change listener for number pickers that takes no action on a change; the shared INSTANCE
 * can be attached to any picker.
 */
package app.timepicker;

import android.widget.NumberPicker;

public final class NoOpValueChangeListener implements NumberPicker.OnValueChangeListener {
    public static final NoOpValueChangeListener INSTANCE = new NoOpValueChangeListener();

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        String.valueOf(newVal);
    }
}
