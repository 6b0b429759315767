/*
 * Lists speakers in an ArrayAdapter, loads further pages when the last row is bound, filters
 * locally by searchable text, and opens a details screen or toggles bookmarks from each row.
 * getView reuses row views through SpeakerViewHolder, binds data, attaches fresh click listeners
 * and calls loadNextPage. Two lists are shared: speakers is what is shown, and allSpeakers is the
 * full set captured on the first filter; the paging callback keeps both in step. Within this class
 * the paging counters and flags are changed only by loadNextPage and its callback, and fragment
 * must be set before a row is clicked.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.SpeakerDetailsActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.fragments.SpeakersListFragment;

import g.a.a.a.callback.TaskCallback;
import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.SpeakersLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import io.realm.RealmQuery;
import io.realm.Realm;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class SpeakerAdapter extends ArrayAdapter<SpeakerV2> {

    public Context context;
    public SpeakersListFragment fragment;
    public ArrayList<SpeakerV2> speakers;
    public String eventId;
    public LayoutInflater inflater;
    public Typeface typeface;
    public ImageLoader imageLoader;
    public DisplayImageOptions imageOptions;
    public int imageSize;
    /**
     * Null until the first filter runs; from then on it holds every loaded speaker, while speakers
     * may hold only the matches.
     */
    public ArrayList<SpeakerV2> allSpeakers;
    public ArrayList<String> selectedIds;
    public ArrayList<String> bookmarkedIds = new ArrayList<>();
    public String searchQuery;
    public boolean canLoadMoreSearch = true;
    public boolean canLoadMore = true;
    public boolean isLoading = false;
    public int page = 1;
    public int searchPage = 1;
    /**
     * Lowercased constraint from the last published filter, used to decide whether newly loaded
     * speakers belong in the filtered list.
     */
    private String filterConstraint;

    public SpeakerAdapter(Context context, ArrayList<SpeakerV2> speakers, String eventId) {
        super(context, 0, speakers);
        this.eventId = eventId;
        this.context = context;
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.attendees_listing_image_size);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The corner radius is half the image size, so a square image of that size is drawn as a
        // circle.
        builder.displayer(new RoundedBitmapDisplayer(imageSize / 2));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory for the
        // avatars at the cost of an alpha channel.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();

        this.speakers = speakers;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Icon font used by bookmarkIcon, whose text is a star glyph from string resources.
        typeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
    }

    public static class SpeakerViewHolder {
        public ImageView logoView;
        public TextView nameText;
        public TextView titleText;
        public TextView companyText;
        public ProgressBar loadingBar;
        public TextView bookmarkIcon;
        public ProgressBar bookmarkProgress;
    }

    @Override
    public int getCount() {
        // Counts the speakers field rather than ArrayAdapter's own list, because the filter
        // replaces that field with a different list.
        return speakers.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpeakerViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.speakers_viewflow_layout, null);
            holder = new SpeakerViewHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (SpeakerViewHolder) convertView.getTag();
        }
        SpeakerV2 speaker = speakers.get(position);
        bindSpeaker(holder, speaker);
        // Listeners are recreated on every call because a recycled row may now show a different
        // speaker.
        convertView.setOnClickListener(createItemClickListener(holder, speaker));
        holder.bookmarkIcon.setOnClickListener(createBookmarkListener(holder, speaker));
        // Only the last row can start a page load; for example, with 20 speakers, binding position
        // 19 passes true.
        loadNextPage(holder, position == (getCount() - 1));
        return convertView;
    }

    public void initViews(View v, SpeakerViewHolder holder) {
        holder.nameText = (TextView) v.findViewById(R.id.user_name);
        holder.logoView = (ImageView) v.findViewById(R.id.user_image);
        holder.titleText = (TextView) v.findViewById(com.brilatec.android.elaraby.R.id.title);
        holder.companyText = (TextView) v.findViewById(R.id.company);
        holder.loadingBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        holder.bookmarkIcon = (TextView) v.findViewById(R.id.speaker_bookmark_iv);
        holder.bookmarkProgress = (ProgressBar) v.findViewById(R.id.bookmark_progressBar);

        holder.bookmarkIcon.setTypeface(typeface);

        // Multiplying every colour channel by zero and adding the theme color draws the spinner
        // entirely in that color.
        holder.loadingBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xff000000, context.getResources().getColor(R.color.theme1)));
    }

    public void bindSpeaker(SpeakerViewHolder holder, SpeakerV2 item) {
        holder.nameText.setText(item.getName());
        imageLoader.displayImage(item.getLogoUrl(), holder.logoView, imageOptions);
        // Title and company rows are collapsed when empty so a recycled row does not keep text
        // from a previous speaker.
        if (StringUtils.INSTANCE.isNotEmpty(item.getTitle())) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.getTitle());
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
        if (StringUtils.INSTANCE.isNotEmpty(item.getCompany())) {
            holder.companyText.setVisibility(View.VISIBLE);
            holder.companyText.setText(item.getCompany());
        } else {
            holder.companyText.setVisibility(View.GONE);
        }

        if (item.isBookmarked()) {
            holder.bookmarkIcon.setTextColor(context.getResources().getColor(R.color.favorite));
            holder.bookmarkIcon.setText(context.getString(R.string.ic_full_star));
        } else {
            holder.bookmarkIcon.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.bookmarkIcon.setText(context.getString(R.string.ic_stroke_star));
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<SpeakerV2> FilteredArrList = new ArrayList<>();

                // The first filter snapshots the currently shown list, so later filters always
                // search the full set and not an earlier result.
                if (allSpeakers == null) {
                    allSpeakers = new ArrayList<>(speakers);
                }

                // An empty constraint returns allSpeakers itself, so after publishing, speakers
                // and allSpeakers are the same list, which the paging callback tests for.
                if (constraint == null || constraint.length() == 0) {
                    results.count = allSpeakers.size();
                    results.values = allSpeakers;
                } else {
                    // Both sides are lowercased, making the match case-insensitive: "ann" matches
                    // a searchable text containing "Ann".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < allSpeakers.size(); i++) {
                        String data = allSpeakers.get(i).getSearchableText();
                        if (data.toLowerCase().contains(constraint.toString())) {
                            FilteredArrList.add(allSpeakers.get(i));
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                speakers = (ArrayList<SpeakerV2>) results.values;
                // An empty constraint is stored as an empty string, which every text contains, so
                // later pages are all kept.
                filterConstraint = constraint == null ? null : constraint.toString().toLowerCase();
                notifyDataSetChanged();
            }
        };
    }

    public View.OnClickListener createBookmarkListener(SpeakerViewHolder holder, SpeakerV2 speaker) {
        return new BookmarkClickListener(this, speaker, holder);
    }

    public View.OnClickListener createItemClickListener(SpeakerViewHolder holder, SpeakerV2 speaker) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A speaker opened while a search query is set is marked as searched in local
                // storage before the details screen starts.
                if (StringUtils.INSTANCE.isNotEmpty(searchQuery)) {
                    setSpeakerSearched(speaker);
                }
                Intent intent = new Intent(context, SpeakerDetailsActivity.class);
                intent.putExtra(context.getString(R.string.event_id), eventId);
                intent.putExtra("speaker", speaker.getId());
                // Started from the fragment so the result, such as RESULT_OK set by the bookmark
                // callbacks, returns to it.
                fragment.startActivityForResult(intent, SpeakersListFragment.profileRequestCode);
            }
        };
    }

    public void loadNextPage(final SpeakerViewHolder holder, boolean isCurrentBottomItem) {
        // Search paging and plain paging have separate "more available" flags, chosen by whether a
        // search query is set.
        boolean canLoad = StringUtils.INSTANCE.isNotBlank(searchQuery) ? canLoadMoreSearch : canLoadMore;
        if (isCurrentBottomItem) {
            if (canLoad) {
                holder.loadingBar.setVisibility(View.VISIBLE);
            } else {
                holder.loadingBar.setVisibility(View.GONE);
            }
        } else {
            holder.loadingBar.setVisibility(View.GONE);
        }
        // isLoading stops a second request when the last row is bound again before the first one
        // finishes.
        if (isCurrentBottomItem && !isLoading && canLoad) {
            SpeakersLoader loader;
            // The loader is chosen by priority: search with bookmarkedIds and tag filtering, plain
            // search, tag filtering by selectedIds, then unfiltered paging.
            if (StringUtils.INSTANCE.isNotEmpty(searchQuery) && !bookmarkedIds.isEmpty()) {
                // Page counters are incremented before the request, so from page 1 the request
                // asks for page 2; a failure decrements the counter again so the next attempt asks
                // for page 2 once more.
                loader = new SpeakersLoader(context, eventId, ++searchPage, bookmarkedIds, searchQuery);
                loader.filterByTags = true;
            } else if (StringUtils.INSTANCE.isNotEmpty(searchQuery)) {
                loader = new SpeakersLoader(context, eventId, ++searchPage, searchQuery);
            } else if (selectedIds != null && !selectedIds.isEmpty()) {
                loader = new SpeakersLoader(context, eventId, ++page, selectedIds);
                loader.filterByTags = true;
            } else {
                loader = new SpeakersLoader(context, eventId, ++page);

            }

            loader.sortOrder = AppConfiguration.getInstance().getActiveConfiguration().getFeatures().getSort().getSpeakers();

            if (NetworkUtils.isNetworkAvailable(context)) {
                // Results are persisted only when a network is available at request time.
                loader.persist = true;
            }
            final SpeakersLoader finalLoader = loader;
            // Captured now so that a failure rolls back the counter that was actually incremented,
            // even if searchQuery changes before the callback runs.
            final boolean isSearch = StringUtils.INSTANCE.isNotEmpty(searchQuery);
            loader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    holder.loadingBar.setVisibility(View.GONE);
                    isLoading = false;
                    if (success) {
                        ArrayList<SpeakerV2> newArticles = finalLoader.speakers;
                        if (newArticles != null && newArticles.size() > 0) {
                            // When a filter is active the lists differ: new speakers go into the
                            // full list and, if they match filterConstraint, into the shown list
                            // too. When they are the same list, a single addAll avoids adding each
                            // speaker twice.
                            if (allSpeakers != null && allSpeakers != speakers) {
                                allSpeakers.addAll(newArticles);
                                for (SpeakerV2 s : newArticles) {
                                    if (filterConstraint == null || s.getSearchableText().toLowerCase().contains(filterConstraint)) {
                                        speakers.add(s);
                                    }
                                }
                            } else {
                                speakers.addAll(newArticles);
                            }
                            notifyDataSetChanged();
                        } else {
                            // An empty page means nothing more to load, so the matching flag is
                            // cleared and the last row hides its loading bar from then on.
                            if (StringUtils.INSTANCE.isNotBlank(searchQuery)) {
                                canLoadMoreSearch = false;
                            } else {
                                canLoadMore = false;
                            }
                        }
                    } else if (isSearch) {
                        searchPage--;
                    } else {
                        page--;
                    }
                }
            });
            isLoading = true;
            loader.fetchSpeakers();

        }
    }

    /**
     * The hosting context must be an Activity, as it is cast for the login launcher; the action
     * type and speaker id are recorded through GuestUser.
     */
    public final void promptLoginForBookmark(String speakerId) {
        GuestLoginLauncher.getInstance().startLogin((Activity) context, context.getString(R.string.bookmark_speaker), true);
        GuestUser.addTextAction(ActionType.BOOK_MARK_SPEAKER.value, speakerId);
    }

    /**
     * Static so the favorite callbacks can call it with their adapter. The stored speaker is
     * looked up by both id and eventId; the transaction is always begun and committed, but changes
     * only when a stored row is found.
     */
    public static void setSpeakerBookmarked(SpeakerAdapter adapter, SpeakerV2 speaker, boolean bookmarked) {

        Realm realm = ((BrilatecApplication) adapter.context.getApplicationContext()).getRealm();
        RealmQuery query = realm.where(SpeakerV2.class);
        query.equalTo("id", speaker.getId());
        query.equalTo("eventId", adapter.eventId);
        SpeakerV2 storedSpeaker = (SpeakerV2) query.findFirst();
        realm.beginTransaction();
        if (storedSpeaker != null) {
            storedSpeaker.setBookmarked(bookmarked);
            storedSpeaker.setEventId(adapter.eventId);
            realm.copyToRealmOrUpdate(storedSpeaker);
        }
        realm.commitTransaction();
    }

    /**
     * Same lookup and transaction pattern as setSpeakerBookmarked, setting the searched flag
     * instead.
     */
    private void setSpeakerSearched(SpeakerV2 speaker) {

        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery query = realm.where(SpeakerV2.class);
        query.equalTo("id", speaker.getId());
        query.equalTo("eventId", eventId);
        SpeakerV2 storedSpeaker = (SpeakerV2) query.findFirst();
        realm.beginTransaction();
        if (storedSpeaker != null) {
            storedSpeaker.setSearched(true);
            storedSpeaker.setEventId(eventId);
            realm.copyToRealmOrUpdate(storedSpeaker);
        }
        realm.commitTransaction();
    }
}
