/*
 * Turns an order's ticket data from a text response into TicketType objects. handleResponse wraps
 * the body in an ObjectResponse held in errorMessage, and parseBody reads it from there, so
 * handleResponse must run first. A paid order yields one entry per issued ticket; any other order
 * yields one entry per ticket type with its count.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.TicketType;

import app.network.ObjectResponse;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketListTask extends TextRequestTask {
    public String eventId;
    public String orderCode;
    public ArrayList<TicketType> ticketTypes;

    public TicketListTask(Context context, String eventId, String orderCode) {
        super(context);
        this.eventId = eventId;
        this.orderCode = orderCode;
    }

    @Override
    public void handleResponse(String r) {
        errorMessage = new ObjectResponse(r);
    }

    @Override
    public void parseBody() throws JSONException, ParseException {
        JSONObject object = errorMessage.getObject();
        // A fresh list is created on every parse, so parsing again replaces the earlier results
        // rather than appending to them.
        ticketTypes = new ArrayList();
        JSONArray ticketsJsonArray = object.getJSONArray("ticketTypeGroups");
        String status = object.getString("status");
        boolean isPaid = object.getBoolean("isPaid");
        // Both conditions are needed: status paid or manually_approved (case ignored) and isPaid
        // true. For example, status "PAID" with isPaid false takes the per-type branch below.
        if ((status.equalsIgnoreCase("paid") || status.equalsIgnoreCase("manually_approved")) && isPaid) {
            for (int i = 0; i < ticketsJsonArray.length(); i++) {
                JSONObject jsonObject = ticketsJsonArray.getJSONObject(i);
                JSONArray ticketArray = jsonObject.getJSONArray("tickets");
                String name = jsonObject.getString("ticketTypeName");
                String price = jsonObject.getString("ticketTypeFormattedPrice");
                for (int j = 0; j < ticketArray.length(); j++) {
                    JSONObject ticket = ticketArray.getJSONObject(j);
                    int id = ticket.getInt("id");
                    String shortCode = ticket.getString("shortCode");
                    // Missing optional fields use optString and do not throw. A missing id or
                    // shortCode makes getInt/getString throw JSONException and stops the parse.
                    String code = ticket.optString("code");
                    String buyerName = ticket.optString("attendeeName");
                    String buyerEmail = ticket.optString("attendeeEmail");
                    String qr = ticket.optString("QrImgUrl");
                    // Every ticket shares its group's name and price but keeps its own id, so a
                    // group holding 3 tickets adds 3 entries.
                    TicketType ticketType = new TicketType(id, name, price);
                    ticketType.setShortCode(shortCode);
                    ticketType.setCode(code);
                    ticketType.setBuyerEmail(buyerEmail);
                    ticketType.setBuyerName(buyerName);
                    ticketType.setQrImgUrl(qr);
                    ticketTypes.add(ticketType);
                }
            }
        } else for (int i = 0; i < ticketsJsonArray.length(); i++) {
            JSONObject ticketJson = ticketsJsonArray.getJSONObject(i);
            // Here the id is the ticket type id, and noOfTickets is stored as a count, so two
            // groups give two entries whatever their counts.
            int id = ticketJson.getInt("ticketTypeId");
            String name = ticketJson.getString("ticketTypeName");
            String price = ticketJson.getString("ticketTypeFormattedPrice");
            int count = ticketJson.getInt("noOfTickets");
            TicketType ticketType = new TicketType(id, name, price);
            ticketType.setNoOfTickets(count);
            ticketTypes.add(ticketType);
        }
    }
}
