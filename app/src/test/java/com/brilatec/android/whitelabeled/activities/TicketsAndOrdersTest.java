/*
 * Robolectric tests that run the ordering screens against the local backend held by the
 * EventsBackend rule. They cover the orders list of an event and its pay button, a ticket's
 * details screen with its QR image decoded online and offline, and the buy flow from picking a
 * quantity, through answering the ticket questions, to the payment screen. Each test builds its
 * activity from an Intent that carries the event id, then waits with EventsBackend.waitUntil for
 * the asynchronous loads before it asserts on the rendered views. The helpers carolsOrders,
 * ticketRow, openShop and pick hold the repeated setup. ticketRow only works after carolsOrders
 * has waited, and pick only works after openShop has waited. Tests that change the seed or the
 * stored user do so before the activity is built, because the screens start loading on setup.
 */
package com.brilatec.android.whitelabeled.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.TicketOrderAnswersHelperClass;
import com.brilatec.android.whitelabeled.data.TicketQuestionView;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;
import com.brilatec.android.whitelabeled.widget.CompoundButtonGroup;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.navigation.NetworkUtils;
import backend.BackendServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** My orders for an event, a ticket with its QR code, and buying tickets in the app. */
@RunWith(RobolectricTestRunner.class)
public class TicketsAndOrdersTest {
    /**
     * JUnit creates a new instance of this class for each test, so every test gets a new rule. Its
     * context and url are read by the tests, and one test replaces its url.
     */
    @Rule
    public EventsBackend backend = new EventsBackend();

