/*
 * Lists ticket orders in a RecyclerView, giving each row a label and a nested RecyclerView driven
 * by a TicketQuestionAdapter for that ticket. The label holds the ticket type and either the
 * ordered count or a running number. The running number comes from ticketNumberAt, which rescans
 * the list from the start on each bind. The same answer listener is handed to every nested
 * question adapter.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.TicketQuestions;

import app.navigation.StringUtils;
import app.navigation.TicketAnswersListener;

import java.util.ArrayList;

/**
 * One row per ticket, each holding its own nested list of question answers. ticketNumber and
 * previousTicketName hold the values worked out for the most recently bound row.
 */
public class TicketAnswersAdapter extends RecyclerView.Adapter {

    /**
     * Every TicketQuestionAdapter built in onBindViewHolder gets this same instance.
     */
    public TicketAnswersListener answerListener;
    public int ticketNumber;
    public String previousTicketName;

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<TicketQuestions.Ticket> tickets;

    public TicketAnswersAdapter(Context context,ArrayList<TicketQuestions.Ticket> tickets,
                                TicketAnswersListener answerListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tickets = tickets;
        this.answerListener = answerListener;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       // The cast holds because onCreateViewHolder only ever creates TicketOrderViewHolder.
       final TicketOrderViewHolder orderViewHolder = (TicketOrderViewHolder) holder;

           // The ticket number is worked out from the rows before position, so for types A, A, B
           // the labels are 1, 2, 1 whatever order the rows are bound in.
           if(tickets.get(position).getNumberOfTickets()>0){
               // A ticket with a positive count resets the counter but leaves previousTicketName
               // as it was.
               ticketNumber=0;
               // A positive count marks a summary row, so a count of 3 gives the type name
               // followed by " - (YOU ORDERED 3 TICKETS)".
               orderViewHolder.ticketNameView.setText(tickets.get(position).getTicketTypeName() +" - (YOU ORDERED " + tickets.get(position).getNumberOfTickets() + " TICKETS)");
           }else {
               // Consecutive tickets of the same type are numbered in sequence
               ticketNumber = ticketNumberAt(position);
               previousTicketName = tickets.get(position).getTicketTypeName();

               orderViewHolder.ticketNameView.setText(tickets.get(position).getTicketTypeName() +" - Ticket " + ticketNumber);
           }

       // Each bind builds a fresh layout manager and question adapter, since a RecyclerView cannot
       // share one layout manager between recycled rows.
       LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
       // Fixed size tells the nested list that its own size does not change with its adapter's
       // contents.
       orderViewHolder.answersView.setHasFixedSize(true);
           orderViewHolder.answersView
                   .setLayoutManager(linearLayoutManager);

           TicketQuestionAdapter questionAdapter = new TicketQuestionAdapter(context, tickets.get(position), answerListener);
           orderViewHolder.answersView.setAdapter(questionAdapter);

    }

    /**
     * Walks rows 0 through position. A summary row sets the count to 0, a row whose type name
     * matches the last non-summary row adds 1, and any other row starts again at 1. For A, A,
     * summary, A the results are 1, 2, 0 and 1: the summary row resets the count but keeps the
     * remembered name, so the last A adds 1 to 0. Each call takes time in proportion to position.
     */
    private int ticketNumberAt(int position) {
        int number = 0;
        String previousName = null;
        for (int i = 0; i <= position; i++) {
            TicketQuestions.Ticket ticket = tickets.get(i);
            if (ticket.getNumberOfTickets() > 0) {
                number = 0;
            } else {
                // The empty check covers the first counted row, where previousName is still null.
                // equals is called on the current row's name, so a null type name on a counted row
                // throws NullPointerException.
                if (StringUtils.isNotEmpty(previousName) && ticket.getTicketTypeName().equals(previousName))
                    number += 1;
                else
                    number = 1;
                previousName = ticket.getTicketTypeName();
            }
        }
        return number;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets its layout params from
        // the RecyclerView.
        View itemView = inflater.inflate(R.layout.ticket_orders_item_list, parent, false);

        return new TicketOrderViewHolder(itemView);
    }

    public class TicketOrderViewHolder extends RecyclerView.ViewHolder {

        public TextView ticketNameView;
        public RecyclerView answersView;

        public TicketOrderViewHolder(View itemView) {
            super(itemView);

            ticketNameView = (TextView) itemView.findViewById(R.id.ticket_name);
            answersView = (RecyclerView) itemView.findViewById(R.id.ticket_answers_rv);
        }
    }
}
