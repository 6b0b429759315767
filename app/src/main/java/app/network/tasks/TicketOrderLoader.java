/*
 * Receives one page of ticket orders for an event, keeps it in ticketOrders and, when persist is
 * set, writes it to Realm before notifying the listener. Each success replaces ticketOrders rather
 * than appending, and a 304, an error or a failure leaves it untouched.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.TicketOrderApiV2;

import app.support.ViewInflater;
import app.navigation.StringUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;

public class TicketOrderLoader extends ApiTask {

    public String eventId;
    /**
     * Defaults to 8, unlike the 50 that the bookmark and sponsor loaders use for pageSize.
     */
    public int limit = 8;
    public int page;
    public ArrayList<TicketOrderApiV2> ticketOrders;

    public TicketOrderLoader( Context con, String eventId, int page) {
        super(con);
        this.eventId = eventId;
        this.page = page;
    }

    public Callback<List<TicketOrderApiV2>> ticketOrdersCallback = new Callback<List<TicketOrderApiV2>>() {

        @Override
        public void onResponse(Call<List<TicketOrderApiV2>> c, retrofit2.Response<List<TicketOrderApiV2>> response) {
            saveEtag(response.headers().get("ETag"));

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.instance) || response.errorBody() != null) {
                if (response.code() == 304) {
                    //Not modified!
                    notifyListener(false);
                } else {
                    // error response
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                ticketOrders = new ArrayList<TicketOrderApiV2>(response.body());

                // Orders are written in one transaction with copyToRealmOrUpdate, so an order
                // already stored under the same primary key is replaced, not duplicated; an empty
                // page writes nothing.
                if (persist && ticketOrders.size() > 0) {
                    BrilatecApplication brilatecApplication = (BrilatecApplication) context.getApplicationContext();
                    Realm mRealm = brilatecApplication.getRealm();
                    mRealm.beginTransaction();
                    for (int i = 0; i < ticketOrders.size(); i++) {
                        TicketOrderApiV2 item = ticketOrders.get(i);
                        mRealm.copyToRealmOrUpdate(item);
                    }
                    mRealm.commitTransaction();
                }
                notifyListener(true);
            }

        }

        @Override
        public void onFailure(Call<List<TicketOrderApiV2>> c, Throwable t) {
            if (t instanceof SocketTimeoutException) {
            }
            // The stack trace is printed before false is reported, so every failure, timeouts
            // included, shows up in the log.
            t.printStackTrace();
            notifyListener(false);

        }
    };

}
