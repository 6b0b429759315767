/*
 * Renders notification feed entries as list rows, choosing per entry type which image, title,
 * message, icons and tap actions to bind, and tinting unread rows. Announcement and
 * meeting-reminder entries use a second row layout, so the adapter reports two view types.
 * feedItems is the same list object handed to ArrayAdapter. NotificationLoadCallback appends
 * fetched pages to that list, sets the paging flags hasMore and isLoading, and hides the progress
 * bar it reaches through the holder field. Taps on avatars start a profile screen, and a tap on
 * the message icon starts a message thread.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.text.Html;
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
import com.brilatec.android.whitelabeled.data.NotificationFeed;
import com.brilatec.android.whitelabeled.data.NotificationFeedType;
import com.brilatec.android.whitelabeled.data.UserV2;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.navigation.NetworkUtils;
import app.network.tasks.NotificationsFetcher;
import app.ui.widget.DateHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class NotificationAdapter extends ArrayAdapter<NotificationFeed> {

    /**
     * Icon font applied to every icon TextView the rows contain: the announce, status, message and
     * msg icons.
     */
    public Typeface typeface;
    public final Context context;
    public LayoutInflater inflater;
    /**
     * Pixel size of a user image; half of it becomes the corner radius of avatarOptions.
     */
    public int imageSize;
    public ImageLoader imageLoader;

    public DisplayImageOptions avatarOptions;
    public DisplayImageOptions iconOptions;

    /**
     * Read when the message icon is tapped, not when the row is bound, so the value held at tap
     * time is what the message thread receives.
     */
    public String eventId;

    /**
     * Reassigned on every getView call, so after a bind it holds the widgets of the row bound
     * last; NotificationLoadCallback hides that row's progress bar through it.
     */
    public NotificationViewHolder holder;

    /**
     * getView and getItemViewType index this list directly by position, and the load callback
     * appends to it before notifying.
     */
    public ArrayList<NotificationFeed> feedItems;

    /**
     * Kept as each row's view tag. announceIcon is filled only for type-1 rows, while statusIcon,
     * msgIcon and messageIcon are looked up inside the branches that use them.
     */
    public static class NotificationViewHolder {
        public TextView timeText,nameText,messageText,messageIcon,announceIcon,msgIcon,statusIcon;
        public ImageView avatar;
        public ProgressBar progressBar;
        public View background;
    }

    public NotificationAdapter(Context context, int resource, final ArrayList<NotificationFeed> feedItems ) {
        super(context, resource, feedItems);
        this.feedItems = feedItems;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        // This second call replaces the typeface loaded on the line before, so every icon TextView
        // in this adapter uses the Brilatec-Icons glyphs.
        typeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");

        Resources resources = context.getResources();
        imageSize = resources.getDimensionPixelSize(R.dimen.user_listing_image_size);

        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder opts = new DisplayImageOptions.Builder();
        // A radius of half the image size turns a square image into a circle; for example, a 96 px
        // image gets radius 48.
        RoundedBitmapDisplayer rbd = new RoundedBitmapDisplayer(imageSize/2);
        opts.displayer(rbd);
        opts.cacheInMemory(true);
        opts.cacheOnDisk(true);
        opts.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        opts.showImageOnLoading(R.drawable.ic_default_profile);
        opts.considerExifParams(true);
        // RGB_565 stores 2 bytes per pixel and no alpha, half of ARGB_8888; the default profile
        // drawable shows until the image arrives.
        opts.bitmapConfig(Bitmap.Config.RGB_565);
        avatarOptions = opts.build();

        opts = new DisplayImageOptions.Builder();
        // Event icons get only slightly rounded corners, of radius padding_2, instead of the
        // circular crop used for avatars.
        rbd = new RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.padding_2));
        opts.displayer(rbd);
        opts.cacheInMemory(true);
        opts.cacheOnDisk(true);
        opts.showImageOnLoading(R.drawable.rounded_background);
        opts.considerExifParams(true);
        opts.bitmapConfig(Bitmap.Config.RGB_565);
        iconOptions = opts.build();
    }

    /**
     * hasMore turns false when a successful load returns no items; isLoading is cleared whenever a
     * load finishes.
     */
    public boolean hasMore = true;
    public boolean isLoading = false;
    public NotificationsFetcher feedLoader;
    public String pageToken;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if(convertView == null)
        {
            holder = new NotificationViewHolder();

            // ListView only passes back a convertView of the same view type, so the tag read below
            // always belongs to the layout chosen here.
            if(getItemViewType(position) == 0) {
                convertView = inflater.inflate(R.layout.not_normal_item, null);
            }
            else
            {
                convertView = inflater.inflate(R.layout.not_announce_item, null);
                holder.announceIcon = (TextView) convertView.findViewById(R.id.announce_icon);
                holder.announceIcon.setTypeface(typeface);
            }
            holder.avatar = (ImageView) convertView.findViewById(R.id.user_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.user_name);
            holder.messageText = (TextView) convertView.findViewById(com.brilatec.android.elaraby.R.id.text);
            holder.timeText = (TextView) convertView.findViewById(com.brilatec.android.elaraby.R.id.time);
            holder.background = convertView.findViewById(R.id.notifications_bg);
            convertView.setTag(holder);
        }
        else
        {
            holder = (NotificationViewHolder) convertView .getTag();
        }

        // Looked up on every bind, recycled or not, so holder.progressBar is always the bar of the
        // row just bound.
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
        int color = context.getResources().getColor(R.color.theme1);
        // LightingColorFilter computes each channel as source times multiply plus add, so
        // multiplying by black zeroes the source and the spinner becomes the plain theme1 colour.
        holder.progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, color));

        final NotificationFeed feed = feedItems.get(position);
        // A null entry leaves the view as inflated or recycled, with nothing bound.
        if(feed != null)
        {
            // Cleared first because only some branches set an avatar listener, and a recycled row
            // must not keep the previous entry's profile tap.
            holder.avatar.setOnClickListener(null);
            if(feed.isRead()) {
                holder.background.setBackgroundResource(R.color.white);
            }
            else {
                holder.background.setBackgroundResource(R.color.unread_color);
            }

            // With no type, only the read-state background and the time are set.
            if(feed.getType() != null) {
                if (feed.getType().equals(NotificationFeedType.ANNOUNCEMENT)) {//ANNOUNCEMENT

                    // Announcements show the event logo with the lightly rounded iconOptions
                    // rather than a circular avatar.
                    imageLoader.displayImage(feed.getEvent().getLogo().getLarge(), holder.avatar, iconOptions);

                    holder.nameText.setText(feed.getEvent().getName() );
                    holder.messageText.setText(feed.getText());
                }
                else if (feed.getType().equals(NotificationFeedType.ATTENDEE_MEETING_REMINDER)) {

                    imageLoader.displayImage(feed.getEvent().getLogo().getLarge(), holder.avatar, iconOptions);
                    holder.nameText.setText(context.getString(R.string.meeting_reminder));
                    holder.messageText.setText(feed.getText());
                    // announceIcon exists here because meeting reminders are view type 1 and so
                    // use the announce layout.
                    holder.announceIcon.setVisibility(View.GONE);

                }
                else if(feed.getType().equals(NotificationFeedType.REMINDER) ||
                        feed.getType().equals(NotificationFeedType.APPROVED) ||
                        feed.getType().equals(NotificationFeedType.TICKET_PAID) ||
                        feed.getType().equals(NotificationFeedType.POPULAR) ||
                        feed.getType().equals(NotificationFeedType.CHECKIN)) {//EVENT

                    // This group of event-level types shows the event logo and bold event name,
                    // and takes the message from the type's display text rather than from the feed
                    // text.
                    imageLoader.displayImage(feed.getEvent().getLogo().getLarge(), holder.avatar, avatarOptions);

                    holder.nameText.setText(Html.fromHtml("<b>" + feed.getEvent().getName() + "</b>") );


                    if(feed.getType().equals(NotificationFeedType.POPULAR)) {
                        // For POPULAR the display text is followed by the bold start_networking
                        // string and a period, e.g. display text D gives "D<b>S.</b>" for string
                        // S.
                        holder.messageText.setText(Html.fromHtml(feed.getType().getDisplay(context) + "<b>" + context.getResources().getString(R.string.start_networking) + ".</b>"));
                    }
                    else {
                        holder.messageText.setText(feed.getType().getDisplay(context));
                    }
                }
                else if(feed.getType().equals(NotificationFeedType.POLL)) {//EVENT

                    imageLoader.displayImage(feed.getEvent().getLogo().getLarge(), holder.avatar, avatarOptions);

                    holder.nameText.setText(Html.fromHtml("<b>" + feed.getEvent().getName() + "</b>") );
                    // Reads "Display: text", the type's display label then the feed's own text.
                    holder.messageText.setText(feed.getType().getDisplay(context) + ": " + feed.getText());
                }
                else if(feed.getType().equals(NotificationFeedType.ATTENDEE_MEETING_REQUEST)) {


                    // Only when both the meeting and the notifier are present are the name, text,
                    // avatar and status icons set in this call.
                    if (feed.getPayload().getMeeting() != null && feed.getPayload().getNotifier() != null) {

                        holder.messageText.setText(feed.getText());
                        imageLoader.displayImage(feed.getPayload().getNotifier().getAvatar(), holder.avatar, avatarOptions);

                        holder.nameText.setText(Html.fromHtml("<b>" + feed.getPayload().getNotifier().getName() + "</b>"));
                        holder.statusIcon = (TextView) convertView.findViewById(R.id.status_icon);
                        holder.statusIcon.setTypeface(typeface);

                        holder.msgIcon = (TextView) convertView.findViewById(R.id.msg);
                        holder.msgIcon.setTypeface(typeface);

                        String status = feed.getPayload().getMeeting().getStatus();
                        // Statuses match regardless of case, e.g. "Accepted" matches. Rejected and
                        // canceled share the declined icon, pending hides both icons, and any
                        // other status leaves the icons as the row already had them.
                        if(status.equalsIgnoreCase("accepted"))
                        {
                            holder.statusIcon.setText(context.getString(R.string.ic_accepted));
                            holder.statusIcon.setBackgroundResource(R.drawable.meeting_border_accepted);
                            holder.statusIcon.setVisibility(View.VISIBLE);
                            holder.msgIcon.setVisibility(View.VISIBLE);
                        }
                        else if(status.equalsIgnoreCase("rejected") || status.equalsIgnoreCase("canceled"))
                        {
                            holder.statusIcon.setText(context.getString(R.string.ic_declined));
                            holder.statusIcon.setBackgroundResource(R.drawable.meeting_border_declined);
                            holder.statusIcon.setVisibility(View.VISIBLE);
                            holder.msgIcon.setVisibility(View.VISIBLE);
                        }
                        else if(status.equalsIgnoreCase("pending"))
                        {
                            holder.statusIcon.setText(context.getString(R.string.ic_pending));
                            holder.statusIcon.setBackgroundResource(R.drawable.meeting_border_pending);
                            holder.statusIcon.setVisibility(View.GONE);
                            holder.msgIcon.setVisibility(View.GONE);
                        }
                        holder.msgIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent messageIntent = new Intent(context, MessageThreadActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context
                                // that is not an Activity.
                                messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                messageIntent.putExtra("KEY_EVENT_ID", eventId);
                                messageIntent.putExtra("userId", feed.getPayload().getNotifier().getId());
                                context.startActivity(messageIntent);
                            }
                        });
                    }
                }
                else {
                    // The remaining types are user-driven; the user's name and avatar are filled
                    // in after this chain.
                    if(feed.getType().equals(NotificationFeedType.FOLLOW)) {
                        holder.messageText.setText(feed.getType().getDisplay(context));
                    }
                    else if(feed.getType().equals(NotificationFeedType.MENTION) || feed.getType().equals(NotificationFeedType.COMMENT)
                            || feed.getType().equals(NotificationFeedType.REACTION)) {

                        holder.messageText.setText(feed.getText());

                        // Tapping the avatar opens the profile of the entry's user, scoped to the
                        // entry's event.
                        holder.avatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startProfileFor(feed.getUser(), feed.getEvent().getId());
                            }
                        });
                    }
                    else if(feed.getType().equals(NotificationFeedType.SESSION))
                    {
                        imageLoader.displayImage(feed.getEvent().getLogo().getLarge(), holder.avatar, avatarOptions);

                        holder.nameText.setText(Html.fromHtml("<b>" + feed.getEvent().getName() + "</b>") );
                        // Builds "Reminder: <b>Name</b> display", with the reminder string, the
                        // object's bold name, then the type's display text.
                        holder.messageText.setText(Html.fromHtml(context.getResources().getString(R.string.reminder) + ": " + "<b>"+ feed.getObject().getName() + "</b> " + feed.getType().getDisplay(context)));
                    }
                    else if(feed.getType().equals(NotificationFeedType.MESSAGE))
                    {
                        imageLoader.displayImage(feed.getUser().getAvatar() != null ? feed.getUser().getAvatar().getLarge() : null, holder.avatar, avatarOptions);

                        holder.nameText.setText(Html.fromHtml("<b>" + feed.getUser().getFull_name() + "</b>"));
                        // The message payload is rendered as HTML, so its markup is shown as
                        // formatting.
                        holder.messageText.setText(Html.fromHtml(feed.getPayload().getMessage()));

                        holder.avatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startProfileFor(feed.getUser(), feed.getEvent().getId());
                            }
                        });
                        
                        holder.messageIcon = (TextView) convertView.findViewById(R.id.message_icon);
                        holder.messageIcon.setTypeface(typeface);
                        holder.messageIcon.setVisibility(View.VISIBLE);

                    }
                    
                    // Any user-driven entry whose user has an avatar gets that avatar, except
                    // MESSAGE, which already loaded it above. Its name becomes the bold full name
                    // plus two spaces, so even a SESSION row with such a user shows the user's
                    // name instead of the event name.
                    if (feed.getUser() != null && feed.getUser().getAvatar() != null) {
                        if(!feed.getType().equals(NotificationFeedType.MESSAGE)) {
                            imageLoader.displayImage(feed.getUser().getAvatar().getLarge(), holder.avatar, avatarOptions);
                        }
                        holder.nameText.setText(Html.fromHtml("<b>" + feed.getUser().getFull_name() + "</b>" + "  "));
                    }
                }
            }

            // Set for every non-null entry, whatever its type.
            holder.timeText.setText(DateHelper.getRelativeTimeSpan(feed.getCreated_at()));
        }

        return convertView;
    }

    private void startProfileFor(final UserV2 user, final String id) {
        openAttendeeProfile(user, id);
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values returned by getItemViewType: 0 for the normal layout and 1 for
        // the announce layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null type falls to 0, the normal layout.
        if(feedItems.get(position).getType() != null && (feedItems.get(position).getType().equals(NotificationFeedType.ANNOUNCEMENT) ||feedItems.get(position).getType().equals(NotificationFeedType.ATTENDEE_MEETING_REMINDER)))
            return 1;
        else
            return 0;
    }

    public final void openAttendeeProfile(final UserV2 user, final String eventId) {

        Intent profileIntent;
        // Compares the user's id with the signed-in id from NetworkUtils. A match opens the
        // own-profile screen for the event; any other id opens the other-attendee screen with the
        // event id, that user's id and an empty string.
        if (user.getId().equals(NetworkUtils.getUserId(getContext())))
            profileIntent = MyAttendeeProfileActivity.Companion.createIntent(getContext(), eventId);
        else
            profileIntent = OtherAttendeeActivity.Companion.createIntent(getContext(), eventId, user.getId(), "");
        // The context is cast to Activity for the transition animation, so the adapter must be
        // built with an Activity context or the cast throws ClassCastException.
        context.startActivity(profileIntent);
        ((Activity)context).overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }
}
