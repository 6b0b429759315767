/*
 * Fetches an event's ticket orders as raw text and turns each JSON entry into a TicketOrder.
 * fetchTickets picks the limited or unlimited endpoint and enqueues responseCallback.
 * handleResponse wraps the body in an ArrayResponse held in errorMessage, and parseBody walks that
 * array into tickets. handleResponse must run before parseBody, which reads errorMessage.
 */
package app.network.tasks;

import android.content.Context;

import app.network.ArrayResponse;

import com.brilatec.android.whitelabeled.data.TicketOrder;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import java.text.ParseException;
import java.util.ArrayList;

import app.data.mapping.UserMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TicketOrdersTask extends TextRequestTask
{
    public String eventId;
    /**
     * Stays 0 with the two-argument constructor, which fetchTickets treats as no limit.
     */
    public int limit;

    public ArrayList<TicketOrder> tickets;

    public TicketOrdersTask(Context context, String eventId)
    {
        super(context);
        this.eventId = eventId;
    }

    public TicketOrdersTask(Context context, String eventId, int limit)
    {
        super(context);
        this.eventId = eventId;
        this.limit = limit;
    }

    @Override
    public void handleResponse(String body)
    {
        // parseBody reads the wrapped body back out of errorMessage.
        errorMessage = new ArrayResponse(body);
    }

    public void fetchTickets()
    {
        Call<okhttp3.ResponseBody> call;
        GetEventsInterface getEventsInterface = UserMapper.createService(GetEventsInterface.class, context);
        // A limit of 5 picks the three-argument call; 0 or a negative value picks the call without
        // a limit.
        if (limit > 0)
        {
            call = getEventsInterface.GetEventTicketsStatus(eventId, userId, limit);
        } else
        {
            call = getEventsInterface.GetEventTicketsStatus(eventId, userId);
        }

        call.enqueue(responseCallback);
    }

    @Override
    public void parseBody() throws JSONException, ParseException
    {
        JSONArray array = errorMessage.getArray();
        // tickets is rebuilt on every parse, so an earlier list is discarded, not appended to.
        tickets = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++)
        {
            JSONObject object = array.getJSONObject(i);
            // The get* reads throw JSONException when a key is missing, which aborts the whole
            // parse. optString gives "" and optDouble gives NaN for absent keys.
            String id = object.getString("id");
            int count = object.getInt("ticketsCount");
            String date = object.getString("date");
            String status = object.getString("status");
            boolean paid = object.getBoolean("isPaid");
            String code = object.getString("code");
            String shortCode = object.optString("shortCode");
            String amountFormatted = object.getString("amountFormatted");
            String currencyName = object.optString("currencyName");
            double totalAmount = object.optDouble("totalAmount");

            TicketOrder t = new TicketOrder(id, count);
            t.setApprovalStatus(status);
            t.setCode(code);
            t.setShortCode(shortCode);
            t.setDate(date);
            t.setPaid(paid);
            t.setAmountFormatted(amountFormatted);
            t.setCurrencyName(currencyName);
            t.setTotalAmount(totalAmount);
            // An order that carries its tickets gets them as its summary, read as TicketListTask reads them
            if (object.has("ticketTypeGroups")) {
                TicketListTask summary = new TicketListTask(context, eventId, code);
                // The single order is turned back into JSON text and fed through the summary
                // task's own handleResponse and parseBody. No request is enqueued for it.
                summary.handleResponse(object.toString());
                summary.parseBody();
                t.setTicketSummary(summary.ticketTypes);
            }

            // Orders keep the server's array order.
            this.tickets.add(t);
        }
    }
}
