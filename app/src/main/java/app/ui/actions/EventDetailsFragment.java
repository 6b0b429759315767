/*
 * Builds an event's home screen as a vertical stack of card fragments under a collapsing toolbar.
 * onCreateView inflates the layout and calls loadEvent, which reads the event id from the host
 * activity's intent, uses any cached flags and event at once, and starts network loads whose
 * listeners hold this fragment. The cards come from addHomeCards, which follows the active
 * configuration's card list or falls back to addDefaultFragments. Each card gets a fresh container
 * view from addHomeCardView and a child fragment that is either found by its class-name tag or
 * newly added. The event, its flags, the configuration and the cached fragment references are
 * shared fields; a configuration change removes the cards and calls loadEvent again, and
 * onActivityResult forwards results to the matching card.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.core.notifications.NotificationsStats;
import com.brilatec.android.core.notifications.NotificationsStatsApi;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObserver;
import com.brilatec.android.whitelabeled.configurations.entities.HomeCardItem;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.EventFlags;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;
import com.brilatec.android.whitelabeled.userstatus.BrilatecUser;

import g.a.a.a.network.ApiClient;
import app.network.tasks.AttendeeByUserIdFetcher;
import app.guest.session.ToggleListener;
import app.guest.session.UserStatusManager;
import app.guest.session.ListenerRegistry;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.EventFlagsLoader;
import app.network.tasks.SpeakersLoader;
import app.network.tasks.TicketLoader;
import app.network.tasks.UserProfileParser;
import app.ui.fragments.AgendaPreviewFragment;
import app.ui.fragments.AttendeePreviewFragment;
import app.ui.fragments.EventDetailsActionsFragment;
import app.ui.fragments.EventExhibitorsPreviewFragment;
import app.ui.fragments.EventLocationFragment;
import app.ui.fragments.EventTimelineFragment;
import app.ui.fragments.GenericCardFragment;
import app.ui.fragments.MenuGridFragment;
import app.ui.fragments.SponsorRegistrationFragment;
import app.ui.fragments.PartnersPreviewFragment;
import app.ui.fragments.SponsorsPreviewFragment;
import app.ui.fragments.SpeakersFragment;
import app.ui.fragments.VenueMapFragment;
import app.ui.fragments.WeatherPreviewFragment;
import app.ui.fragments.BaseFragment;
import app.resources.requests.ApiRequestHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import app.data.mapping.UserMapper;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.parceler.Parcels;

public class EventDetailsFragment
		extends BaseFragment
		implements
		AttendeePreviewFragment.AttendeePreviewListener,
		ToggleListener {
	/**
	 * Id of the event on screen. onCreate and loadEvent read it from the host activity's intent,
	 * and every card bundle stores it under the event_id string resource key.
	 */
	public String eventId;
	public LayoutInflater inflater;
	public ImageView eventImageBackground;
	public ImageView eventImage;
	public CollapsingToolbarLayout collapsingToolbar;
	public Bitmap placeholderBitmap;
	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;
	/**
	 * Host activity, set in onCreateView before loadEvent runs, because loadEvent reads its intent
	 * and uses it for the connectivity checks.
	 */
	public HomeActivity homeActivity;
	/**
	 * Event shown in the header and passed to the cards. loadEvent overwrites it with the cached
	 * result, which may be null. updateHeader and the timeline card dereference it, so it must be
	 * non-null when they run.
	 */
	public EventApiV2 event;
	/**
	 * Per-event counts that gate the agenda, speakers, sponsors, partners and exhibitors cards; a
	 * card appears only when its count is above zero.
	 */
	public EventFlags eventFlags;
	public ProgressBar loader;
	public CoordinatorLayout coordinatorLayout;
	/**
	 * Nothing in this class assigns it, so loadUser stops before touching the badge while it is
	 * null.
	 */
	public TextView unreadBadge;
	/**
	 * Set by updateHeader and passed on to addHomeCards, where only the actions fragment reads it.
	 */
	public boolean hasLoaded;
	/**
	 * Copied into the actions fragment each time addActionsFragment runs, whether that fragment is
	 * new or reused.
	 */
	public boolean canEdit;
	public AppBarLayout appBarLayout;
	/**
	 * Incremented once for each configured card on every pass of addHomeCards; the rebuild in
	 * configurationObserver does not reset it.
	 */
	public int homeCardCount = 0;
	/**
	 * Logo size in pixels. Half of it is the corner radius of the logo display options, which
	 * rounds a square logo into a circle.
	 */
	public int logoWidth;
	/**
	 * Vertical layout that receives every card container. A non-zero child count is what tells
	 * addHomeCards the cards are already built.
	 */
	public LinearLayout detailsContainer;
	/**
	 * Active configuration. A null value or an empty card list makes addHomeCards use the default
	 * card set. updateHeader dereferences it without a check.
	 */
	public ConfigurationObject configuration;
	public WeatherPreviewFragment weatherFragment;
	public MenuGridFragment gridMenuFragment;

	/**
	 * Holds the notifications-stats subscription started in loadUser; onDestroyView clears its
	 * subscriptions.
	 */
	public ApiRequestHelper notificationsRequest;

	/**
	 * Fragments that configurationObserver must remove on a rebuild. addHomeCards records each
	 * fragment it newly adds, and addActionsFragment records the actions fragment. The other cards
	 * from addDefaultFragments are not recorded here.
	 */
	public List<Fragment> pendingFragments = new ArrayList<>();

	/**
	 * Runs when the active configuration changes. Every fragment added from a configuration card
	 * is removed through the manager that added it, the list and the cached references are cleared, and the
	 * container is emptied before loadEvent rebuilds the cards. Skipping the removal would leave
	 * old fragments attached under the same tags, so the "find by tag" checks would reuse them
	 * instead of adding new ones.
	 */
	public ConfigurationObserver configurationObserver = () -> {
		// Two transactions are needed because the registration and grid-menu cards were added to
		// the activity's fragment manager, not to this fragment's child manager.
		FragmentTransaction fragmentTransaction = getChildFragmentManager()
				.beginTransaction();
		FragmentTransaction activityTransaction = getActivity().getSupportFragmentManager()
				.beginTransaction();
		for (Fragment pendingFragment : pendingFragments) {
			// The comparison is by reference against the cached fields, so it holds only while
			// those fields still point at the instances that were added.
			if (pendingFragment == this.registrationFragment || pendingFragment == gridMenuFragment) {
				activityTransaction.remove(pendingFragment);
			} else {
				fragmentTransaction.remove(pendingFragment);
			}
		}

		try {
			// A failing commit is only logged. The list is still cleared and the screen is rebuilt
			// either way. The removals run now, so the rebuild's tag lookups no longer find them.
			fragmentTransaction.commitNowAllowingStateLoss();
			activityTransaction.commitNowAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingFragments.clear();

		// Nulling the references keeps onActivityResult and the loaders from reaching fragments
		// that were just removed, since every use there checks for null first.
		exhibitorsFragment = null;
		actionsFragment = null;
		locationFragment = null;
		venueMapFragment = null;
		speakersFragment = null;
		sponsorsFragment = null;
		timelineFragment = null;
		attendeesFragment = null;
		agendaFragment = null;
		registrationFragment = null;
		weatherFragment = null;

		// Emptying the container also resets the child-count guard in addHomeCards, so the next
		// pass builds the cards again.
		detailsContainer.removeAllViews();
		loadEvent();
	};

	public Resources resources;
	public View rootView;

	public BrilatecApplication app;

	/**
	 * When set and the user is not a guest, loadEvent casts it to EventDetailsActionsFragment, so
	 * it must be of that type.
	 */
	public Callback2 callback;

	/**
	 * Cached references to the card fragments. The add paths, the tag lookups and onAttachFragment
	 * set them; the configuration rebuild nulls most of them.
	 */
	public SpeakersFragment speakersFragment;
	public EventExhibitorsPreviewFragment exhibitorsFragment;
	public AttendeePreviewFragment attendeesFragment;
	public AgendaPreviewFragment agendaFragment;
	public SponsorsPreviewFragment sponsorsFragment;
	public PartnersPreviewFragment partnersFragment;
	public EventTimelineFragment timelineFragment;
	public EventDetailsActionsFragment actionsFragment;
	public EventLocationFragment locationFragment;
	public VenueMapFragment venueMapFragment;
	public SponsorRegistrationFragment registrationFragment;
	public NestedScrollView scrollView;

	/**
	 * Source of the random container ids given to generic cards in addHomeCards.
	 */
	public SecureRandom random = new SecureRandom();

	static {
		// Support-library flag set once when this class is loaded
		android.support.v7.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	/**
	 * Public no-argument constructor, which the framework uses to recreate the fragment.
	 */
	public EventDetailsFragment() {
	}

	/**
	 * The argument bundle stays empty; the event id comes from the host activity's intent.
	 */
	public static EventDetailsFragment newInstance() {
		Bundle args = new Bundle();
		EventDetailsFragment fragment = new EventDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds the fixed card set used when no configured card list is available. The order is
	 * actions, location, agenda, attendees, speakers, sponsors, partners, exhibitors, venue map
	 * and timeline. Agenda, speakers, sponsors, partners and exhibitors appear only when
	 * eventFlags is non-null and reports a count above zero. Each card first gets a new container
	 * view; then a fragment is added under its class-name tag, or the fragment already found under
	 * that tag receives the current event id. The timeline card always reads the event's name and
	 * avatar, so event must be non-null.
	 */
	public void addDefaultFragments(boolean hasLoaded) {
		addActionsFragment(hasLoaded, null);
		addHomeCardView(R.id.location_fragment_container);

		// Each card uses its own transaction and its own try block, so a commit that throws loses
		// only that card and the rest are still built.
		FragmentTransaction ft = getChildFragmentManager()
				.beginTransaction();

		// The lookup by class-name tag finds a fragment the child manager already holds, for
		// example one restored with the fragment, and updates it instead of adding a second one.
		if (getChildFragmentManager()
				.findFragmentByTag(EventLocationFragment.class.getSimpleName()) ==
		    null) {
			Bundle bundle = new Bundle();

			bundle.putString(
					getString(R.string.event_id), eventId);
			locationFragment = new EventLocationFragment();
			locationFragment.setArguments(bundle);
			// last argument 1 is the "add" operation
			ft.add(R.id.location_fragment_container, locationFragment, EventLocationFragment.class.getSimpleName());

			try {
				ft.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (event != null) {
			locationFragment = (EventLocationFragment) getChildFragmentManager()
					.findFragmentByTag(EventLocationFragment.class.getSimpleName());
			locationFragment.setEventId(eventId);
		}
		if (eventFlags != null && eventFlags.getAgenda() > 0) {
			addHomeCardView(R.id.agenda_fragment_container);
			FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
			if (getChildFragmentManager()
					.findFragmentByTag(AgendaPreviewFragment.class.getSimpleName()) ==
			    null) {
				Bundle bundle = new Bundle();

				bundle.putString(
						getString(R.string.event_id), eventId);
				// The timezone is read from event here, so a positive agenda count also requires a
				// loaded event.
				bundle.putString("timezone", event.getTimezone());
				// A wrapped null tells the card that no configured menu item backs it; the
				// configured path wraps the HomeCardItem instead.
				bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(null));

				agendaFragment = new AgendaPreviewFragment();
				agendaFragment.setArguments(bundle);
				ft2.add(R.id.agenda_fragment_container, agendaFragment, AgendaPreviewFragment.class.getSimpleName());

				try {
					ft2.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				agendaFragment = (AgendaPreviewFragment) getChildFragmentManager()
						.findFragmentByTag(AgendaPreviewFragment.class.getSimpleName());
				agendaFragment.setEventId(eventId);
				agendaFragment.setTimezone(event.getTimezone());
			}
		}

		// The attendees card is always built on this path and then hidden or shown according to
		// the user's status.
		addHomeCardView(R.id.attendees_fragment_container);
		FragmentTransaction ft7 = getChildFragmentManager().beginTransaction();
		if (getChildFragmentManager()
				.findFragmentByTag(AttendeePreviewFragment.class.getSimpleName()) == null) {
			Bundle bundle = new Bundle();

			bundle.putString(getString(R.string.event_id),
					this.eventId);
			bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(null));
			this.attendeesFragment = new AttendeePreviewFragment();
			this.attendeesFragment.setArguments(bundle);
			// The listener is set in both branches, so a reused fragment also reports back to this
			// instance.
			this.attendeesFragment.listener = this;

			ft7.add(R.id.attendees_fragment_container, this.attendeesFragment, AttendeePreviewFragment.class.getSimpleName());

			try {
				ft7.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else{
			this.attendeesFragment = (AttendeePreviewFragment) getChildFragmentManager().findFragmentByTag(AttendeePreviewFragment.class.getSimpleName());
			this.attendeesFragment.setEventId(eventId);
			this.attendeesFragment.listener = this;
		}

        // Guests get the attendees container hidden. onChanged makes it visible again when the
        // user status changes.
        setAttendeesVisibility(UserStatusManager.getInstance(getActivity()).isGuest());


		if (eventFlags != null && eventFlags.getSpeakers() > 0) {
			addHomeCardView(R.id.speakers_fragment_container);
			FragmentTransaction ft3 = getChildFragmentManager().beginTransaction();
			if (getChildFragmentManager()
					.findFragmentByTag(SpeakersFragment.class.getSimpleName()) ==
			    null) {
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.event_id),
						this.eventId);
				bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(null));
				this.speakersFragment = new SpeakersFragment();
				this.speakersFragment.setArguments(bundle);
				ft3.add(R.id.speakers_fragment_container, this.speakersFragment, SpeakersFragment.class.getSimpleName());

				try {
					ft3.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				this.speakersFragment = (SpeakersFragment) getChildFragmentManager().findFragmentByTag(SpeakersFragment.class.getSimpleName());
				this.speakersFragment.setEventId(eventId);
			}
		}

		if (eventFlags != null && eventFlags.getSponsors() > 0) {
			addHomeCardView(R.id.sponsors_fragment_container);
			FragmentTransaction ft4 = getChildFragmentManager().beginTransaction();
			if (getChildFragmentManager()
					.findFragmentByTag(SponsorsPreviewFragment.class.getSimpleName()) ==
			    null) {
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.event_id), this.eventId);
				bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(null));
				this.sponsorsFragment = new SponsorsPreviewFragment();
				this.sponsorsFragment.setArguments(bundle);
				ft4.add(R.id.sponsors_fragment_container, this.sponsorsFragment, SponsorsPreviewFragment.class.getSimpleName());

				try {
					ft4.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				this.sponsorsFragment = (SponsorsPreviewFragment) getChildFragmentManager()
						.findFragmentByTag(SponsorsPreviewFragment.class.getSimpleName());
				this.sponsorsFragment.setEventId(eventId);
			}

		}

		if (eventFlags != null && eventFlags.getPartners() > 0) {
			addHomeCardView(R.id.partners_fragment_container);
			FragmentTransaction ft4 = getChildFragmentManager().beginTransaction();
			if (getChildFragmentManager()
					.findFragmentByTag(PartnersPreviewFragment.class.getSimpleName()) ==
			    null) {
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.event_id), this.eventId);
				bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(null));
				this.partnersFragment = new PartnersPreviewFragment();
				this.partnersFragment.setArguments(bundle);
				ft4.add(R.id.partners_fragment_container, this.partnersFragment, PartnersPreviewFragment.class.getSimpleName());

				try {
					ft4.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				this.partnersFragment = (PartnersPreviewFragment) getChildFragmentManager()
						.findFragmentByTag(PartnersPreviewFragment.class.getSimpleName());
				this.partnersFragment.setEventId(eventId);
			}
		}

		if (eventFlags != null && eventFlags.getExhibitors() > 0) {
			addHomeCardView(R.id.exhibitors_fragment_container);
			FragmentTransaction ft5 = getChildFragmentManager().beginTransaction();
			if (getChildFragmentManager()
					.findFragmentByTag(EventExhibitorsPreviewFragment.class.getSimpleName()) ==
			    null) {
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.event_id), this.eventId);
				bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(null));
				this.exhibitorsFragment = new EventExhibitorsPreviewFragment();
				this.exhibitorsFragment.setArguments(bundle);
				ft5.add(R.id.exhibitors_fragment_container, this.exhibitorsFragment, EventExhibitorsPreviewFragment.class.getSimpleName());

				try {
					ft5.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				this.exhibitorsFragment = (EventExhibitorsPreviewFragment) getChildFragmentManager().findFragmentByTag(EventExhibitorsPreviewFragment.class.getSimpleName());
				this.exhibitorsFragment.setEventId(eventId);
			}
		}


		// The venue map card has no flag gate and is always added on this path.
		addHomeCardView(R.id.venue_map_fragment_container);
		FragmentTransaction ft6 = getChildFragmentManager().beginTransaction();
		if (getChildFragmentManager()
				.findFragmentByTag(VenueMapFragment.class.getSimpleName()) ==
		    null) {
			Bundle bundle = new Bundle();
			bundle.putString(getString(R.string.event_id), this.eventId);
			bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(null));
			this.venueMapFragment = new VenueMapFragment();
			this.venueMapFragment.setArguments(bundle);
			ft6.add(R.id.venue_map_fragment_container, this.venueMapFragment, VenueMapFragment.class.getSimpleName());

			try {
				ft6.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			this.venueMapFragment = (VenueMapFragment) getChildFragmentManager()
					.findFragmentByTag(VenueMapFragment.class.getSimpleName());
			this.venueMapFragment.setEventId(eventId);
		}


		// The timeline card comes last and is always added. Both of its branches read the event's
		// name and large avatar URL.
		addHomeCardView(R.id.timeline_fragment_container);
		FragmentTransaction ft1 = getChildFragmentManager().beginTransaction();

		if (getChildFragmentManager()
				.findFragmentByTag(EventTimelineFragment.class.getSimpleName()) ==
		    null) {
			Bundle bundle = new Bundle();
			bundle.putString(getString(R.string.event_id), eventId);
			bundle.putString(getString(R.string.event_name),
					event.getName());
			bundle.putString("image", event.getAvatar()
					.getLarge());

			timelineFragment = new EventTimelineFragment();
			timelineFragment.setArguments(bundle);

			ft1.add(R.id.timeline_fragment_container, timelineFragment, EventTimelineFragment.class.getSimpleName());

			try {
				ft1.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			timelineFragment = (EventTimelineFragment) getChildFragmentManager().findFragmentByTag(EventTimelineFragment.class.getSimpleName());
			timelineFragment.setEventId(eventId);
			timelineFragment.setEventName(event.getName());
			timelineFragment.setImageUrl(event.getAvatar()
					.getLarge());
		}
	}


	/**
	 * Builds the cards once, after checks for attachment and for a non-empty container. With no
	 * configuration, the no-internet notice is hidden and the defaults are used. With an empty
	 * card list, the defaults are used without that step. Otherwise the configured cards are
	 * walked in order: each recognised type adds a container and a fragment, passes the
	 * HomeCardItem under KEY_ITEM_MENU, and records new fragments in pendingFragments. Types that
	 * match nothing, or whose flag count is zero, add nothing at all, not even a container.
	 */
	public void addHomeCards(boolean hasLoaded) {
		// Without this check, a late network callback could reach getChildFragmentManager or
		// getString after the fragment is detached.
		if (!isAdded()) {
			return;
		}
		// Both the event's and the flags' callbacks end here; the cards are built once (a refresh
		// empties the container first).
		if (detailsContainer.getChildCount() > 0) {
			return;
		}
		if (configuration == null) {
			StringUtils.hideNoInternet(getActivity());
			addDefaultFragments(hasLoaded);
			return;
		}

		FragmentTransaction fragmentTransaction;
		Fragment fragment;
		// A null array and a zero-length array both lead to the default card set.
		if (configuration.getHomeCards() == null || configuration.getHomeCards().length <= 0) {
			// Show default
			addDefaultFragments(hasLoaded);
			return;
		}

		for (HomeCardItem items : configuration.getHomeCards()) {
			homeCardCount++;
			// Type strings compare without regard to case, so "Feed" and "FEED" both select the
			// timeline card.
			if (items.getType().equalsIgnoreCase("feed")) {
				addHomeCardView(R.id.timeline_fragment_container);
				fragmentTransaction = getChildFragmentManager().beginTransaction();
				if (getChildFragmentManager()
						.findFragmentByTag(EventTimelineFragment.class.getSimpleName()) == null) {
					Bundle bundle = new Bundle();
					bundle.putString(getString(R.string.event_id),
							this.eventId);
					bundle.putString(getString(R.string.event_name),
							this.event.getName());
					bundle.putString("image", this.event.getAvatar()
							.getLarge());
					timelineFragment = new EventTimelineFragment();
					timelineFragment.setArguments(bundle);
					fragmentTransaction.add(R.id.timeline_fragment_container, timelineFragment, EventTimelineFragment.class.getSimpleName());
					pendingFragments.add(timelineFragment);
					try {
						fragmentTransaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					timelineFragment = (EventTimelineFragment) getChildFragmentManager().findFragmentByTag(EventTimelineFragment.class.getSimpleName());
					timelineFragment.setEventId(this.eventId);
					timelineFragment.setEventName(this.event.getName());
					timelineFragment.setImageUrl(this.event.getAvatar()
							.getLarge());
				}
			}
			else if (items.getType().equalsIgnoreCase("agenda") && eventFlags.getAgenda() > 0) {
				addHomeCardView(R.id.agenda_fragment_container);
				fragmentTransaction = getChildFragmentManager().beginTransaction();
				if (getChildFragmentManager()
						.findFragmentByTag(AgendaPreviewFragment.class.getSimpleName()) == null) {
					Bundle bundle = new Bundle();

					bundle.putString(
							getString(R.string.event_id), eventId);

					bundle.putString("timezone", event.getTimezone());
					bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(items));

					agendaFragment = new AgendaPreviewFragment();
					agendaFragment.setArguments(bundle);
					fragmentTransaction.add(R.id.agenda_fragment_container, agendaFragment, AgendaPreviewFragment.class.getSimpleName());
					pendingFragments.add(agendaFragment);

					try {
						fragmentTransaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					agendaFragment = (AgendaPreviewFragment) getChildFragmentManager()
							.findFragmentByTag(AgendaPreviewFragment.class.getSimpleName());
					agendaFragment.setEventId(eventId);
					agendaFragment.setTimezone(event.getTimezone());
				}
			}
			else if (items.getType().equalsIgnoreCase("speakers") && eventFlags.getSpeakers() > 0) {
				addHomeCardView(R.id.speakers_fragment_container);
				// Configured cards build their bundles the same way as the defaults but wrap the
				// card item itself, so the fragment can read its configured settings.
				fragmentTransaction = getChildFragmentManager().beginTransaction();
				if (getChildFragmentManager()
						.findFragmentByTag(SpeakersFragment.class.getSimpleName()) == null) {
					Bundle bundle2 = new Bundle();
					bundle2.putString(
							getString(R.string.event_id), this.eventId);
					bundle2.putParcelable("KEY_ITEM_MENU", Parcels.wrap(items));
					this.speakersFragment = new SpeakersFragment();
					this.speakersFragment.setArguments(bundle2);
					fragmentTransaction.add(R.id.speakers_fragment_container, this.speakersFragment, SpeakersFragment.class.getSimpleName());
					pendingFragments.add(speakersFragment);
					try {
						fragmentTransaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					this.speakersFragment = (SpeakersFragment) getChildFragmentManager()
							.findFragmentByTag(SpeakersFragment.class.getSimpleName());
					this.speakersFragment.setEventId(this.eventId);
				}
			}
			else if (items.getType().equalsIgnoreCase("sponsors") && eventFlags.getSponsors() > 0) {
				addHomeCardView(R.id.sponsors_fragment_container);
				fragmentTransaction = getChildFragmentManager().beginTransaction();
				if (getChildFragmentManager()
						.findFragmentByTag(SponsorsPreviewFragment.class.getSimpleName()) == null) {
					Bundle bundle3 = new Bundle();
					bundle3.putString(
							getString(R.string.event_id), this.eventId);
					bundle3.putParcelable("KEY_ITEM_MENU", Parcels.wrap(items));
					this.sponsorsFragment = new SponsorsPreviewFragment();
					this.sponsorsFragment.setArguments(bundle3);
					fragmentTransaction.add(R.id.sponsors_fragment_container, this.sponsorsFragment, SponsorsPreviewFragment.class.getSimpleName());
					pendingFragments.add(sponsorsFragment);
					try {
						fragmentTransaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					this.sponsorsFragment = (SponsorsPreviewFragment) getChildFragmentManager()
							.findFragmentByTag(SponsorsPreviewFragment.class.getSimpleName());
					this.sponsorsFragment.setEventId(this.eventId);
				}
			}
			else if (items.getType().equalsIgnoreCase("partners") && eventFlags.getPartners() > 0) {
				addHomeCardView(R.id.partners_fragment_container);
				fragmentTransaction = getChildFragmentManager().beginTransaction();
				if (getChildFragmentManager()
						.findFragmentByTag(PartnersPreviewFragment.class.getSimpleName()) == null) {
					Bundle bundle3 = new Bundle();
					bundle3.putString(
							getString(R.string.event_id), this.eventId);
					bundle3.putParcelable("KEY_ITEM_MENU", Parcels.wrap(items));
					this.partnersFragment = new PartnersPreviewFragment();
					this.partnersFragment.setArguments(bundle3);
					fragmentTransaction.add(R.id.partners_fragment_container, this.partnersFragment, PartnersPreviewFragment.class.getSimpleName());
					pendingFragments.add(partnersFragment);
					try {
						fragmentTransaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					this.partnersFragment = (PartnersPreviewFragment) getChildFragmentManager()
							.findFragmentByTag(PartnersPreviewFragment.class.getSimpleName());
					this.partnersFragment.setEventId(this.eventId);
				}
			}
			else if (items.getType().equalsIgnoreCase("exhibitors") && eventFlags.getExhibitors() > 0) {
				addHomeCardView(R.id.exhibitors_fragment_container);
				fragmentTransaction = getChildFragmentManager().beginTransaction();
				if (getChildFragmentManager()
						.findFragmentByTag(EventExhibitorsPreviewFragment.class.getSimpleName()) == null) {
					// The container is looked up in rootView, and visibility is set only if it is
					// found; the reuse branch below does the same.
					if (rootView
							.findViewById(R.id.exhibitors_fragment_container) != null) {
						rootView
								.findViewById(R.id.exhibitors_fragment_container)
								.setVisibility(View.VISIBLE);
					}
					Bundle bundle5 = new Bundle();
					bundle5.putString(
							getString(R.string.event_id), this.eventId);
					bundle5.putParcelable("KEY_ITEM_MENU", Parcels.wrap(items));
					// This branch does not set exhibitorsFragment. onAttachFragment fills it when
					// the child manager attaches the new fragment.
					fragment = new EventExhibitorsPreviewFragment();
					fragment.setArguments(bundle5);
					fragmentTransaction.add(R.id.exhibitors_fragment_container, fragment, EventExhibitorsPreviewFragment.class.getSimpleName());
					pendingFragments.add(fragment);
					try {
						fragmentTransaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				else {
					this.exhibitorsFragment = (EventExhibitorsPreviewFragment) getChildFragmentManager()
							.findFragmentByTag(EventExhibitorsPreviewFragment.class.getSimpleName());
					this.exhibitorsFragment.setEventId(this.eventId);
					if (rootView
							.findViewById(R.id.exhibitors_fragment_container) != null) {
						rootView
								.findViewById(R.id.exhibitors_fragment_container)
								.setVisibility(View.VISIBLE);
					}
				}
			}
			else if (items.getType().equalsIgnoreCase("attendees")) {
                // A new attendees fragment is created on every pass, but it is used only when no
                // fragment exists under its tag. This path does not call setAttendeesVisibility.
                AttendeePreviewFragment attendeePreviewFragment = new AttendeePreviewFragment();

				addHomeCardView(R.id.attendees_fragment_container);
				FragmentTransaction fragmentTransactionAttendees = getChildFragmentManager().beginTransaction();
                if (getChildFragmentManager()
						.findFragmentByTag(AttendeePreviewFragment.class.getSimpleName()) == null) {
					Bundle bundle5 = new Bundle();
					bundle5.putString(getString(R.string.event_id),
							this.eventId);
					bundle5.putParcelable("KEY_ITEM_MENU", Parcels.wrap(items));
                    attendeePreviewFragment.setArguments(bundle5);
                    attendeePreviewFragment.listener = this;
					fragmentTransactionAttendees.add(R.id.attendees_fragment_container, attendeePreviewFragment, AttendeePreviewFragment.class.getSimpleName());
					pendingFragments.add(attendeePreviewFragment);
					try {
						fragmentTransactionAttendees.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					AttendeePreviewFragment val = (AttendeePreviewFragment) getChildFragmentManager().findFragmentByTag(AttendeePreviewFragment.class.getSimpleName());
					val.setEventId(this.eventId);
					val.listener = this;
				}
			}
			else if (items.getType().equalsIgnoreCase("interactive_map") || items.getType().equalsIgnoreCase("navibees_map")) {
				addHomeCardView(R.id.venue_map_fragment_container);
				fragmentTransaction = getChildFragmentManager().beginTransaction();

				if (getChildFragmentManager()
						.findFragmentByTag(VenueMapFragment.class.getSimpleName()) ==
				    null) {
					Bundle bundle = new Bundle();
					bundle.putString(getString(R.string.event_id),
							this.eventId);
					bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(items));
					this.venueMapFragment = new VenueMapFragment();
					this.venueMapFragment.setArguments(bundle);
					fragmentTransaction.add(R.id.venue_map_fragment_container, this.venueMapFragment, VenueMapFragment.class.getSimpleName());
					pendingFragments.add(this.venueMapFragment);
					try {
						fragmentTransaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					this.venueMapFragment = (VenueMapFragment) getChildFragmentManager().findFragmentByTag(VenueMapFragment.class.getSimpleName());
					this.venueMapFragment.setEventId(this.eventId);
				}
			}
			else if (items.getType().equalsIgnoreCase("information")) {
				addHomeCardView(R.id.location_fragment_container);
				fragmentTransaction = getChildFragmentManager().beginTransaction();

				if (getChildFragmentManager()
						.findFragmentByTag(EventLocationFragment.class.getSimpleName()) ==
				    null) {
					Bundle bundle = new Bundle();

					bundle.putString(
							getString(R.string.event_id), eventId);
					locationFragment = new EventLocationFragment();
					locationFragment.setArguments(bundle);
					fragmentTransaction.add(R.id.location_fragment_container, locationFragment, EventLocationFragment.class.getSimpleName());
					pendingFragments.add(locationFragment);
					try {
						fragmentTransaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if (event != null) {
					locationFragment = (EventLocationFragment) getChildFragmentManager()
							.findFragmentByTag(EventLocationFragment.class.getSimpleName());
					locationFragment.setEventId(eventId);
				}
			}
			else if (items.getType().equalsIgnoreCase("generic_card")) {
				// random view id for the generic card container
				final int randomInt = random.nextInt(990001) + R.id.image_card_fragment_container + 10000;
				addHomeCardView(randomInt);
				fragmentTransaction = getChildFragmentManager()
						.beginTransaction();
				// Generic cards share a single tag and have no reuse branch. When a
				// GenericCardFragment is already found under that tag, nothing is added and the
				// new container stays empty.
				if (getChildFragmentManager()
						.findFragmentByTag(GenericCardFragment.class.getSimpleName()) ==
				    null) {
					Bundle bundle = new Bundle();
					bundle.putString(
							getString(R.string.event_id), this.eventId);
					bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(items));
					Fragment gcf = new GenericCardFragment();
					gcf.setArguments(bundle);
					fragmentTransaction.add(randomInt, gcf, GenericCardFragment.class.getSimpleName());
					pendingFragments.add(gcf);
					try {
						fragmentTransaction.commit();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			else if(items.getType().equalsIgnoreCase("weather")){
				addHomeCardView(R.id.weather_fragment_container);
				fragmentTransaction = getChildFragmentManager().beginTransaction();

				if (getChildFragmentManager()
						.findFragmentByTag(WeatherPreviewFragment.class.getSimpleName()) == null) {
					Bundle weatherBundle = new Bundle();
					weatherBundle.putString(getString(R.string.event_id), this.eventId);
					weatherBundle.putParcelable("KEY_ITEM_MENU",Parcels.wrap(items));
					weatherFragment = new WeatherPreviewFragment();
					weatherFragment.setArguments(weatherBundle);
					fragmentTransaction.add(R.id.weather_fragment_container,weatherFragment,WeatherPreviewFragment.class.getSimpleName());
					pendingFragments.add(weatherFragment);
					try {
						fragmentTransaction.commit();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					weatherFragment = (WeatherPreviewFragment)getChildFragmentManager()
							.findFragmentByTag(WeatherPreviewFragment.class.getSimpleName());
					// A weather fragment that already exists is told the current event id through
					// onCityChanged instead of setEventId.
					weatherFragment.onCityChanged(eventId);
				}
			}else if (items.getType().equalsIgnoreCase("registration")){
				addHomeCardView(R.id.register_fragment_container);
				// The registration card goes into the activity's fragment manager, which is why
				// configurationObserver removes it through a separate activity transaction.
				fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
				if (getActivity().getSupportFragmentManager().findFragmentByTag(SponsorRegistrationFragment.class.getSimpleName()) == null) {
					Bundle bundle = new Bundle();
					bundle.putString(getString(R.string.event_id), eventId);
					bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(items));
					registrationFragment = new SponsorRegistrationFragment();
					registrationFragment.setEvent(event);
					registrationFragment.setArguments(bundle);
					fragmentTransaction.add(R.id.register_fragment_container, registrationFragment, SponsorRegistrationFragment.class.getSimpleName());
					pendingFragments.add(registrationFragment);
					try {
						fragmentTransaction.commit();
					} catch (Exception e){
						e.printStackTrace();
					}
				}else {
					registrationFragment = (SponsorRegistrationFragment) getActivity().getSupportFragmentManager().findFragmentByTag(SponsorRegistrationFragment.class.getSimpleName());
					registrationFragment.setEvent(event);
				}
			}else if (items.getType().equalsIgnoreCase("top_action_bar") &&
					(configuration.getFeatures().getEnabled().isFeed() || configuration.getFeatures().getEnabled().isQrCode()) ) {
				addActionsFragment(hasLoaded, items.getValueId());
			}else if (items.getType().equalsIgnoreCase("grid_menu")){
				// The grid menu also lives in the activity's fragment manager. A reused instance
				// has its id fields written directly, because its arguments are set only when it
				// is created.
				String valueId = items.getValueId();

				addHomeCardView(R.id.home_grid_menu_card);
				fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
				if (getActivity().getSupportFragmentManager().findFragmentByTag(MenuGridFragment.class.getSimpleName()) == null) {
					Bundle bundleItem = new Bundle();
					gridMenuFragment = new MenuGridFragment();
					bundleItem.putSerializable(getResources().getString(R.string.event_id),eventId);
					bundleItem.putString("KEY_ITEM_VALUE_ID",valueId);
					gridMenuFragment.setEventApi(event);
					gridMenuFragment.setArguments(bundleItem);
					fragmentTransaction.add(R.id.home_grid_menu_card,gridMenuFragment,MenuGridFragment.class.getSimpleName());
					pendingFragments.add(gridMenuFragment);
					try{
						fragmentTransaction.commit();
					}catch (Exception e){
						e.printStackTrace();
					}
				}else{
					gridMenuFragment = (MenuGridFragment) getActivity().getSupportFragmentManager().findFragmentByTag(MenuGridFragment.class.getSimpleName());
					gridMenuFragment.eventId = eventId;
					gridMenuFragment.itemValueId = valueId;
					gridMenuFragment.setEventApi(event);
				}

			}
		}
	}

	/**
	 * Refreshes the configuration and reads the event id from HomeActivity's intent. With no id,
	 * it shows an error toast and finishes the activity. Otherwise it first handles the event
	 * flags, then the cached event, and last either the ticket load (ticketing enabled) or the
	 * event fetch. Because the cached flags are read before the cached event, a cached event can
	 * build the cards at once when both caches have data.
	 */
	public void loadEvent() {

		configuration = AppConfiguration.getInstance()
				.getActiveConfiguration();

		if (homeActivity.getIntent()
				.getStringExtra(getString(R.string.event_id)) != null) {
			eventId = homeActivity.getIntent()
					.getStringExtra(
							getString(R.string.event_id));

			//fetch event flags
			EventFlagsLoader eventFlagsLoader = new EventFlagsLoader(getActivity(), eventId);
			// Cached flags are read only while connected, and they replace eventFlags only when
			// the cache returns something, so an earlier value survives an empty cache.
			if (NetworkUtils.isConnected((getActivity()))) {
				eventFlagsLoader.persist = true;
				if (eventFlagsLoader.queryEventFlags() != null) {
					eventFlags = eventFlagsLoader.queryEventFlags();
				}
			}

			// The listener is set before loadEventFlags starts, so the result has a receiver.
			eventFlagsLoader.setListener(new EventFlagsCallback(this, eventFlagsLoader));

			if (StringUtils.hasInternet(homeActivity)) {
				eventFlagsLoader.loadEventFlags();
			}
			else {
				StringUtils.showNoInternet(homeActivity);
			}

			//load event
			String eventId = this.eventId;

			// False when there is no configuration, which sends a free event straight to
			// fetchEvent.
			boolean hasTicket = configuration != null && configuration.getFeatures()
					.getEnabled()
					.isTicketing();

			EventDetailsTask eventDetailsTask = new EventDetailsTask(getActivity(), eventId);
			if (NetworkUtils.isConnected(getActivity())) {
				eventDetailsTask.persist = true;
				// event is replaced by the cache result even when that result is null. The header
				// updates only for a cached event, and the cards are built only when cached flags
				// are also present.
				event = eventDetailsTask.loadCachedEvent();
				if (event != null) {
					updateHeader(true);
					if (event != null && eventFlags != null) {
						addHomeCards(hasLoaded);
					}
				}
			}

			// The details task gets its listener in both cases. With ticketing, the task is handed
			// to the ticket callback and fetchEvent is not called here.
			eventDetailsTask.setListener(new DetailsLoadCallback(this, eventDetailsTask));


			// fetch ticket sessions
			if (hasTicket) {
				TicketLoader ticketLoader = new TicketLoader(getActivity(), eventId);
				// The ticket callback receives the details task, so the event load depends on the
				// ticket result instead of starting here.
				ticketLoader.setListener(new TicketSessionCallback(this, ticketLoader, eventDetailsTask));
				if (StringUtils.hasInternet(homeActivity)) {
					ticketLoader.fetchTickets();
				} else {
					StringUtils.showNoInternet(homeActivity);
				}
			} else { // fetch regular free event
				eventDetailsTask.fetchEvent();

				// update actions
				if(callback != null && !UserStatusManager.getInstance(getActivity()).isGuest()) {
					((EventDetailsActionsFragment) callback).onOrdersChanged();
				}
			}
		} else {
			Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT)
					.show();
			getActivity().finish();
		}
	}


	/**
	 * Starts three independent requests for a signed-in user: notification stats, the attendee
	 * record for this event when the user is a User, and a profile check that logs the user in or
	 * out. onCreateView calls it for non-guests, and onChanged calls it after a status change.
	 */
	public final void loadUser() {
		// The subscription is stored in the helper so that onDestroyView can clear it.
		notificationsRequest.setSubscription(notificationsRequest.fetchNotificationsStats(this.eventId,null)
				.onSuccess(response -> {
					if (response.body() != null) {
						NotificationsStats body = (NotificationsStats) response.body();
						// The unread count is stored on the application instance before the badge
						// check, so it is kept even when there is no badge to update.
						BrilatecApplication.instance.setUnreadNotifications(body.getUnreadCount());
						// No view of the home is looked up as its badge: the count shows on the
						// bottom tab (HomeActivity), so there is nothing more to show here.
						if (unreadBadge == null) {
							return;
						}
						// The badge reads the stored count back through NetworkUtils. For example,
						// 3 shows the badge with "3", and 0 hides it.
						if (NetworkUtils.getUnreadNotificationsCount(homeActivity) > 0) {
							unreadBadge.setVisibility(View.VISIBLE);
							unreadBadge.setText("" + NetworkUtils.getUnreadNotificationsCount(homeActivity));
						}
						else {
							unreadBadge.setVisibility(View.GONE);
						}
					}
				})
				.build());

		BrilatecUser user1 = UserStatusManager.getInstance(homeActivity)
				.getUser();
		// Only users of type User have an id for the attendee lookup; any other user type skips
		// this step.
		if (user1 instanceof User) {
			User user4 = (User) user1;
			AttendeeByUserIdFetcher attendeeByUserIdFetcher = new AttendeeByUserIdFetcher(homeActivity, user4.getId(), this.eventId);
			if (NetworkUtils.isConnected(homeActivity)) {
				attendeeByUserIdFetcher.persist = true;
				// A cached attendee id is saved before the network fetch, so it is available while
				// the fetch is still running.
				if (attendeeByUserIdFetcher.loadCachedAttendee() != null) {
					NetworkUtils.saveAttendeeId(homeActivity, this.eventId, attendeeByUserIdFetcher.loadCachedAttendee()
							.getAttendee_id());
				}
			}
			attendeeByUserIdFetcher.setListener(new AttendeeResultCallback(this, attendeeByUserIdFetcher));
			if (StringUtils.hasInternet(homeActivity)) {
				attendeeByUserIdFetcher.fetchAttendeeByUserId();
			}
			else {
				StringUtils.showNoInternet(homeActivity);
			}
		}


		UserProfileParser userProfileFetcher = new UserProfileParser(getActivity());
		userProfileFetcher.setCallback(code -> {
			// The profile response can arrive after the fragment detaches, and getActivity would
			// then be null for the calls below.
			if (!isAdded()) {
				return;
			}

			if (code) {
				app.loginUser(userProfileFetcher.profileUser, userProfileFetcher.twitter, userProfileFetcher.facebookLink);
				if (!getActivity().getSharedPreferences("user-session", Context.MODE_PRIVATE)
						.getBoolean("push_enabled ", false)) {
					app.registerPushNotifications();
				}
			}
			else if (userProfileFetcher.responseCode == 3) {
				app.logout();
				Intent intent1 = new Intent(getActivity(), SplashActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent1);
			}
		});
		// Without internet the profile check is skipped, and unlike the other loads no notice is
		// shown.
		if (StringUtils.hasInternet(homeActivity)) {
			UserMapper.createService(GetUserActivitiesInterface.class, userProfileFetcher.context)
					.userCheck("3.4.6")
					.enqueue(userProfileFetcher.responseCallback);
		}
	}

	/**
	 * Routes each result by request code. The checks are independent, so one code can reach more
	 * than one handler: code 33 goes to both the timeline and the snackbar. The actions fragment
	 * receives every result at the end.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (timelineFragment != null && requestCode == 33) {
			timelineFragment.onActivityResult(requestCode, resultCode, data);
		}

		if (requestCode == 33 && data != null && data.getStringExtra(getString(R.string.snackbarmessage)) != null) {
			Snackbar.make(coordinatorLayout, data.getStringExtra(getString(R.string.snackbarmessage)), Snackbar.LENGTH_LONG)
					.show();
		}

		// Code 44402 shows the cached speakers again; no network request is made here.
		if (requestCode == 44402 && speakersFragment != null && speakersFragment.isAdded()) {
			SpeakersFragment speakers = speakersFragment;
			SpeakersLoader speakersLoader = new SpeakersLoader(speakers.getActivity(), speakers.eventId, 1);
			speakersLoader.sortOrder = AppConfiguration.getInstance()
					.getActiveConfiguration()
					.getFeatures()
					.getSort()
					.getSpeakers();
			if (NetworkUtils.isConnected(speakers.getActivity())) {
				speakersLoader.persist = true;
				// For example, 14 cached speakers show the first 10, 6 show all 6, and an empty
				// cache leaves the adapter as it was.
				ArrayList cachedSpeakers = speakersLoader.loadCachedSpeakers();
				int size = cachedSpeakers.size();
				if (cachedSpeakers.size() > 0) {
					// show at most the first 10 cached speakers
					if (size >= 10) {
						ArrayList firstSpeakers = new ArrayList();

						for (int index = 0; index < 10; ++index) {
							firstSpeakers.add(cachedSpeakers.get(index));
						}

						speakers.speakersAdapter.setItems(firstSpeakers);
					}
					else {
						speakers.speakersAdapter.setItems(cachedSpeakers);
					}

					speakers.speakersScrollView.setAdapter(speakers.speakersAdapter);
				}
			}
		}

		if (requestCode == 44403 || requestCode == 2) {
			if (agendaFragment != null && agendaFragment.isAdded()) {
				agendaFragment.loadAgendaDays();
			}
		}

		if (requestCode == 876 && data != null && data.getSerializableExtra(getString(R.string.reactions)) != null) {
			// When the extra is missing, the comment count defaults to 0.
			int totalCommentsOfGuest = data.getIntExtra(getString(R.string.number_of_comments), 0);
			ArrayList reactionsOfGuest = (ArrayList) data.getSerializableExtra(getString(R.string.reactions));
			// postId has equals called on it, so a result with reactions must also carry a post
			// id.
			String postId = data.getStringExtra(getString(R.string.post_id));
			if (isAdded() && timelineFragment != null) {
				for (int index = 0; index < timelineFragment.posts.size(); ++index) {
					if (postId.equals(timelineFragment.posts.get(index)
							.getId())) {
						timelineFragment.posts.get(index)
								.setReactions(reactionsOfGuest);
						timelineFragment.posts.get(index)
								.setTotal_comments(totalCommentsOfGuest);
						timelineFragment.adapter.notifyDataSetChanged();
						// Only the first post with a matching id is updated.
						break;
					}
				}
			}
		}

		// Sponsors, partners and exhibitors show their list again when they already hold items,
		// and load it from scratch otherwise.
		if (requestCode == 44406 && sponsorsFragment != null && sponsorsFragment.isAdded()) {
			SponsorsPreviewFragment val = sponsorsFragment;
			if (val.isAdded()) {
				if (val.sponsors != null && val.sponsors.size() > 0) {
					val.showSponsors();
				}
				else {
					val.loadSponsors();
				}
			}
		}

		if (requestCode == 44404 && partnersFragment != null && partnersFragment.isAdded()) {
			PartnersPreviewFragment val = partnersFragment;
			if (val.isAdded()) {
				if (val.partners != null && val.partners.size() > 0) {
					val.showPartners();
				}
				else {
					val.loadData();
				}
			}
		}

		if (requestCode == 44405 && exhibitorsFragment != null && exhibitorsFragment.isAdded()) {
			EventExhibitorsPreviewFragment exhibitorsFragment = this.exhibitorsFragment;
			if (exhibitorsFragment.exhibitors != null && exhibitorsFragment.exhibitors.size() > 0) {
				exhibitorsFragment.showExhibitors();
			}
			else {
				exhibitorsFragment.loadExhibitors();
			}
		}

		// actions
		if (actionsFragment != null) {
			actionsFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Called when a child fragment attaches, including one the manager restores, so the cached
	 * fields point at live instances. The match is on the exact class, so subclasses are not
	 * captured. Partners, weather and generic cards are not tracked here, and cards in the
	 * activity's manager never pass through this method.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment.getClass().equals(SpeakersFragment.class)) {
			speakersFragment = (SpeakersFragment) fragment;
		}

		if (fragment.getClass().equals(EventExhibitorsPreviewFragment.class)) {
			exhibitorsFragment = (EventExhibitorsPreviewFragment) fragment;
		}
        if (fragment.getClass().equals(AttendeePreviewFragment.class)) {
            attendeesFragment = (AttendeePreviewFragment) fragment;
        }
		if (fragment.getClass().equals(AgendaPreviewFragment.class)) {
			agendaFragment = (AgendaPreviewFragment) fragment;
		}
		if (fragment.getClass().equals(SponsorsPreviewFragment.class)) {
			sponsorsFragment = (SponsorsPreviewFragment) fragment;
		}
		if (fragment.getClass().equals(EventTimelineFragment.class)) {
			timelineFragment = (EventTimelineFragment) fragment;
		}
		if (fragment.getClass().equals(EventDetailsActionsFragment.class)) {
			actionsFragment = (EventDetailsActionsFragment) fragment;
		}
		if (fragment.getClass().equals(EventLocationFragment.class)) {
			locationFragment = (EventLocationFragment) fragment;
		}
		if (fragment.getClass().equals(VenueMapFragment.class)) {
			venueMapFragment = (VenueMapFragment) fragment;
		}

	}

	/**
	 * Reads the configuration and event id early so that onCreateView and loadEvent have them. It
	 * also builds the notifications helper that loadUser needs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configuration = AppConfiguration.getInstance().getActiveConfiguration();
		if (getActivity().getIntent()
				.getStringExtra(getString(R.string.event_id)) != null) {
			eventId = getActivity().getIntent()
					.getStringExtra(
							getString(R.string.event_id));
		}
		app = (BrilatecApplication) getActivity().getApplication();

		notificationsRequest = new ApiRequestHelper(ApiClient.getInstance(getActivity()).getService(NotificationsStatsApi.class) );

	}

	/**
	 * Sets homeActivity and finds every view before calling loadEvent, because a cached event and
	 * cached flags make loadEvent call updateHeader and addHomeCards right away, and both use
	 * these fields.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.event_details_activity, container, false);

		homeActivity = (HomeActivity) getActivity();

		this.inflater = LayoutInflater.from(homeActivity);

		resources = getResources();

		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

		imageLoader = ImageLoader.getInstance();


		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.showImageOnLoading(R.drawable.listviewplaceholder);
		builder.considerExifParams(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.build();


		// These rounded, stretched options are the only ones kept in a field; updateHeader uses
		// them for the event logo.
		DisplayImageOptions.Builder builder1 = new DisplayImageOptions.Builder();
		int cornerValue= resources.getDimensionPixelSize(R.dimen.padding_2);
		builder1.displayer(new RoundedBitmapDisplayer(cornerValue));
		builder1.cacheInMemory(true);
		builder1.cacheOnDisk(true);
		builder1.showImageOnLoading(R.drawable.rounded_background);

		builder1.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
		builder1.considerExifParams(true);
		builder1.bitmapConfig(Bitmap.Config.RGB_565);
		imageOptions = builder1.build();

		detailsContainer = (LinearLayout) rootView.findViewById(R.id.event_details_container_linear_layout);
		scrollView = (NestedScrollView) rootView.findViewById(R.id.mainscrollview);
		coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.activity_home_container);

		appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
		eventImage = (ImageView) rootView.findViewById(R.id.event_image);
		eventImageBackground = (ImageView) rootView.findViewById(R.id.event_image_bk);
		loader = (ProgressBar) rootView.findViewById(R.id.loader);
		RelativeLayout eventDetailsLayout = (RelativeLayout) rootView.findViewById(R.id.event_layout);
		eventImageBackground.setVisibility(View.VISIBLE);
		toolbar.setTitle("");
		collapsingToolbar.setTitle("");
		homeActivity.setToolbar(toolbar);

		// LightingColorFilter multiplies the RGB channels by those of 0xff000000, which are all
		// zero, and then adds the theme color, so the spinner is drawn in theme1.
		loader.getIndeterminateDrawable()
				.setColorFilter(new LightingColorFilter(0xff000000,
						resources.getColor(R.color.theme1)));

		loadEvent();

		logoWidth = resources.getDimensionPixelSize(R.dimen.width_50);
		DisplayImageOptions.Builder builder5 = new DisplayImageOptions.Builder();

		builder5.displayer(new RoundedBitmapDisplayer(logoWidth / 2));
		builder5.cacheInMemory(true);
		builder5.cacheOnDisk(true);
		builder5.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
		builder5.considerExifParams(true);
		builder5.bitmapConfig(Bitmap.Config.RGB_565);
		builder5.build();


        // Guests register for user-status changes and load their user data later through
        // onChanged; signed-in users load it now.
        if (UserStatusManager.getInstance(getActivity()).isGuest()) {
            ListenerRegistry.getInstance().listeners.add(this);
        }else {
            loadUser();
        }
		return rootView;
	}

	/**
	 * Clears the pending subscriptions and removes the status listener that onCreateView
	 * registered for guests.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		notificationsRequest.subscriptions.clear();
		ListenerRegistry.getInstance().listeners.remove(this);
	}


	@Override
	public void onSaveInstanceState(Bundle outstate) {
		// Stores the event id under the same key that onCreate and loadEvent read from the intent.
		outstate.putString(getString(R.string.event_id),
                this.eventId);
        super.onSaveInstanceState(outstate);
    }


	/**
	 * The observer is registered only between onStart and onStop, so a configuration rebuild
	 * happens only while the fragment is started.
	 */
	@Override
	public void onStart() {
		super.onStart();
		AppConfiguration.getInstance()
				.registerObserver(configurationObserver);
	}

	@Override
	public void onStop() {
		super.onStop();
		AppConfiguration.getInstance()
				.unregisterObserver(configurationObserver);
	}

	/**
	 * Adds the actions card. A new container view is added on every call, even when the fragment
	 * is reused. hasLoaded, canEdit and the quick-actions key are copied in both branches; the
	 * default path passes a null key. Unlike the other default cards, this fragment is recorded in
	 * pendingFragments on both paths.
	 */
	public void addActionsFragment(boolean hasLoaded, String quikActionsKey) {
		addHomeCardView(R.id.actions_fragment_container);
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

		if (getChildFragmentManager()
				.findFragmentByTag(EventDetailsActionsFragment.class.getSimpleName()) == null) {
			Bundle bundle2 = new Bundle();
			bundle2.putSerializable(getString(R.string.event_id), eventId);
			actionsFragment = new EventDetailsActionsFragment();
			actionsFragment.hasLoaded = hasLoaded;
			actionsFragment.canEdit = canEdit;
			actionsFragment.quickActionsKey = quikActionsKey;
			actionsFragment.setArguments(bundle2);
			fragmentTransaction.add(R.id.actions_fragment_container, actionsFragment, EventDetailsActionsFragment.class.getSimpleName());
			pendingFragments.add(actionsFragment);

			try {
				fragmentTransaction.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			actionsFragment = (EventDetailsActionsFragment) getChildFragmentManager()
					.findFragmentByTag(EventDetailsActionsFragment.class.getSimpleName());
			actionsFragment.eventId = eventId;
			actionsFragment.hasLoaded = hasLoaded;
			actionsFragment.canEdit = canEdit;
			actionsFragment.quickActionsKey = quikActionsKey;
		}

	}



	/**
	 * Fills the header from event. It stores hasLoaded and hides the spinner before the attachment
	 * check, so the spinner is hidden even when the fragment is detached. event and configuration
	 * must be non-null once the fragment is attached.
	 */
	public void updateHeader(boolean hasLoaded) {
		this.hasLoaded = hasLoaded;

		loader.setVisibility(View.GONE);
		if (!isAdded()) {
			return;
		}
		collapsingToolbar.setTitle(event.getName());

		CoordinatorLayout.LayoutParams back = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams(); //get the params of app bar layout
		// A title of 25 characters or more gets the two-line header height; for example, 24
		// characters keep the one-line height.
		if (event.getName()
				.length() >= 25) {
			back.height = (int) getResources().getDimension(R.dimen.nav_header_height_two_lines);
		}
		else {
			back.height = (int) getResources().getDimension(R.dimen.nav_header_height_one_line);
		}

		if (configuration.getFeatures()
				.getEnabled()
				.isShowEventLogo()) {
			imageLoader
					.displayImage(event
							.getAvatar()
							.getLarge(), eventImage, imageOptions);
		}
		else {
			eventImage.setVisibility(View.GONE);
			// The value is 200 dp in pixels, for example 400 px at a display density of 2.0.
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
			ViewGroup.LayoutParams layoutParams = eventImageBackground.getLayoutParams();
			layoutParams.height = height;
			eventImage.setLayoutParams(layoutParams);
		}


		// The cover image loads in the background; ImageLoadCallback receives the bitmap.
		imageLoader.loadImage(event.getCover()
                .getLarge(), new ImageLoadCallback(this));
	}

	/**
	 * Hides the attendees container for guests and shows it otherwise; nothing happens when the
	 * container is not in the tree.
	 */
	public void setAttendeesVisibility(boolean guest) {
		if(rootView.findViewById(R.id.attendees_fragment_container)!= null && guest){
			rootView.findViewById(R.id.attendees_fragment_container).setVisibility(View.GONE);
		}else if (rootView.findViewById(R.id.attendees_fragment_container)!= null && !guest){
			rootView.findViewById(R.id.attendees_fragment_container).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The guest argument is not read. The user data reloads and the attendees card is shown in
	 * every case.
	 */
	@Override
	public void onChanged(boolean guest) {
		loadUser();
		setAttendeesVisibility(false);
	}


	/**
	 * Must run before the card's transaction executes, because the fragment manager finds the
	 * container by this id in the view tree. Inflating with a null parent leaves layout params to
	 * the container's defaults. A container is added on every call even if one with the same id
	 * exists, which is why the rebuild empties detailsContainer first.
	 */
	public void addHomeCardView(int id) {
		View Item = inflater.inflate(R.layout.event_details_home_card_item, null,
				false);
		Item.setId(id);
		detailsContainer.addView(Item);
	}

	@Override
	public void scrollToTop() {
		scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Callback used for the actions card; loadEvent calls onOrdersChanged after starting the fetch
	 * of a free event for a signed-in user.
	 */
	public interface Callback2 {
		void onOrdersChanged();
	}


}
