/*
 * Copies the text of the newly checked radio button into the model's answer and then calls
 * answerClicked with true.
 */
package app.leads.qualification.adapter.holder

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel

class RadioListener(val model: QualificationQuestionModel,
                    val answerClicked: (Boolean) -> Unit) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Expects checkedId to name a child RadioButton.
        val selectedButton = group!!.findViewById<View>(checkedId) as RadioButton
        model.answer = selectedButton.text.toString()
        answerClicked(true)
    }
}
