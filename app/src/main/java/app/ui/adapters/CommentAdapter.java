/*
 * Binds a list of feed comments to rows that show the commenter's rounded avatar, name, a title
 * and company line, the comment text and a relative time. getView reuses each row's
 * CommentViewHolder through the view tag, then decides per comment whether the row offers reply
 * (other people's comments) or delete (the current user's). A delete tap goes through
 * DeleteClickListener, which asks for confirmation; DeleteConfirmListener then sends the request,
 * and DeleteTaskCallback removes the comment from the shared comments list and refreshes the
 * adapter. Avatar and name taps open a profile through openProfile unless the user is a guest.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.data.FeedComment;
import com.brilatec.android.whitelabeled.data.UserV2;

import app.guest.session.UserStatusManager;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.widget.DateHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * Adapter that displays the comments of a feed post
 */
public class CommentAdapter extends ArrayAdapter<FeedComment> {
    /**
     * Receives the commenter's username when a reply area is tapped; it may stay null, and then
     * reply taps do nothing.
     */
    public OnUsernameClickListener usernameListener;
    /**
     * The same list object handed to the superclass constructor; getCount and getView read it, and
     * DeleteTaskCallback removes from it after a successful delete.
     */
    public List<FeedComment> comments;
    public Context context;
    public LayoutInflater inflater;
    public Resources resources;

    /**
     * Application object used to check whether a commenter is the current user, which decides
     * between the reply and delete areas.
     */
    public BrilatecApplication app;

    /**
     * Icon font from assets, applied to the reply and delete icon views on every bind.
     */
    public Typeface iconTypeface;

    public ImageLoader imageLoader;

    /**
     * Shared by every avatar: rounded display, memory and disk caching, a default profile drawable
     * while loading, stretched to the view size.
     */
    public DisplayImageOptions displayOptions;

    /**
     * Passed to both profile screens opened by openProfile.
     */
    public String eventId;

    /**
     * Pixel size of the user listing image; half of it becomes the avatar corner radius.
     */
    public int avatarSize;

    /**
     * The context's application context must be the app's application class, or the cast below
     * throws ClassCastException.
     */
    public CommentAdapter(Context context, int layoutResourceId, List<FeedComment> comments, String locationSource, String eventId) {
        super(context, layoutResourceId, comments);

        this.resources = context.getResources();

        this.app = (BrilatecApplication) context.getApplicationContext();

        this.avatarSize = this.resources.getDimensionPixelSize(R.dimen.user_listing_image_size);

        this.context = context;
        this.comments = comments;

        this.eventId = eventId;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.iconTypeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
        this.imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The radius is half the avatar size, for example 120 px gives 60 px, so an image drawn at
        // that square size appears as a circle.
        builder.displayer(new RoundedBitmapDisplayer(avatarSize / 2));

        builder.cacheInMemory(true);

        builder.cacheOnDisk(true);

        builder.showImageOnLoading(R.drawable.ic_default_profile);

        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);

