/*
 * Shows an event's scanned contacts (leads) in a list, and lets the user scan a new QR code,
 * export the contacts by email or open one contact in a dialog. onCreate reads the event id and
 * prepares the typefaces and avatar image options, and onCreateView binds the views. onViewCreated
 * stores the host activity and scan token, then either loads the contacts or, for a guest,
 * registers for login changes and starts a login flow. loadScannedContacts sends a request through
 * a LeadsTask whose callback fills or updates the RecyclerView adapter, or shows an empty-state
 * message. showRefreshing, hideMessage and refreshContacts switch the spinner and the message
 * layout around each load.
 */
package com.brilatec.android.whitelabeled.contactscanning;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.Lead;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.tasks.LeadsTask;
import app.guest.session.ToggleListener;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.ListenerRegistry;
import app.guest.session.UserStatusManager;
import app.ui.adapters.LeadAdapter;
import app.ui.fragments.BaseFragment;
import app.network.ApiClient;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.widget.RecyclerTouchListener;
import app.qrscan.ScannedContactClickListener;
import app.qrscan.DialogDismissListener;
import app.qrscan.SendEmailClickListener;
import app.qrscan.ContactsRefreshRunnable;
import g.a.a.a.callback.TaskCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import android.support.v4.app.FragmentActivity;

import java.util.List;

