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
 * previousTicketName are carried across bind calls to number tickets of the same type.
 */
public class TicketOrdersAdapter2 extends RecyclerView.Adapter {

    public TicketAnswersListener answerListener;
    public int ticketNumber;
    public String previousTicketName;

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<TicketQuestions.Ticket> tickets;

    public TicketOrdersAdapter2(Context context,ArrayList<TicketQuestions.Ticket> tickets,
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
       final TicketOrderViewHolder orderViewHolder = (TicketOrderViewHolder) holder;

           // The ticket number is worked out from whichever row was bound just before, not from
           // position. For types A, A, B bound in order the labels are 1, 2, 1. Binding out of
           // order, for example when scrolling back, can give different numbers.
           if(tickets.get(position).getNumberOfTickets()>0){
               // A ticket with a positive count resets the counter but leaves previousTicketName
               // as it was.
               ticketNumber=0;
               orderViewHolder.ticketNameView.setText(tickets.get(position).getTicketTypeName() +" - (YOU ORDERED " + tickets.get(position).getNumberOfTickets() + " TICKETS)");
           }else {
               // Consecutive tickets of the same type are numbered in sequence
               if (StringUtils.isNotEmpty(previousTicketName)) {
                   if (tickets.get(position).getTicketTypeName().equals(previousTicketName))
                       ticketNumber+=1;
                   else {
                       previousTicketName="";
                       ticketNumber=1;
                   }
               }else {
                   previousTicketName="";
                   ticketNumber=1;
               }
               previousTicketName = tickets.get(position).getTicketTypeName();

               orderViewHolder.ticketNameView.setText(tickets.get(position).getTicketTypeName() +" - Ticket " + ticketNumber);
           }

       // Each bind builds a fresh layout manager and question adapter, since a RecyclerView cannot
       // share one layout manager between recycled rows.
       LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
       orderViewHolder.answersView.setHasFixedSize(true);
           orderViewHolder.answersView
                   .setLayoutManager(linearLayoutManager);

           TicketQuestionAdapter questionAdapter = new TicketQuestionAdapter(context, tickets.get(position), answerListener);
           orderViewHolder.answersView.setAdapter(questionAdapter);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
