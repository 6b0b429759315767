/*
 * Runs the screen where a user submits an event pass key, then acts on the event list that comes
 * back. onCreate takes the organization id from the active configuration (or a string resource),
 * reads the isEmptyEvents flag from the launch intent, sets up the toolbar, loader tint and submit
 * listener, and chains ApiClient, EventsComponent, repository and EventsUseCase into an
 * EventsListViewModel whose events LiveData is observed. handleResource turns each Resource status
 * into UI changes and, for a non-empty result, either opens the events list or returns the first
 * event to the caller. Every view lookup goes through one lazily built cache map.
 */
package com.brilatec.android.whitelabeled.eventslist.passcode;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.eventslist.data.EventModel;
import com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity;
import com.brilatec.android.whitelabeled.eventslist.events.EventsListViewModel;

import g.a.a.a.resource.ResourceState;
import g.a.a.a.resource.Resource;
import app.ids.ViewIds;
import app.core.lib.main.events.data.repository.EventsComponent;
import app.core.lib.main.events.data.repository.EventsRepositoryImpl;
import app.core.lib.main.events.data.repository.EventsSchedulers;
import app.core.lib.main.events.list.EventsUseCase;
import app.passcode.ui.PasscodeStateObserver;
import app.passcode.ui.PasscodeSubmitListener;
import g.a.a.a.network.ApiClient;
import app.ui.actions.UpdateBaseActivity;
import app.navigation.StringUtils;

import java.util.HashMap;
import java.util.List;

public final class EventPassKeyActivity extends UpdateBaseActivity {

    public EventsListViewModel viewModel;
    public ConfigurationObject configurationObject;
    public String organizationId;
    /**
     * When true, a successful lookup starts EventsListActivity instead of handing a result back to
     * the launching screen.
     */
    public boolean isEmptyEvents;
    /**
     * Created on the first lookup; maps layout id to view.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_pass_key);
        configurationObject = AppConfiguration.getInstance().getActiveConfiguration();
        // A null organization id in the active configuration falls back to the string resource.
        if (configurationObject.getOrganizationId() != null) {
            organizationId = configurationObject.getOrganizationId();
        } else {
            organizationId = getResources().getString(R.string.organization_id);
        }

        // Requires the launch intent to carry extras, since getExtras() is dereferenced directly;
        // extras without this key give false.
        isEmptyEvents = getIntent().getExtras().getBoolean("isEmptyEvents");
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.event_passcode));
        ProgressBar loader = (ProgressBar) findCachedViewById(ViewIds.loader);
        Drawable indeterminateDrawable = loader.getIndeterminateDrawable();
        // LightingColorFilter multiplies each channel by the first colour and then adds the
        // second, so multiplying by black zeroes the original and the spinner is painted in the
        // footer text colour.
        indeterminateDrawable.setColorFilter(new LightingColorFilter(Color.BLACK,
                getResources().getColor(R.color.text_button_footer)));
        ((Button) findCachedViewById(ViewIds.submitBtn)).setOnClickListener(new PasscodeSubmitListener(this));
        ApiClient.Companion apiClientCompanion = ApiClient.companion;
        ApiClient apiClient = apiClientCompanion.getInstance(BrilatecApplication.instance);
        EventsComponent component = EventsComponent.getInstance(apiClient);
        EventsUseCase usecase = new EventsUseCase(EventsRepositoryImpl.getInstance(component, EventsSchedulers.INSTANCE));

        // The factory is needed because the view model takes the use case as a constructor
        // argument; ViewModelProviders only calls it when no instance exists yet for this
        // activity, so it survives rotation.
        ViewModel model = ViewModelProviders.of(this,
                new EventsListViewModel.ViewModelFactory(usecase)).get(EventsListViewModel.class);
        viewModel = (EventsListViewModel) model;
        // Observing with this activity as lifecycle owner delivers updates only while it is
        // started and drops the observer on destroy.
        viewModel.getEventsLiveData().observe(this, new PasscodeStateObserver(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like back, but super is still called and its return value returned.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Undoes the LOADING state: hides the spinner and re-enables submit.
     */
    public final void hideLoading() {
        ProgressBar loader = (ProgressBar) findCachedViewById(ViewIds.loader);
        loader.setVisibility(View.GONE);
        Button submitBtn = (Button) findCachedViewById(ViewIds.submitBtn);
        submitBtn.setEnabled(true);
    }

    public final void handleResource(Resource<ResourceState, List<EventModel>> resource) {
        // A null resource or null status is ignored and leaves the UI unchanged.
        ResourceState status = resource != null ? resource.status : null;
        if (status == null) {
            return;
        }
        switch (status) {
            case LOADING: {
                ProgressBar loader = (ProgressBar) findCachedViewById(ViewIds.loader);
                loader.setVisibility(View.VISIBLE);
                Button submitBtn = (Button) findCachedViewById(ViewIds.submitBtn);
                // Disabling submit keeps a second request from starting while one is pending.
                submitBtn.setEnabled(false);
                break;
            }
            case NETWORK_ERROR: {
                hideLoading();
                Toast.makeText(this, getResources().getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                break;
            }
            case SERVER_ERROR: {
                hideLoading();
                Toast.makeText(this, getResources().getString(R.string.server_error_msg), Toast.LENGTH_SHORT).show();
                break;
            }
            case DATA: {
                hideLoading();
                // Null data only hides the loader and does nothing else.
                List<EventModel> data = resource.data;
                if (data != null) {
                    if (!data.isEmpty()) {
                        if (isEmptyEvents) {
                            startActivity(new Intent(this, EventsListActivity.class));
                        } else {
                            Intent returnIntent = new Intent();
                            // Only the first event counts: with three events returned, the caller
                            // gets the id and state of index 0.
                            returnIntent.putExtra("KEY_EVENT_ID", data.get(0).getId());
                            returnIntent.putExtra("KEY_STATUS", data.get(0).getState());
                            setResult(Activity.RESULT_OK, returnIntent);
                        }
                        // Both non-empty branches close this screen.
                        finish();
                    } else {
                        // An empty list keeps the screen open so another pass key can be tried.
                        Toast.makeText(this, getString(R.string.private_event_error_code), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Called right after the pass key is submitted. The events themselves open from
     * handleResource once they arrive; here the keyboard is put away so the loader and the
     * outcome are visible.
     */
    public final void navigateToEvents() {
        StringUtils.hideKeyboard(this);
    }

    /**
     * Static entry that forwards a raw Resource to handleResource, so the element type is not
     * checked.
     */
    public static final void deliverResource(EventPassKeyActivity activity, Resource resource) {
        activity.handleResource(resource);
    }

    /**
     * Only checks for empty input; text of spaces such as "  " has length 2 and passes.
     */
    public static final boolean validatePasscode(EventPassKeyActivity activity) {
        boolean valid = true;
        EditText passcode = (EditText) activity.findCachedViewById(ViewIds.passcode);
        CharSequence text = passcode.getText();
        if (text == null || text.length() == 0) {
            valid = false;
            Toast.makeText(activity, activity.getString(R.string.passcode_empty_field), Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    // Looks a view up once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A null result is stored but counts as a miss, so the lookup repeats on later calls.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
