/*
 * Shows a bottom sheet where the user picks one half-hour slot between two hours given in its
 * arguments, and reports that slot's bounds in 24-hour form. newInstance stores the hours in a
 * Bundle. onViewCreated reads them, builds the slot labels in an ordered map and loads them into
 * the picker. The action button turns the selected label back into two times, passes them to
 * slotSelectedListener if it is set, and dismisses.
 */
package app.timepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilatec.android.elaraby.R
import kotlinx.android.synthetic.main.bs_time_picker.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import android.support.design.widget.BottomSheetDialogFragment

class TimeSlotPickerSheet : BottomSheetDialogFragment() {

    /**
     * Receives the start and end of the chosen slot as "HH:mm:ss" strings, e.g. "09:30:00" and
     * "10:00:00".
     */
    var slotSelectedListener: ((String, String) -> Unit)? = null

    companion object {
        fun newInstance(startHour: Int, endHour: Int): TimeSlotPickerSheet {
            return TimeSlotPickerSheet().apply {
                arguments = Bundle().apply {
                    putInt("PARAM_START_HOUR", startHour)
                    putInt("PARAM_END_HOUR", endHour)
                }
            }
        }
    }

    /**
     * Defaults, overwritten in onViewCreated whenever arguments exist; Bundle.getInt yields 0 for
     * a missing key.
     */
    private var startHour = 1
    private var endHour = 24

    /**
     * Parses a 12-hour label such as "09:30 AM" and reformats it as "09:30:00"; throws
     * ParseException when the text does not match.
     */
    fun to24HourTime(time: String): String {
        val format = "hh:mm aa"
        val sdf = SimpleDateFormat(format)
        val date: Date = sdf.parse(time)
        val sdf24 = SimpleDateFormat("HH:mm:ss")
        return sdf24.format(date)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bs_time_picker, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            startHour = getInt("PARAM_START_HOUR")
            endHour = getInt("PARAM_END_HOUR")
        }
        val startHourText = "$startHour:00"
        val simp = SimpleDateFormat("HH:mm")
        try {
            val startStartTime = simp.parse(startHourText)
            val start = Calendar.getInstance()
            start.time = startStartTime
            val remainder: Int = start.get(Calendar.MINUTE)
            // The parsed text always has minute 0, so this branch runs and moves the first slot to
            // half past startHour; 9 gives 09:30.
            if (remainder < 30) {
                start.set(Calendar.MINUTE, 30)
            } else {
                start.add(Calendar.MINUTE, 30)
                start.clear(Calendar.MINUTE)
            }


            val end = Calendar.getInstance()
            end.time = start.time
            // Shifts by the hour difference, then zeroes the smaller fields, so end lands on
            // endHour:00 the same day; with 9 and 12 it is 12:00.
            end.add(Calendar.HOUR_OF_DAY, endHour - start.get(Calendar.HOUR_OF_DAY))
            end.clear(Calendar.MINUTE)
            end.clear(Calendar.SECOND)
            end.clear(Calendar.MILLISECOND)

            // Half-hour slots keyed from 1, in display order
            val timeSlots = linkedMapOf<Int, String>()
            var index = 0
            val timeFormat = SimpleDateFormat("hh:mm aa")

            // Each pass labels one 30-minute step, so 09:30 to 12:00 yields five slots keyed 1 to
            // 5; an end not after the start yields none.
            while (end.after(start)) {
                val si = timeFormat.format(start.time)
                start.add(Calendar.MINUTE, 30)
                val sj = timeFormat.format(start.time)
                timeSlots[++index] = "$si - $sj"
            }

            // With no slots, the picker keeps its layout defaults.
            if (timeSlots.isNotEmpty()) {
                slotsPicker.minValue = timeSlots.keys.first()
                slotsPicker.maxValue = timeSlots.keys.last()
                slotsPicker.displayedValues = timeSlots.values.toTypedArray()
                slotsPicker.setOnValueChangedListener { picker, oldVal, newVal -> }
            }

            actionBtn.setOnClickListener {
                // Splitting on the hyphen gives the two halves of the label around " - ".
                val itf = timeSlots[slotsPicker.value]?.split("-") ?: return@setOnClickListener
                val from = to24HourTime(itf[0])
                val to = to24HourTime(itf[1])
                slotSelectedListener?.invoke(from, to)
                dismiss()
            }

        } catch (e: ParseException) {

        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
