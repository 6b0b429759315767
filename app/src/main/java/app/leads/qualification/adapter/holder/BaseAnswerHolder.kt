/*
 * item is untyped, so each subclass casts it to the model it shows; QualificationQuestionsAdapter
 * passes a QualificationQuestionModel.
 */
package app.leads.qualification.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A question row of the qualification screen. bind fills the row from the question and reports
 * each answer the user gives through answerClicked.
 */
abstract class BaseAnswerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: Any, answerClicked: (Boolean) -> Unit)
}