    @Test
    public void myOrdersListTheOrderAndPayIt() throws Exception {
        backend.cacheEvent("ev-1");
        // opened as the ticket banner's "view order" opens it
        Intent intent = new Intent(backend.context, EventOrdersActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("isMyOrders", true);
        // setup() runs create, start and resume, and visible() attaches the window. Rows are then
        // laid out, so isShown and getHeight give real answers.
        final EventOrdersActivity activity = Robolectric.buildActivity(EventOrdersActivity.class, intent).setup().visible().get();
        // The orders list fills asynchronously, so the test waits for exactly one row before
        // reading it. Asserting earlier would find no child at index 0.
        EventsBackend.waitUntil(() -> activity.ordersListView.getChildCount() == 1);
        View row = activity.ordersListView.getChildAt(0);
        // isShown together with a height above zero shows that the row was laid out on screen, not
        // only that it exists in the adapter.
        assertTrue(row.isShown() && row.getHeight() > 0);
        assertEquals("ORD1", ((TextView) row.findViewById(R.id.code)).getText().toString());
        // ordered on 1 April 2030: two tickets for 200.00 EGP in all
        assertEquals("01 Apr 2030", ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals("2 tickets - 200.00 EGP", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        // The seeded ord-1 is approved and unpaid, so it shows the not-paid status and a pay-now
        // button.
        assertEquals(activity.getString(R.string.not_paid), ((TextView) row.findViewById(R.id.status)).getText().toString());
        row.findViewById(R.id.pay_now).performClick();
        // getNextStartedActivity removes the recorded intent as it returns it. The payment intent
        // must carry PayOrderWebviewActivity and the order's pay link in the "linkUrl" extra.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderWebviewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://ticketing.example/ev-1/pay/ord-1", pay.getStringExtra("linkUrl"));
    }

    /**
     * Switches ord-1 from approved to rejected in a copy of the seed, and runs the same orders
     * screen against a new server that uses that copy.
     */
    @Test
    public void aRefusedUnpaidOrderOffersNoPayment() throws Exception {
        // Alice's order ord-1 was refused
        Path seed = Files.createTempFile("seed", ".json");
        // The relative path is resolved against the test's working directory.
        String text = new String(Files.readAllBytes(Paths.get("../stubs/backend/seed.json")), StandardCharsets.UTF_8);
        // The replacement matches only this exact text, with its spacing and field order. If the
        // seed's text differs, the copy is written unchanged.
        Files.write(seed, text.replace("\"status\": \"approved\", \"isPaid\": false, \"code\": \"ORD1CODE\"",
                "\"status\": \"rejected\", \"isPaid\": false, \"code\": \"ORD1CODE\"").getBytes(StandardCharsets.UTF_8));
        // The rule's server is stopped and a new one is started on the edited seed with port 0,
        // which lets the system choose a free port. Both backend.url and the "backend.url"
        // property are pointed at it, so later requests go there.
        BackendServer.stop(backend.url);
        backend.url = BackendServer.start(seed.toString(), 0);
        System.setProperty("backend.url", backend.url);
        backend.cacheEvent("ev-1");
        Intent intent = new Intent(backend.context, EventOrdersActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("isMyOrders", true);
        final EventOrdersActivity activity = Robolectric.buildActivity(EventOrdersActivity.class, intent).setup().visible().get();
        EventsBackend.waitUntil(() -> activity.ordersListView.getChildCount() == 1);
        View row = activity.ordersListView.getChildAt(0);
        assertEquals(activity.getString(R.string.not_paid), ((TextView) row.findViewById(R.id.status)).getText().toString());
        // A rejected order still reads not paid, but pay-now is hidden, so no payment can start
        // from the row.
        assertFalse(row.findViewById(R.id.pay_now).isShown());
    }

    /** Carol's paid order on her orders screen, opened online; the row of her ticket is shown. */
    EventOrdersActivity carolsOrders() throws Exception {
        // currentUser is cleared before user u-3 and its token are stored, so the screen loads the
        // orders as u-3 and not as an earlier user.
        BrilatecApplication.currentUser = null;
        NetworkUtils.storeUser(new User("u-3", "Carol Clark", "carol", backend.url + "img/default.png"), backend.context);
        NetworkUtils.saveUserToken("token-u-3", backend.context);
        backend.cacheEvent("ev-1");
        Intent intent = new Intent(backend.context, EventOrdersActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("isMyOrders", true);
        final EventOrdersActivity orders = Robolectric.buildActivity(EventOrdersActivity.class, intent).setup().visible().get();
        // The wait covers two asynchronous levels: the one order row, and the ticket list nested
        // in that row under R.id.list, each with one child.
        EventsBackend.waitUntil(() -> orders.ordersListView.getChildCount() == 1
                && ((ListView) orders.ordersListView.getChildAt(0).findViewById(R.id.list)).getChildCount() == 1);
        return orders;
    }

    /**
     * Returns the first ticket row inside the first order's nested list. It is only valid after
     * carolsOrders has finished waiting; before that, getChildAt returns null.
     */
    static View ticketRow(EventOrdersActivity orders) {
        return ((ListView) orders.ordersListView.getChildAt(0).findViewById(R.id.list)).getChildAt(0);
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels into bitmaps, so the QR image can be
     * read back and decoded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPaidOrdersTicketShowsItsCodesAndQrCode() throws Exception {
        // Carol's paid order holds her ticket
        EventOrdersActivity orders = carolsOrders();
        View ticketRow = ticketRow(orders);
        assertTrue(ticketRow.isShown() && ticketRow.getHeight() > 0);
        // Tapping the amount view starts the ticket details screen. The intent recorded for that
        // start is then used to build TicketDetailsActivity.
        ticketRow.findViewById(R.id.amount).performClick();

        TicketDetailsActivity activity = Robolectric.buildActivity(TicketDetailsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().visible().get();
        assertEquals("Example Summit", ((TextView) activity.findViewById(R.id.event_name)).getText().toString());
        assertEquals("ORD2-1", ((TextView) activity.findViewById(R.id.conf_value)).getText().toString());
        assertEquals("TICKET-CAROL", ((TextView) activity.findViewById(R.id.code)).getText().toString());
        assertEquals("Carol Clark", ((TextView) activity.findViewById(R.id.attendee_name)).getText().toString());
        // the QR image shows, and it reads as the ticket's code
        final ImageView barcode = (ImageView) activity.findViewById(R.id.barcode);
        // The QR drawable arrives after setup, so the wait requires layout and a BitmapDrawable
        // before the cast on the next line.
        EventsBackend.waitUntil(() -> barcode.isShown() && barcode.getHeight() > 0 && barcode.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) barcode.getDrawable()).getBitmap();
        // The pixels are copied as ARGB ints, width times height, row by row, in the layout
        // RGBLuminanceSource expects. HybridBinarizer then turns them into black and white, and
        // QRCodeReader reads the text.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("TICKET-CAROL", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void offlineATicketShowsWithTheCachedEvent() throws Exception {
        EventOrdersActivity orders = carolsOrders();
        // the connection drops before Carol taps her ticket
        shadowOf((ConnectivityManager) backend.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ticketRow(orders).findViewById(R.id.amount).performClick();
        TicketDetailsActivity activity = Robolectric.buildActivity(TicketDetailsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().visible().get();
        assertEquals("Example Summit", ((TextView) activity.findViewById(R.id.event_name)).getText().toString());
        assertEquals("TICKET-CAROL", ((TextView) activity.findViewById(R.id.code)).getText().toString());
    }

    /**
     * Builds the buy screen for ev-1 without visible(). It waits until the adapter exists and the
     * list has rows, because pick clicks the first row.
     */
    BuyTicketsActivity openShop() throws Exception {
        Intent intent = new Intent(backend.context, BuyTicketsActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        final BuyTicketsActivity activity = Robolectric.buildActivity(BuyTicketsActivity.class, intent).setup().get();
        EventsBackend.waitUntil(() -> activity.ticketsAdapter != null && activity.ticketsList.getChildCount() > 0);
        return activity;
    }

    /** Picks a quantity of the first ticket type from its quantity popup. */
    static void pick(BuyTicketsActivity activity, int position) {
        // Clicking quantity_layout opens the quantity popup. Robolectric keeps the most recent
        // popup window on the application's shadow.
        activity.ticketsList.getChildAt(0).findViewById(R.id.quantity_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView quantities = (ListView) popup.getContentView().findViewById(R.id.list);
        // A fresh item view for the position is passed, and the position also serves as the id.
        // Position 2 gives quantity 2, as the next test checks, so the choices start at zero.
        quantities.performItemClick(quantities.getAdapter().getView(position, null, quantities), position, position);
    }

    @Test
    public void ticketsAreBoughtWithTheBuyersAnswersThenPaid() throws Exception {
        final BuyTicketsActivity activity = openShop();
        // two types: Standard and the ended VIP (Early bird is shown only for its promo code)
        assertEquals(2, activity.ticketsAdapter.getCount());
        // Standard's sale ends on 9 May 2030
        TextView ends = activity.ticketsList.getChildAt(0).findViewById(R.id.ticket_date);
        assertTrue(ends.isShown() && ends.getHeight() > 0);
        assertEquals("Ends: Thu, May 09 at 11:00 PM", ends.getText().toString());
        pick(activity, 2);
        // The picked quantity is stored in selectedQuantities under key 1 for the first row's
        // ticket type.
        assertEquals(Integer.valueOf(2), activity.ticketsAdapter.selectedQuantities.get(1));

        // With a quantity picked, the first press creates the order and shows the questions. The
        // test waits for both the visible list and a filled answers map, and keeps the order id
        // for the payment link and the server check.
        activity.nextButton.performClick();
        EventsBackend.waitUntil(() -> activity.questionsList.getVisibility() == View.VISIBLE && !activity.answers.isEmpty());
        String orderId = activity.orderId;

        // Questions are answered by the kind of view. Text fields get an email address when
        // isEmail is set and a name otherwise. Only required CompoundButtonGroups get their second
        // button, which the radio test shows is "Vegetarian".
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
        // The second press submits the answers and then starts payment asynchronously. The wait
        // peeks without consuming, and getNextStartedActivity then takes the intent.
        activity.nextButton.performClick();
        EventsBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderWebviewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://ticketing.example/ev-1/pay/" + orderId, pay.getStringExtra("linkUrl"));

        // The order is read straight from the backend as u-1, to check that the ticket count and
        // both kinds of answers were saved.
        String order = backend.getAs("u-1", "api/event/ev-1/ticket-orders/" + orderId);
        assertTrue(order.contains("\"ticketsCount\":2"));
        assertTrue(order.contains("Vegetarian"));
        assertTrue(order.contains("alice@example.org"));
    }

    @Test
    public void aRecycledRowShowsItsOwnTicketsQuantity() throws Exception {
        final BuyTicketsActivity activity = openShop();
        pick(activity, 2);
        // the list reuses VIP's row for Standard, and Standard's for VIP, as it does on scrolling
        View vip = activity.ticketsList.getChildAt(1);
        View standard = activity.ticketsList.getChildAt(0);
        // Passing the other row's view as convertView makes the adapter bind a recycled view. The
        // quantity must come from the row's own position: 2 for Standard, 0 for VIP.
        View standardAgain = activity.ticketsAdapter.getView(0, vip, activity.ticketsList);
        assertEquals("2", ((TextView) standardAgain.findViewById(R.id.quantity)).getText().toString());
        View vipAgain = activity.ticketsAdapter.getView(1, standard, activity.ticketsList);
        assertEquals("0", ((TextView) vipAgain.findViewById(R.id.quantity)).getText().toString());
    }

    @Test
    public void nothingPickedOrARequiredAnswerMissingStopsTheOrder() throws Exception {
        final BuyTicketsActivity activity = openShop();
        // With nothing picked, the press only shows a toast. Then one ticket is picked and the
        // questions load, and a press with the required answers missing shows a toast and starts
        // nothing.
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.select_ticket_quantity), ShadowToast.getTextOfLatestToast());

        pick(activity, 1);
        activity.nextButton.performClick();
        EventsBackend.waitUntil(() -> !activity.answers.isEmpty());
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.answer_required_questions), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when no activity was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRadioQuestionKeepsOneChoice() throws Exception {
        final BuyTicketsActivity activity = openShop();
        pick(activity, 1);
        activity.nextButton.performClick();
        EventsBackend.waitUntil(() -> !activity.answers.isEmpty());
        // meal ends up as the last required button group in the first ticket's questions. The
        // clicks below need one to exist.
        CompoundButtonGroup meal = null;
        for (TicketQuestionView q : activity.answers.values().iterator().next().getTicketQuestionViewList()) {
            if (q.getQuestionView() instanceof CompoundButtonGroup && q.isRequired()) meal = (CompoundButtonGroup) q.getQuestionView();
        }
        // Clicking the first button and then the second leaves only the second checked. Clicking
        // the checked button again keeps it checked instead of clearing it, so exactly one choice
        // remains.
        meal.buttons.get(0).performClick();
        meal.buttons.get(1).performClick();
        assertEquals(java.util.Collections.singletonList("Vegetarian"), meal.getCheckedValues());
        meal.buttons.get(1).performClick();
        assertEquals(java.util.Collections.singletonList("Vegetarian"), meal.getCheckedValues());
    }
}
