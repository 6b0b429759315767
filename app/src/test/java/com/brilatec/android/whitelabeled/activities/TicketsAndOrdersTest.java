package com.brilatec.android.whitelabeled.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.TicketOrderAnswersHelperClass;
import com.brilatec.android.whitelabeled.data.TicketQuestionView;
import com.brilatec.android.whitelabeled.data.TicketType;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;
import com.brilatec.android.whitelabeled.widget.CompoundButtonGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** T2, T3 and T4: my orders for an event, a ticket with its QR code, and buying tickets in the app. */
@RunWith(RobolectricTestRunner.class)
public class TicketsAndOrdersTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    @Test
    public void myOrdersListTheOrderAndPayIt() throws Exception {
        backend.cacheEvent("ev-1");
        // opened as the ticket banner's "view order" opens it
        Intent intent = new Intent(backend.context, EventOrdersActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("isMyOrders", true);
        final EventOrdersActivity activity = Robolectric.buildActivity(EventOrdersActivity.class, intent).setup().get();
        EventsBackend.waitUntil(() -> activity.ordersAdapter != null && activity.ordersAdapter.getCount() == 1);
        View row = activity.ordersAdapter.getView(0, null, activity.ordersListView);
        assertEquals("ORD1", ((TextView) row.findViewById(R.id.code)).getText().toString());
        assertEquals(activity.getString(R.string.not_paid), ((TextView) row.findViewById(R.id.status)).getText().toString());
        row.findViewById(R.id.pay_now).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderWebviewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://ticketing.example/ev-1/pay/ord-1", pay.getStringExtra("linkUrl"));
    }

    @Test
    public void aTicketShowsItsCodesAndQrCode() throws Exception {
        backend.cacheEvent("ev-1");
        // the ticket as a paid order's summary gives it, opened as TicketListAdapter opens it
        TicketType ticket = new TicketType(101, "Standard", "100.00 EGP");
        ticket.setShortCode("T101");
        ticket.setCode("CODE-101");
        ticket.setBuyerName("Alice Adams");
        ticket.setBuyerEmail("alice@example.org");
        ticket.setQrImgUrl(backend.url + "img/qr-101.png");
        Intent intent = new Intent(backend.context, TicketDetailsActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra(backend.context.getString(R.string.const_ticket), ticket);
        TicketDetailsActivity activity = Robolectric.buildActivity(TicketDetailsActivity.class, intent).setup().get();
        assertEquals("Example Summit", ((TextView) activity.findViewById(R.id.event_name)).getText().toString());
        assertEquals("T101", ((TextView) activity.findViewById(R.id.conf_value)).getText().toString());
        assertEquals("CODE-101", ((TextView) activity.findViewById(R.id.code)).getText().toString());
        assertEquals("Alice Adams", ((TextView) activity.findViewById(R.id.attendee_name)).getText().toString());
        assertNotNull(activity.findViewById(R.id.barcode));
    }

    BuyTicketsActivity openShop() throws Exception {
        Intent intent = new Intent(backend.context, BuyTicketsActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        final BuyTicketsActivity activity = Robolectric.buildActivity(BuyTicketsActivity.class, intent).setup().get();
        EventsBackend.waitUntil(() -> activity.ticketsAdapter != null && activity.ticketsList.getChildCount() > 0);
        return activity;
    }

    /** Picks a quantity of the first ticket type from its quantity popup. */
    static void pick(BuyTicketsActivity activity, int position) {
        activity.ticketsList.getChildAt(0).findViewById(R.id.quantity_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView quantities = (ListView) popup.getContentView().findViewById(R.id.list);
        quantities.performItemClick(quantities.getAdapter().getView(position, null, quantities), position, position);
    }

    @Test
    public void ticketsAreBoughtWithTheBuyersAnswersThenPaid() throws Exception {
        final BuyTicketsActivity activity = openShop();
        // two types: Standard and the ended VIP (Early bird is shown only for its promo code)
        assertEquals(2, activity.ticketsAdapter.getCount());
        pick(activity, 2);
        assertEquals(Integer.valueOf(2), activity.ticketsAdapter.selectedQuantities.get(1));

        activity.nextButton.performClick();
        EventsBackend.waitUntil(() -> activity.questionsList.getVisibility() == View.VISIBLE && !activity.answers.isEmpty());
        String orderId = activity.orderId;

        for (TicketOrderAnswersHelperClass ticket : activity.answers.values()) {
            for (TicketQuestionView q : ticket.getTicketQuestionViewList()) {
                View view = q.getQuestionView();
                if (view instanceof EditText) {
                    ((EditText) view).setText(q.isEmail() ? "alice@example.org" : "Alice Adams");
                } else if (view instanceof CompoundButtonGroup && q.isRequired()) {
                    ((CompoundButtonGroup) view).buttons.get(1).performClick();
                }
            }
        }
        activity.nextButton.performClick();
        EventsBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderWebviewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://ticketing.example/ev-1/pay/" + orderId, pay.getStringExtra("linkUrl"));

        String order = backend.getAs("u-1", "api/event/ev-1/ticket-orders/" + orderId);
        assertTrue(order.contains("\"ticketsCount\":2"));
        assertTrue(order.contains("Vegetarian"));
        assertTrue(order.contains("alice@example.org"));
    }

    @Test
    public void nothingPickedOrARequiredAnswerMissingStopsTheOrder() throws Exception {
        final BuyTicketsActivity activity = openShop();
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.select_ticket_quantity), ShadowToast.getTextOfLatestToast());

        pick(activity, 1);
        activity.nextButton.performClick();
        EventsBackend.waitUntil(() -> !activity.answers.isEmpty());
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.answer_required_questions), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRadioQuestionKeepsOneChoice() throws Exception {
        final BuyTicketsActivity activity = openShop();
        pick(activity, 1);
        activity.nextButton.performClick();
        EventsBackend.waitUntil(() -> !activity.answers.isEmpty());
        CompoundButtonGroup meal = null;
        for (TicketQuestionView q : activity.answers.values().iterator().next().getTicketQuestionViewList()) {
            if (q.getQuestionView() instanceof CompoundButtonGroup && q.isRequired()) meal = (CompoundButtonGroup) q.getQuestionView();
        }
        meal.buttons.get(0).performClick();
        meal.buttons.get(1).performClick();
        assertEquals(java.util.Collections.singletonList("Vegetarian"), meal.getCheckedValues());
        meal.buttons.get(1).performClick();
        assertEquals(java.util.Collections.singletonList("Vegetarian"), meal.getCheckedValues());
    }
}
