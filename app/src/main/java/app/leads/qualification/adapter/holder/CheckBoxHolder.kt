/*
 * Renders a multi-select question as checkboxes in the options container, one per option. The
 * comma-joined model answer decides which boxes start checked. Every box's CheckBoxListener shares
 * one mutable selection list, so any toggle updates that list and rewrites the model's answer
 * through joinAnswers.
 */
package app.leads.qualification.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import app.ids.ViewIds
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel

class CheckBoxHolder(itemView: View) : BaseAnswerHolder(itemView) {

    override fun bind(item: Any, answerClicked: (Boolean) -> Unit) {
        // bind expects a QualificationQuestionModel; any other item type throws ClassCastException
        // here.
        val question = item as QualificationQuestionModel

        val group = itemView.findViewById<RadioGroup>(ViewIds.optionsContainer)

        itemView.findViewById<TextView>(ViewIds.title).text = question.prompt

        itemView.findViewById<TextView>(ViewIds.body).text = question.description
        // An empty description hides the body view.
        itemView.findViewById<TextView>(ViewIds.body).visibility = if (question.description.isEmpty()) View.GONE else View.VISIBLE

        // This list is shared by every listener created in this bind. For example, "A,B" gives
        // ["A","B"], while an empty answer gives [""], which joinAnswers skips.
        val answers = question.answer.split(",").toMutableList()
        // The group is cleared and rebuilt only when options is non-null.
        question.options?.let { options ->
            group.removeAllViews()
            for (option in options) {
                val itemCheckBox = (itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.item_check_box, null) as CheckBox
                itemCheckBox.text = option
                itemCheckBox.id = View.generateViewId()
                // Matching is exact, so an option "B" is not checked by a stored " B".
                itemCheckBox.isChecked = answers.contains(option)
                // A box inflated with a null parent usually has no params, so new match-width,
                // wrap-height margin params are created with a 16 top margin.
                itemCheckBox.layoutParams = (itemCheckBox.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
                    topMargin = 16
                }
                // The listener is set after isChecked, so the initial checked state does not fire
                // it.
                itemCheckBox.setOnCheckedChangeListener(
                        CheckBoxListener(
                                itemCheckBox, this,
                                group, answers, question, answerClicked))
                group.addView(itemCheckBox)
            }
        }
    }

    // joins the non-blank answers with commas, without a trailing comma
    fun joinAnswers(answers: List<String>): String {
        // Example: ["", "A", " ", "B"] builds "A,B," and returns "A,B"; an empty or all-blank list
        // returns "".
        var joined = ""
        for (answer in answers) {
            if (answer.isNotBlank())
                joined = "$joined$answer,"
        }
        if (joined.isNotEmpty())
            joined = joined.removeSuffix(",")
        return joined
    }
}
