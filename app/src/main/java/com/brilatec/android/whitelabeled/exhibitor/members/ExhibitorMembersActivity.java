/*
 * Shows one exhibitor's team members for an event and lets the user open a member's profile or
 * start a message thread with them. onCreate reads the event and exhibitor ids from the intent and
 * builds a chain of repository, use case and view model. It registers an
 * ExhibitorMembersStateObserver on the view model's state and then starts the first load.
 * renderState switches between three views: the member list, the shimmer loading placeholder and
 * the failure view with its retry button. Member taps go through MemberActionHandler; for a guest,
 * the chosen action is stored in GuestUser and replayed by guestToggleListener when the registry
 * notifies it.
 */
package com.brilatec.android.whitelabeled.exhibitor.members;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.exhibitor.data.ExhibitorRepository;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ids.ViewIds;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.navigation.NetworkUtils;
import app.ui.actions.UpdateBaseActivity;
import app.exhibitor.members.ui.ExhibitorMembersAdapter;
import app.exhibitor.members.ui.ExhibitorMembersStateObserver;
import app.exhibitor.usecase.GetExhibitorMembersUseCase;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;
import g.a.a.a.resource.ResourceState;
import g.a.a.a.resource.Resource;
import app.support.ViewInflater;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.support.v7.widget.DividerItemDecoration;

/**
 * loadMembers, the click handlers and the navigation methods read eventId, exhibitorId and
 * viewModel, so they depend on onCreate having assigned those fields first.
 */
public final class ExhibitorMembersActivity extends UpdateBaseActivity {

    public ExhibitorMembersViewModel viewModel;

    public ExhibitorMembersAdapter adapter;

    public String eventId;

    public String exhibitorId;

    /**
     * Action code 0 makes the handler open the tapped member's profile, or ask a guest to sign in
     * first.
     */
    public final Function1<ExhibitorMember, Unit> onMemberClick =
            new MemberActionHandler(0, this);

    /**
     * Action code 1 makes the handler record a contact event and open a message thread, or ask a
     * guest to sign in first.
     */
    public Function1<? super ExhibitorMember, Unit> onMessagingClick =
            new MemberActionHandler(1, this);

    // Replays the action a guest picked before signing in.
    public final ToggleListener guestToggleListener = new ToggleListener() {
        @Override
        public final void onChanged(boolean guest) {
            // The queue is filled by showGuestLogin, so its type strings must match the ones
            // compared below.
            List<UserAction> actions = GuestUser.getActions();

            if (actions.isEmpty()) {
                return;
            }

            Intrinsics.checkExpressionValueIsNotNull(actions, "actions");

            // Profile actions take priority: every queued action is checked for "onMemberClicked"
            // before any messaging action is considered. For example, with the queue
            // [onMessagingClick "u2", onMemberClicked "u1"], only u1's profile opens, and the
            // whole queue is then cleared.
            for (UserAction action : actions) {
                Intrinsics.checkExpressionValueIsNotNull(action, "it");
                if (Intrinsics.areEqual(action.realmGet$type(), "onMemberClicked")) {
                    if (action != null) {
                        openAttendeeProfile(
                                action.stringValue);
                        // Clearing the queue stops the same action from being replayed on a later
                        // notification, and it also drops any other queued actions.
                        GuestUser.clearActions();
                        return;
                    }
                }
            }
            for (UserAction action : actions) {
                Intrinsics.checkExpressionValueIsNotNull(action, "it");
                if (Intrinsics.areEqual(action.realmGet$type(), "onMessagingClick")) {
                    if (action != null) {
                        openMessageThread(
                                action.stringValue);
                        GuestUser.clearActions();
                    }
                    // This return sits outside the null check, so the first "onMessagingClick"
                    // entry ends the scan whether or not a thread was opened.
                    return;
                }
            }
            // A queue that holds actions but neither known type is left as it is and nothing is
            // replayed.
            return;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_team_members);

        setSupportActionBar((Toolbar) _$_findCachedViewById(ViewIds.toolbar));
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Each extra is checked right after it is read, and the check throws if it is missing, so
        // the launching intent has to carry both KEY_EVENT_ID and KEY_EXHIBITOR_ID.
        String eventIdExtra = getIntent().getStringExtra("KEY_EVENT_ID");
        Intrinsics.checkExpressionValueIsNotNull(eventIdExtra, "intent.getStringExtra(Co…ants.Extras.KEY_EVENT_ID)");
        this.eventId = eventIdExtra;
        String exhibitorIdExtra = getIntent().getStringExtra("KEY_EXHIBITOR_ID");
        Intrinsics.checkExpressionValueIsNotNull(exhibitorIdExtra, "intent.getStringExtra(Co….Extras.KEY_EXHIBITOR_ID)");
        this.exhibitorId = exhibitorIdExtra;
        ApiClient.Companion apiClientCompanion = ApiClient.companion;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        ApiClient apiClient = apiClientCompanion.getInstance(applicationContext);
        ResultErrorHandler errorHandler = ResultErrorHandler.INSTANCE;
        // The repository is built from the shared ApiClient and the ResultErrorHandler singleton.
        // The use case then gets the io scheduler and the Android main-thread scheduler in that
        // order.
        ExhibitorRepository repository = ExhibitorRepository.Remote.Companion.create(apiClient, errorHandler);
        Scheduler io = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        GetExhibitorMembersUseCase useCase = new GetExhibitorMembersUseCase(repository, io, mainThread);
        Application application = getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "application");
        // Because the view model is taken from ViewModelProviders with this activity as owner, the
        // factory only builds it when this activity has no stored instance yet.
        ViewModel viewModel = ViewModelProviders.of(this, new ExhibitorMembersViewModel.Factory(application, useCase)).get(ExhibitorMembersViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ersViewModel::class.java)");
        this.viewModel = (ExhibitorMembersViewModel) viewModel;
        UserStatusManager userStatus = UserStatusManager.getInstance(this);
        Intrinsics.checkExpressionValueIsNotNull(userStatus, "UserStatus.getInstance(this)");
        // The replay listener is only added for a guest, while onDestroy removes it every time.
        if (userStatus.isGuest()) {
            ListenerRegistry registry = ListenerRegistry.getInstance();
            ToggleListener listener = this.guestToggleListener;
            registry.listeners.add(listener);
        }

