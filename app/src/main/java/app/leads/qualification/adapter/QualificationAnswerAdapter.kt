/*
 * Shows a read-only list of qualification answers, one row per entry in `answers`, each with the
 * question prompt and a container of answer lines built during binding. Every row uses the same
 * layout and holder. For multi-choice questions the description is split on commas and each
 * non-blank choice becomes its own line with a dot icon. Any other type shows the whole
 * description as one line, with the icon hidden only for text questions. The last row hides its
 * divider.
 */
package app.leads.qualification.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ids.ViewIds
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.leadqualifications.data.QualificationAnswer

class QualificationAnswerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read directly by getItemCount and onBindViewHolder; assigning a new list through this plain
     * property triggers no notify call by itself.
     */
    var answers: List<QualificationAnswer> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when has only an else branch, so every view type produces a
        // QualificationAnswerHolder.
        return when (viewType) {
            else -> {
                // Passing false for attachToRoot leaves adding the view to RecyclerView, while the
                // parent still supplies layout params.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.qualification_list_item_view, parent, false)
                QualificationAnswerHolder(itemView)
            }
        }
    }

    /**
     * Always 0, so all rows share one pool of recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates QualificationAnswerHolder.
        with((holder as QualificationAnswerHolder)) {
            val answer = answers[position]

            val question = itemView.findViewById<TextView>(ViewIds.title)
            question.text = answer.prompt
            // Holders are recycled, so answer lines added by an earlier binding must be cleared or
            // they would pile up under the new prompt.
            itemView.findViewById<LinearLayout>(ViewIds.answersContainer).removeAllViews()

            val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (answer.question_type == QualificationTypes.QuestionType.MultiChoice.value) {
                // Choices are not trimmed, so "Red,, Blue," splits into "Red", "", " Blue" and "".
                // The blank ones are skipped, leaving two lines, the second with a leading space.
                for (choice in answer.description.split(",").toMutableList()) {
                    if (choice.isNotBlank()) {
                        // Inflated with a null parent, so the view has no layout params from its
                        // XML root until they are assigned below.
                        val itemAnswerLayout = inflater.inflate(R.layout.item_view_answer, null) as LinearLayout
                        itemAnswerLayout.findViewById<TextView>(ViewIds.body).text = choice

                        val icon = itemAnswerLayout.findViewById<ImageView>(ViewIds.icon)
                        icon.setImageDrawable(itemView.context.resources.getDrawable(R.drawable.ic_dot))

                        // the row's own margin params are reused for every answer line
                        itemAnswerLayout.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            val marginTop = 20
                            topMargin = marginTop
                        }

                        itemView.findViewById<LinearLayout>(ViewIds.answersContainer).addView(itemAnswerLayout)
                    }
                }
            } else {
                // Non-multi-choice answers keep any commas and show as a single line.
                val itemAnswerLayout = inflater.inflate(R.layout.item_view_answer, null) as LinearLayout
                itemAnswerLayout.findViewById<TextView>(ViewIds.body).text = answer.description
                itemAnswerLayout.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    val marginTop = 20
                    topMargin = marginTop
                }

                val icon = itemAnswerLayout.findViewById<ImageView>(ViewIds.icon)
                // Only the Text type hides the icon; other types show whatever drawable the layout
                // defines.
                icon.visibility = if (answer.question_type == QualificationTypes.QuestionType.Text.value) View.GONE else View.VISIBLE

                itemView.findViewById<LinearLayout>(ViewIds.answersContainer).addView(itemAnswerLayout)
            }

            // Only the row at the last index hides its divider.
            if (position == answers.size - 1)
                itemView.findViewById<View>(ViewIds.divider).visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return answers.size
    }

}
