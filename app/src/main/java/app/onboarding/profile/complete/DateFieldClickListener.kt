/*
 * Click handler for the birth-date field: it parses the field's text back into a Date and passes
 * that date, along with the field, to the fragment's showDatePicker. Empty or unreadable text
 * gives null.
 */
package app.onboarding.profile.complete

import android.view.View
import android.widget.EditText
import com.brilatec.android.elaraby.R
import io.reactivex.Observable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Opens the birth-date picker on the date the field shows (today when it shows none).
 */
class DateFieldClickListener(
        private val fieldView: View,
        private val fragment: CompleteProfileFragment,
        @Suppress("UNUSED_PARAMETER") validations: List<Observable<CharSequence>>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The EditText is looked up inside fieldView on each click, so the clicked view itself
        // plays no part.
        val input = fieldView.findViewById<EditText>(R.id.value)
        fragment.showDatePicker(shownDate(input.text.toString()), input)
    }

    /** Reads back the date formatDate wrote into the field. */
    private fun shownDate(text: String): Date? {
        if (text.isEmpty()) return null
        return try {
            // The pattern is day, full month name and year in the default locale, so
            // "05/March/1990" parses under an English locale, while a month name written under
            // another locale fails and gives null.
            SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault()).parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
