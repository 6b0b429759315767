/*
 * Builds the actions card of an event screen: a ticket area that shows the user's order state, and
 * a row of up to four quick-action tiles read from the active app configuration. onCreateView must
 * run first, since it resolves eventId, loads the cached event, finds the views and, for guests,
 * joins the login listener registry; onActivityCreated then fills the ticket area and the tiles.
 * Tiles for a logged-in User start screens through createActionIntent, while a guest is sent to
 * login by showMessage with an action code that onChanged replays when the registry calls it.
 * Screens started with the fragment's own startActivityForResult report back to onActivityResult,
 * keyed by request code.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventOrdersActivity;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.PayOrderWebviewActivity;
import com.brilatec.android.whitelabeled.attendeemeetings.createmeeting.ScheduleMeetingActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.QuickActionsItem;
import com.brilatec.android.whitelabeled.contactscanning.QrReaderActivity;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.TicketOrder;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListActivity;
import com.brilatec.android.whitelabeled.userstatus.BrilatecUser;

import app.attendee.list.Attendee;
import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.navigation.CalendarHelper;
import app.navigation.NetworkUtils;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.TicketOrdersTask;
import g.a.a.a.notetaking.NoteAnalytics;
import app.ui.actions.EventDetailsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.List;

/**
 * onCreateView installs this card as the parent EventDetailsFragment's callback and, for guests,
 * adds it to ListenerRegistry.
 */
public class EventDetailsActionsFragment extends BaseFragment implements EventDetailsFragment.Callback2, ToggleListener {
    public Activity activity;
    /**
     * The cached event is loaded in onCreateView only when the network is available, so it stays
     * null if the device was offline then; updateTicketState expects its callers to have checked
     * it.
     */
    public EventApiV2 event;
    /**
     * Kept from onCreateView for inflating tiles in onActivityCreated, which builds no tiles while
     * it is null.
     */
    public LayoutInflater inflater;
    public ProgressBar progressBar;
    public LinearLayout actionsParent;
    public Resources resources;
    public TextView messageText;
    public TextView messageIcon;
    public Button button;
    public Button payNowButton;
    public RelativeLayout ticketContainer;
    public LinearLayout actionsLayout;
    public LinearLayout buttonLayout;
    public LinearLayout messageLayout;
    public ImageView dotsView;
    public int ticketCount;
    public Typeface fontAwesomeTypeface;
    public Typeface brilatecIconsTypeface;
    /**
     * Adds the event to the device calendar for the add_to_calender tile and for replayed action
     * code 7.
     */
    public CalendarHelper orderHelper;
    /**
     * Read in onCreateView and again in onChanged; only a User instance lets createActionIntent
     * return an intent, so other users get null and the login prompt.
     */
    public BrilatecUser currentUser;
    /**
     * Taken from saved state first, else from the fragment arguments, under the event_id string
     * resource key, and added to every intent built here.
     */
    public String eventId;

    public ConfigurationObject configuration;
    /**
     * Key into the configuration values whose JSON array of QuickActionsItem makes the tiles; when
     * parsing yields null or an empty array, the tiles and the dots view are hidden.
     */
    public String quickActionsKey;
    /**
     * Set from NetworkUtils.hasTicketOrder only when the ticket area is shown; onActivityResult
     * passes it on to updateTicketState.
     */
    public boolean hasTicket;
    public boolean flag;
    public boolean initialized;
    // Set by EventDetailsFragment when it adds or refreshes this card
    public boolean hasLoaded;
    public boolean canEdit;

