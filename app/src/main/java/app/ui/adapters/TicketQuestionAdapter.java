/*
 * Renders a ticket's questions as a form. getItemViewType turns each question's type string into a
 * numeric id, onCreateViewHolder inflates the matching layout into one of five holder classes, and
 * onBindViewHolder fills the label and hint and records the input widget. Each recorded widget is
 * wrapped with the question id, the required flag and an e-mail flag. When the last position is
 * bound, the ticket id, ticket ids, buyer-only flag and the recorded list go to the listener as
 * one answers object. Drop-down questions use the nested ArrayAdapter, which builds both the
 * closed spinner and its open rows from a multiline item layout.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.TicketOrderAnswersHelperClass;
import com.brilatec.android.whitelabeled.data.TicketQuestionView;
import com.brilatec.android.whitelabeled.data.TicketQuestions;
import com.brilatec.android.whitelabeled.widget.CompoundButtonGroup;

import app.navigation.StringUtils;
import app.navigation.TicketAnswersListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds one row per ticket question, picking a layout from the question's type string. Each bind
 * adds or replaces the row's input view in questionViews, and binding the last position passes the whole list
 * to the listener. That makes the list complete only once every row has been bound.
 */
public class TicketQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once from the context in the constructor and reused to inflate every row layout and
     * holder.
     */
    public LayoutInflater inflater;
    public Context context;
    /**
     * Holds one entry per bound row and is never cleared here. If a row is bound more than
     * once, its earlier entry is replaced by the new one.
     */
    public ArrayList<TicketQuestionView> questionViews;
    /**
     * Maps each adapter position to the view last recorded for it, so that addQuestionView can
     * find that entry in questionViews and overwrite it rather than append a second one.
     */
    private final Map<Integer, TicketQuestionView> boundQuestionViews = new HashMap<Integer, TicketQuestionView>();
    public TicketQuestions.Ticket ticket;
    /**
     * May be null, in which case binding the last row reports nothing.
     */
    public TicketAnswersListener answersListener;

    /**
     * Finds the label, input and hint views once, when the row is created, so binds only set their
     * contents; an id missing from the inflated layout leaves its field null.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public EditText textInput;
        public TextView hintView;

        public TextHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label_text_view);
            textInput = (EditText) itemView.findViewById(R.id.text_edit_text);
            hintView = (TextView) itemView.findViewById(R.id.hint_text_view);
        }
    }

    /**
     * Makes the same three lookups as TextHolder, against the paragraph layout; the two holders
     * differ only in which layout onCreateViewHolder inflates for them.
     */
    public class ParagraphHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public EditText textInput;
        public TextView hintView;

        public ParagraphHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label_text_view);
            textInput = (EditText) itemView.findViewById(R.id.text_edit_text);
            hintView = (TextView) itemView.findViewById(R.id.hint_text_view);
        }
    }

    /**
     * The spinner found here gets its option adapter at bind time, and only when the question has
     * options.
     */
    public class DropDownHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public Spinner dropDownSpinner;
        public TextView hintView;

        public DropDownHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label_text_view);
            dropDownSpinner = (Spinner) itemView.findViewById(R.id.drop_down_spinner);
            hintView = (TextView) itemView.findViewById(R.id.hint_text_view);
        }
    }

    /**
     * The button group is filled from the question's options at bind time rather than here, so a
     * holder is tied to a question only once it is bound.
     */
    public class CheckBoxHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public CompoundButtonGroup checkBoxGroup;
        public TextView hintView;

        public CheckBoxHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label_text_view);
            checkBoxGroup = (CompoundButtonGroup) itemView.findViewById(R.id.check_box_compound_button_group);
            hintView = (TextView) itemView.findViewById(R.id.hint_text_view);
        }
    }

    /**
     * Has the same structure as CheckBoxHolder but looks up the radio group's id in the radio
     * layout.
     */
    public class RadioButtonHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public CompoundButtonGroup radioGroup;
        public TextView hintView;

        public RadioButtonHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label_text_view);
            radioGroup = (CompoundButtonGroup) itemView.findViewById(R.id.radio_compound_button_group);
            hintView = (TextView) itemView.findViewById(R.id.hint_text_view);
        }
    }

    /**
     * questionViews starts empty and is filled only as rows are bound, so the list has nothing in
     * it before the RecyclerView binds a row.
     */
    public TicketQuestionAdapter(Context context, TicketQuestions.Ticket ticket, TicketAnswersListener answersListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.ticket = ticket;
        this.answersListener = answersListener;
        this.questionViews = new ArrayList<TicketQuestionView>();
    }

    /**
     * put returns the view this position held before, if any. Example: position 2 binds view A,
     * which is appended at index 4; a rebind with view B finds A at index 4 and overwrites it, so
     * position 2 still has one entry. A first bind, or a previous view that is no longer in the
     * list, appends.
     */
    private void addQuestionView(int position, TicketQuestionView view) {
        TicketQuestionView previous = boundQuestionViews.put(position, view);
        int index = previous == null ? -1 : questionViews.indexOf(previous);
        if (index >= 0) {
            questionViews.set(index, view);
        } else {
            questionViews.add(view);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every question, including drop-down and choice questions that have no options and
        // so record no view. The last position can therefore be reached with fewer entries than
        // rows.
        return this.ticket.getQuestions().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type not matched below; getItemViewType only returns the five ids
        // checked here.
        RecyclerView.ViewHolder holder = null;

        if (viewType == QuestionType.TEXT.typeId) {
            holder = new TextHolder(inflater.inflate(R.layout.text_question_type_ticket, parent, false));
        } else if (viewType == QuestionType.PARAGRAPH.typeId) {
            holder = new ParagraphHolder(inflater.inflate(R.layout.paragraph_question_type_ticket, parent, false));
        } else if (viewType == QuestionType.DROP_DOWN.typeId) {
            holder = new DropDownHolder(inflater.inflate(R.layout.drop_down_question_type_ticket, parent, false));
        } else if (viewType == QuestionType.CHECK_BOX.typeId) {
            holder = new CheckBoxHolder(inflater.inflate(R.layout.check_box_question_type_ticket, parent, false));
        } else if (viewType == QuestionType.RADIO_BUTTON.typeId) {
            holder = new RadioButtonHolder(inflater.inflate(R.layout.radio_button_question_type_ticket, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A non-recyclable holder keeps its own views, so a widget stored in questionViews is not
        // rebound to a different question while the form is on screen.
        holder.setIsRecyclable(false);

        // The question is read by position from the same list that getItemCount and
        // getItemViewType use, so all three agree on which question a row shows.
        final TicketQuestions.Question question = ticket.getQuestions().get(position);

        if (holder instanceof TextHolder) {

            final TextHolder textHolder = (TextHolder) holder;
            // A required label gets a red superscript asterisk added as HTML. Because the whole
            // label goes through Html.fromHtml, any markup in the label text is rendered too.
            textHolder.labelView.setText(Html.fromHtml(question.isIsRequired() ? question.getLabel() + "<font color='#FF0000'>" + "<sup>*</sup>" + "</font>" : question.getLabel()));

            // GONE rather than INVISIBLE, so a question without a hint takes up no space for one.
            if (StringUtils.Companion.hasText(question.getHint())) {
                textHolder.hintView.setVisibility(View.VISIBLE);
                textHolder.hintView.setText(question.getHint());
            } else {
                textHolder.hintView.setVisibility(View.GONE);
            }

            // The last flag is true only when the label equals E-mail ignoring case. For example,
            // "e-mail" and "E-MAIL" match, while "Email" and "Your e-mail" do not.
            addQuestionView(position, new TicketQuestionView(question.getId(), textHolder.textInput, question.isIsRequired(),
                    question.getLabel().equalsIgnoreCase("E" + "-mail") ? true : false));

        } else if (holder instanceof ParagraphHolder) {

            final ParagraphHolder paragraphHolder = (ParagraphHolder) holder;
            paragraphHolder.labelView.setText(Html.fromHtml(question.isIsRequired() ? question.getLabel() + "<font color='#FF0000'>" + "<sup>*</sup>" + "</font>" : question.getLabel()));

            if (StringUtils.Companion.hasText(question.getHint())) {
                paragraphHolder.hintView.setVisibility(View.VISIBLE);
                paragraphHolder.hintView.setText(question.getHint());
            } else {
                paragraphHolder.hintView.setVisibility(View.GONE);
            }

            // A paragraph answer is recorded in the same way as a text answer: through its
            // EditText, with the same required and e-mail flags.
            addQuestionView(position, new TicketQuestionView(question.getId(), paragraphHolder.textInput, question.isIsRequired(),
                    question.getLabel().equalsIgnoreCase("E" + "-mail") ? true : false));

        } else if (holder instanceof DropDownHolder) {

            final DropDownHolder dropDownHolder = (DropDownHolder) holder;
            dropDownHolder.labelView.setText(Html.fromHtml(question.isIsRequired() ? question.getLabel() + "<font color='#FF0000'>" + "<sup>*</sup>" + "</font>" : question.getLabel()));

            if (StringUtils.Companion.hasText(question.getHint())) {
                dropDownHolder.hintView.setVisibility(View.VISIBLE);
                dropDownHolder.hintView.setText(question.getHint());
            } else {
                dropDownHolder.hintView.setVisibility(View.GONE);
            }

            // With a null or empty option list, no spinner adapter is set and nothing is recorded,
            // so this question is absent from the answers handed to the listener.
            if (question.getOptions() != null && question.getOptions().size() > 0) {
                dropDownHolder.dropDownSpinner.setAdapter(new TicketDropDownAdapter(this.context, question.getOptions()));
                addQuestionView(position, new TicketQuestionView(question.getId(), dropDownHolder.dropDownSpinner, question.isIsRequired(),
                        question.getLabel().equalsIgnoreCase("E" + "-mail") ? true : false));
            }

        } else if (holder instanceof CheckBoxHolder) {

            final CheckBoxHolder checkBoxHolder = (CheckBoxHolder) holder;
            checkBoxHolder.labelView.setText(Html.fromHtml(question.isIsRequired() ? question.getLabel() + "<font color='#FF0000'>" + "<sup>*</sup>" + "</font>" : question.getLabel()));

            if (StringUtils.Companion.hasText(question.getHint())) {
                checkBoxHolder.hintView.setVisibility(View.VISIBLE);
                checkBoxHolder.hintView.setText(question.getHint());
            } else {
                checkBoxHolder.hintView.setVisibility(View.GONE);
            }

            if (question.getOptions() != null && question.getOptions().size() > 0) {
                // The group gets this question's options and then builds its buttons on every bind
                // of the row.
                checkBoxHolder.checkBoxGroup.setEntries(question.getOptions());
                checkBoxHolder.checkBoxGroup.createButtons();
                addQuestionView(position, new TicketQuestionView(question.getId(), checkBoxHolder.checkBoxGroup, question.isIsRequired(),
                        question.getLabel().equalsIgnoreCase("E" + "-mail") ? true : false));
            }

        } else if (holder instanceof RadioButtonHolder) {

            final RadioButtonHolder radioHolder = (RadioButtonHolder) holder;
            radioHolder.labelView.setText(Html.fromHtml(question.isIsRequired() ? question.getLabel() + "<font color='#FF0000'>" + "<sup>*</sup>" + "</font>" : question.getLabel()));

            if (StringUtils.Companion.hasText(question.getHint())) {
                radioHolder.hintView.setVisibility(View.VISIBLE);
                radioHolder.hintView.setText(question.getHint());
            } else {
                radioHolder.hintView.setVisibility(View.GONE);
            }

            // Like the check-box branch, a radio question with no options keeps an empty group and
            // adds no entry to questionViews.
            if (question.getOptions() != null && question.getOptions().size() > 0) {
                radioHolder.radioGroup.setEntries(question.getOptions());
                radioHolder.radioGroup.createButtons();
                addQuestionView(position, new TicketQuestionView(question.getId(), radioHolder.radioGroup, question.isIsRequired(),
                        question.getLabel().equalsIgnoreCase("E" + "-mail") ? true : false));
            }
        }

        // Runs on every bind of the last row, not only the first, and hands over questionViews as
        // it stands at that moment. Rows that were never bound contribute nothing to it.
        if (position == getItemCount() - 1) {
            if (answersListener != null)
                answersListener.onAnswersReceived(new TicketOrderAnswersHelperClass(ticket.getTicketId(), ticket.getTicketIds(), ticket.isBuyerOnlyAnswers(), questionViews));
        }
    }

    /**
     * Example: a type of "Dropdown" fails the text and textarea checks, matches "dropdown" and
     * returns 3, which onCreateViewHolder maps to the drop-down layout.
     */
    @Override
    public int getItemViewType(int position) {

        // The type string is compared ignoring case. An unknown value is shown as a text
        // question, so onCreateViewHolder always has a layout for it.
        return ticket.getQuestions().get(position).getQuestionType().equalsIgnoreCase(QuestionType.TEXT.value) ? QuestionType.TEXT.typeId :
                ticket.getQuestions().get(position).getQuestionType().equalsIgnoreCase(QuestionType.PARAGRAPH.value) ? QuestionType.PARAGRAPH.typeId :
                        ticket.getQuestions().get(position).getQuestionType().equalsIgnoreCase(QuestionType.DROP_DOWN.value) ? QuestionType.DROP_DOWN.typeId :
                                ticket.getQuestions().get(position).getQuestionType().equalsIgnoreCase(QuestionType.CHECK_BOX.value) ? QuestionType.CHECK_BOX.typeId :
                                        ticket.getQuestions().get(position).getQuestionType().equalsIgnoreCase(QuestionType.RADIO_BUTTON.value) ? QuestionType.RADIO_BUTTON.typeId :
                                                QuestionType.TEXT.typeId;
    }

    /**
     * value is the type string that questions carry, and typeId is the view type id. The ids are
     * distinct, which lets onCreateViewHolder pick one layout per type.
     */
    public enum QuestionType {
        TEXT("text", 1), PARAGRAPH("textarea", 2), DROP_DOWN("dropdown", 3), CHECK_BOX("checkboxes", 4), RADIO_BUTTON("radio", 5);
        public final String value;
        public final int typeId;

        /**
         * The first argument is stored as value and the second as typeId, whatever the parameter
         * names say.
         */
        QuestionType(String typeId, int typeInt) {
            this.value = typeId;
            this.typeId = typeInt;
        }
    }

    /**
     * Resource id 0 is passed because getView and getDropDownView both inflate their own layout,
     * so ArrayAdapter's default view creation is not used for these rows.
     */
    public class TicketDropDownAdapter extends ArrayAdapter<String> {

        public List<String> items;
        public Context context;

        public TicketDropDownAdapter(Context context, List<String> objects) {
            super(context, 0, objects);
            this.context = context;
            this.items = objects;
        }

        public class SpinnerItemHolder {
            public TextView labelView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and ignores convertView. setSingleLine(false) is
            // posted, so it runs on the UI thread after the view has been returned, letting long
            // options wrap over several lines in the open list.
            final TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.multiline_spinner_dropdown_item, parent, false);
            textView.setText(items.get(position));
            textView.post(new Runnable() {
                @Override
                public void run() {
                    textView.setSingleLine(false);
                }
            });
            return textView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpinnerItemHolder holder;
            View spinnerItemView;
            // A new row is inflated only when there is no view to reuse. The holder is stored as
            // the view's tag, so a reused view skips the findViewById lookup.
            if (convertView == null) {
                holder = new SpinnerItemHolder();
                spinnerItemView = LayoutInflater.from(this.context).inflate(R.layout.multiline_spinner_dropdown_item, parent, false);
                holder.labelView = (TextView) spinnerItemView.findViewById(android.R.id.text1);
                spinnerItemView.setTag(holder);
            } else {
                holder = (SpinnerItemHolder) convertView.getTag();
                spinnerItemView = convertView;
            }
            // Sets the text on both paths, so a reused view shows the option for this position and
            // not the one it last held.
            holder.labelView.setText(items.get(position));
            return spinnerItemView;
        }
    }
}