public class ScannedContactsFragment extends BaseFragment implements
        View.OnClickListener, ToggleListener {

    public Typeface fontAwesomeTypeface, iconTypeface;

    /**
     * Read from the host activity's intent in onCreate under the key held in the event_id string
     * resource, and forwarded to the QR reader under the same key.
     */
    public String eventId;

    public Toolbar appToolbar;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    public View msgLayout;
    public TextView iconView;
    public TextView emptyMessage;
    /**
     * Fetched in onViewCreated and fetched again in onChanged; each LeadsTask is built with it.
     */
    public String scanToken;

    /**
     * Assigned in onViewCreated, so onResume, onClick, the loaders and the dialogs all depend on
     * that method having run first.
     */
    public FragmentActivity hostActivity;

    /**
     * Holds the most recent non-empty result; an empty response leaves the previous list here.
     */
    public List<Lead> leads;

    public ImageLoader imageLoader;
    public DisplayImageOptions imageOptions;

    public ScannedContactsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached in onCreate, so getActivity() is available; if the intent lacks
        // the extra, eventId is null.
        eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));
        fontAwesomeTypeface = Typeface.createFromAsset(getResources().getAssets(), "fontawesome-webfont.ttf");
        iconTypeface = Typeface.createFromAsset(getResources().getAssets(), "Brilatec-Icons.ttf");


        imageLoader = ImageLoader.getInstance();
        // The dimension is the avatar's full size, and half of it is used as the corner radius, so
        // a square avatar becomes a circle: an 80 px size gives a radius of 40.
        int radius = getResources().getDimensionPixelSize(R.dimen.lead_avatar_size);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.displayer(new RoundedBitmapDisplayer(radius/2));
        builder.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which halves the memory of
        // cached avatars.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_scanned_contacts, container, false);

        appToolbar = (Toolbar) rootView.findViewById(R.id.fragment_scanned_contacts_app_toolbar);
        TextView scanIcon = (TextView) rootView.findViewById(R.id.fragment_scanned_contacts_scan_icon);
        TextView exportIcon = (TextView) rootView.findViewById(R.id.fragment_scanned_contacts_export_icon);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_scanned_contacts_swipe_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.features_list_recycler_view);
        msgLayout = rootView.findViewById(R.id.msg_layout);
        emptyMessage = (TextView) rootView.findViewById(R.id.Text);
        iconView = (TextView) rootView.findViewById(com.brilatec.android.elaraby.R.id.icon);
        iconView.setTypeface(fontAwesomeTypeface);
        scanIcon.setTypeface(iconTypeface);
        exportIcon.setTypeface(iconTypeface);

        // The pull-to-refresh gesture is off, so only code starts or stops the spinner.
        swipeRefresh.setEnabled(false);
        scanIcon.setOnClickListener(this);
        exportIcon.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guests are skipped here because their load happens through onChanged after login.
        // Reloading on each resume also refreshes the list when the user returns from the QR
        // reader.
        if(!UserStatusManager.getInstance(hostActivity).isGuest()){
            loadScannedContacts();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        hostActivity = getActivity();

        // Row taps are handed to ScannedContactClickListener, which receives this fragment.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new ScannedContactClickListener(this)));

        scanToken = NetworkUtils.getScanToken(hostActivity, eventId);


        // Guests have to log in first; contacts are loaded once the login state changes
        if(UserStatusManager.getInstance(hostActivity).isGuest()){

            // Registering adds this fragment to a shared listener list; onDestroyView removes it
            // again.
            ListenerRegistry.getInstance().listeners.add(this);

            // The flag and the number 545 are passed to the login launcher as they are.
            GuestLoginLauncher.getInstance().startLoginForResult(hostActivity,
                    getString(R.string.use_scanner), false, 545);
        }
        else{
            loadScannedContacts();
        }

    }

    public Toolbar getToolbar() {
        return appToolbar;
    }

    /*
        Updating data
     */
    public final void loadScannedContacts() {

        // Each load gets a new task, so each callback reads the leads from its own request.
        final LeadsTask task = new LeadsTask(hostActivity, scanToken);
        showRefreshing();
        task.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {

                // The response can arrive after the fragment is detached, when getString and
                // getActivity can no longer be used, so the callback stops here.
                if(!isAdded()) {
                    return;
                }

                // Runs on every response, successful or not, so an old empty-state message is
                // hidden before the new outcome is shown.
                refreshContacts(ScannedContactsFragment.this);
                if(success) {
                    if (task.leads.size() > 0) {


                        leads = task.leads;

                        List<Lead> data = leads;
                        ScannedContactsFragment that = ScannedContactsFragment.this;
                        LeadAdapter adapter;
                        // On the first non-empty result the adapter and layout manager are created
                        // once; later results reuse them.
                        if (that.recyclerView.getAdapter() == null) {
                            adapter = new LeadAdapter(that.getActivity());
                            adapter.leads = data;
                            that.recyclerView.setLayoutManager(new LinearLayoutManager(that.getActivity()));
                            that.recyclerView.setAdapter(adapter);
                        } else {
                            // If an adapter of another type is set, the new list is not shown.
                            if (that.recyclerView.getAdapter() != null && that.recyclerView.getAdapter() instanceof LeadAdapter) {
                                adapter = ((LeadAdapter) that.recyclerView.getAdapter());
                                // The list is replaced and the adapter is notified of the change.
                                adapter.leads = data;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {

                        // A successful but empty response shows the no-results text and the search
                        // icon, and the adapter keeps its old rows.
                        ScannedContactsFragment that = ScannedContactsFragment.this;
                        that.msgLayout.setVisibility(View.VISIBLE);
                        that.emptyMessage.setText(that.getString(R.string.no_search_results_msg));
                        that.iconView.setText(that.getString(R.string.icon_search));
                    }
                }
            }
        });
        // With no connection no request is sent and the callback never runs, so showNoInternet
        // alone decides what follows the spinner started above.
        if (hasInternet()) {
            // The request uses the task's own eventId field, not this fragment's eventId, and
            // passes an empty string as the third argument to createService.
            ApiClient.createService(GetEventsInterface.class, task.context, "").getScannedContacts(task.eventId).enqueue(task.leadsCallback);
        } else {
            showNoInternet();
        }
    }

    /*
        View interaction listeners
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.fragment_scanned_contacts_scan_icon) {
            Intent intent = new Intent(hostActivity, QrReaderActivity.class);
            intent.putExtra(hostActivity.getString(R.string.event_id), eventId);
            // The event id goes under the same resource key this fragment reads, so the reader can
            // look it up the same way.
            intent.putExtra("qr_code_current_item", 1);
            startActivity(intent);

        } else if (v.getId() == R.id.fragment_scanned_contacts_export_icon) {
            final Dialog dialog = new Dialog(hostActivity);
            dialog.setContentView(R.layout.export_contacts_dialog);
            dialog.setCancelable(true);
            Button sendBtn = (Button) dialog.findViewById(R.id.export_contacts_dialog_send_btn);
            TextView closeBtn = (TextView) dialog.findViewById(R.id.export_contacts_dialog_close_tv);
            final EditText emailEt = (EditText) dialog.findViewById(R.id.export_contacts_dialog_email_edit_text);

            closeBtn.setTypeface(iconTypeface);


            User user = ((BrilatecApplication) hostActivity.getApplication()).getLoggedInUser();
            // The recipient is filled with the logged-in user's address only when that address is
            // non-empty; otherwise the field keeps its layout default.
            if(StringUtils.Companion.isNotEmpty(user.getEmail())){
                emailEt.setText(user.getEmail());
            }

            dialog.show();

            // The close and send handlers both receive this fragment and the dialog, so they can
            // act on both.
            closeBtn.setOnClickListener(new DialogDismissListener(this,dialog));
            sendBtn.setOnClickListener(new SendEmailClickListener(this,emailEt,dialog));

        }
    }

    /**
     * Shows one lead in a dialog with the header hidden and scrollable notes. If the lead is null,
     * the dialog still opens with its layout defaults.
     */
    public final void showLeadDialog(Lead l) {

        Dialog dialog = new Dialog(hostActivity);
        dialog.setContentView(R.layout.dialog_layout_lead);
        dialog.setCancelable(true);

        RelativeLayout header = (RelativeLayout)dialog.findViewById(R.id.header);
        TextView name = (TextView)dialog.findViewById(R.id.lead_name);
        TextView workTitle = (TextView)dialog.findViewById(R.id.lead_work);
        TextView email = (TextView)dialog.findViewById(R.id.lead_mail);
        TextView notes = (TextView)dialog.findViewById(R.id.lead_notes);
        ImageView avatar = (ImageView)dialog.findViewById(R.id.lead_avatar);
        Button ok = (Button) dialog.findViewById(R.id.ok);
        // The only button is labelled cancel and just dismisses the dialog.
        ok.setText(R.string.cancel);
        notes.setMovementMethod(new ScrollingMovementMethod());
        header.setVisibility(View.GONE);
        notes.setVisibility(View.VISIBLE);

        if(l!=null){

            // Null parts are skipped: first "Ana" with a null last name gives "Ana " with a
            // trailing space, and a null first name with last "Lee" gives "Lee".
            String fullName = (l.getFirstName() != null ? l.getFirstName() + " " : "")
                    + (l.getLastName() != null ? l.getLastName() : "");
            name.setText(fullName);

            String title = l.getTitle();
            String company = l.getCompany();
            String titleLine = "";
            titleLine = title != null ? title + " " : "";
            // Title "CTO" with company "Sales" gives "CTO @ Sales"; no title gives "Sales"; no
            // company gives "CTO "; if both are null the line is empty.
            titleLine += (title != null && company != null) ? "@ " + company :
                    ((title == null && company!=null) ? company : "");

            workTitle.setText(titleLine);

            email.setText(StringUtils.Companion.isNotEmpty(l.getEmail()) ? l.getEmail() : "");
            notes.setText(StringUtils.Companion.isNotEmpty(l.getNotes())?l.getNotes() : "");
            // The avatar is loaded asynchronously with the rounded, cached options built in
            // onCreate.
            imageLoader.displayImage(l.getImage(), avatar, imageOptions);
        }


        dialog.show();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    public final void hideMessage() {
        msgLayout.setVisibility(View.GONE);
    }

    public void showRefreshing() {
        msgLayout.setVisibility(View.GONE);
        // Posted to the layout's queue so that setRefreshing runs after the current UI work, once
        // the view can show the spinner.
        swipeRefresh.post(new Runnable() {
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Static helper called from the task callback; it hides the message at once and posts a
     * ContactsRefreshRunnable for this fragment to the layout's queue.
     */
    public static void refreshContacts(ScannedContactsFragment that) {
        that.hideMessage();
        that.swipeRefresh.post(new ContactsRefreshRunnable(that));
    }


    @Override
    public void onChanged(boolean logged) {
        // Called through the shared registry when the login state changes, and the logged flag is
        // not read. The token is fetched again because the stored one was read while the user was
        // a guest.
        scanToken = NetworkUtils.getScanToken(hostActivity, eventId);
        loadScannedContacts();
    }

    @Override
    public void onDestroyView() {
        // Removes this fragment from the shared registry so it is not called after its views are
        // gone; this runs whether or not the fragment was registered.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }
}
