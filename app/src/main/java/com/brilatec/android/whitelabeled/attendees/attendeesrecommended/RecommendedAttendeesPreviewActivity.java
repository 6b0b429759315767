/*
 * Shows a popup list of the signed-in attendee's best matches. onCreate reads the event id from
 * the intent and builds an AttendeeUseCase. It then asks for the first page of five matches for
 * the attendee id stored in the session preferences. The result either fills the list through
 * showMatches or hides the spinner and shows a no-data message. The subscription is handed to the
 * use case, which onDestroy disposes.
 */
package com.brilatec.android.whitelabeled.attendees.attendeesrecommended;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import app.attendee.model.AttendeeRepository;
import app.attendee.model2.Attendee;
import app.client.android.features.attendees.usecase.AttendeeUseCase;
import app.core.modules.ui.base.activity.BaseActivity;
import app.ids.ViewIds;
import app.navigation.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The popup the home screen opens once the signed-in attendee's matches are ready: their five best
 * matches, each with name, job and match score.
 */
public final class RecommendedAttendeesPreviewActivity extends BaseActivity {
    /**
     * The single shared instance through which callers build the launch intent.
     */
    public static final Companion Companion = new Companion();

    public String eventId;
    public AttendeeUseCase attendeeUseCase;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Launch through this method so the event id is stored under the same key that onCreate
         * reads.
         */
        public Intent newIntent(Context context, String eventId) {
            return new Intent(context, RecommendedAttendeesPreviewActivity.class).putExtra("KEY_EVENT_ID", eventId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_attendees_preview);
        // Null when the activity is started without newIntent's extra.
        eventId = getIntent().getStringExtra("KEY_EVENT_ID");
        findViewById(ViewIds.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        attendeeUseCase = new AttendeeUseCase(AttendeeRepository.Companion.getRepository(this), Schedulers.io(), AndroidSchedulers.mainThread());
        // Defaults to "" when no attendee id is stored. The check below also turns a null into "",
        // so getMatches never receives null.
        String attendeeId = getSharedPreferences("user-session", MODE_PRIVATE).getString("KEY_ATTENDEE_ID", "");
        // Page 1 with a page size of 5 asks for the five best matches. Both callbacks touch views,
        // so results must arrive on the main thread, the scheduler the use case was given.
        attendeeUseCase.addDisposable(attendeeUseCase.getMatches(attendeeId == null ? "" : attendeeId, 1, 5)
                .subscribe(new Consumer<List<Attendee>>() {
                    @Override
                    public void accept(List<Attendee> matches) {
                        showMatches(matches);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // The spinner is hidden in both outcomes, so it never keeps spinning over
                        // the error message.
                        findViewById(ViewIds.progressBar).setVisibility(View.GONE);
                        ((TextView) findViewById(ViewIds.errorMessage)).setText(R.string.no_data_error);
                        findViewById(ViewIds.errorMessage).setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Rebuilds the list from scratch, removing existing rows first, so a second call replaces rows
     * instead of appending them. An empty list leaves an empty container with the spinner hidden.
     */
    public void showMatches(List<Attendee> matches) {
        findViewById(ViewIds.progressBar).setVisibility(View.GONE);
        LinearLayout list = findViewById(ViewIds.recommendedDataStateView);
        list.removeAllViews();
        // One options object serves every row. The corner radius is half the image size, which
        // draws a square picture as a circle. Images are cached in memory and on disk, and the
        // default profile picture shows while loading, for a missing URL and on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(getResources().getDimensionPixelSize(R.dimen.meeting_list_image_recommended) / 2))
                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnLoading(R.drawable.ic_default_profile).showImageForEmptyUri(R.drawable.ic_default_profile)
                .showImageOnFail(R.drawable.ic_default_profile).build();
        for (Attendee match : matches) {
            // Inflated with the list as parent but not attached, so it takes the list's layout
            // params; addView at the end attaches it.
            View row = LayoutInflater.from(this).inflate(R.layout.item_attendee_recommended, list, false);
            ((TextView) row.findViewById(ViewIds.name)).setText(match.fullName);
            // Title and company share one text on two lines: title "Engineer" and company "Labs"
            // give "Engineer\n@ Labs". A missing title gives just "@ Labs", and a missing company
            // leaves only "Engineer\n".
            String job = match.title == null || match.title.isEmpty() ? "" : match.title + "\n";
            ((TextView) row.findViewById(ViewIds.title)).setText(job + (match.company == null || match.company.isEmpty() ? "" : "@ " + match.company));
            ImageView image = row.findViewById(ViewIds.image);
            TextView nameHolder = row.findViewById(ViewIds.nameHolder);
            // No photo (or the default one): the name's initials stand in for it.
            if (match.avatar == null || match.avatar.trim().isEmpty() || match.avatar.contains("default.png")) {
                image.setVisibility(View.GONE);
                nameHolder.setVisibility(View.VISIBLE);
                nameHolder.setText(StringUtils.getInitials(match.fullName));
            } else {
                ImageLoader.getInstance().displayImage(match.avatar, image, options);
            }
            row.findViewById(ViewIds.optionMenu).setVisibility(View.GONE);
            // The score is a percentage: 72.6 shows as "73%".
            long percent = Math.round(match.score);
            // Math.round of a double gives a long, so a score below 0.5 rounds to 0 and leaves the
            // score container at its layout's visibility.
            if (percent > 0) {
                row.findViewById(ViewIds.scoreContainer).setVisibility(View.VISIBLE);
                ((TextView) row.findViewById(ViewIds.progress)).setText(percent + "%");
                ((ProgressBar) row.findViewById(ViewIds.progressBar)).setProgress((int) percent);
            }
            list.addView(row);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the use case, which holds the matches subscription added in onCreate.
        attendeeUseCase.dispose();
        super.onDestroy();
    }
}
