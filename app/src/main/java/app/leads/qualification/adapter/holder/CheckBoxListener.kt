/*
 * Keeps one checkbox's state in step with the selection list shared by its siblings. Each change
 * rebuilds the model's comma-joined answer and then reports it through answerClicked.
 */
package app.leads.qualification.adapter.holder

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel

class CheckBoxListener(val box: CheckBox,
                       val holder: CheckBoxHolder,
                       group: RadioGroup,
                       val selected: MutableList<String>,
                       val model: QualificationQuestionModel,
                       val answerClicked: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked && !selected.contains(box.text.toString())) {
            selected.add(buttonView.text.toString())
        } else {
            // Reached when a box is unchecked; remove drops only the first matching entry.
            selected.remove(buttonView.text.toString())
        }
        // The whole answer is rebuilt from the shared list on every toggle, and the callback
        // always receives true.
        model.answer = holder.joinAnswers(selected)
        answerClicked(true)
    }
}
