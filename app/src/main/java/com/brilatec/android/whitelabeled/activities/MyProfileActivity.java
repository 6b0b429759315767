/*
 * Shows the signed-in user's profile and ticket orders, and lets the user edit the profile, open
 * linked social pages and pull to refresh. onCreate wires the views, shows the locally stored name
 * and avatar at once, then calls loadProfile and loadTickets. Each load ends in a TaskCallback
 * that calls updateRefreshState, which turns pull-to-refresh on only after both the profile and
 * the tickets have reported in. The profile path fills fields, tags and social links through
 * bindProfile. The ticket path shows cached Realm orders first, then replaces or extends them from
 * the network, keeping a trailing null in the list as the adapter's load-more footer.
 */
package com.brilatec.android.whitelabeled.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.profile.EditProfileActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.data.TicketOrderApiV2;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.data.UserProfile;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;
import com.brilatec.android.whitelabeled.widget.EndlessScrollView;
import com.brilatec.android.whitelabeled.widget.LinkEnabledTextView;

import app.ui.ScreenHolder;
import app.ui.adapters.TicketOrdersAdapter;
import g.a.a.a.callback.TaskCallback;
import app.network.ApiClient;
import app.onboarding.DefaultOnboardingProvider;
import app.network.tasks.TicketOrderLoader;
import app.network.tasks.UserProfileByIdTask;
import app.ui.actions.LinkClickListener;
import app.ui.actions.ProfileTicketsReloadListener;
import app.ui.actions.ProfileHashtagListener;
import app.ui.actions.ProfileScrollChangeListener;
import app.ui.actions.ProfileScrollSetup;
import app.ui.actions.ProfileTouchListener;
import app.ui.actions.MyProfileSettingsListener;
import app.ui.actions.TranslucentStatusActivity;
import app.navigation.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import app.data.mapping.UserMapper;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;

