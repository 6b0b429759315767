/*
 * Fetches the ticket types of an event and turns the JSON array into TicketType objects.
 * fetchTickets enqueues the request with the inherited responseCallback. handleResponse wraps the
 * body text in a response object held in errorMessage, and parseBody reads the array from it.
 * Hidden tickets are dropped, and each remaining one gets its availability, order limits, price,
 * dates and any promo details.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.TicketType;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.mapping.UserMapper;
import app.network.ArrayResponse;
import app.network.ObjectResponse;
import app.navigation.StringUtils;
import app.ui.widget.DateTimeFormat;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class TicketLoader extends TextRequestTask {

    public String eventId;
    public String token;
    public ArrayList<TicketType> tickets;

    public TicketLoader( Context con, String eventId, String token) {
        super(con);
        this.eventId = eventId;
        this.token = token;
    }

    public TicketLoader( Context con, String eventId) {
        super(con);
        this.eventId = eventId;
    }

    @Override
    public void handleResponse(String bodyText) {
        try {
            errorMessage = new ArrayResponse(bodyText);
        } catch (Exception e) {
            errorMessage = new ObjectResponse(bodyText);
        }
    }

    public void fetchTickets() {
        GetEventsInterface api = UserMapper.createService(GetEventsInterface.class, context);
        Call<ResponseBody> call;
        if (StringUtils.instance.isNotEmpty(token))
            call = api.GetEventTickets(eventId,token);
        else
            call = api.GetEventTickets(eventId);

        call.enqueue(responseCallback);
    }

    @Override
    public void parseBody() throws JSONException, ParseException {
        JSONArray arr = errorMessage.getArray();
        // tickets is created before the loop, so if a required field throws JSONException or a
        // date fails to parse, it holds only the tickets read up to that point.
        tickets = new ArrayList<>();
        int s = arr.length();
        for (int i = 0; i < s; i++) {
            JSONObject ticketJson = arr.getJSONObject(i);
            int id = ticketJson.getInt("id");
            String name = ticketJson.getString("name");
            String description = ticketJson.optString("description");
            String priceformatted = ticketJson.getString("price_formatted");
            boolean isEnded = ticketJson.getBoolean("isEnded");
            boolean isStarted = ticketJson.getBoolean("isStarted");
            boolean isSoldout = ticketJson.optBoolean("isSoldOut");

            // A ticket is available when it has started, has not ended and is not sold out; a
            // missing isSoldOut counts as false, so a started, unended ticket without that field
            // is available.
            boolean isStillAvailable = !isEnded && isStarted && !isSoldout;
            boolean isHiddenTicket = ticketJson.optBoolean("isHidden");
            // Hidden tickets are skipped before settings and dates are read, so they need none of
            // those fields.
            if (!isHiddenTicket) {
                String currencyName = ticketJson.optString("currency_name");
                // optInt returns 0 when the key is absent, so a missing quantity or order limit
                // becomes 0 here and below.
                int remainingTicketQuantity = ticketJson.optInt("remainingTicketsQuantity");

                // settings, privacy, per_order, starts_at and ends_at are required for visible
                // tickets; getJSONObject and getString throw when any of them is missing.
                JSONObject settings = ticketJson.getJSONObject("settings");
                JSONObject privateJson = settings.getJSONObject("privacy");
                boolean isPrivate = privateJson.getBoolean("require_approval");

                JSONObject perOrderJson = settings.getJSONObject("per_order");
                int minPerOrder = perOrderJson.optInt("min");
                int maxPerOrder = perOrderJson.optInt("max");

                String startDateStr = ticketJson.getString("starts_at");
                String endDateStr = ticketJson.getString("ends_at");

                java.text.SimpleDateFormat sdf = new DateTimeFormat();
                Date startDate = sdf.parse(startDateStr);
                Date endDate = sdf.parse(endDateStr);

                // promo code settings
                JSONObject promoCodeJson = ticketJson.optJSONObject("promoCode");
                // Without a promoCode object both values stay empty strings rather than null.
                String promoType = "";
                String discountText = "";
                if(promoCodeJson != null) {
                    promoType = promoCodeJson.optString("type");
                    discountText = promoCodeJson.optString("discountText");
                }
                TicketType iTicketType = new TicketType(id, name, priceformatted, startDate, endDate, description,
                        isStillAvailable);
                iTicketType.setRequireApproval(isPrivate);
                iTicketType.setSoldOut(isSoldout);
                iTicketType.setPromoType(promoType);
                iTicketType.setDiscountText(discountText);
                iTicketType.setRemainingTicketsQuantity(remainingTicketQuantity);
                iTicketType.setMinPerOrder(minPerOrder);
                iTicketType.setMaxPerOrder(maxPerOrder);
                iTicketType.setCurrencyName(currencyName);
                tickets.add(iTicketType);
            }
        }
    }

}