    // Opens the attendee picker whose result schedules a meeting
    public static void startAttendeeSelectFor(EventDetailsActionsFragment fragment, Intent intent) {
        // Request code 9712 routes the picked attendee to the meeting branch of onActivityResult.
        fragment.startActivityForResult(intent, 9712);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        // The ticket area shows only when ticketing is enabled and a loaded event has not ended;
        // otherwise it is hidden and no order fetch starts here.
        if (configuration.getFeatures().getEnabled().isTicketing()
                && event != null && !event.isEnded()) {
            ticketContainer.setVisibility(View.VISIBLE);
            hasTicket = NetworkUtils.hasTicketOrder(getActivity(), eventId);
            // Starts the orders fetch at once with the ticket flag forced to true, whatever
            // hasTicketOrder returned.
            onOrdersChanged();
        } else {
            ticketContainer.setVisibility(View.GONE);
        }

        JsonElement quickActionJson = configuration.getValues().get(quickActionsKey);
        // Gson maps the JSON array to tile items; each item's type selects the click behaviour
        // below.
        QuickActionsItem[] items = new Gson().fromJson(quickActionJson, QuickActionsItem[].class);
        if (items != null && items.length > 0) {
            actionsLayout.setVisibility(View.VISIBLE);
            dotsView.setVisibility(View.VISIBLE);
            // Old tiles are cleared first so running this again does not add a second set.
            actionsLayout.removeAllViews();
            // At most four tiles are shown; with six configured items, the last two are dropped.
            int limit = (items.length > 4) ? 4 : items.length;
            LinearLayout layoutRef;
            String type;
            String name;
            String icon;
            TextView title;

            if (inflater != null) {
                for (int i = 0; i < limit; i++) {
                    type = items[i].getType();
                    name = items[i].getName();
                    icon = items[i].getIcon();
                    layoutRef = (LinearLayout) inflater
                            .inflate(R.layout.event_details_action, actionsParent, false);
                    // Zero width with weight 1 splits the row evenly, so three tiles each take a
                    // third.
                    layoutRef.setLayoutParams(new LinearLayout
                            .LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    // Inflated for every tile but added only between tiles, so the last one is
                    // never used.
                    RelativeLayout separator =
                            (RelativeLayout) inflater.inflate(R.layout
                                    .event_details_action_horizontal_separator, null);

                    title = (TextView) layoutRef.findViewById(R.id.txt);
                    TextView iconTxt = (TextView) layoutRef.findViewById(R.id.icon);
                    iconTxt.setTypeface(brilatecIconsTypeface);
                    iconTxt.setText(icon);
                    title.setText(name);
                    title.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Null when the user is not a User; the inline handlers below then call
                    // showMessage instead of starting a screen.
                    final Intent mIntent = createActionIntent(type);
                    // A type that matches no case still gets a tile, but with no click listener.
                    switch (type) {
                        case "add_to_calender":

                            layoutRef.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (event != null) {
                                        // Needs no intent, so it runs for any user; event may be
                                        // null when the card was created offline.
                                        orderHelper.addEventToCalendar(event, event.getInfo());
                                    }
                                }
                            });
                            break;

                        case "note_taking":
                            layoutRef.setOnClickListener(new IntentClickListener(this, mIntent));
                            break;
                        case "schedule_meeting":
                            layoutRef.setOnClickListener(new ActionClickListener(this, mIntent));
                            break;
                        case "qr_scanner":
                            layoutRef.setOnClickListener(new ScanClickListener(this, mIntent));
                            break;
                        case "check_in":
                            layoutRef.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mIntent != null) {
                                        // Request code 33 matches no branch of onActivityResult,
                                        // which still refreshes the ticket state when the screen
                                        // returns.
                                        startActivityForResult(mIntent, 33);
                                    } else {
                                        showMessage(getString(R.string.checkin), 3);
                                    }
                                }
                            });
                            break;

                        case "add_poll":
                            layoutRef.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mIntent != null) {
                                        startActivityForResult(mIntent, 33);
                                    } else {
                                        showMessage(getString(R.string.create_poll), 2);
                                    }
                                }
                            });
                            break;

                        case "add_post":
                            layoutRef.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mIntent != null) {
                                        startActivityForResult(mIntent, 33);
                                    } else {
                                        showMessage(getString(R.string.add_post), 1);
                                    }
                                }
                            });
                            break;

                        case "messages":
                            layoutRef.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mIntent != null) {
                                        // 9714 brings the picked attendee back to the messaging
                                        // branch of onActivityResult.
                                        startActivityForResult(mIntent, 9714);
                                    } else {
                                        showMessage(getString(R.string.messages), 8);
                                    }
                                }
                            });
                            break;
                    }
                    actionsLayout.addView(layoutRef);
                    // Separators go only between tiles: for three tiles the row is tile,
                    // separator, tile, separator, tile.
                    if (i != limit - 1) {
                        actionsLayout.addView(separator);
                    }
                }
            }
        } else {
            actionsLayout.setVisibility(View.GONE);
            dotsView.setVisibility(View.GONE);
        }

        // The initialized flag is never set in this fragment, so this refresh runs every time an
        // event is present, after the orders fetch the ticketing branch above starts.
        if (!initialized) {
            if (isAdded() && event != null) {
                updateTicketState(hasTicket);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result whatever its code, so returning from any screen started here
        // refreshes the ticket state.
        if (isAdded() && event != null) {
            updateTicketState(hasTicket);
        }
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 0) {
            // Note screens started with code 0 (onChanged case 5) return the note's localId and
            // createdAt.
            String localId = data.getStringExtra("localId");
            String createdAt = data.getStringExtra("createdAt");
            if (localId != null) {
                // The note is looked up in the default Realm by localId to get its stored id for
                // tracking.
                Realm realm = Realm.getDefaultInstance();
                realm.checkIfValid();
                RealmQuery<NoteModel> notes = realm.where(NoteModel.class);
                notes.equalTo("localId", localId);
                NoteModel note = notes.findFirst();
                if (note != null) {
                    String noteLocalId = note.getLocalId();
                    String noteId = note.getId();
                    NoteAnalytics.instance.trackNoteOpened(noteLocalId, noteId, createdAt, this.eventId);
                } else {
                    // With no stored note, the open is tracked with the returned localId and an
                    // empty id.
                    NoteAnalytics.instance.trackNoteOpened(localId, "", createdAt, this.eventId);
                }
            }
        } else if (resultCode == Activity.RESULT_OK &&
                requestCode == 9712) {
            Attendee attendee = data.getParcelableExtra("KEY_ATTENDEE");
            // A meeting cannot be scheduled for an ended event, so a toast is shown instead.
            if (event.isEnded()) {
                Toast.makeText(activity, getString(R.string.meetings_event_ended_message), Toast.LENGTH_SHORT).show();
            } else {
                Intent scheduleMeetingIntent = new Intent(activity, ScheduleMeetingActivity.class);
                scheduleMeetingIntent.putExtra(getString(R.string.event_id), eventId);
                scheduleMeetingIntent.putExtra(getString(R.string.attendee_id), attendee.getId());
                // KEY_SOURCE_NAME is fixed to Home for every meeting started from this card.
                scheduleMeetingIntent.putExtra("KEY_SOURCE_NAME", "Home");
                startActivity(scheduleMeetingIntent);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 9714) {
            Attendee user = data.getParcelableExtra("KEY_ATTENDEE");
            // Only attendees with messaging enabled get a thread; others get a long toast.
            if (user.isMessagingEnabled()) {
                Intent intent = new Intent(activity, MessageThreadActivity.class);
                intent.putExtra("userId", user.getUserId());
                intent.putExtra("KEY_EVENT_ID", eventId);
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), getString(R.string.private_messaging_disabled), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onOrdersChanged() {
        // The user's orders are fetched again; TicketTaskCallback shows their state (or the
        // get-ticket button) and saves the ticket count.
        if (isAdded() && event != null) {
            updateTicketState(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflaterRef, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflaterRef;
        View view = inflater.inflate(R.layout.event_details_actions_layout, container, false);
        activity = getActivity();

        // A parent of any other type gets no callback, so it cannot reach this card.
        if (getParentFragment() instanceof EventDetailsFragment) {
            ((EventDetailsFragment) getParentFragment()).callback = this;
        }
        AssetManager assets = activity.getAssets();

        // Both icon fonts are loaded from the app's assets on every view creation;
        // fontAwesomeTypeface is also shared with CalendarHelper and the order messages.
        fontAwesomeTypeface = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf");
        brilatecIconsTypeface = Typeface.createFromAsset(assets, "Brilatec-Icons.ttf");
        orderHelper = new CalendarHelper(activity, fontAwesomeTypeface,
                inflater);
        resources = activity.getResources();

        final Bundle args = getArguments();
        // Saved state wins over arguments so a recreated fragment keeps the event it showed; with
        // neither, eventId is not set.
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString(activity.getString(R.string.event_id));
        } else if (args != null) {
            eventId = args.getString(activity.getString(R.string.event_id));
        }

        EventDetailsTask task = new EventDetailsTask(activity, eventId);
        // Offline, event stays null, so the ticket area is hidden and ticket refreshes are
        // skipped.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            task.persist = true;
            event = task.loadCachedEvent();
        }
        currentUser = UserStatusManager.getInstance(getActivity()).getUser();
        dotsView = (ImageView) view.findViewById(R.id.dotsView);
        actionsParent = (LinearLayout) view.findViewById(R.id.actions_parent);
        progressBar = (ProgressBar) view.findViewById(R.id.parent_progress_bar);
        payNowButton = (Button) view.findViewById(R.id.pay_now);
        ticketContainer = (RelativeLayout) view.findViewById(R.id.ticket_container);
        button = (Button) view.findViewById(R.id.btn);
        TextView buttonTxt = (TextView) view.findViewById(R.id.btn_txt);
        TextView buttonIcon = (TextView) view.findViewById(R.id.btn_icon);
        buttonLayout = (LinearLayout) view.findViewById(R.id.btn_layout);
        messageLayout = (LinearLayout) view.findViewById(R.id.msg_layout);
        messageText = (TextView) view.findViewById(R.id.msg);
        messageIcon = (TextView) view.findViewById(R.id.msg_icon);
        actionsLayout = (LinearLayout) view.findViewById(R.id.actions_layout);
        ProgressBar rsvpProgressBar = (ProgressBar) view.findViewById(R.id.rsvp_progressBar);

        // Multiplying by black and adding the theme1 colour paints the spinner entirely in theme1.
        progressBar.getIndeterminateDrawable().setColorFilter(new
                LightingColorFilter(0xFF000000, activity.getResources()
                .getColor(R.color.theme1)));

        // Only guests listen for login changes. They are added here and removed in onDestroyView.
        if (currentUser instanceof GuestUser) {
            ListenerRegistry.getInstance().listeners.add(this);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removal runs for every user, guest or not, pairing with the guest-only add in
        // onCreateView.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreateView reads first, so recreation restores the event.
        outState.putString(getString(R.string.event_id), eventId);
    }

    public final void openTicketing() {

        // The ticket page path is eventId followed by /tickets; for eventId 42 the link ends in
        // 42/tickets.
        StringBuilder builder = new StringBuilder("https://ticketing.example/");
        builder.append(eventId);
        builder.append("/tickets");
        Intent intent = new Intent(activity, PayOrderWebviewActivity.class);
        intent.putExtra("linkUrl", builder.toString());
        intent.putExtra(getString(R.string.event_id), eventId);
        // Started through the host activity, so request code 1 returns to the activity's
        // onActivityResult, not this fragment's.
        activity.startActivityForResult(intent, 1);
    }

    public final void openPayOrder(String orderId) {
        // Any failure while building or starting the pay page is printed and otherwise ignored.
        try {
            // For eventId 42 and order 7 the link ends in 42/pay/7.
            StringBuilder builder = new StringBuilder("https://ticketing.example/");
            builder.append(eventId);
            builder.append("/pay/");
            builder.append(orderId);

            Intent intent = new Intent(activity, PayOrderWebviewActivity.class);
            intent.putExtra("linkUrl", builder.toString());
            intent.putExtra(resources.getString(R.string
                    .event_id), eventId);
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openMyOrders() {
        Intent intent = new Intent(activity, EventOrdersActivity.class);
        intent.putExtra(getString(R.string.event_id), eventId);
        intent.putExtra("isMyOrders", true);
        activity.startActivity(intent);
    }

    /**
     * Shows one of three states in the message bar: awaiting approval (orange, warning icon, the
     * bar opens the orders list), paid (a view-order link), or any other unpaid status (a pay-now
     * button).
     */
    public void showOrderStatus(final TicketOrder ticketOrder) {
        // The status match ignores case, so AWAITING_APPROVAL counts as pending too.
        if (ticketOrder.getApprovalStatus().equalsIgnoreCase("awaiting_approval")) {
            messageText.setText(Html.fromHtml(activity.getString(R.string
                    .pending_order_msg)));
            messageText.setTextColor(resources.getColor(R.color.white));
            messageIcon.setTextColor(resources.getColor(R.color.white));
            messageIcon.setText(resources.getString(R.string.icon_warning_sign));
            messageIcon.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            messageIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.font_15));
            messageIcon.setTypeface(fontAwesomeTypeface);
            messageIcon.setVisibility(View.VISIBLE);
            payNowButton.setVisibility(View.GONE);

            messageLayout.setBackgroundColor(resources.getColor(R.color.orange));

            messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMyOrders();
                }
            });
        } else {
            // Every status other than awaiting_approval shares the paid background colour; isPaid
            // then picks the message.
            messageLayout.setBackgroundColor(resources.getColor(R.color.paid));
            if (ticketOrder.isPaid()) {
                messageText.setText(Html.fromHtml(activity.getString(R.string
                        .paid_order_msg)));
                messageText.setTextColor(resources.getColor(R.color.white));
                messageIcon.setTextColor(resources.getColor(R.color.white));
                messageIcon.setText(activity.getString(R.string.view_order_msg));
                messageIcon.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                messageIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.font_15));
                messageIcon.setVisibility(View.VISIBLE);
                messageIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMyOrders();
                    }
                });
                payNowButton.setVisibility(View.GONE);
            } else {
                messageText.setText(Html.fromHtml(activity.getString(R.string
                        .approved_order_msg)));
                messageText.setTextColor(resources.getColor(R.color.white));
                messageIcon.setVisibility(View.GONE);
                payNowButton.setVisibility(View.VISIBLE);

                payNowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order is captured in the listener, so the button pays this order's
                        // id.
                        openPayOrder(ticketOrder.getId());
                    }
                });
            }
        }
    }

    /**
     * Requires a non-null event, which its callers check; does nothing once the event has ended.
     */
    public void updateTicketState(boolean hasTicket) {
        if (!event.isEnded()) {
            if (hasTicket) {
                // With a ticket, the message bar replaces the get-ticket button before the orders
                // arrive.
                messageLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                button.setVisibility(View.GONE);

                if (this.isNetworkConnected()) {
                    // TicketTaskCallback receives this card and the task itself to show the
                    // result.
                    TicketOrdersTask ordersTask = new TicketOrdersTask(activity, eventId, 1);
                    ordersTask.setListener(new TicketTaskCallback(this, ordersTask));
                    ordersTask.fetchTickets();
                } else {
                    showNoConnectionMessage();
                }
            } else {
                // Without a ticket only the progress bar is hidden; the button layout keeps its
                // current visibility.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void showMessage(String message, int action) {
        if (isAdded()) {
            // Skipped when detached, so no login starts and no action code is stored.
            GuestLoginLauncher.getInstance().startLogin(activity, message, true);
            // The action code is stored so onChanged can reopen the same screen after login. The
            // codes used are 1 post, 2 poll, 3 check-in, 4 scanner, 5 notes, 6 meeting and 8
            // messages.
            GuestUser.addIntAction(ActionType.OPEN_SCREEN.value, action);
        }
    }

    /**
     * Returns null unless currentUser is a User, which turns tile clicks into login prompts for
     * everyone else. Each type picks its screen and extras; a type with no branch, such as
     * add_to_calender, yields an empty Intent carrying only the event id.
     */
    public Intent createActionIntent(String type) {
        if (currentUser != null && (currentUser instanceof User)) {
            Intent intentRef = new Intent();

            if (type.equals("add_poll")) {
                intentRef = new Intent(activity, FeedActionsActivity.class);
                // position selects the feed action, as set in these branches: 0 post, 1 check-in,
                // 2 poll.
                intentRef.putExtra("position", 2);
            } else if (type.equals("add_post")) {
                intentRef = new Intent(activity, FeedActionsActivity.class);
                intentRef.putExtra("position", 0);
            } else if (type.equals("check_in")) {
                intentRef = new Intent(activity, FeedActionsActivity.class);
                if (event != null) {
                    // islive comes from the loaded event and is left out when event is null.
                    intentRef.putExtra("islive", event.isAlive());
                }
                intentRef.putExtra("position", 1);
            } else if (type.equals("note_taking")) {
                intentRef = new Intent(activity, NoteListActivity.class);
                intentRef.putExtra("KEY_FROM_QUICK_ACTIONS", true);
            } else if (type.equals("qr_scanner")) {
                intentRef = new Intent(activity, QrReaderActivity.class);
            } else if (type.equals("schedule_meeting")) {
                intentRef = new Intent(activity, AttendeeSelectListActivity.class);
                intentRef.putExtra("KEY_FROM_QUICK_ACTIONS", true);
                intentRef.putExtra("KEY_EVENT_ID", eventId);
            } else if (type.equals("messages")) {
                intentRef = new Intent(activity, AttendeeSelectListActivity.class);
                intentRef.putExtra("KEY_EVENT_ID", eventId);
                intentRef.putExtra("KEY_FROM_QUICK_ACTIONS", true);
            }

            // Added last, so every intent returned carries the event id under the resource key.
            intentRef.putExtra(getString(R.string.event_id), eventId);

            return intentRef;
        }
        return null;
    }

    // Replays the quick action a guest picked before logging in
    @Override
    public void onChanged(boolean flag) {
        // Re-read first so createActionIntent sees the logged-in User and returns an intent
        // instead of null.
        currentUser = UserStatusManager.getInstance(getActivity()).getUser();
        List<UserAction> list = GuestUser.getActions();
        // Only the first stored action is looked at, and only if it is an OPEN_SCREEN action.
        if (!list.isEmpty() && list.get(0).realmGet$type()
                .equals(ActionType.OPEN_SCREEN.value)) {

            // The codes here must match the ones passed to showMessage. Code 7 is handled here,
            // but no tile in this fragment stores it.
            switch (GuestUser.getActions().get(0).getActionCode()) {
                case 2:
                    Intent intent = createActionIntent("add_poll");
                    // Codes 1 to 3 start through the host activity with request code 33, so their
                    // results do not reach this fragment.
                    activity.startActivityForResult(intent, 33);
                    break;

                case 3:
                    intent = createActionIntent("check_in");
                    activity.startActivityForResult(intent, 33);
                    break;

                case 1:
                    intent = createActionIntent("add_post");
                    activity.startActivityForResult(intent, 33);
                    break;
                case 8:
                    // Started by the fragment so the picked attendee returns to the 9714 branch of
                    // onActivityResult.
                    startActivityForResult(createActionIntent("messages"), 9714);
                    break;
                case 4:
                    intent = createActionIntent("qr_scanner");
                    activity.startActivity(intent);
                    break;
                case 5:
                    intent = createActionIntent("note_taking");
                    // Request code 0 sends the note result to the note-tracking branch of
                    // onActivityResult.
                    startActivityForResult(intent, 0);
                    break;
                case 6:
                    // Goes through request code 9712 to reach the meeting branch of
                    // onActivityResult.
                    startAttendeeSelectFor(this, createActionIntent("schedule_meeting"));
                    break;
                case 7:
                    orderHelper.addEventToCalendar(event, event.getInfo());
                    break;
            }

            // Cleared after the replay so a later call does not open the screen again; if the
            // first action is not OPEN_SCREEN, the list is left as it is.
            GuestUser.clearActions();
        }
    }

}
