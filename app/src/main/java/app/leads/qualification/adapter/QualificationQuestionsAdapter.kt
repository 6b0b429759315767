/*
 * Chooses a holder per question by its type, then hands each holder the question and the shared
 * answerClicked callback. questions is a plain list, and assigning a new one does not refresh the
 * rows by itself.
 */
package app.leads.qualification.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.leads.qualification.adapter.holder.BaseAnswerHolder
import app.leads.qualification.adapter.holder.CheckBoxHolder
import app.leads.qualification.adapter.holder.RadioHolder
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel

/**
 * The questions to answer: several-choice questions as check boxes, the others as radio buttons.
 * Each answer given is written into its question and reported to answerClicked.
 */
class QualificationQuestionsAdapter(private val answerClicked: (Boolean) -> Unit) : RecyclerView.Adapter<BaseAnswerHolder>() {

    var questions: List<QualificationQuestionModel> = ArrayList()

    /**
     * View type 1 goes only to type "multiple"; "single", "text" and any other value get 0, the
     * radio row.
     */
    override fun getItemViewType(position: Int) =
            if (questions[position].type == QualificationTypes.QuestionType.MultiChoice.value) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAnswerHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_qualification_question, parent, false)
        // Both holder kinds inflate the same item layout; only the binding differs.
        return if (viewType == 1) CheckBoxHolder(itemView) else RadioHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseAnswerHolder, position: Int) = holder.bind(questions[position], answerClicked)

    override fun getItemCount() = questions.size
}
