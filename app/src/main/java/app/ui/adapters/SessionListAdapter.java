/*
 * Binds agenda sessions into list rows: getView reuses an inflated row through its
 * SessionViewHolder, reads the session's speaker previews from the application's Realm, and fills
 * in avatars, a track-coloured ring, an interest count, the location, the bookmark state, a live
 * or ended badge and a sponsor block parsed from the session's JSON extra fields. A row whose
 * start time equals the previous row's gets view type 1, which hides the time label and tightens
 * card margins so that sessions in one time slot read as a group. Which rows are expanded is kept
 * in expandedStates, keyed by session id and shared by getView and toggleExpanded. toggleExpanded
 * changes that map and calls notifyDataSetChanged, then either binds cached speakers through
 * bindSpeakers or shows shimmer placeholders, and starts a SessionSpeakersSync. Bookmark taps go
 * through listener, which must be a DaySessionsFragment, and row taps open the session details
 * screen for a result.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.activities.SpeakerDetailsActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.data.SpeakerPreview;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.UserStatusManager;
import app.model.ItemType;
import app.navigation.AnalyticsTracker;
import app.navigation.NavigationMarker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import g.a.a.a.callback.TaskCallback;
import app.network.tasks.BookmarkRequest;
import app.network.tasks.DeleteBookmark;
import app.network.tasks.SessionSpeakersSync;
import app.ui.fragments.DaySessionsFragment;
import app.ui.widget.SelectionMarker;
import app.support.ViewInflater;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;


import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * List adapter for agenda sessions; each row can expand to show the session's speakers.
 */
public class SessionListAdapter extends BaseAdapter {

    /**
     * Source of resources, strings and inflaters. It also starts the detail screens, and its
     * application context must be a BrilatecApplication so that getView can reach the Realm
     * instance.
     */
    public Activity activity;
    /**
     * Row order comes straight from this list. Grouping compares each session only with its
     * immediate neighbours, so sessions with the same start time are grouped only when they sit
     * next to each other.
     */
    public ArrayList<AgendaSession> sessions;
    /**
     * Looked up by id to colour the track ring. When this is null, every row hides the ring.
     */
    public ArrayList<AgendaTrack> tracks;

    /**
     * Bookmark taps cast this to DaySessionsFragment and call its addBookmark or removeBookmark
     * when the request finishes. While it is null, bookmark taps do nothing.
     */
    public NavigationMarker listener;

    /**
     * Passed to startActivityForResult when a row opens the session details screen, so the host
     * activity can tell that result apart from others.
     */
    public int requestCode = 2;

    public LayoutInflater inflater;
    public String eventId;
    /**
     * getView sets this only while it is null. It therefore keeps the first live session whose row
     * happened to be bound, which depends on which rows were drawn first and not on list order.
     */
    public AgendaSession firstLiveSession = null;

    /**
     * Shared image loader singleton. speakerImageOptions draws round avatars, and the two paddings
     * are the card bottom margins used to group or separate time slots.
     */
    public final ImageLoader imageLoader;
    public final DisplayImageOptions speakerImageOptions;
    public final int smallPadding;
    public final int negativePadding;

    /**
     * Glyph font applied to the icon TextViews. Their text is icon string resources such as
     * ic_arrow_up, which show as icons only with this typeface.
     */
    public Typeface iconFont;

    /**
     * Sponsor logos use the same caching and scaling as avatars but without rounding, and show the
     * rounded background while loading.
     */
    public final DisplayImageOptions sponsorLogoOptions;

    /**
     * Expanded flag per session id. The constructor seeds every valid session as collapsed.
     * getView treats an id missing from the map as neither expanded nor showing the collapsed
     * avatar strip.
     */
    public LinkedHashMap<String, Boolean> expandedStates;

    /**
     * Last list returned by loadLocalSpeakers in toggleExpanded. One field is shared by all rows,
     * so each toggle replaces the previous row's list.
     */
    public ArrayList<SpeakerV2> speakers;
    /**
     * When false, sessions that have ended are drawn greyed out with an ENDED badge, both in rows
     * and in expanded speaker items.
     */
    public boolean showEndedSessions = false;



    /**
     * Builds the two image option sets, caches the dimensions and the icon font, and marks every
     * valid session as collapsed. sessionsArray must be non-null, because it is iterated here.
     */
    public SessionListAdapter(Activity activity, ArrayList<AgendaSession> sessionsArray, String eventId, ArrayList<AgendaTrack> tracks, boolean showEndedSessions) {
        super();
        this.activity = activity;
        this.eventId = eventId;
        this.sessions = sessionsArray;
        this.tracks = tracks;
        this.showEndedSessions = showEndedSessions;
        // Half of this dimension becomes the corner radius, so an avatar whose side equals the
        // dimension renders as a circle. For example, 96 px gives a radius of 48.
        final int roundedPx = activity.getResources().getDimensionPixelSize(R.dimen.padding_48);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder speakerOptionsBuilder = new DisplayImageOptions.Builder();
        speakerOptionsBuilder.displayer(new RoundedBitmapDisplayer(roundedPx / 2));
        speakerOptionsBuilder.cacheInMemory(true);
        speakerOptionsBuilder.cacheOnDisk(true);
        speakerOptionsBuilder.showImageOnLoading(R.drawable.ic_default_profile);
        speakerOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        speakerOptionsBuilder.considerExifParams(true);
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves cache memory
        // but drops the alpha channel.
        speakerOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        speakerImageOptions = speakerOptionsBuilder.build();

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        smallPadding = activity.getResources().getDimensionPixelSize(R.dimen.padding_2);
        negativePadding = activity.getResources().getDimensionPixelSize(R.dimen.padding_negative_4);

        // The font is loaded from assets once per adapter rather than once per row bind.
        iconFont = Typeface.createFromAsset(activity.getAssets(), "Brilatec-Icons.ttf");

        DisplayImageOptions.Builder sponsorOptionsBuilder = new DisplayImageOptions.Builder();
        sponsorOptionsBuilder.cacheInMemory(true);
        sponsorOptionsBuilder.cacheOnDisk(true);
        sponsorOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        sponsorOptionsBuilder.showImageOnLoading(R.drawable.rounded_background);
        sponsorOptionsBuilder.considerExifParams(true);
        sponsorOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        sponsorLogoOptions = sponsorOptionsBuilder.build();

        expandedStates = new LinkedHashMap<>();
        for (AgendaSession session : sessions) {
            // Sessions whose Realm object is no longer valid are skipped, because reading their id
            // would throw.
            if(session.isValid()) {
                expandedStates.put(session.getId(), false);
            }
        }

    }