        builder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        this.displayOptions = builder.build();
    }

    @Override
    public int getCount() {
        // Counts the adapter's own list, so a removal from comments shows once
        // notifyDataSetChanged is called.
        return this.comments.size();
    }

    /**
     * Binds the comment at position into a new or recycled row; visibilities and listeners are set
     * again on each bind because a recycled row still carries the previous comment's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Initialize a variable to temporarily hold
        // the reference to inner elements of the rows view
        CommentViewHolder viewHolder;

        // Check if the current convertView is null
        // this means that the ListView/GridView requested
        // a new View.
        if (convertView == null) {
            // Since the requested View is new
            // we will have to inflate() the desired layout
            convertView = inflater.inflate(R.layout.comments_item_list, null);

            // create a new ViewHolder for this new row View
            viewHolder = new CommentViewHolder();

            viewHolder.avatarView = convertView.findViewById(R.id.user_image);
            viewHolder.nameView = convertView.findViewById(R.id.display_name);
            viewHolder.titleCompanyView = convertView.findViewById(R.id.title_company);
            viewHolder.commentTextView = convertView.findViewById(R.id.comment_text);
            viewHolder.timeView = convertView.findViewById(R.id.time);

            viewHolder.replyContainer = convertView.findViewById(R.id.reply_container);
            viewHolder.replyIconView = convertView.findViewById(R.id.reply_icon);
            TextView replyTextView = convertView.findViewById(R.id.reply_text);

            viewHolder.deleteContainer = convertView.findViewById(R.id.delete_container);
            viewHolder.deleteIconView = convertView.findViewById(R.id.delete_icon);
            TextView deleteTextView = convertView.findViewById(R.id.delete_text);

            viewHolder.separatorView = convertView.findViewById(R.id.separator);
            ProgressBar replyProgressBar = convertView.findViewById(R.id.progressBar1);
            viewHolder.deleteProgressBar = convertView.findViewById(R.id.delete_progressBar);


            // save the ViewHolder reference inside the new rowView
            // by calling the setTag() method
            convertView.setTag(viewHolder);
        } else {
            // in case of an existing rowView being re-used
            // a populated viewHolder should be stored inside
            // the tag of the recycled View

            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        // When the entry is null, nothing below runs and the row is returned as it was inflated or
        // recycled.
        final FeedComment comment = comments.get(position);

        if (comment != null) {
            viewHolder.deleteIconView.setTypeface(this.iconTypeface);
            viewHolder.replyIconView.setTypeface(this.iconTypeface);

            // Only the last row hides its separator; with 5 comments, position 4 hides it and
            // positions 0 to 3 show it.
            if (position == comments.size() - 1) {
                viewHolder.separatorView.setVisibility(View.GONE);
            } else {
                viewHolder.separatorView.setVisibility(View.VISIBLE);
            }

            // The commenter and its avatar are read without checks, so every non-null comment
            // needs both.
            final UserV2 commenter = comment.getCommenter();

            final ImageView imageView = viewHolder.avatarView;

            this.imageLoader.displayImage(commenter.getAvatar().getLarge(), imageView, displayOptions);

            viewHolder.nameView.setText(commenter.getName());

            // The line is made visible first because a recycled row may have hidden it. Title
            // "Engineer" and company "Acme" give "Engineer at Acme"; only one of them shows it
            // alone; neither hides the line.
            viewHolder.titleCompanyView.setVisibility(View.VISIBLE);
            if (StringUtils.instance.isNotEmpty(commenter.getTitle()) && StringUtils.instance.isNotEmpty(commenter.getCompany())) {
                viewHolder.titleCompanyView.setText(commenter.getTitle() + " at " + commenter.getCompany());
            } else if (StringUtils.instance.isNotEmpty(commenter.getTitle()) && StringUtils.instance.isEmpty(commenter.getCompany())) {
                viewHolder.titleCompanyView.setText(commenter.getTitle());
            } else if (StringUtils.instance.isEmpty(commenter.getTitle()) && StringUtils.instance.isNotEmpty(commenter.getCompany())) {
                viewHolder.titleCompanyView.setText(commenter.getCompany());
            } else {
                viewHolder.titleCompanyView.setVisibility(View.GONE);
            }

            viewHolder.commentTextView.setText(comment.getText());

            viewHolder.timeView.setText(DateHelper.getRelativeTimeSpan(comment.getCreated_at()));

            // The current user's own comments show delete and hide reply; everyone else's show
            // reply and hide delete.
            if(app.isMe(commenter.getId())) {
                viewHolder.replyContainer.setVisibility(View.GONE);
                viewHolder.deleteContainer.setVisibility(View.VISIBLE);
            }else {
                viewHolder.replyContainer.setVisibility(View.VISIBLE);
                viewHolder.deleteContainer.setVisibility(View.GONE);
            }

            // usernameListener is read when the tap happens, so a listener set after binding still
            // receives reply taps.
            viewHolder.replyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (usernameListener != null) {
                        usernameListener.onUsernameClick(comment.getCommenter().getUsername());
                    }
                }
            });

            // The position is stored when binding; the delete callback removes the comment itself.
            viewHolder.deleteContainer.setOnClickListener(new DeleteClickListener(this, viewHolder, comment, position));
            // The guest check runs at tap time, so a change in guest status after binding is
            // respected; guests get no response.
            viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!UserStatusManager.getInstance(context).isGuest())
                        openProfile(CommentAdapter.this, comment.getCommenter().getId());
                }
            });

            viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!UserStatusManager.getInstance(context).isGuest())
                        openProfile(CommentAdapter.this, comment.getCommenter().getId());
                }
            });

        }

        return convertView;
    }

    /**
     * Opens the signed-in user's own profile screen when userId equals the current user id from
     * NetworkUtils, otherwise the other-attendee screen for userId with an empty last argument;
     * both get the adapter's eventId. userId must be non-null because equals is called on it.
     */
    public static void openProfile(CommentAdapter adapter, String userId) {
        Intent intent;

        if (userId.equals(NetworkUtils.getCurrentUserId(adapter.getContext()))) {
            intent = MyAttendeeProfileActivity.Companion.createIntent(adapter.getContext(), adapter.eventId);
        } else {
            intent = OtherAttendeeActivity.Companion.createIntent(adapter.getContext(), adapter.eventId, userId, "");
        }

        adapter.context.startActivity(intent);
    }

    /**
     * Holds the views of a single comment row.
     */
    public class CommentViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView titleCompanyView;
        public TextView commentTextView;
        public TextView timeView;

        public TextView replyIconView;
        public LinearLayout replyContainer;

        public LinearLayout deleteContainer;
        public TextView deleteIconView;

        public ImageView separatorView;

        /**
         * Shown in place of deleteContainer while a delete request runs, by DeleteConfirmListener,
         * and hidden again by DeleteTaskCallback.
         */
        public ProgressBar deleteProgressBar;

    }

    /**
     * Callback for reply taps; it receives the username of the comment's author.
     */
    public interface OnUsernameClickListener {
        void onUsernameClick(String username);
    }

}
