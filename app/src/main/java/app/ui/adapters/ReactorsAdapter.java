/*
 * Lists the users who reacted, showing avatar, name, reaction emoji and an optional job title and
 * company. Binding the last row loads the next page when hasMorePages is set. The loading flag
 * allows one ReactorsTask at a time, results are appended to the list shared with ArrayAdapter,
 * and notifyDataSetChanged redraws the list. A null or empty page ends paging. For non-guests,
 * tapping a row opens the user's own profile when the reactor id matches the stored user id, and
 * the other-attendee profile otherwise.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.data.Reactor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import g.a.a.a.callback.TaskCallback;
import app.guest.session.UserStatusManager;
import app.navigation.NetworkUtils;
import app.network.tasks.ReactorsTask;

import java.util.ArrayList;

public class ReactorsAdapter extends ArrayAdapter<Reactor> {

    public ArrayList<Reactor> reactors;
    public Context context;
    public ImageLoader imageLoader;
    public Typeface emojiTypeface;
    public LayoutInflater inflater;
    /**
     * Last page fetched; it is pre-incremented, so the first extra request asks for page 2.
     */
    public int pageNumber = 1;
    public boolean loading = false;
    /**
     * Starts false, so no extra page is requested until a caller sets it to true.
     */
    public boolean hasMorePages;
    public DisplayImageOptions displayOptions;
    public String reactionId;
    public String eventId;
    /**
     * Passed unchanged to every task; the page number is what advances between requests.
     */
    public String cursor = null;
    public Resources resources;
    /**
     * Avatar width in pixels; the displayer below uses half of it as the corner radius, so an 80
     * px avatar gets radius 40 and is drawn as a circle.
     */
    public int imageWidth;

    public ReactorsAdapter(Context context, ArrayList<Reactor> reactors, String reactionId
            , String eventId, String cursor) {
        // getView is overridden, so ArrayAdapter never inflates the resource id 0 passed here.
        super(context, 0, reactors);

        // Same list reference as ArrayAdapter, so appended reactors are counted by getCount.
        this.reactors
                = reactors;
        this.context = context;
        this.reactionId = reactionId;
        this.eventId = eventId;
        this.cursor = cursor;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        resources = context.getResources();

        imageWidth = resources
                .getDimensionPixelSize(R.dimen.reactors_image_width);

        // A failed font load leaves emojiTypeface null, which getView checks before applying it.
        try {
            this.emojiTypeface = Typeface
                    .createFromAsset(context.getAssets(), "emojione-android.ttf");
        } catch (Exception e) {
            String message = "Could not get typeface because " + e.getMessage();
        }

        // image loader
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder
                = new DisplayImageOptions.Builder();

        builder.displayer(new RoundedBitmapDisplayer(imageWidth / 2));

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);

        builder.bitmapConfig(Bitmap.Config.RGB_565);

        displayOptions = builder.build();
    }

    /**
     * Caches a row's views, stored as the row's tag so recycled rows skip findViewById.
     */
    private class ReactorViewHolder {

        ImageView avatarView;
        TextView nameText, emojiText, jobTitleText, companyText;
        ProgressBar progressBar;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup rootElement) {
        final Reactor reactor = reactors.get(position);

        ReactorViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ReactorViewHolder();
            view = inflater.inflate(R.layout.reactors_list_item, null);
            holder.avatarView = (ImageView) view.findViewById(R.id.user_image);
            holder.nameText = (TextView) view.findViewById(R.id.nameTextView);
            holder.jobTitleText = (TextView) view.findViewById(R.id.jobTitleTextView);
            holder.companyText = (TextView) view.findViewById(R.id.companyTextView);
            holder.emojiText = (TextView) view.findViewById(R.id.emojiTextView);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

            if (this.emojiTypeface != null) {
                holder.emojiText.setTypeface(this.emojiTypeface);
            }

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ReactorViewHolder) view.getTag();
        }

            // Both views are hidden first and shown again only when the reactor has a value, so
            // recycled rows do not keep the old text.
            holder.companyText.setVisibility(View.GONE);
            holder.jobTitleText.setVisibility(View.GONE);

            // Row content is filled on every bind, so a recycled convertView shows the current
            // reactor, matching its click listener.
            if (reactor.getCompany() != null) {
                holder.companyText.setText(reactor.getCompany());
                holder.companyText.setVisibility(View.VISIBLE);
            }

            if (reactor.getTitle() != null) {
                holder.jobTitleText.setText(reactor.getTitle());
                holder.jobTitleText.setVisibility(View.VISIBLE);
            }

            // The display name falls back from name to full name to username, then to an empty
            // string.
            if (reactor.getName() != null)
                holder.nameText.setText(reactor.getName());
            else if (reactor.getFullName() != null)
                holder.nameText.setText(reactor.getFullName());
            else if (reactor.getUsername() != null)
                holder.nameText.setText(reactor.getUsername());
            else
                holder.nameText.setText("");

            // The reaction's unicode value is decoded to its emoji by toEmojiString.
            if (reactor.getUnicode() != null)
                holder.emojiText.setText(toEmojiString(reactor.getUnicode()));
            else
                holder.emojiText.setText("");

            if (reactor.getAvatar() != null && reactor.getAvatar().getLarge() != null) {
                imageLoader
                        .displayImage(reactor
                                        .getAvatar().getLarge(),
                                holder.avatarView, displayOptions);
            } else {
                // Cancelling stops an image still loading for the row's previous reactor from
                // replacing the default picture.
                imageLoader.cancelDisplayTask(holder.avatarView);
                holder.avatarView.setImageResource(R.drawable.ic_default_profile);
            }

        final ReactorViewHolder finalHolder = holder;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guests can tap rows, but nothing opens for them.
                if (!UserStatusManager.getInstance(context).isGuest()) {
                    // The reactor is looked up at click time; appends only add to the end, so the
                    // position still points at the same reactor.
                    Intent i = reactors.get(position).getId()
                            .equals(NetworkUtils.getUserId(context))
                            ? MyAttendeeProfileActivity.Companion.createIntent(context, reactionId)
                            : OtherAttendeeActivity.Companion
                            .createIntent(context, reactionId, reactors.get(position).getId()
                                    , "");
                    context.startActivity(i);
                }
            }
        });

        // Any row other than the last hides the spinner, since a recycled view may have shown it.
        if (position == getCount() - 1) {
            if (hasMorePages) {
                finalHolder.progressBar.setVisibility(View.VISIBLE);
                if (!loading) {
                    loading = true;

                    // The application context is passed, and the page number is advanced before
                    // the request.
                    ReactorsTask task = new ReactorsTask(context
                            .getApplicationContext(),
                            eventId, ++pageNumber, cursor);
                    final ReactorsTask finalTask = task;
                    task.setListener(new TaskCallback() {
                        @Override
                        public void TaskCallBack(boolean success) {
                            loading = false;
                            // The spinner is hidden on the holder captured at request time.
                            finalHolder.progressBar.setVisibility(View.GONE);
                            if (success) {
                                ArrayList<Reactor> tmp = finalTask.reactors;
                                // A failed request leaves hasMorePages unchanged, so the next bind
                                // of the last row retries the same page.
                                if (tmp != null && tmp.size() > 0) {
                                    reactors.addAll(tmp);
                                    notifyDataSetChanged();
                                } else {
                                    hasMorePages = false;
                                }
                            }
                        }
                    });
                    task.fetchReactors();
                }
            }
        } else {
            finalHolder.progressBar.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Drops the first two characters and parses the rest as a hexadecimal code point, so "0x41"
     * becomes "A". Non-hex input yields an empty string.
     */
    private String toEmojiString(String unicode) {
        String result = "";
        try {
            int unicodeInt = Integer.parseInt(unicode.substring(2), 16);
            result = new String(Character.toChars(unicodeInt));
        } catch (NumberFormatException e) {
        }
        return result;
    }
}