    @Override
    public int getCount() {
        // The row count is the session list's size.
        if (sessions != null)
            return sessions.size();
        else
            return -1;
    }

    @Override
    public Object getItem(int location) {
        return sessions.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 means the row continues the previous row's time slot. For start dates 9:00, 9:00
        // and 10:00 the types are 0, 1 and 0. Position 0 is always a slot head.
        if (position <= 0)
            return 0;
        else {
            AgendaSession currentValue = sessions.get(position);
            AgendaSession previousValue = sessions.get(position - 1);
            // If either session is no longer a valid Realm object, the row is treated as a new
            // slot.
            if (currentValue.isValid() && previousValue.isValid() && currentValue.getStartDate().equals(previousValue.getStartDate())) {
                return 1;
            }

            return 0;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Both types use the same layout, but declaring two lets ListView recycle rows within each
        // type. Every value from getItemViewType must stay below this count.
        return 2;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The type is computed once and used below to pick separators, the time label and margins.
        final int itemType = getItemViewType(position);

        final View containerView;

        final AgendaSession session;
        session = sessions.get(position);

        SessionViewHolder sessionViewHolder = null;

        /*
         * Null checking
		 */
        if (convertView == null) {
            // Inflated without a parent, hence the lint suppression. The holder is created once
            // per inflated row and stored in the tag for later reuse.
            containerView = inflater.inflate(R.layout.agenda_adapter_layout, null);
            sessionViewHolder = new SessionViewHolder(containerView);
            containerView.setTag(sessionViewHolder);

        } else {
            // A recycled row keeps every visibility and text from the session it showed before.
            // The branches below therefore set both the shown and the hidden state explicitly.
            sessionViewHolder = (SessionViewHolder) convertView.getTag();
            containerView = convertView;

        }

        // A final alias so the anonymous click listeners below can capture the holder.
        final SessionViewHolder finalHolder = sessionViewHolder;
        /*
		    Data Setting
		 */

        if (session.isValid()) {
            // Icon TextViews get the glyph font on every bind. Only bookmarkIcon gets it once, in
            // the holder constructor.
            finalHolder.likesIcon.setTypeface(iconFont);
            finalHolder.hallIcon.setTypeface(iconFont);
            finalHolder.timeIcon.setTypeface(iconFont);

            finalHolder.titleText.setText(session.getName());

            finalHolder.startEndTimeText.setText(session.getStartTimeFormatted() + " - " + session.getEndTimeFormatted());
            finalHolder.speakerIcon.setTypeface(iconFont);

            finalHolder.expandArrowIcon.setTypeface(iconFont);

            String id = sessions.get(position).getId();

            // Uses the application-wide Realm. checkIfValid makes Realm throw right away if the
            // instance is closed or used off its thread, instead of failing deep inside the query.
            Realm realm = ((BrilatecApplication) activity.getApplicationContext()).getRealm();
            realm.checkIfValid();


            List<SpeakerPreview> speakersPreviewHolder;
            final RealmQuery<SpeakerPreview> query = realm.where(SpeakerPreview.class);

            query.equalTo("sessionId", id);

            realm.checkIfValid();

            // Distinct speaker previews by id
            final String instanceForDistinct = "id";

            // distinct on id drops repeated preview rows for the same speaker, so each speaker
            // fills at most one avatar slot.
            final RealmResults<SpeakerPreview> results = query.distinct(instanceForDistinct);
            speakersPreviewHolder = new ArrayList<>(results);

            // This is the session's stored speaker count. It drives labels, overflow and
            // placeholders, and can differ from the number of preview rows found above.
            int moreSpeaker = sessions.get(position).getSpeakersCount();


            // The collapsed avatar strip appears only when the speakers feature is enabled, the
            // session has speakers, and its id is in expandedStates marked as collapsed.
            if (AppConfiguration.getInstance().getActiveConfiguration().getFeatures().getEnabled().isSessionSpeakers() && moreSpeaker > 0 && expandedStates != null && expandedStates.containsKey(sessions.get(position).getId()) && !expandedStates.get(sessions.get(position).getId())) {
                finalHolder.speakersImages.setVisibility(View.VISIBLE);
            } else {
                finalHolder.speakersImages.setVisibility(View.GONE);
            }

            if (moreSpeaker > 0) {
                finalHolder.speakerLayout.setVisibility(View.VISIBLE);
                // Exactly one speaker gets a literal singular label. Other counts append the
                // speakers string resource, so 3 becomes "3 " followed by that string.
                if (moreSpeaker == 1) {
                    finalHolder.speakersCountText.setText(moreSpeaker + " Speaker");
                } else {
                    finalHolder.speakersCountText.setText(moreSpeaker + " " + activity.getString(R.string.speakers));
                }

            } else {
                finalHolder.speakerLayout.setVisibility(View.GONE);
            }


            // An expanded row shows the full speakers view and an up arrow. Every other case,
            // including ids missing from the map, shows the down arrow.
            if (moreSpeaker > 0 && expandedStates != null && expandedStates.size() > 0 && expandedStates.containsKey(sessions.get(position).getId()) && expandedStates.get(sessions.get(position).getId())) {
                finalHolder.speakersExpandView.setVisibility(View.VISIBLE);
                finalHolder.expandArrowIcon.setText(activity.getString(R.string.ic_arrow_up));
            } else {
                finalHolder.speakersExpandView.setVisibility(View.GONE);
                finalHolder.expandArrowIcon.setText(activity.getString(R.string.ic_arrow_down));
            }

            // Slots are drawn only when previews exist. remainSpeakers is the overflow figure used
            // further down when more than five speakers are declared.
            if (speakersPreviewHolder.size() > 0) {
                int remainSpeakers = moreSpeaker - 4;

                // All six slots are hidden first, so a recycled row never keeps avatars from a
                // session with more speakers.
                finalHolder.speaker1Layout.setVisibility(View.GONE);
                finalHolder.speaker2Layout.setVisibility(View.GONE);
                finalHolder.speaker3Layout.setVisibility(View.GONE);
                finalHolder.speaker4Layout.setVisibility(View.GONE);
                finalHolder.speaker5Layout.setVisibility(View.GONE);
                finalHolder.speaker6Container.setVisibility(View.GONE);

                // Preview i fills slot i for the first five previews. Any further previews match
                // no branch and are ignored.
                for (int i = 0; i < speakersPreviewHolder.size(); i++) {

                    SpeakerName speakerName = parseSpeakerName(speakersPreviewHolder.get(i).getName());

                    String speakerImageUrl = (StringUtils.mInstance).isNotEmpty(speakersPreviewHolder.get(0).getLogoUrl()) ? speakersPreviewHolder.get(i).getLogoUrl() : "";

                    if (i == 0) {
                        finalHolder.speaker1Layout.setVisibility(View.VISIBLE);
                        // A real logo URL, meaning one that is non-empty and not the default.png
                        // placeholder, loads the image and hides the initials. Otherwise the
                        // initials show instead. For "Ada Lovelace" they read "AL", and for the
                        // single word "Plato" only "P".
                        if (!speakersPreviewHolder.get(i).getLogoUrl().isEmpty()
                                && !speakersPreviewHolder.get(i).getLogoUrl().contains("default.png")) {

                            if ((StringUtils.mInstance).isNotEmpty(speakersPreviewHolder.get(0).getLogoUrl())) {
                                imageLoader.displayImage(speakersPreviewHolder.get(i).getLogoUrl(), finalHolder.speaker1Image, speakerImageOptions);
                                finalHolder.speaker1Initials.setVisibility(View.GONE);
                            }

                        } else {
                            finalHolder.speaker1Initials.setVisibility(View.VISIBLE);
                            finalHolder.speaker1Initials.setText((!speakerName.firstName.isEmpty() ? speakerName.firstName.charAt(0) : "").toString() + (speakerName.lastName != null && !speakerName.lastName.isEmpty() ? speakerName.lastName.charAt(0) : "").toString());
                        }
                    } else if (i == 1) {
                        // Same as slot 1: a real logo loads into the image, otherwise the initials
                        // show.
                        finalHolder.speaker2Layout.setVisibility(View.VISIBLE);
                        if (!speakersPreviewHolder.get(i).getLogoUrl().isEmpty()
                                && !speakersPreviewHolder.get(i).getLogoUrl().contains("default.png")) {

                            if ((StringUtils.mInstance).isNotEmpty(speakersPreviewHolder.get(1).getLogoUrl())) {
                                imageLoader.displayImage(speakersPreviewHolder.get(i).getLogoUrl(), finalHolder.speaker2Image, speakerImageOptions);
                                finalHolder.speaker2Initials.setVisibility(View.GONE);
                            }

                        } else {
                            finalHolder.speaker2Initials.setVisibility(View.VISIBLE);
                            finalHolder.speaker2Initials.setText((!speakerName.firstName.isEmpty() ? speakerName.firstName.charAt(0) : "").toString() + (speakerName.lastName != null && !speakerName.lastName.isEmpty() ? speakerName.lastName.charAt(0) : "").toString());
                        }

                    } else if (i == 2) {
                        // Same as slot 1, for the third preview.
                        finalHolder.speaker3Layout.setVisibility(View.VISIBLE);
                        if (!speakersPreviewHolder.get(i).getLogoUrl().isEmpty()
                                && !speakersPreviewHolder.get(i).getLogoUrl().contains("default.png")) {

                            if ((StringUtils.mInstance).isNotEmpty(speakersPreviewHolder.get(2).getLogoUrl())) {
                                imageLoader.displayImage(speakersPreviewHolder.get(i).getLogoUrl(), finalHolder.speaker3Image, speakerImageOptions);
                                finalHolder.speaker3Initials.setVisibility(View.GONE);
                            }

                        } else {
                            finalHolder.speaker3Initials.setVisibility(View.VISIBLE);
                            finalHolder.speaker3Initials.setText((!speakerName.firstName.isEmpty() ? speakerName.firstName.charAt(0) : "").toString() + (speakerName.lastName != null && !speakerName.lastName.isEmpty() ? speakerName.lastName.charAt(0) : "").toString());
                        }
                    } else if (i == 3) {
                        // Same as slot 1, for the fourth preview.
                        finalHolder.speaker4Layout.setVisibility(View.VISIBLE);
                        if (!speakersPreviewHolder.get(i).getLogoUrl().isEmpty()
                                && !speakersPreviewHolder.get(i).getLogoUrl().contains("default.png")) {

                            if ((StringUtils.mInstance).isNotEmpty(speakersPreviewHolder.get(3).getLogoUrl())) {
                                imageLoader.displayImage(speakersPreviewHolder.get(i).getLogoUrl(), finalHolder.speaker4Image, speakerImageOptions);
                                finalHolder.speaker4Initials.setVisibility(View.GONE);
                            }

                        } else {
                            finalHolder.speaker4Initials.setVisibility(View.VISIBLE);
                            finalHolder.speaker4Initials.setText((!speakerName.firstName.isEmpty() ? speakerName.firstName.charAt(0) : "").toString() + (speakerName.lastName != null && !speakerName.lastName.isEmpty() ? speakerName.lastName.charAt(0) : "").toString());
                        }

                    } else if (i == 4) {
                        // Same as slot 1, for the fifth preview. This slot is hidden again below
                        // when more than five speakers are declared.
                        finalHolder.speaker5Layout.setVisibility(View.VISIBLE);
                        if (!speakersPreviewHolder.get(i).getLogoUrl().isEmpty()
                                && !speakersPreviewHolder.get(i).getLogoUrl().contains("default.png")) {

                            if ((StringUtils.mInstance).isNotEmpty(speakersPreviewHolder.get(4).getLogoUrl())) {
                                imageLoader.displayImage(speakersPreviewHolder.get(i).getLogoUrl(), finalHolder.speaker5Image, speakerImageOptions);
                                finalHolder.speaker5Initials.setVisibility(View.GONE);
                            }

                        } else {
                            finalHolder.speaker5Initials.setVisibility(View.VISIBLE);
                            finalHolder.speaker5Initials.setText((!speakerName.firstName.isEmpty() ? speakerName.firstName.charAt(0) : "").toString() + (speakerName.lastName != null && !speakerName.lastName.isEmpty() ? speakerName.lastName.charAt(0) : "").toString());

                        }
                    }


                }

                // With more than five declared speakers, the fifth avatar gives way to an overflow
                // badge holding the count minus four. For 9 speakers that is four avatars plus
                // "5+", which accounts for all nine.
                if (moreSpeaker > 5) {
                    finalHolder.speaker5Layout.setVisibility(View.GONE);
                    finalHolder.speaker6Container.setVisibility(View.VISIBLE);
                    finalHolder.speaker6CountText.setVisibility(View.VISIBLE);
                    finalHolder.speaker6CountText.setText(remainSpeakers + "+");
                }

            }

            // Checking that there are tracks and that the session has a track
            if (tracks != null && session.getTrackIds() != null && session.getTrackIds().size() > 0 && session.getTrackIds().get(0).getValue() != null) {
                // Setting the color and displaying for each track

                for (AgendaTrack tempTrack : tracks) {
                    // Only the session's first track id is matched. A track whose id matches no
                    // entry leaves the ring as the recycled row had it.
                    if (tempTrack.getId().equals(session.getTrackIds().get(0).getValue())) {
                        // Setting properties of the ovals
                        View track = finalHolder.trackView;
                        String colorCode = tempTrack.getColorCode();

                        track.setVisibility(View.VISIBLE);

                        // The ring is built from two ovals. Their intrinsic sizes and bounds are
                        // replaced once the LayerDrawable is sized to the view.
                        ShapeDrawable backgroundOval = new ShapeDrawable(new OvalShape());

                        backgroundOval.setIntrinsicHeight(20);
                        backgroundOval.setIntrinsicWidth(20);

                        backgroundOval.setBounds(new Rect(0, 0, 20, 20));

                        backgroundOval.getPaint().setColor(Color.WHITE);

                        ShapeDrawable foregroundOval = new ShapeDrawable(new OvalShape());

                        foregroundOval.setIntrinsicHeight(10);
                        foregroundOval.setIntrinsicWidth(10);

                        int strokeThickness = 10;
                        int strokeWidth = 10;

                        foregroundOval.setBounds(new Rect(0, 0, strokeThickness, strokeThickness));

                        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and a few colour
                        // names, and throws IllegalArgumentException for anything else, which
                        // would abort the bind.
                        foregroundOval.getPaint().setColor(Color.parseColor(colorCode));
                        // LayerDrawable draws the first layer at the bottom and, by default,
                        // insets each later layer by the padding of the layers before it. The
                        // white oval therefore sits 10 px inside the track-coloured one, leaving a
                        // coloured ring.
                        foregroundOval.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);

                        Drawable[] layers = {foregroundOval, backgroundOval};


                        LayerDrawable ld = new LayerDrawable(layers);

                        track.setBackgroundDrawable(ld);
                    }
                }
            } else finalHolder.trackView.setVisibility(View.INVISIBLE);


            // Setting Likes
            if (session.getBookmark_count() > 4) {
                finalHolder.likesLayout.setVisibility(View.VISIBLE);

                // Uses locale-aware grouping, so 1234 shows as "1,234" in an English locale.
                NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());

                // The formatted count is wrapped in a bold tag and followed by the
                // people_interested string. Html.fromHtml turns the markup into styled text.
                String boldText = new StringBuilder("<b>")
                        .append(formatter.format(session.getBookmark_count()))
                        .append(activity.getString(R.string.people_interested))
                        .toString();

                finalHolder.likeCountText.setText(Html.fromHtml(boldText));

            } else finalHolder.likesLayout.setVisibility(View.GONE);

            // Setting Hall
            if ((StringUtils.mInstance).isNotEmpty(session.getLocation())) {
                finalHolder.hallText.setText(session.getLocation());
                finalHolder.locationLayout.setVisibility(View.VISIBLE);
            } else finalHolder.locationLayout.setVisibility(View.GONE);

            // Setting bookmark
            if (session.isBookmarked()) {
                finalHolder.bookmarkIcon.setText(activity.getResources().getString(R.string.ic_bookmark_success));
                finalHolder.bookmarkIcon.setTextColor(activity.getResources().getColor(R.color.brilatec_color));
            } else {
                finalHolder.bookmarkIcon.setText(activity.getResources().getString(R.string.ic_bookmark_add));
                finalHolder.bookmarkIcon.setTextColor(activity.getResources().getColor(R.color.gray));
            }

            // Live
            if (session.isSessionLive()) {
                // The LIVE badge text itself is set further down, where ended styling can override
                // this badge.
                finalHolder.liveText.setVisibility(View.VISIBLE);
                if (firstLiveSession == null)
                    firstLiveSession = session;
            } else {
                finalHolder.liveText.setVisibility(View.GONE);
            }


            // Setting Separators
            switch (itemType) {
                case 0:
                    // The last row has no next session, so its margin is left as it was.
                    if (position != sessions.size() - 1) {
                        AgendaSession nextSession = sessions.get(position + 1);

                        if (nextSession.isValid()) {
                            if (session.getStartDate().equals(nextSession.getStartDate())) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.cardView.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, negativePadding);
                                finalHolder.cardView.setLayoutParams(layoutParams);

                            } else {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.cardView.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, smallPadding);
                                finalHolder.cardView.setLayoutParams(layoutParams);
                            }
                        }
                    }

                    finalHolder.sessionSeparator.setVisibility(View.GONE);
                    finalHolder.bottomSessionSeparator.setVisibility(View.VISIBLE);
                    finalHolder.timeText.setVisibility(View.VISIBLE);
                    if (session.isValid()) finalHolder.timeText.setText(session.getStartTimeFormatted());
                    break;

                // A continuation row hides the time label and shows the in-slot separator. Its
                // margin is 0 inside the slot and a small gap before the next slot.
                case 1:
                    if (position != sessions.size() - 1) {
                        AgendaSession nextSession = sessions.get(position + 1);

                        if (nextSession.isValid() && session.isValid()) {
                            if (session.getStartDate().equals(nextSession.getStartDate())) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.cardView.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, 0);
                                finalHolder.cardView.setLayoutParams(layoutParams);
                            } else {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.cardView.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, smallPadding);
                                finalHolder.cardView.setLayoutParams(layoutParams);
                            }
                        }

                    }

                    finalHolder.sessionSeparator.setVisibility(View.VISIBLE);
                    finalHolder.bottomSessionSeparator.setVisibility(View.GONE);
                    finalHolder.timeText.setVisibility(View.GONE);
                    break;
            }

            // Only the final row draws the closing bottom separator.
            if (position == sessions.size() - 1) {
                finalHolder.bottomSeparatorContainer.setVisibility(View.VISIBLE);
            } else {
                finalHolder.bottomSeparatorContainer.setVisibility(View.GONE);
            }

            // Every slot head except the first row gets a top separator, while continuation rows
            // never do.
            if (position != 0 && itemType != 1) {
                finalHolder.topSeparatorContainer.setVisibility(View.VISIBLE);
            } else {
                finalHolder.topSeparatorContainer.setVisibility(View.GONE);
            }


            // Sponsor info from the session's extra fields
            if (session.isValid()) {
                // Extra fields are expected to be a JSON object with an optional "sponsor" object
                // holding "text" and "logo". optString yields an empty string for a missing key.
                if ((StringUtils.mInstance).isNotEmpty(session.getExtraFields())) {
                    try {
                        JSONObject jsonObject = new JSONObject(session.getExtraFields());
                        if (jsonObject.has("sponsor")) {
                            JSONObject sponsorObject = jsonObject.getJSONObject("sponsor");

                            finalHolder.sponsorText.setText(sponsorObject.optString("text"));

                            imageLoader.displayImage(sponsorObject.optString("logo"), finalHolder.sponsorImage, sponsorLogoOptions);

                            finalHolder.sponsorContainer.setVisibility(View.VISIBLE);
                        } else finalHolder.sponsorContainer.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        // Malformed JSON hides the sponsor block rather than leaving a recycled
                        // row's sponsor visible.
                        e.printStackTrace();
                        finalHolder.sponsorContainer.setVisibility(View.GONE);
                    }
                } else {
                    finalHolder.sponsorContainer.setVisibility(View.GONE);
                }
            }

            /*
		     * Event Handling
			 */
            finalHolder.bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener must be an DaySessionsFragment, otherwise this cast throws.
                    // With no listener, a bookmark tap does nothing.
                    if (listener != null) {
                        DaySessionsFragment container = (DaySessionsFragment) listener;
                        // A guest is sent to login, and the bookmark is recorded through GuestUser
                        // as a BOOK_MARK_SESSION action with the session id. No request is sent.
                        if (UserStatusManager.getInstance(container.getActivity()).isGuest()) {
                                String itemId = session.getId();
                                GuestLoginLauncher.getInstance().startLogin(container.getActivity(), container.getString(R.string.bookmark_session), true);
                                GuestUser.addTextAction(ActionType.BOOK_MARK_SESSION.value, itemId);
                        } else {
                            // An unbookmarked session is first tracked for analytics and then
                            // bookmarked, and a bookmarked one is deleted. Each request reports
                            // success to the fragment through its callback.
                            if (!session.isBookmarked()) {
                                // Track the session bookmark event
                                try {
                                    // Analytics errors are swallowed, so a tracking failure never
                                    // stops the bookmark request below.
                                    AnalyticsTracker mixPanelUtil = new AnalyticsTracker(container.getActivity());
                                    JSONObject data = new JSONObject();
                                    data.put("Event ID", container.eventId);
                                    data.put("Session ID", session.getId());
                                    data.put("Session Name", session.getName());
                                    data.put("Location","Agenda List");
                                    mixPanelUtil.trackEventWithData("Session Bookmark", data);
                                    mixPanelUtil.incrementProperty("Session Bookmarks", 1.0);
                                    mixPanelUtil.incrementProperty("Session Bookmarks " + container.eventId, 1.0);
                                } catch (Exception e) {

                                }

                                BookmarkRequest bookmarkRequest = new BookmarkRequest(container.getContext(), ItemType.SESSION.value, session.getId());
                                bookmarkRequest.setListener(new TaskCallback() {
                                    @Override
                                    public void TaskCallBack(boolean success) {
                                        container.addBookmark(session, success);
                                    }
                                });
                                bookmarkRequest.sendBookmark();
                            } else {
                                DeleteBookmark deleteBookmark = new DeleteBookmark(container.getContext(), ItemType.SESSION.value, session.getId());
                                deleteBookmark.setListener(new TaskCallback() {
                                    @Override
                                    public void TaskCallBack(boolean success) {
                                        container.removeBookmark(session, success);
                                    }
                                });
                                deleteBookmark.sendDelete();
                            }
                        }
                    }
                }
            });

            // Tapping the row opens the session details. The track extra is added only when the
            // session has at least one track id, and the result comes back to the activity under
            // requestCode.
            containerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (session.isValid()) {
                        Intent intent = new Intent(activity, SessionDetailsTabActivity.class);
                        intent.putExtra(activity.getString(R.string.const_session), session.getId());
                        intent.putExtra(activity.getString(R.string.session_name), session.getName());

                        if (session.getTrackIds() != null && session.getTrackIds().size() > 0) {
                            intent.putExtra("trackid", session.getTrackIds().get(0).getValue());
                        }


                        intent.putExtra(activity.getString(R.string.event_id), eventId);

                        activity.startActivityForResult(intent, requestCode);


                    }
                }
            });

            // The arrow, the count label and the avatar strip all call the same toggle with this
            // row's position.
            finalHolder.expandArrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleExpanded(SessionListAdapter.this, finalHolder, position);
                }
            });


            finalHolder.speakersCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleExpanded(SessionListAdapter.this, finalHolder, position);
                }
            });

            finalHolder.speakersImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleExpanded(SessionListAdapter.this, finalHolder, position);
                }
            });
        }
        // This runs for every row, valid or not. Ended sessions shown in greyed mode turn their
        // texts grey, reuse the live badge as an upper-case ENDED label with a grey tint, and lay
        // a disabled overlay over each avatar slot.
        if (session.isValid() && session.isSessionEnded() && !showEndedSessions) {
            finalHolder.titleText.setTextColor(activity.getResources().getColor(R.color.gray_disabled));
            finalHolder.startEndTimeText.setTextColor(activity.getResources().getColor(R.color.gray_disabled));
            finalHolder.hallText.setTextColor(activity.getResources().getColor(R.color.gray_disabled));
            finalHolder.likeCountText.setTextColor(activity.getResources().getColor(R.color.gray_disabled));
            finalHolder.sponsorText.setTextColor(activity.getResources().getColor(R.color.gray_disabled));
            finalHolder.liveText.setVisibility(View.VISIBLE);
            finalHolder.liveText.setText(activity.getResources().getString(R.string.ended).toUpperCase());
            (StringUtils.mInstance).tintDrawable(activity, finalHolder.liveText.getBackground(), R.color.gray_disabled);

            finalHolder.speaker1Layout.setForeground(activity.getResources().getDrawable(R.drawable.speaker_circle_background_disabled));
            finalHolder.speaker2Layout.setForeground(activity.getResources().getDrawable(R.drawable.speaker_circle_background_disabled));
            finalHolder.speaker3Layout.setForeground(activity.getResources().getDrawable(R.drawable.speaker_circle_background_disabled));
            finalHolder.speaker4Layout.setForeground(activity.getResources().getDrawable(R.drawable.speaker_circle_background_disabled));
            finalHolder.speaker5Layout.setForeground(activity.getResources().getDrawable(R.drawable.speaker_circle_background_disabled));

        } else {
            // The normal colours are restored here because a recycled row may have been greyed for
            // an ended session.
            finalHolder.titleText.setTextColor(activity.getResources().getColor(R.color.main_txt_color));
            finalHolder.startEndTimeText.setTextColor(activity.getResources().getColor(R.color.dark_gray));
            finalHolder.hallText.setTextColor(activity.getResources().getColor(R.color.dark_gray));
            finalHolder.likeCountText.setTextColor(activity.getResources().getColor(R.color.dark_gray));
            finalHolder.sponsorText.setTextColor(activity.getResources().getColor(R.color.gray));

            if (session.isValid() && session.isSessionLive()) {
                finalHolder.liveText.setVisibility(View.VISIBLE);
                finalHolder.liveText.setText(activity.getResources().getString(R.string.live).toUpperCase());
            } else {
                finalHolder.liveText.setVisibility(View.GONE);
            }
            // The red background resource is reassigned so that the grey tint applied for ended
            // sessions does not carry over to a live badge.
            finalHolder.liveText.setBackgroundResource(R.drawable.rounded_red_bk);

            // Overlays are cleared for the same recycling reason.
            finalHolder.speaker1Layout.setForeground(null);
            finalHolder.speaker2Layout.setForeground(null);
            finalHolder.speaker3Layout.setForeground(null);
            finalHolder.speaker4Layout.setForeground(null);
            finalHolder.speaker5Layout.setForeground(null);
        }


        return containerView;
    }

    public void handleEvent(SelectionMarker eventData) {
    }

    /**
     * Inner, not static, so its constructor can read the adapter's iconFont. Each inflated row
     * looks up its views once here instead of on every bind.
     */
    public class SessionViewHolder {
        public LinearLayout locationLayout;
        public LinearLayout likesLayout;
        public RelativeLayout topSeparatorContainer;
        public CardView cardView;
        public LinearLayout sponsorContainer;
        public TextView timeText;
        public TextView titleText;
        public TextView bookmarkIcon;
        public TextView likesIcon;
        public TextView hallIcon;
        public TextView timeIcon;
        public TextView likeCountText;
        public TextView hallText;
        public TextView startEndTimeText;
        public TextView sponsorText;
        public ImageView sponsorImage;
        public ImageView sessionSeparator;
        public View bottomSessionSeparator;
        public View trackView;
        public ProgressBar bookmarkProgress;
        public RelativeLayout bottomSeparatorContainer;
        public TextView liveText;
        public LinearLayout speakersImages;
        public TextView expandArrowIcon;
        public TextView speakerIcon;
        public TextView speakersCountText;

        public ImageView speaker1Image;
        public FrameLayout speaker1Layout;
        public TextView speaker1Initials;

        public ImageView speaker2Image;
        public FrameLayout speaker2Layout;
        public TextView speaker2Initials;

        public ImageView speaker3Image;
        public FrameLayout speaker3Layout;
        public TextView speaker3Initials;

        public ImageView speaker4Image;
        public FrameLayout speaker4Layout;
        public TextView speaker4Initials;

        public ImageView speaker5Image;
        public FrameLayout speaker5Layout;
        public TextView speaker5Initials;

        public LinearLayout speaker6Container;
        public TextView speaker6CountText;
        public LinearLayout speakersExpandView;

        public ShimmerFrameLayout shimmerContainer;
        public LinearLayout shimmerPlaceholderLayout;
        public RelativeLayout speakerLayout;

        public SessionViewHolder(View containerView) {
            locationLayout = (LinearLayout) containerView.findViewById(R.id.loc_layout);
            likesLayout = (LinearLayout) containerView.findViewById(R.id.likes_layout);
            topSeparatorContainer = (RelativeLayout) containerView.findViewById(R.id.agenda_session_item_list_top_sep_container);
            containerView.findViewById(R.id.agenda_session_item_list_top_sep_view);
            cardView = (CardView) containerView.findViewById(R.id.agenda_session_item_list_card_view);
            sponsorContainer = (LinearLayout) containerView.findViewById(R.id.sponsor_by_container);
            timeText = (TextView) containerView.findViewById(R.id.time);
            titleText = (TextView) containerView.findViewById(R.id.title);
            timeText = (TextView) containerView.findViewById(R.id.time);
            trackView = containerView.findViewById(R.id.track);
            hallText = (TextView) containerView.findViewById(R.id.hall);
            hallIcon = (TextView) containerView.findViewById(R.id.icon_hall);
            likesIcon = (TextView) containerView.findViewById(R.id.icon_likes);
            startEndTimeText = (TextView) containerView.findViewById(R.id.start_end_time);
            timeIcon = (TextView) containerView.findViewById(R.id.icon_time);
            bookmarkIcon = (TextView) containerView.findViewById(R.id.icon_bookmark);
            sponsorText = (TextView) containerView.findViewById(R.id.sponsor_by_text_view);
            bookmarkProgress = (ProgressBar) containerView.findViewById(R.id.bookmark_progressBar);
            sessionSeparator = (ImageView) containerView.findViewById(R.id.agenda_session_item_separator);
            sponsorImage = (ImageView) containerView.findViewById(R.id.sponsor_by_image_view);
            bottomSessionSeparator = containerView.findViewById(R.id.sep);
            speakersImages = (LinearLayout) containerView.findViewById(R.id.speakers_images);
            expandArrowIcon = containerView.findViewById(R.id.icon_arrow);
            speakerIcon = containerView.findViewById(R.id.icon_speaker);
            speakersCountText = containerView.findViewById(R.id.speakers_count);

            speaker1Image = containerView.findViewById(R.id.speaker1_image);
            speaker2Image = containerView.findViewById(R.id.speaker2_image);
            speaker3Image = containerView.findViewById(R.id.speaker3_image);
            speaker4Image = containerView.findViewById(R.id.speaker4_image);
            speaker5Image = containerView.findViewById(R.id.speaker5_image);

            speaker6Container = containerView.findViewById(R.id.speaker6_image);
            speakersExpandView = containerView.findViewById(R.id.speakers_expand_view);
            speaker6CountText = containerView.findViewById(R.id.tv_speaker_image6);
            speakerLayout = containerView.findViewById(R.id.speaker_layout);

            speaker1Layout = containerView.findViewById(R.id.speaker1_layout);
            speaker1Initials = containerView.findViewById(R.id.tv_speaker_1);

            speaker2Layout = containerView.findViewById(R.id.speaker2_layout);
            speaker2Initials = containerView.findViewById(R.id.tv_speaker_2);

            speaker3Layout = containerView.findViewById(R.id.speaker3_layout);
            speaker3Initials = containerView.findViewById(R.id.tv_speaker_3);

            speaker4Layout = containerView.findViewById(R.id.speaker4_layout);
            speaker4Initials = containerView.findViewById(R.id.tv_speaker_4);

            speaker5Layout = containerView.findViewById(R.id.speaker5_layout);
            speaker5Initials = containerView.findViewById(R.id.tv_speaker_5);

            shimmerContainer = containerView.findViewById(R.id.shimmer_view_container);
            shimmerPlaceholderLayout = containerView.findViewById(R.id.placeholder_shimmer_layout);


            // bookmarkIcon gets the glyph font once per inflated row. The other icons get it on
            // each bind.
            bookmarkIcon.setTypeface(iconFont);
            // LightingColorFilter multiplies RGB by the first colour and then adds the second.
            // Multiplying by black zeroes the spinner's colour, so it becomes solid dark_gray
            // while keeping its alpha.
            bookmarkProgress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, containerView.getResources().getColor(R.color.dark_gray)));
            likeCountText = (TextView) containerView.findViewById(R.id.like_count);
            liveText = (TextView) containerView.findViewById(R.id.live_text);
            bottomSeparatorContainer = (RelativeLayout) containerView.findViewById(R.id.agenda_session_item_list_bottom_sep_container);
        }

    }

    /**
     * Static, with the adapter passed in explicitly. It logs an analytics event when expanding,
     * updates expandedStates by row type, refreshes the list, then prepares the speakers view and
     * starts loading speakers for the session at position.
     */
    public static void toggleExpanded(SessionListAdapter adapter, SessionViewHolder finalHolder, int position) {
        // Logs only when the stored state is collapsed, meaning this tap expands. Analytics is
        // skipped if the user opted out, and any error is ignored.
        if (adapter.expandedStates.get(adapter.sessions.get(position).getId()) != null && !adapter.expandedStates.get(adapter.sessions.get(position).getId())) {
            try {
                MixpanelAPI mixPanelUtil = MixpanelAPI.getInstance(adapter.activity, Environment.mixPanelToken);
                JSONObject eventData = new JSONObject();
                eventData.put("Event ID", adapter.eventId);
                eventData.put("Session ID", adapter.sessions.get(position).getId());
                eventData.put("Session Name", adapter.sessions.get(position).getName());
                if (!mixPanelUtil.hasOptedOutTracking())
                    mixPanelUtil.track("Speakers Preview Expand", eventData);
            } catch (Exception e) {
            }
        }

        // Collapsing only refreshes the list; expanding also loads the speakers
        if (adapter.getItemViewType(position) == 1) {
            // In a continuation row, collapsing clears only this session and returns before any
            // speaker loading.
            if (adapter.expandedStates.get(adapter.sessions.get(position).getId())) {
                adapter.expandedStates.put(adapter.sessions.get(position).getId(), false);
                adapter.notifyDataSetChanged();
                return;
            } else {
                // Expanding a continuation row collapses every session in other time slots but
                // leaves the other rows of its own slot as they were. With A and B at 9:00 and C
                // at 10:00, expanding B collapses C and leaves A untouched.
                adapter.expandedStates.put(adapter.sessions.get(position).getId(), true);
                for (int i = 0; i < adapter.sessions.size(); i++) {
                    if (adapter.sessions.get(i).isValid() && !adapter.sessions.get(position).getStartDate().equals(adapter.sessions.get(i).getStartDate()))
                        adapter.expandedStates.put(adapter.sessions.get(i).getId(), false);
                }

                adapter.notifyDataSetChanged();
            }
        } else {
            if (position > 0) {
                // A slot head below the first row collapses every valid session, whether it is
                // opening or closing. Opening then marks only itself as expanded, so at most one
                // row stays open.
                if (adapter.expandedStates.get(adapter.sessions.get(position).getId())) {
                    for (int i = 0; i < adapter.sessions.size(); i++) {
                        if (adapter.sessions.get(i).isValid()) adapter.expandedStates.put(adapter.sessions.get(i).getId(), false);
                    }
                    adapter.expandedStates.put(adapter.sessions.get(position).getId(), false);
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    for (int i = 0; i < adapter.sessions.size(); i++) {
                        if (adapter.sessions.get(i).isValid()) adapter.expandedStates.put(adapter.sessions.get(i).getId(), false);
                    }

                    adapter.expandedStates.put(adapter.sessions.get(position).getId(), true);
                    adapter.notifyDataSetChanged();
                }


            } else {
                // Row 0 toggles only its own flag. Unlike the other collapse paths, this one does
                // not return, so the speaker loading below still runs.
                if (adapter.expandedStates.get(adapter.sessions.get(position).getId())) {
                    adapter.expandedStates.put(adapter.sessions.get(position).getId(), false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.expandedStates.put(adapter.sessions.get(position).getId(), true);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // The declared count sets how many shimmer placeholders to show.
        int moreSpeaker = adapter.sessions.get(position).getSpeakersCount();

        SessionSpeakersSync speakersSync = new SessionSpeakersSync(adapter.activity, adapter.sessions.get(position).getId(), adapter.eventId);
        // Offline, nothing is shown in advance and the sync is started directly below.
        if (NetworkUtils.isOnline(adapter.activity)) {
            speakersSync.persist = true;
            adapter.speakers = speakersSync.loadLocalSpeakers();


            // Cached speakers are bound right away only when their number equals the declared
            // count exactly. For example, 3 cached for a 4-speaker session falls through to the
            // shimmer with 4 placeholders.
            if (adapter.speakers != null && adapter.speakers.size() > 0 && adapter.speakers.size() == adapter.sessions.get(position).getSpeakersCount()) {
                finalHolder.shimmerContainer.setVisibility(View.GONE);
                finalHolder.shimmerPlaceholderLayout.removeAllViews();
                adapter.bindSpeakers(adapter.sessions.get(position), finalHolder, adapter.speakers);
            } else {
                finalHolder.shimmerContainer.setVisibility(View.VISIBLE);
                // The old expanded items are removed so they do not show under the placeholders.
                finalHolder.speakersExpandView.removeAllViews();
                finalHolder.shimmerPlaceholderLayout.removeAllViews();

                LayoutInflater inflater = LayoutInflater.from(adapter.activity);

                for (int i = 0; i < moreSpeaker; i++) {
                    View item = inflater.inflate(R.layout.shimmer_place_holder, null);
                    finalHolder.shimmerPlaceholderLayout.addView(item);
                }
                finalHolder.shimmerContainer.startShimmerAnimation();

            }
        }

        // Every path that reaches here calls load(), including when cached speakers were already
        // bound and when offline. The handler receives the adapter, holder, sync and position.
        speakersSync.setListener(new SpeakerTaskHandler(adapter, finalHolder, speakersSync, position));
        speakersSync.load();
    }

    /**
     * lastName stays null when the name has a single word.
     */
    public class SpeakerName {
        public String firstName;
        public String lastName;
    }

    /**
     * Splits on single spaces and keeps only the first two words, so "Mary Ann Smith" gives first
     * "Mary" and last "Ann". Two adjacent spaces give an empty last name, which leaves only the
     * first initial.
     */
    public final SpeakerName parseSpeakerName(String name) {
        String[] nameArray = name.split(" ");

        SpeakerName speakerName = new SpeakerName();

        if (nameArray.length > 1) {
            speakerName.firstName = nameArray[0];
            speakerName.lastName = nameArray[1];
        } else {
            speakerName.firstName = name;
        }

        return speakerName;
    }

    /**
     * Rebuilds the expanded speakers view from scratch on each call, adding one inflated item per
     * speaker in list order, each of which opens that speaker's details when tapped.
     */
    @SuppressLint("InflateParams")
    public final void bindSpeakers(AgendaSession agendaSession, SessionViewHolder finalHolder, ArrayList<SpeakerV2> speakers) {


        finalHolder.speakersExpandView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < speakers.size(); i++) {

            SpeakerName speakerName = parseSpeakerName(speakers.get(i).getName());

            View item = inflater.inflate(R.layout.speaker_expand_item, null);

            FrameLayout frameLayout = item.findViewById(R.id.speaker_layout);
            ImageView imageView = (ImageView) item.findViewById(R.id.speaker_image);
            TextView initials = (TextView) item.findViewById(R.id.tv_speaker);
            TextView speakerNameView = (TextView) item.findViewById(R.id.user_name);
            TextView speakerTitle = (TextView) item.findViewById(R.id.title);
            TextView speakerCompany = (TextView) item.findViewById(R.id.company);

            SpeakerV2 speaker = speakers.get(i);

            // An empty or default.png logo shows initials built the same way as the row avatars.
            // Otherwise the image is loaded and the initials are hidden.
            if (speaker.getLogoUrl().isEmpty()
                    || speaker.getLogoUrl().contains("default.png")) {
                initials.setVisibility(View.VISIBLE);
                initials.setText((!speakerName.firstName.isEmpty() ? speakerName.firstName.charAt(0) : "").toString() + (speakerName.lastName != null && !speakerName.lastName.isEmpty() ? speakerName.lastName.charAt(0) : "").toString());

            } else {
                if ((StringUtils.mInstance).isNotEmpty(speaker.getLogoUrl())) {
                    imageLoader.displayImage(speaker.getLogoUrl(), imageView, speakerImageOptions);
                    initials.setVisibility(View.GONE);
                }
            }
            speakerNameView.setText(speaker.getName());
            speakerTitle.setText(speaker.getTitle());
            speakerCompany.setText(speaker.getCompany());
            finalHolder.speakersExpandView.addView(item);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent speakerDetailsIntent = new Intent(activity, SpeakerDetailsActivity.class);
                    // The fixed "agenda-speakers" value tells the details screen where it was
                    // opened from, alongside the event and speaker ids.
                    speakerDetailsIntent.putExtra("location", "agenda-speakers");
                    speakerDetailsIntent.putExtra(activity.getString(R.string.event_id), eventId);
                    speakerDetailsIntent.putExtra("speaker", speaker.getId());
                    activity.startActivity(speakerDetailsIntent);
                }
            });
            // Mirrors the row's ended styling, so expanded speakers of an ended session are greyed
            // under the same showEndedSessions rule.
            if (agendaSession.isSessionEnded() && !showEndedSessions) {
                frameLayout.setForeground(activity.getResources().getDrawable(R.drawable.speaker_circle_background_expanded_disabled));
                speakerNameView.setTextColor(activity.getResources().getColor(R.color.gray_disabled));
                speakerTitle.setTextColor(activity.getResources().getColor(R.color.gray_disabled));
                speakerCompany.setTextColor(activity.getResources().getColor(R.color.gray_disabled));
            } else {
                frameLayout.setForeground(null);
                speakerNameView.setTextColor(activity.getResources().getColor(R.color.main_txt_color));
                speakerTitle.setTextColor(activity.getResources().getColor(R.color.dark_gray));
                speakerCompany.setTextColor(activity.getResources().getColor(R.color.dark_gray));


            }
        }
    }
}
