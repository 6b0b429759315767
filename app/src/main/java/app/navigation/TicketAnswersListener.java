/*
 * Callback that receives the ticket order answers once they are available.
 */
package app.navigation;

import com.brilatec.android.whitelabeled.data.TicketOrderAnswersHelperClass;

public interface TicketAnswersListener {

    void onAnswersReceived(TicketOrderAnswersHelperClass ticketOrderAnswersHelperClass);
}
