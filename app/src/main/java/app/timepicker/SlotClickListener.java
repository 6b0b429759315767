/*
 * Handles a click on the time-slot sheet. It reads the selected index from the sheet's slots
 * picker and looks up that index's slot label in the map. It then splits the label on " - " and
 * converts the first and last parts with the sheet's to24HourTime. Both times go to the sheet's
 * slot-selected listener, if one is set, and the sheet is dismissed afterwards.
 */
package app.timepicker;

import android.view.View;
import android.widget.NumberPicker;

import app.ids.ViewIds;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SlotClickListener implements View.OnClickListener {
    public final TimeSlotPickerSheet dialog;
    public final Map slotMap;

    @Override
    public final void onClick(View view) {
        String pickerValue = (NumberPicker) this.dialog.getView().findViewById(ViewIds.slotsPicker) + ".value";
        Map slotMap = this.slotMap;
        NumberPicker picker = (NumberPicker) this.dialog.getView().findViewById(ViewIds.slotsPicker);
        // The map is keyed by the picker's int value, boxed to Integer; an index with no entry
        // gives null.
        String slot = (String) slotMap.get(picker.getValue());
        List slotsList;
        if (slot != null) {
            // For a label "A - B" this gives ["A", "B"]; a label without " - " gives a one-element
            // list, so start and end both get the whole label.
            slotsList = StringsKt.split(slot, new String[]{" - "}, false, 0);
        } else {
            slotsList = null;
        }
        TimeSlotPickerSheet timeSlotPickerSheet = this.dialog;
        Function2 slotSelectedListener = timeSlotPickerSheet.getSlotSelectedListener();
        if (slotSelectedListener != null) {
            String startStr;
            // A missing slot or empty list turns into an empty string, which is still passed to
            // to24HourTime.
            if (slotsList == null || (startStr = (String) CollectionsKt.firstOrNull(slotsList)) == null) {
                startStr = "";
            }
            String startTime = timeSlotPickerSheet.to24HourTime(startStr);
            TimeSlotPickerSheet sheet = this.dialog;
            String endStr;
            if (slotsList == null || (endStr = (String) CollectionsKt.lastOrNull(slotsList)) == null) {
                endStr = "";
            }
            Unit unit = (Unit) slotSelectedListener.invoke(startTime, sheet.to24HourTime(endStr));
        }
        // The sheet is dismissed whether or not a listener was set.
        this.dialog.dismiss();
    }

    public SlotClickListener(TimeSlotPickerSheet dialog, Map slotMap) {
        this.dialog = dialog;
        this.slotMap = slotMap;
    }
}