public class MyProfileActivity extends TranslucentStatusActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled from getApplication() in onCreate and onCreateOptionsMenu when still null, and used
     * to get the logged-in user.
     */
    public BrilatecApplication application ;

    public RecyclerView ticketList;

    public TicketOrdersAdapter adapter;

    public ConfigurationObject configuration;

    /**
     * The two load callbacks set profileLoaded and ticketsLoaded, and updateRefreshState clears
     * them again once both are true, so each refresh round waits for both. allLoaded records
     * whether the last check found both done.
     */
    public boolean profileLoaded =false, ticketsLoaded = false, allLoaded = false;

    /**
     * loadTickets passes this page number to loadTicketPage; it starts at 1 and is not advanced
     * within this class. hasMore turns false when a page returns no orders.
     */
    public int page = 1;
    public boolean hasMore = true;

    public Typeface iconTypeface;

    /**
     * Backing list for the adapter. After each load it ends with a null entry that stands for the
     * "load more" footer row, so a list holding only that null has no real orders.
     */
    public ArrayList<TicketOrderApiV2> tickets;

    public ImageView userImage;

    public LinkEnabledTextView userBio;

    public LinearLayout tagsLayout;

    public ArrayList<String> tags ;

    public TextView recentTicketsText,userName,linkedinLink,facebookLink,twitterLink,titleView,companyView;

    public SwipeRefreshLayout swipeRefresh;

    public ProgressBar loadingBar,eventCardProgressBar;

    public UserProfile userProfile;

    public View msgLayout;

    public DisplayImageOptions imageOptions;

    public ImageLoader imageLoader;

    public TextView cogIcon;

    public TextView pencilIcon;

    public EndlessScrollView parentScroll;


    /**
     * Request code for the edit-profile screen, checked in onActivityResult to decide whether the
     * profile must be fetched again.
     */
    public int editProfileRequestCode=2012;
    /**
     * Only delegates to the instance's loadTickets, for callers that hold a reference to this
     * activity.
     */
    public static void reloadTickets(MyProfileActivity myProfileActivity) {
        myProfileActivity.loadTickets();
    }
    /**
     * ///////////////////////////////////////
     // EDIT PROFILE
     ////////////////////////////////////////
     */
    public void editProfile(View view) {
        // Stores a new DefaultOnboardingProvider in the static ScreenHolder.onboardingSource
        // before launch, so it is in place when EditProfileActivity starts.
        ScreenHolder.onboardingSource= new DefaultOnboardingProvider(getApplicationContext());
        Intent startEditProfilePageIntent = new Intent(this, EditProfileActivity.class);
        startActivityForResult(startEditProfilePageIntent,editProfileRequestCode);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Tickets reload after any returning activity when online, whatever the request code. The
        // profile is fetched again only after the edit screen returns RESULT_OK.
        if (isNetworkAvailable())
            loadTickets();
        if (requestCode == editProfileRequestCode && resultCode == Activity.RESULT_OK){
            loadProfile();
        }
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_profile);

        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        if(application == null)
            application = (BrilatecApplication) getApplication();
        resources = getResources();

        int profilePadding = resources
                .getDimensionPixelSize(R.dimen.event_card_user_size);

        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // The corner radius is half the event_card_user_size dimension. For example, 96 px gives
        // 48 px corners, so an avatar of that size is drawn as a circle.
        optionsBuilder.displayer(new RoundedBitmapDisplayer(profilePadding / 2));
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.considerExifParams(true);
        // RGB_565 uses 2 bytes per pixel instead of 4, at the cost of transparency.
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);

        imageOptions = optionsBuilder.build();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.attendee_profile);
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        Typeface fontAwesomeTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        parentScroll = (EndlessScrollView)findViewById(R.id.parent);
        tagsLayout = (LinearLayout) findViewById(R.id.tags_layout);
        userImage = (ImageView) findViewById(R.id.user_image);
        linkedinLink = (TextView) findViewById(R.id.linkedin_link);
        facebookLink = (TextView) findViewById(R.id.fb_link);
        twitterLink = (TextView) findViewById(R.id.tw_link);
        facebookLink.setTypeface(fontAwesomeTypeface);
        twitterLink.setTypeface(fontAwesomeTypeface);
        linkedinLink.setTypeface(fontAwesomeTypeface);
        userName = (TextView) findViewById(R.id.user_name);

        titleView= (TextView) findViewById(com.brilatec.android.elaraby.R.id.title);
        companyView= (TextView) findViewById(R.id.company);
        userBio= (LinkEnabledTextView) findViewById(R.id.user_bio);
        userBio.setLinkTextColor(resources.getColor(R.color.theme1));
        recentTicketsText = (TextView) findViewById(R.id.event_card_recent_tickets_text_view);
        ticketList = (RecyclerView) findViewById(R.id.event_card_list_view);
        loadingBar = (ProgressBar) findViewById(R.id.progressbar);
        eventCardProgressBar = (ProgressBar) findViewById(R.id.event_card_progressBar);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.event_card_container_swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.loader_green,
                R.color.loader_blue,
                R.color.loader_red,
                R.color.loader_orange);
        // Pull-to-refresh stays off until updateRefreshState sees both the profile and the ticket
        // loads finish.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(this);

        TextView titleIcon= (TextView) findViewById(com.brilatec.android.elaraby.R.id.icon);
        TextView titleText= (TextView) findViewById(R.id.Text);
        msgLayout= findViewById(R.id.msg_layout);

        tickets = new ArrayList<>();

        recentTicketsText.setVisibility(View.GONE);


        // The scroll setup is deferred by 200 ms through the view's message queue instead of
        // running inline in onCreate.
        parentScroll.postDelayed(new ProfileScrollSetup(this),200);

        ticketList.setOnTouchListener(new ProfileTouchListener(this));

        ticketList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ticketList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the list moves with the surrounding EndlessScrollView
        // instead of scrolling by itself.
        ticketList.setNestedScrollingEnabled(false);
        int sdkVer = Build.VERSION.SDK_INT;

        // LightingColorFilter multiplies RGB by the first argument and adds the second. A
        // multiplier of 0xFF000000 zeroes every color channel, so each pixel becomes the theme1
        // color while its alpha is kept.
        loadingBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, this.getResources().getColor(R.color.theme1)));
        eventCardProgressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, this.getResources().getColor(R.color.theme1)));

        recentTicketsText.setTypeface(fontAwesomeTypeface);

        //adding support to links
        MovementMethod m = userBio.getMovementMethod();

        // LinkMovementMethod is set only when links are clickable and no such method is installed
        // yet, so taps on links in the bio are handled.
        if ((m == null || !(m instanceof LinkMovementMethod))&&userBio.getLinksClickable()) {

            userBio.setMovementMethod(LinkMovementMethod.getInstance());

        }

        // init links and hashtags method
        userBio.setOnLinkClickListener(new LinkClickListener(this));
        userBio.setOnHashtagClickListener(new ProfileHashtagListener(this));

        int layoutSdkVer = Build.VERSION.SDK_INT;

        swipeRefresh.setLayoutParams(containerLayoutParams);

        msgLayout.setOnClickListener(new ProfileTicketsReloadListener(this));

        parentScroll.getViewTreeObserver().addOnScrollChangedListener(new ProfileScrollChangeListener(this));

        // load user data
        User user = application.getLoggedInUser();
        // The locally stored avatar and display name appear immediately, before any network
        // profile arrives.
        imageLoader.displayImage(user.getImageUrl(), userImage, imageOptions);
        userName.setText(user.getDisplayName());

        // Without a network no profile request is made, so the main loading bar is hidden straight
        // away.
        if (isNetworkAvailable()) {
            loadProfile();
        } else {
            loadingBar.setVisibility(View.GONE);
        }

        // Tickets load whatever the connectivity, because loadTickets shows the Realm cache first.
        loadTickets();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the actionbar if it is present.
        getMenuInflater().inflate(R.menu.event_menu, menu);
        if(application == null)
            application = (BrilatecApplication) getApplication();
        // Each menu item carries a custom action view whose actionbar_menu_icon TextView shows a
        // Font Awesome glyph: item2 becomes the edit pencil and item1 the settings cog.
        // iconTypeface comes from onCreate, which runs before the menu is built.
        RelativeLayout badgeLayout =(RelativeLayout) menu.findItem(R.id.item2).getActionView();
        pencilIcon= (TextView) badgeLayout.findViewById(R.id.actionbar_menu_icon);
        pencilIcon.setText(resources.getString(R.string.icon_pencil));
        pencilIcon.setTypeface(iconTypeface);
        pencilIcon.setOnClickListener(this::editProfile);

                                            if(application == null)
                                                application = (BrilatecApplication) getApplication();
                                             badgeLayout =(RelativeLayout) menu.findItem(R.id.item1).getActionView();
                                         cogIcon= (TextView) badgeLayout.findViewById(R.id.actionbar_menu_icon);
                                        cogIcon.setText(resources.getString(R.string.icon_cog));
                                                cogIcon.setTypeface(iconTypeface);


            cogIcon.setOnClickListener(new MyProfileSettingsListener(this));

        return true;
    }

    /**
     * Lays tags out as wrapped rows of horizontal LinearLayouts inside tagsLayout, starting a new
     * row when the running width reaches the usable screen width. It expects tags to be non-null
     * and skips empty strings.
     */
    public final void addTags(){


        // do the calculations to wrap
        // get display width
        int displayWidth = getWindowManager()
                .getDefaultDisplay().getWidth()
                - resources.getDimensionPixelSize(R.dimen.width_50); // minus 50 dp
        LinearLayout wrapper;
        int currentWrapperWidth = 0;  // current width of wrapper layout that contains the list items

        // now add these tags
        if (tags.size() > 0) {

            // add a line
            wrapper = new LinearLayout(this);

            LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            wrapperParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.padding_6);
            wrapper.setLayoutParams(wrapperParams);
            wrapper.setOrientation(LinearLayout.HORIZONTAL);

            // add each tag. each tag will have the width of its own content.
            Iterator<String> it = tags.iterator();
            while (it.hasNext()) {

                String text = it.next();
                if (text.equals(""))
                    continue;
                TextView tagText = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_textview, null);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = resources.getDimensionPixelSize(R.dimen.padding_6);
                tagText.setLayoutParams(params);

                tagText.setText(text);

                // now calculate the width of the tag
                tagText.measure(0, 0);

                currentWrapperWidth += tagText.getMeasuredWidth()+ resources.getDimensionPixelSize(R.dimen.padding_6);
                // Each tag adds its width plus the padding_6 margin. For example, with a usable
                // width of 600 and tags 200 wide with a 12 margin, the totals run 212, 424, 636.
                // The third tag reaches 600, so it starts a new row and the count resets to 200.
                if (currentWrapperWidth >= displayWidth) {
                    tagsLayout.addView(wrapper);
                    wrapper = new LinearLayout(this);
                    wrapper.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    wrapper.setOrientation(LinearLayout.HORIZONTAL);
                    // The shared wrapperParams replace the params set just above, so every row
                    // gets the same bottom margin.
                    wrapper.setLayoutParams(wrapperParams);

                    wrapper.addView(tagText);

                    // now get the width of current wrapper layout for next
                    // iterations
                    currentWrapperWidth = tagText.getMeasuredWidth();
                } else
                    wrapper.addView(tagText);
            }

            // The last row is added after the loop whether it is full or not. If every tag was an
            // empty string, an empty row is still added.
            tagsLayout.addView(wrapper);
        }


    }

    /**
     * Lowercases the stored Facebook value, turns it into a URL with StringUtils.helper.toUrl and
     * opens it with ACTION_VIEW. Any exception, such as a null value or no app able to handle the
     * intent, is swallowed, so the tap does nothing.
     */
    public void openFacebook() {
        try {
           startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.helper.toUrl(userProfile.getFacebook().toLowerCase()))));
        } catch (Exception e) {
        }
    }
    /**
     * Hands the Twitter value to UserMapper.openUrl, and failures are swallowed the same way.
     */
    public void openTwitter() {
        try {
          UserMapper.openUrl(userProfile.getTwitter(), this);
        } catch (Exception e) {
        }
    }


    /**
     * ///////////////////////////////////////
     // API CALLS / DATA LOADING
     ////////////////////////////////////////
     */

    public final void loadProfile() {

        // The task is built for the logged-in user's id. Any profile it already holds after
        // construction is bound immediately, before the network result arrives.
        UserProfileByIdTask task = new UserProfileByIdTask(this, application.getLoggedInUser().getId());

        userProfile =task.profile;

        if (userProfile!=null)
            bindProfile();
        if (isNetworkAvailable()) {
        // The callback marks the profile side done even when the request fails, so pull-to-refresh
        // is still enabled. A successful result with a profile rebinds, and a successful result
        // without one shows a toast.
        task.setCallback(new TaskCallback() {

            @Override
            public void TaskCallBack(boolean result) {
                loadingBar.setVisibility(View.GONE);
                profileLoaded = true;

                updateRefreshState(profileLoaded, ticketsLoaded);

                    if (result) {
                        userProfile =task.profile;
                        if (userProfile!=null)    bindProfile();
                        else Toast.makeText(MyProfileActivity.this, R.string.no_data_error, Toast.LENGTH_SHORT).show();
                    }
            }
        });
        // The request goes through a service built by UserMapper, and its response goes to the
        // task's responseCallback.
        UserMapper.createService(GetUserActivitiesInterface.class, task.context).getUserProfile(task.userId).enqueue(task.responseCallback);
        }

        else {
            // When offline, the profile side is marked done at once, so the refresh state can
            // still complete when tickets finish.
            loadingBar.setVisibility(View.GONE);
            profileLoaded = true;

            updateRefreshState(profileLoaded, ticketsLoaded);
        }

    }


    /**
     * Always requests the current page as a non-delta, offline-first load. Any exception while
     * setting up the load is printed and otherwise ignored.
     */
    public final void loadTickets(){

        try {

            loadTicketPage(page, false, true);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Requires userProfile to be non-null, and both shown callers check this. The bio is shown
     * only when non-empty, while title and company are hidden when empty and otherwise filled in.
     */
    public final void bindProfile(){


        if (StringUtils.helper.isNotEmpty(userProfile.getBio())){
            userBio.setVisibility(View.VISIBLE);
            userBio.setLinkedText(userProfile.getBio());
        }

        if(StringUtils.helper.isEmpty(userProfile.getTitle())){
            titleView.setVisibility(View.GONE);
        }else
            titleView.setText(userProfile.getTitle());

        if(StringUtils.helper.isEmpty(userProfile.getUser().getCompany())){
            companyView.setVisibility(View.GONE);

        }else
            companyView.setText(userProfile.getUser().getCompany());

        // Tag views are rebuilt the first time, or when the profile's tag count differs from the
        // current list. A new list of the same size leaves the existing tag views in place.
        if (tags != null ){

            if (tags.size() != userProfile.getTags().size()){

                tagsLayout.removeAllViews();
                tags =userProfile.getTags();
                addTags();

            }
        }else{
            tags =userProfile.getTags();
            addTags();
        }

        // Each social link is made visible, with a click handler, only when its value is
        // non-empty.
        if (StringUtils.helper.isNotEmpty(userProfile.getFacebook())){
            facebookLink.setVisibility(View.VISIBLE);

            facebookLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openFacebook();
                }
            });
        }


        if (StringUtils.helper.isNotEmpty(userProfile.getTwitter())){
            twitterLink.setVisibility(View.VISIBLE);

            twitterLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openTwitter();
                }
            });
        }

        if (StringUtils.helper.isNotEmpty(userProfile.getLinkedIn())){
            linkedinLink.setVisibility(View.VISIBLE);

            linkedinLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Same flow as openFacebook: lowercase the value, turn it into a URL, open
                        // it, and swallow any failure.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.helper.toUrl(userProfile.getLinkedIn().toLowerCase()))));
                    } catch (Exception e) {
                    }
                }
            });
        }

    }

    /**
     * Loads one page of ticket orders. With isOfflineQuery, cached orders are shown first and the
     * network result then replaces them; otherwise the result is appended. With isDeltaQuery, the
     * trailing footer is dropped when the result arrives. The network request is sent in every
     * case.
     */
    public final void loadTicketPage(int currentPage, final boolean isDeltaQuery, final boolean isOfflineQuery) {

        eventCardProgressBar.setVisibility(View.VISIBLE);

        // The organization id comes from the active configuration, falling back to the
        // organization_id string resource when that is null.
        String organizationId = configuration.getOrganizationId() != null ?
                configuration.getOrganizationId() : getResources().getString(R.string.organization_id);

        final TicketOrderLoader loader = new TicketOrderLoader(this, organizationId, currentPage);

        if (isOfflineQuery) {
            loader.persist = true;
            // read the cached ticket orders from the local database
            Realm database = ((BrilatecApplication) loader.context.getApplicationContext()).getRealm();
            database.checkIfValid();
            RealmResults results = database.where(TicketOrderApiV2.class).findAll();
            ArrayList<TicketOrderApiV2> tempTickets = new ArrayList<>();
            if (results != null && results.size() > 0) {
                Iterator iterator = results.iterator();
                while (iterator.hasNext()) {
                    tempTickets.add((TicketOrderApiV2) iterator.next());
                }
            }
            tickets = tempTickets;
            // The null footer is added even to an empty cache, so size > 1 means at least one real
            // order. For example, 3 cached orders give a list of 4 and the header shows; no cached
            // orders give 1 and it stays hidden.
            tickets.add(null);

            if (tickets != null && tickets.size() > 1) {
                recentTicketsText.setVisibility(View.VISIBLE);
                adapter = new TicketOrdersAdapter(this, tickets);
                ticketList.setAdapter(adapter);
            } else {
                recentTicketsText.setVisibility(View.GONE);
            }
        }

        final boolean loadingMore = isDeltaQuery;
        loader.setListener(new TaskCallback() {

            @Override
            public void TaskCallBack(boolean result) {
                eventCardProgressBar.setVisibility(View.GONE);
                ticketsLoaded = true;
                updateRefreshState(profileLoaded, ticketsLoaded);
                // For a delta load, the last entry, which is the footer from the previous load, is
                // removed before new orders are added.
                if (loadingMore) {
                    // remove recycleview 'load more' progress bar
                    tickets.remove(tickets.size() - 1);
                    adapter.notifyDataSetChanged(); // notify the list of the change
                }
                if (result) {
                    // One order is data: this list has no footer yet, unlike the cached one.
                    if (loader.ticketOrders.size() > 0) {
                        recentTicketsText.setVisibility(View.VISIBLE);

                        // An offline-first load swaps the cached list for the fresh page, and any
                        // other load appends to the current list. A new footer is then added and a
                        // new adapter set.
                        if(isOfflineQuery)
                            tickets = loader.ticketOrders;
                        else
                            tickets.addAll(loader.ticketOrders);

                        tickets.add(null);
                        adapter = new TicketOrdersAdapter(MyProfileActivity.this, tickets);
                        ticketList.setAdapter(adapter);

                        hasMore = true;
                    } else {
                        // An empty page stops further paging through hasMore and hides the header.
                        // The list already in the adapter is left as it is.
                        hasMore = false;

                        recentTicketsText.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The API path is the loader's eventId plus /organizations, and the response goes to the
        // loader's ticketOrdersCallback.
        loader.apiName = loader.eventId + "/organizations";
        ApiClient.create(GetEventsInterface.class, loader.context, loader.apiName)
                .getOrganizationData(loader.eventId, loader.page, loader.limit)
                .enqueue(loader.ticketOrdersCallback);

    }

    /**
     * //////////////////////////////////////
     // onRefresh method for swipeToRefresh
     ////////////////////////////////////////
     */

    // refresh state
    public final void updateRefreshState(boolean profileDone, boolean ticketsDone) {

        // Only when both sides are done does this stop the spinner, enable the gesture and clear
        // both flags, so the next refresh again waits for two callbacks. For example, profile done
        // with tickets pending leaves allLoaded false and the spinner running.
        if (profileDone && ticketsDone) {
            swipeRefresh.setRefreshing(false);

            swipeRefresh.setEnabled(true);
            profileLoaded = false;
            ticketsLoaded = false;
            allLoaded = true;
        }else{
            allLoaded = false;

        }
    }

    @Override
    public void onRefresh() {


        // When offline, only the loading bar is hidden and no profile load runs; tickets reload
        // either way.
        if (isNetworkAvailable())
            loadProfile();
        else {
            loadingBar.setVisibility(View.GONE);

        }

        loadTickets();

    }


}
