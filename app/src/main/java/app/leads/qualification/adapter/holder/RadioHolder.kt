/*
 * Renders a single-choice question as radio buttons rebuilt on each bind. The button whose text
 * equals the model's answer starts checked. A RadioListener attached after the rebuild writes
 * later user choices back into the model.
 */
package app.leads.qualification.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.ids.ViewIds
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel

class RadioHolder(itemView: View) : BaseAnswerHolder(itemView) {

    override fun bind(item: Any, answerClicked: (Boolean) -> Unit) {
        val question = item as QualificationQuestionModel

        val group = itemView.findViewById<RadioGroup>(ViewIds.optionsContainer)

        itemView.findViewById<TextView>(ViewIds.title).text = question.prompt

        itemView.findViewById<TextView>(ViewIds.body).text = question.description
        itemView.findViewById<TextView>(ViewIds.body).visibility = if (question.description.isEmpty()) View.GONE else View.VISIBLE

        // The old listener is detached first so that clearCheck, removing views and presetting
        // isChecked below cannot write into the model through it.
        group.setOnCheckedChangeListener(null)
        group.clearCheck()
        group.removeAllViews()
        question.options?.let { options ->
            for (option in options) {
                val itemRadioButton = (itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.item_radio_box, null) as RadioButton
                itemRadioButton.text = option
                itemRadioButton.id = View.generateViewId()
                // Matching is exact string equality with the stored answer.
                itemRadioButton.isChecked = (option == question.answer)
                group.addView(itemRadioButton)
            }
        }
        // Attached last, so only changes made after the rebuild reach the model.
        group.setOnCheckedChangeListener(RadioListener(question, answerClicked))

    }
}
