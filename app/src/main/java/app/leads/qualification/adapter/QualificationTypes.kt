/*
 * Each value is the exact string a question's type is compared with, case included.
 */
package app.leads.qualification.adapter

/** The kinds of qualification question, by the type the API gives them. */
object QualificationTypes {

    enum class QuestionType(val value: String) {
        SingleChoice("single"),
        MultiChoice("multiple"),
        Text("text")
    }
}
