/*
 * Runs one chat screen. onCreate reads the ids from the intent, builds the logged-in user, and
 * wires up the header, list, input and network receiver. It then starts and joins the socket and
 * fires the event and attendee fetches. Two LiveData streams from ThreadMessagesViewModel feed the
 * screen: messagesState carries HTTP pages, which onMessagesState either puts on top as older
 * history or uses to replace the list, and messages carries single socket messages to
 * onMessageReceived. Sending adds a pending row and posts a delayed MarkMessageFailedTask, keyed
 * in pendingSends by the row's localId. An echo with that localId cancels the task and marks the
 * row delivered.
 */
package com.brilatec.android.whitelabeled.messaging.messagingthread;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import app.shared.lib.presentation.text.TextChangeWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.data.UserV2;
import com.brilatec.android.whitelabeled.messaging.data.entities.MessageEntity;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageModel;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageStatus;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageType;
import com.brilatec.android.whitelabeled.messaging.data.models.ThreadSocketJoinModel;
import com.brilatec.android.whitelabeled.messaging.threadparticipantprofile.ParticipantProfileActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.ids.ViewIds;
import app.messaging.adapter.MessagesAdapter;
import app.messaging.remote.MessagingSocket;
import app.messaging.thread.AttendeeLoadCallback;
import app.messaging.thread.AttendeeResultCallback;
import app.messaging.thread.ConnectionStatusConsumer;
import app.messaging.thread.EmptyTextConsumer;
import app.messaging.thread.KeyboardVisibilityListener;
import app.messaging.thread.MarkMessageFailedTask;
import app.messaging.thread.MessagesScrollListener;
import app.messaging.thread.ToolbarEnableTask;
import app.messaging.thread.ToolbarStateListener;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.AttendeeByUserIdFetcher;
import app.network.tasks.EventDetailsTask;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.widget.AppBarStateListener;
import app.ui.widget.DateHelper;
import app.ui.widget.NetworkStateReceiver;
import g.a.a.a.resource.Resource;
import g.a.a.a.resource.ResourceState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.MessageThreadClickListener;

/**
 * A conversation with one attendee. Opened with "userId" (the other participant), "KEY_EVENT_ID"
 * and, when the thread exists already, "threadId"; "KEY_SOURCE_NAME" names the opening screen and
 * the boolean extra named by R.string.user_quick_intro opens the quick messages at once.
 * The other participant is looked up first (whether they accept messages, their name); then the
 * newest messages load over HTTP and new ones come and go over the messaging socket. A sent message
 * shows as pending until the socket brings it back, and as failed (with a retry) when the socket is
 * down or the copy does not come back in time.
 */
public final class MessageThreadActivity extends TranslucentStatusActivity {

    /** How long a sent message may stay pending before it is shown as failed. */
    public static final long SEND_TIMEOUT_MS = 15000L;

    /**
     * Starts true, so sending is open until something sets it to false; while it is false,
     * sendMessage shows the disabled toast instead of sending.
     */
    public boolean messagingAllowed = true;
    /**
     * While this is null, toModel gives rows from the other side no name and no avatar.
     */
    public UserV2 recipient;
    public UserV2 loggedInUser;
    /**
     * May be null. The id then comes from NetworkUtils.getUserId, loggedInUser gets no name, title
     * or company, and bindRecipient skips the quick message templates.
     */
    public User currentUser;
    public ThreadMessagesViewModel viewModel;
    /**
     * Null for a conversation that has not been opened yet. The first HTTP or socket message that
     * carries a thread id fills it, and later sends include it.
     */
    public String threadId;
    public String userId;
    /** The two participants (the logged-in user first), sent while the thread id is unknown. */
    public String[] userIdHolder;
    public String eventId;
    public EventApiV2 eventApi;
    public AppBarStateListener.State headerState = AppBarStateListener.State.EXPANDED;
    public LinearLayoutManager layoutManager;
    /**
     * True from a LOADING state until a DATA, NETWORK_ERROR or SERVER_ERROR state arrives.
     */
    public boolean loading;
    /**
     * Used up once: bindRecipient opens the quick messages and clears this flag, so a second bind
     * does not reopen them.
     */
    public boolean showQuickIntro;