        // The adapter starts with an empty list, and DATA states add rows to it later. Both click
        // handlers are passed in so each row can call back into this activity.
        ArrayList<ExhibitorMember> arrayList = new ArrayList<>();
        Function1<ExhibitorMember, Unit> memberClickHandler = this.onMemberClick;
        Function1<? super ExhibitorMember, Unit> messagingClickHandler = this.onMessagingClick;
        this.adapter = new ExhibitorMembersAdapter(arrayList, memberClickHandler, messagingClickHandler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Reads the theme's list divider, insets it on the left by the padding_16 dimension and
        // uses it for the vertical list's dividers. The styled attributes are recycled once the
        // drawable has been read.
        TypedArray styledAttributes = obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable drawable = styledAttributes.getDrawable(0);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.padding_16);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, dimensionPixelSize, 0, 0, 0);
        styledAttributes.recycle();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(insetDrawable);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.membersList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "membersList");
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) _$_findCachedViewById(ViewIds.membersList)).addItemDecoration(dividerItemDecoration);
        ((RecyclerView) _$_findCachedViewById(ViewIds.membersList)).setHasFixedSize(false);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.membersList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "membersList");
        recyclerView2.setAdapter(this.adapter);
        ExhibitorMembersViewModel exhibitorMembersViewModel = this.viewModel;
        // The state observer is registered before loadMembers starts the first request. The else
        // branch can only run if the assignment above left the field null.
        if (exhibitorMembersViewModel != null) {
            exhibitorMembersViewModel.getViewState().observe(this, new ExhibitorMembersStateObserver(this));
            loadMembers();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Since the up arrow was enabled in onCreate, the home item acts like the back button, and
        // any other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    /**
     * Called once from onCreate and again from the failure view's retry button. It asks the view
     * model to load members for the exhibitor id taken from the intent.
     */
    public final void loadMembers() {
        ExhibitorMembersViewModel exhibitorMembersViewModel = this.viewModel;
        if (exhibitorMembersViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String exhibitorId = this.exhibitorId;
        if (exhibitorId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exhibitorId");
            throw null;
        }
        exhibitorMembersViewModel.loadExhibitorMembers(exhibitorId);
    }

    /**
     * Each state sets which of the three views is visible. LOADING shows only the shimmer, DATA
     * shows only the list, and each error state shows only the failure view with its own message.
     * Any other state changes nothing.
     */
    public final void renderState(Resource<ResourceState, List<ExhibitorMember>> resource) {
        switch (resource.state) {
            case LOADING:
                hideMembers();
                View failedView = _$_findCachedViewById(ViewIds.failedStateView);
                Intrinsics.checkExpressionValueIsNotNull(failedView, "failedStateView");
                failedView.setVisibility(View.GONE);
                FrameLayout frameLayout = (ShimmerFrameLayout) _$_findCachedViewById(ViewIds.loadingStateView);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "loadingStateView");
                frameLayout.setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) _$_findCachedViewById(ViewIds.loadingStateView)).startShimmerAnimation();
                return;
            case DATA:
                hideLoadingState();
                View failedView2 = _$_findCachedViewById(ViewIds.failedStateView);
                Intrinsics.checkExpressionValueIsNotNull(failedView2, "failedStateView");
                failedView2.setVisibility(View.GONE);
                List<ExhibitorMember> members = resource.data;
                // A DATA state must carry a list, otherwise this throws before any view changes
                // beyond hiding the loading and failure views.
                if (members == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.membersList);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "membersList");
                recyclerView.setVisibility(View.VISIBLE);
                ExhibitorMembersAdapter exhibitorMembersAdapter = this.adapter;
                if (exhibitorMembersAdapter != null) {
                    // The rows are added to the adapter's existing list rather than replacing it.
                    // notifyDataSetChanged then redraws every row.
                    exhibitorMembersAdapter.members.addAll(members);
                    exhibitorMembersAdapter.notifyDataSetChanged();
                }
                return;
            case NETWORK_ERROR:
                hideLoadingState();
                hideMembers();
                String string = getResources().getString(R.string.msg_network_error);
                Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.msg_network_error)");
                showError(string);
                return;
            case UNKNOWN_ERROR:
                hideLoadingState();
                hideMembers();
                // UNKNOWN_ERROR shows the server's message if the resource has one, and the
                // generic error string if it is null.
                String message = resource.message;
                if (message != null) {
                    showError(message);
                } else {
                    String string2 = getResources().getString(R.string.error);
                    Intrinsics.checkExpressionValueIsNotNull(string2, "resources.getString(R.string.error)");
                    showError(string2);
                }
                return;
            case SERVER_ERROR:
                hideLoadingState();
                hideMembers();
                String string3 = getResources().getString(R.string.server_error_msg);
                Intrinsics.checkExpressionValueIsNotNull(string3, "resources.getString(R.string.server_error_msg)");
                showError(string3);
                return;
            default:
                break;
        }
    }

    /**
     * Shows the failure view, puts the message in its text view and attaches a retry listener that
     * reruns loadMembers. Setting the listener replaces any earlier one, so repeated errors do not
     * stack up handlers.
     */
    public final void showError(String message) {
        View failedStateView = _$_findCachedViewById(ViewIds.failedStateView);
        Intrinsics.checkExpressionValueIsNotNull(failedStateView, "failedStateView");
        failedStateView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.failedStateView).findViewById(ViewIds.errorMessage);
        Intrinsics.checkExpressionValueIsNotNull(textView, "failedStateView.errorMessage");
        textView.setText(message);
        ((Button) _$_findCachedViewById(ViewIds.failedStateView).findViewById(ViewIds.retryBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                loadMembers();
            }
        });
    }

    public final void hideMembers() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.membersList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "membersList");
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The shimmer animation is stopped along with hiding its container, so it does not keep
     * running while the view is gone.
     */
    public final void hideLoadingState() {
        FrameLayout frameLayout = (ShimmerFrameLayout) _$_findCachedViewById(ViewIds.loadingStateView);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "loadingStateView");
        frameLayout.setVisibility(View.GONE);
        ((ShimmerFrameLayout) _$_findCachedViewById(ViewIds.loadingStateView)).stopShimmerAnimation();
    }

    /**
     * A member whose id equals the signed-in user's id from NetworkUtils gets the own-profile
     * screen. Anyone else gets OtherAttendeeActivity with the event id and that member's id. Both
     * screens are started with FLAG_ACTIVITY_NEW_TASK.
     */
    public final void openAttendeeProfile(String userId) {
        Intent intent;
        if (Intrinsics.areEqual(userId, NetworkUtils.getUserId(this))) {
            String eventId = this.eventId;
            if (eventId != null) {
                intent = MyAttendeeProfileActivity.Companion.createIntent(this, eventId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("eventId");
                throw null;
            }
        } else {
            String eventId = this.eventId;
            if (eventId != null) {
                // The open source is left empty, its default value.
                intent = OtherAttendeeActivity.Companion.createIntent(this, eventId, userId, "");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("eventId");
                throw null;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Starts the guest sign-in flow with this screen's prompt, then queues the action type and
     * member id in GuestUser. The type must be "onMemberClicked" or "onMessagingClick" for
     * guestToggleListener to replay it.
     */
    public final void showGuestLogin(String type, String objectId) {
        GuestLoginLauncher.getInstance().startLogin(this, getString(R.string.guest_mode_exhibitor_members), true);
        GuestUser.addTextAction(type, objectId);
    }

    /**
     * The message thread receives the member id under "userId" and the event id under
     * KEY_EVENT_ID.
     */
    public final void openMessageThread(String userId) {
        Intent intent = new Intent(this, MessageThreadActivity.class);
        intent.putExtra("userId", userId);
        String eventId = this.eventId;
        if (eventId != null) {
            intent.putExtra("KEY_EVENT_ID", eventId);
            startActivity(intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventId");
            throw null;
        }
    }

    /**
     * Maps a view id to the view last found for it. It is created on first use.
     */
    public HashMap _$_findViewCache;

    // Caches view lookups by id.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A lookup that returns null is stored as null too, so the next call for that id runs
        // findViewById again.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Removes the replay listener so the shared registry no longer calls into this destroyed
        // activity.
        ListenerRegistry.getInstance().listeners.remove(guestToggleListener);
        super.onDestroy();
    }
}