    private MessagesAdapter messagesAdapter;
    /**
     * The same list instance is handed to the adapter, so a change made directly here needs a
     * notify call before it shows.
     */
    private final ArrayList<MessageModel> messages = new ArrayList<>();
    /**
     * Timeout tasks keyed by localId. emit puts them in, and a socket message with the same
     * localId removes them; a retry of the same row overwrites its entry.
     */
    private final HashMap<String, MarkMessageFailedTask> pendingSends = new HashMap<>();
    /**
     * Main-looper handler for send timeouts and for re-enabling the toolbar. onDestroy drops all
     * of its callbacks, so none of them runs after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HashMap<Integer, View> viewCache;
    private NetworkStateReceiver networkStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_thread);

        Intent intent = getIntent();
        threadId = intent.getStringExtra("threadId");
        userId = intent.getStringExtra("userId");
        eventId = intent.getStringExtra("KEY_EVENT_ID");
        // Falls back to the stored event when the opener passed none.
        if (eventId == null) {
            eventId = NetworkUtils.getEventId(this);
        }
        // The extra's key is a string resource, so it is read through getString rather than
        // written as a literal.
        showQuickIntro = intent.getBooleanExtra(getString(R.string.user_quick_intro), false);

        currentUser = NetworkUtils.getCurrentUser(this);
        // Prefers the full user record; without it, only the stored id is known.
        String myId = currentUser != null ? currentUser.getId() : NetworkUtils.getUserId(this);
        loggedInUser = new UserV2();
        loggedInUser.setId(myId);
        if (currentUser != null) {
            loggedInUser.setName(currentUser.getDisplayName());
            loggedInUser.setFull_name(currentUser.getDisplayName());
            loggedInUser.setTitle(currentUser.getTitle());
            loggedInUser.setCompany(currentUser.getCompany());
        }
        // A fixed pair, sent as the participants both on join and on every message; userId is null
        // if the extra was missing.
        userIdHolder = new String[]{myId, userId};

        viewModel = ViewModelProviders.of(this).get(ThreadMessagesViewModel.class);

        ((AppBarLayout) findCachedView(R.id.messageThreadAppBar)).addOnOffsetChangedListener(new ToolbarStateListener(this));
        // The int selects the action inside MessageThreadClickListener, so these codes must stay
        // in step with it.
        findCachedView(ViewIds.avatarContainer).setOnClickListener(new MessageThreadClickListener(0, this));
        findCachedView(ViewIds.toolbarCollapsedUserDataView).setOnClickListener(new MessageThreadClickListener(1, this));
        findCachedView(ViewIds.toolbarBarInfoBtn).setOnClickListener(new MessageThreadClickListener(2, this));
        findCachedView(R.id.sendMessageBtn).setOnClickListener(new MessageThreadClickListener(3, this));
        findCachedView(ViewIds.quickRepliesBtn).setOnClickListener(new MessageThreadClickListener(4, this));
        findCachedView(R.id.messageThreadBackBtn).setOnClickListener(new MessageThreadClickListener(5, this));
        findCachedView(R.id.messageThreadRetryBtn).setOnClickListener(new MessageThreadClickListener(6, this));

        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest message at the bottom, as in a chat.
        layoutManager.setStackFromEnd(true);
        messagesAdapter = new MessagesAdapter(messages, new Function1<MessageModel, Unit>() {
            @Override
            public Unit invoke(MessageModel messageModel) {
                // The adapter calls this for a failed row's retry, which reuses the same row and
                // the same localId.
                retryMessage(messageModel);
                return Unit.INSTANCE;
            }
        });
        RecyclerView messagesRV = (RecyclerView) findCachedView(ViewIds.messagesRV);
        messagesRV.setLayoutManager(layoutManager);
        messagesRV.setAdapter(messagesAdapter);
        messagesRV.addOnScrollListener(new MessagesScrollListener(this));

        ((AppCompatEditText) findCachedView(ViewIds.sendMessageET)).addTextChangedListener(new TextChangeWatcher(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object text) {
                EmptyTextConsumer.INSTANCE.accept(text);
                return Unit.INSTANCE;
            }
        }));
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityListener(this));

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.networkState.observe(this, new ConnectionStatusConsumer<String>(this));
        // Registered here and unregistered in onDestroy; the try there covers a receiver that was
        // never registered.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        viewModel.getMessagesState().observe(this, new Observer<Resource<ResourceState, List<MessageEntity>>>() {
            @Override
            public void onChanged(Resource<ResourceState, List<MessageEntity>> resource) {
                if (resource != null) {
                    onMessagesState(resource);
                }
            }
        });
        viewModel.getMessages().observe(this, new Observer<MessageEntity>() {
            @Override
            public void onChanged(MessageEntity message) {
                if (message != null) {
                    onMessageReceived(message);
                }
            }
        });

        // The socket is started and joined before any HTTP result arrives. The join uses the
        // thread id when it is known and otherwise the two participants.
        viewModel.startSocket();
        viewModel.joinThreadSocket(new ThreadSocketJoinModel(threadId, Arrays.asList(userIdHolder), eventId, myId));

        EventDetailsTask eventDetailsTask = new EventDetailsTask(this, eventId);
        // the event as its home stored it: the fetch below may answer "not modified" or come after the recipient's templates
        eventApi = eventDetailsTask.loadCachedEvent();
        eventDetailsTask.setListener(new AttendeeResultCallback(this, eventDetailsTask));
        eventDetailsTask.fetchEvent();

        AttendeeByUserIdFetcher attendeeTask = new AttendeeByUserIdFetcher(this, userId, eventId);
        attendeeTask.setListener(new AttendeeLoadCallback(this, attendeeTask));
        attendeeTask.fetchAttendeeByUserId();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending timeouts and toolbar re-enables first, so none of them touches views
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        viewModel.stopListening();
        super.onDestroy();
    }

    /** Shows who the conversation is with and fills the quick message templates. */
    public final void bindRecipient(UserV2 user) {
        // A null name shows as empty text, and getInitials then receives an empty string instead
        // of null.
        String name = user.getName() != null ? user.getName() : "";
        ((TextView) findCachedView(R.id.messageUserName)).setText(name);
        ((TextView) findCachedView(R.id.toolbarUserName)).setText(name);
        ((TextView) findCachedView(R.id.messageUserInitials)).setText(StringUtils.getInitials(name));
        if (currentUser != null) {
            // When no event was cached and none has been fetched yet, eventApi is null and the
            // templates get a null venue.
            String venue = eventApi != null ? eventApi.getLocation() : null;
            ((QuickMessagesView) findCachedView(ViewIds.quickMessagesView)).bindTemplates(currentUser, venue,
                    new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String text) {
                            // Picking a template puts its text in the input with the cursor at the
                            // end and closes the panel, without sending anything.
                            AppCompatEditText input = (AppCompatEditText) findCachedView(ViewIds.sendMessageET);
                            input.setText(text);
                            input.setSelection(input.length());
                            hideQuickMessages();
                            return Unit.INSTANCE;
                        }
                    },
                    new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean outside) {
                            // Any dismissal, including a tap outside, only closes the panel.
                            hideQuickMessages();
                            return Unit.INSTANCE;
                        }
                    });
            if (showQuickIntro) {
                showQuickIntro = false;
                ((QuickMessagesView) findCachedView(ViewIds.quickMessagesView)).show();
            }
        }
    }

    /**
     * Applies one HTTP page state. A DATA page is turned into rows with toModel. It is then either
     * put in front as an older page, or, when it is non-empty or the list is still empty, it
     * replaces the whole list and scrolls to the end. An empty page over a filled list changes
     * nothing.
     */
    private void onMessagesState(Resource<ResourceState, List<MessageEntity>> resource) {
        switch (resource.state) {
            case LOADING:
                loading = true;
                break;
            case DATA:
                loading = false;
                findCachedView(ViewIds.noInternetViewContainerFull).setVisibility(View.GONE);
                List<MessageEntity> data = resource.data;
                List<MessageModel> page = new ArrayList<>();
                if (data != null) {
                    for (MessageEntity entity : data) {
                        page.add(toModel(entity));
                    }
                }
                // Example: the rows start at 10:05. A page whose last message is at 10:04 and that
                // lacks the 10:05 id goes on top, while a page ending at 10:07 replaces the list.
                if (isOlderPage(page)) {
                    messages.addAll(0, page);
                    messagesAdapter.notifyDataSetChanged();
                } else if (!page.isEmpty() || messages.isEmpty()) {
                    messages.clear();
                    messages.addAll(page);
                    messagesAdapter.notifyDataSetChanged();
                    scrollToLastMessage((RecyclerView) findCachedView(ViewIds.messagesRV));
                }
                // The first message of the first non-empty page supplies the thread id when the
                // screen opened without one.
                if (data != null && !data.isEmpty() && threadId == null) {
                    threadId = data.get(0).getThreadId();
                }
                showMessageList();
                break;
            case NETWORK_ERROR:
                loading = false;
                // A network error shows the full no-internet view; the next DATA state hides it
                // again.
                findCachedView(ViewIds.noInternetViewContainerFull).setVisibility(View.VISIBLE);
                break;
            case SERVER_ERROR:
                loading = false;
                // A server error only shows a toast, and only when a message came with it; the
                // list stays as it was.
                if (resource.message != null) {
                    Toast.makeText(this, resource.message, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * A message from the socket: the copy of one this user sent (same localId) turns its pending
     * row delivered; anything else is a new row.
     */
    private void onMessageReceived(MessageEntity message) {
        // A socket message can be the first thing to reveal the thread id of a new conversation.
        if (threadId == null) {
            threadId = message.getThreadId();
        }
        if (message.getLocalId() != null) {
            // An echo that arrives after the timeout has fired still finds its row below and marks
            // it delivered.
            MarkMessageFailedTask timeout = pendingSends.remove(message.getLocalId());
            if (timeout != null) {
                handler.removeCallbacks(timeout);
            }
            for (MessageModel model : messages) {
                // Only this user's rows are matched, so a message from the other side that has an
                // equal localId still becomes a new row.
                if (message.getLocalId().equals(model.getLocalId()) && model.getMessageType() == MessageType.LOGGED_IN_USER) {
                    model.setMessageStatus(MessageStatus.DELIVERED);
                    messagesAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        // No pending row matched, so the message is appended as a new delivered row.
        messagesAdapter.addMessage(toModel(message));
        scrollToLastMessage((RecyclerView) findCachedView(ViewIds.messagesRV));
    }

    /**
     * Picks the bubble side by comparing the sender id with the logged-in id; a null logged-in id
     * puts every message on the other side. Example: a senderId equal to myId gives LOGGED_IN_USER
     * with loggedInUser's name and no avatar. Any other senderId gives OTHER with the recipient's
     * name and small avatar, or nulls while recipient is unset. The status is always DELIVERED,
     * because these rows come from the server.
     */
    private MessageModel toModel(MessageEntity entity) {
        boolean mine = loggedInUser.getId() != null && loggedInUser.getId().equals(entity.getSenderId());
        return new MessageModel(entity.getId(), entity.getLocalId(), entity.getText(), entity.getSentAt(),
                mine ? MessageType.LOGGED_IN_USER : MessageType.OTHER, MessageStatus.DELIVERED,
                mine ? loggedInUser.getName() : recipient != null ? recipient.getName() : null,
                mine ? null : recipient != null && recipient.getAvatar() != null ? recipient.getAvatar().getSmall() : null);
    }

    /** Sends what is typed; the caller clears the input afterwards. */
    public final void sendMessage() {
        AppCompatEditText input = (AppCompatEditText) findCachedView(ViewIds.sendMessageET);
        // The text is trimmed, so a blank input sends nothing, and the trimmed text is what gets
        // sent.
        String text = input.getText() != null ? input.getText().toString().trim() : "";
        if (text.isEmpty()) {
            return;
        }
        if (!messagingAllowed) {
            Toast.makeText(this, getString(R.string.private_messaging_disabled), Toast.LENGTH_LONG).show();
            return;
        }
        // A fresh UUID for each send is the key that the echo and the timeout share, and the row
        // keeps it across retries.
        String localId = UUID.randomUUID().toString();
        // The send time comes from the device clock, formatted like server times, so the day
        // separators and isOlderPage compare it the same way.
        MessageModel model = new MessageModel(null, localId, text, DateHelper.formatIsoUtc(new Date()),
                MessageType.LOGGED_IN_USER, MessageStatus.PENDING, loggedInUser.getName(), null);
        messagesAdapter.addMessage(model);
        scrollToLastMessage((RecyclerView) findCachedView(ViewIds.messagesRV));
        emit(model);
    }

    private void retryMessage(MessageModel model) {
        // A retry reuses the failed row in place: it goes back to PENDING and is emitted again
        // with the same localId, so the echo still finds it.
        model.setMessageStatus(MessageStatus.PENDING);
        messagesAdapter.notifyDataSetChanged();
        emit(model);
    }

    private void emit(MessageModel model) {
        // The timeout task is built first because both paths need it: offline it runs at once, and
        // otherwise it waits SEND_TIMEOUT_MS.
        MarkMessageFailedTask failed = new MarkMessageFailedTask(this, model);
        // Gives up at once only when the socket is disconnected and no network is available; with
        // either one up, the send is attempted. A task posted here at once is never put in
        // pendingSends.
        if (!MessagingSocket.INSTANCE.isConnected() && !StringUtils.isNetworkAvailable(this)) {
            handler.post(failed);
            return;
        }
        // Registered before sending, so an echo that comes back quickly can still find the task
        // and cancel it.
        pendingSends.put(model.getLocalId(), failed);
        handler.postDelayed(failed, SEND_TIMEOUT_MS);
        // The participants are the fixed pair from userIdHolder, and threadId is whatever is known
        // at this moment, which can be null for a first message.
        viewModel.sendMessage(new MessageEntity(eventId, "", model.getLocalId(), Arrays.asList(userIdHolder),
                null, null, loggedInUser.getId(), model.getMessageSentAt(), model.getMessageText(), threadId,
                loggedInUser.getId(), NetworkUtils.getUserToken(this)));
    }

    public final void playSendSound() {
        // getSystemService can return null, so that is checked before the key click effect plays.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public final void scrollToLastMessage(RecyclerView recyclerView) {
        // Skips an empty list, where the position would be -1.
        if (messagesAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(messagesAdapter.getItemCount() - 1);
        }
    }

    public final void showMessageList() {
        findCachedView(ViewIds.messagesRV).setVisibility(View.VISIBLE);
    }

    public final void collapseHeader() {
        ((AppBarLayout) findCachedView(R.id.messageThreadAppBar)).setExpanded(false, true);
        // Set here directly, so it reads COLLAPSED at once while the animated collapse is still
        // running.
        headerState = AppBarStateListener.State.COLLAPSED;
    }

    public final void hideQuickMessages() {
        ((QuickMessagesView) findCachedView(ViewIds.quickMessagesView)).hide();
        ((AppCompatImageView) findCachedView(ViewIds.quickRepliesBtn)).setImageDrawable(getResources().getDrawable(R.drawable.ic_quickmessages));
    }

    public final void hideKeyboard(Activity activity) {
        StringUtils.hideKeyboard(activity);
    }

    /**
     * A page that ends before the first message shown (and does not contain it) is the older page
     * the scroll listener asked for; any other page is the newest one and replaces the list.
     */
    private boolean isOlderPage(List<MessageModel> page) {
        // Pages cannot be ordered when either side is empty, so that case counts as a newest page.
        if (messages.isEmpty() || page.isEmpty()) {
            return false;
        }
        MessageModel first = messages.get(0);
        String lastOfPage = page.get(page.size() - 1).getMessageSentAt();
        // A first row with no id, such as a pending send, or with no time also counts as newest.
        // Sent times share one fixed-width ISO format, so comparing the strings orders them by
        // time, and a page that ends after the first row is newer.
        if (first.getMessageId() == null || first.getMessageSentAt() == null || lastOfPage == null
                || lastOfPage.compareTo(first.getMessageSentAt()) > 0) {
            return false;
        }
        // If the page contains the first row, it reaches the rows already shown, so it is a
        // refresh and not older history.
        for (MessageModel model : page) {
            if (first.getMessageId().equals(model.getMessageId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks a view up once and keeps it for later calls. A null result is stored as well, but
     * because get then returns null, findViewById is tried again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Hides the small banner, which is a different view from the full no-internet container that
     * onMessagesState shows and hides.
     */
    public static void hideNoInternetBanner(MessageThreadActivity activity) {
        ((LinearLayout) activity.findCachedView(ViewIds.noInternetConnectionView)).setVisibility(View.GONE);
    }

    /**
     * Gives code outside the class access to the private adapter.
     */
    public static MessagesAdapter getMessagesAdapter(MessageThreadActivity activity) {
        return activity.messagesAdapter;
    }

    /**
     * Gives code outside the class access to this screen's view model.
     */
    public static ThreadMessagesViewModel getViewModel(MessageThreadActivity activity) {
        return activity.viewModel;
    }

    /**
     * Opens the other participant's profile; the header's tap targets stay off until the profile
     * has had time to open, so a double tap opens it once.
     */
    public static void openParticipantProfile(MessageThreadActivity activity, String id) {
        // These three header targets are the ones wired to click codes 0, 1 and 2 in onCreate.
        activity.findCachedView(ViewIds.toolbarBarInfoBtn).setEnabled(false);
        activity.findCachedView(ViewIds.avatarContainer).setEnabled(false);
        activity.findCachedView(ViewIds.toolbarCollapsedUserDataView).setEnabled(false);
        Intent intent = new Intent(activity, ParticipantProfileActivity.class);
        intent.putExtra("userId", id);
        intent.putExtra("KEY_EVENT_ID", activity.eventId);
        activity.startActivity(intent);
        // Posted on the activity's handler, so onDestroy's removeCallbacksAndMessages cancels it
        // if the screen closes first.
        activity.handler.postDelayed(new ToolbarEnableTask(activity), 1000L);
    }
}
