/*
 * Binds one chat row in a RecyclerView, either as an outgoing message with a delivery state or as
 * an incoming message with a sender avatar or name. The constructor prepares a shared image loader
 * and circular display options, which only the incoming path uses. Each bind call rewrites text,
 * padding, visibility and backgrounds on views looked up by id, because a recycled row still
 * carries whatever the previous bind left on it. Both bind methods attach a listener that snaps
 * the swipe layout shut 50 ms after the finger lifts. The outgoing bind also hooks the
 * failed-state view to a retry callback.
 */
package app.messaging.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageModel;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageStatus;

import app.ids.ViewIds;
import app.navigation.StringUtils;
import app.ui.widget.DateHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder  {
    /**
     * Avatar edge length in pixels, read from the attendee profile image dimension; half of it
     * becomes the corner radius in the display options.
     */
    public int avatarSize;
    /**
     * Process-wide image loader singleton; only bindReceivedMessage uses it, and only for profile
     * values that are not blank and name no placeholder image.
     */
    public ImageLoader imageLoader;
    /**
     * Built once per holder in the constructor and passed to every avatar load.
     */
    public DisplayImageOptions displayOptions;


    public ChatMessageViewHolder(View itemView) {
        super(itemView);

        // Resources come from the application instance rather than the item view, so that instance
        // must be set before any holder is created, or getResources throws a NullPointerException.
        Context context = BrilatecApplication.instance;
        Resources resources = context.getResources();
        avatarSize = resources.getDimensionPixelSize(R.dimen.attendee_profile_image);
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // A corner radius of half the avatar size turns a square avatar into a circle; for
        // example, a 96 px avatar gets a 48 px radius, and integer division makes 97 px also give
        // 48.
        builder.displayer(new RoundedBitmapDisplayer(avatarSize / 2));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // EXACTLY_STRETCHED scales the bitmap to the target view size, stretching it when needed.
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel and no alpha channel, which halves memory compared
        // with ARGB_8888 for cached avatars.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
    }

    /**
     * Binds an outgoing message. The status picks one of four layouts: pending, failed, delivered
     * (only when shouldShowDeliveredStatus is true), or plain. A delivered message with the flag
     * off, and any other status, gets the plain layout with no status row. The last flag adds
     * bottom padding under the status row on the pending and delivered layouts. On the failed
     * layout it makes the hidden status row INVISIBLE rather than GONE.
     */
    public final void bindSentMessage(MessageModel messageModel, boolean shouldShowTimeSeparator, boolean shouldShowDeliveredStatus, boolean last, Function1<? super MessageModel, Unit> onRetryClicked) {
        ((SwipeLayout) itemView.findViewById(ViewIds.messageSentSwipeLayout)).addSwipeListener(new SimpleSwipeListener() {
            // After the user lets go, the row is closed with animation 50 ms later, so a swipe
            // never leaves it open.
            @Override
            public void onHandRelease(SwipeLayout layout, float x, float y) {
                ((SwipeLayout) itemView.findViewById(ViewIds.messageSentSwipeLayout)).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((SwipeLayout) itemView.findViewById(ViewIds.messageSentSwipeLayout)).close(true);
                    }
                }, 50);
            }

        });
        // Time, text and date separator label are filled for every status; only the separator's
        // visibility depends on the flag.
        TextView messageSentTimeTVSent = itemView.findViewById(ViewIds.messageSentTimeTV);
        messageSentTimeTVSent.setText(DateHelper.formatTimeFromUtc(messageModel.getMessageSentAt()));
        TextView sentMessageTVSent = itemView.findViewById(ViewIds.sentMessageTV);
        sentMessageTVSent.setText(messageModel.getMessageText());
        TextView messageSentTimeSeparatorTVSent = itemView.findViewById(ViewIds.messageSentTimeSeparatorTV);

        messageSentTimeSeparatorTVSent.setText(
                DateHelper.getMessageDate(itemView.getContext(), messageModel.getMessageSentDay())
        );

        if (shouldShowTimeSeparator) {
            TextView messageSentTimeSeparatorTV = itemView.findViewById(ViewIds.messageSentTimeSeparatorTV);
            messageSentTimeSeparatorTV.setVisibility(View.VISIBLE);
        } else  {
            TextView messageSentTimeSeparatorTV = itemView.findViewById(ViewIds.messageSentTimeSeparatorTV);
            messageSentTimeSeparatorTV.setVisibility(View.GONE);
        }
        // Each status branch sets the time padding, the status row, the failed view and the bubble
        // background, since a recycled row may arrive in any other state.
        if (messageModel.getMessageStatus() == MessageStatus.PENDING)  {
            TextView messageSentTimeTV = itemView.findViewById(ViewIds.messageSentTimeTV);
            Context appContext = BrilatecApplication.instance;
            // Pending and delivered use the larger time padding, padding_26, against padding_10
            // for failed and plain.
            messageSentTimeTV.setPadding(0, 0, 0, appContext.getResources().getDimensionPixelSize(R.dimen.padding_26));
            if (last) {
                LinearLayout messageSentStatusView = (LinearLayout)itemView.findViewById(ViewIds.messageSentStatusView);
                Context statusViewContext = BrilatecApplication.instance;
                messageSentStatusView.setPadding(0, 0, 0, statusViewContext.getResources().getDimensionPixelSize(R.dimen.padding_12));
            }

            LinearLayout messageFailedView = (LinearLayout) itemView.findViewById(ViewIds.messageFailedView);
            messageFailedView.setVisibility(View.GONE);

            ((LinearLayout) itemView.findViewById(ViewIds.messageSentStatusView)).setVisibility(View.VISIBLE);

            Context itemContext = itemView.getContext();
            Resources ctr = itemContext.getResources();
            float density = ctr.getDisplayMetrics().density;
            // Converts 10 dp to pixels, adding 0.5 so the cast rounds to the nearest pixel; at
            // density 2.75 that is 27.5 + 0.5 = 28 px.
            int iconSize = (int) ((10.0f * density) + 0.5f);
            ((ImageView) itemView.findViewById(ViewIds.messageSentStatusIcon)).getLayoutParams().height = iconSize;

            ((ImageView) itemView.findViewById(ViewIds.messageSentStatusIcon)).getLayoutParams().width = iconSize;

            ImageView messageSentStatusIcon = (ImageView) itemView.findViewById(ViewIds.messageSentStatusIcon);
            messageSentStatusIcon.setImageResource(R.drawable.pending_icon);

            TextView sentMessageStatusTV = (TextView) itemView.findViewById(ViewIds.sentMessageStatusTV);
            sentMessageStatusTV.setText(itemView.getContext().getString(R.string.pending));

            TextView sentMessageTV = (TextView) itemView.findViewById(ViewIds.sentMessageTV);
            sentMessageTV.setBackgroundResource(R.drawable.message_sent_shape);

        } else if (messageModel.getMessageStatus() == MessageStatus.FAILED) {
            TextView messageSentTimeTV = itemView.findViewById(ViewIds.messageSentTimeTV);
            Context appContext = BrilatecApplication.instance;
            messageSentTimeTV.setPadding(0, 0, 0, appContext.getResources().getDimensionPixelSize(R.dimen.padding_10));
            // INVISIBLE keeps the status row's height in the layout on the last row, while other
            // rows drop it entirely with GONE.
            if (last) {
                LinearLayout messageSentStatusView = (LinearLayout)itemView.findViewById(ViewIds.messageSentStatusView);
                messageSentStatusView.setVisibility(View.INVISIBLE);
            } else {
                LinearLayout messageSentStatusView = (LinearLayout)itemView.findViewById(ViewIds.messageSentStatusView);
                messageSentStatusView.setVisibility(View.GONE);
            }

            LinearLayout messageFailedView = (LinearLayout)itemView.findViewById(ViewIds.messageFailedView);
            messageFailedView.setVisibility(View.VISIBLE);


            TextView sentMessageTV = (TextView)itemView.findViewById(ViewIds.sentMessageTV);
            sentMessageTV.setBackgroundResource(R.drawable.message_sent_failed_shape);

        } else if (messageModel.getMessageStatus() == MessageStatus.DELIVERED && shouldShowDeliveredStatus) {
            TextView messageSentTimeTV = (TextView)itemView.findViewById(ViewIds.messageSentTimeTV);
            Context appContext = BrilatecApplication.instance;
            messageSentTimeTV.setPadding(0, 0, 0, appContext.getResources().getDimensionPixelSize(R.dimen.padding_26));
            if (last) {
                LinearLayout messageSentStatusView = (LinearLayout)itemView.findViewById(ViewIds.messageSentStatusView);
                Context statusViewContext = BrilatecApplication.instance;
                messageSentStatusView.setPadding(0, 0, 0, statusViewContext.getResources().getDimensionPixelSize(R.dimen.padding_12));
            }
            LinearLayout messageFailedView = (LinearLayout)itemView.findViewById(ViewIds.messageFailedView);
            messageFailedView.setVisibility(View.GONE);

            ((LinearLayout) itemView.findViewById(ViewIds.messageSentStatusView)).setVisibility(View.VISIBLE);

            Context itemContext = itemView.getContext();
            Resources itemResources = itemContext.getResources();
            // The delivered icon is 12 dp wide by 8 dp tall, rounded the same way; at density 2.0
            // that is 24 by 16 px.
            float density = itemResources.getDisplayMetrics().density;

            ((ImageView) itemView.findViewById(ViewIds.messageSentStatusIcon)).getLayoutParams().height = (int) (8.0f * density + 0.5f);;

            ((ImageView) itemView.findViewById(ViewIds.messageSentStatusIcon)).getLayoutParams().width = (int) (12.0f * density + 0.5f);;

            ImageView messageSentStatusIcon = (ImageView)itemView.findViewById(ViewIds.messageSentStatusIcon);
            messageSentStatusIcon.setImageResource(R.drawable.delivered_icon);


            TextView sentMessageStatusTV = (TextView)itemView.findViewById(ViewIds.sentMessageStatusTV);
            sentMessageStatusTV.setText(itemView.getContext().getString(R.string.delivered));


            TextView sentMessageTV = (TextView)itemView.findViewById(ViewIds.sentMessageTV);
            sentMessageTV.setBackgroundResource(R.drawable.message_sent_shape);

        } else {
            // The plain layout covers any other status and delivered with the flag off: it shows
            // no status row and no failed view.
            TextView messageSentTimeTV = (TextView)itemView.findViewById(ViewIds.messageSentTimeTV);
            Context appContext = BrilatecApplication.instance;
            messageSentTimeTV.setPadding(0, 0, 0, appContext.getResources().getDimensionPixelSize(R.dimen.padding_10));

            LinearLayout messageFailedView = (LinearLayout)itemView.findViewById(ViewIds.messageFailedView);
            messageFailedView.setVisibility(View.GONE);

            LinearLayout messageSentStatusView = (LinearLayout)itemView.findViewById(ViewIds.messageSentStatusView);
            messageSentStatusView.setVisibility(View.GONE);

            TextView sentMessageTV = (TextView)itemView.findViewById(ViewIds.sentMessageTV);
            sentMessageTV.setBackgroundResource(R.drawable.message_sent_shape);
        }

        // setOnClickListener replaces the previous listener on every bind, whatever the status, so
        // a recycled failed view always retries the message now bound to it.
        LinearLayout messageFailedView = (LinearLayout)itemView.findViewById(ViewIds.messageFailedView);
        messageFailedView.setOnClickListener(new RetryClickListener(onRetryClicked , messageModel));
    }
    /**
     * Binds an incoming message, showing the sender either as a loaded avatar or as a capitalized
     * name. The avatar is used only when the profile value is non-null, non-blank and contains
     * neither placeholder file name. shouldShowAvatar then decides whether that avatar or name
     * appears at all. Without it, the avatar slot turns INVISIBLE so the row keeps its space.
     */
    public final void bindReceivedMessage(MessageModel messageModel, boolean shouldShowTimeSeparator , boolean shouldShowAvatar , boolean last) {
        // Non-last rows reset bottom padding to 0, so a recycled last row does not keep its extra
        // space.
        if (last)  {
            LinearLayout messageReceivedParent = (LinearLayout)itemView.findViewById(ViewIds.messageReceivedParent);
            Context appContext = BrilatecApplication.instance;
            messageReceivedParent.setPadding(0, 0, 0, appContext.getResources().getDimensionPixelSize(R.dimen.padding_12));
        } else {
            LinearLayout messageReceivedParent = (LinearLayout)itemView.findViewById(ViewIds.messageReceivedParent);
            messageReceivedParent.setPadding(0, 0, 0, 0);
        }

        SwipeLayout messageReceivedSwipeLayout = (SwipeLayout)itemView.findViewById(ViewIds.messageReceivedSwipeLayout);
        // Same delayed auto-close as on sent rows.
        messageReceivedSwipeLayout.addSwipeListener(new SimpleSwipeListener(){
            @Override
            public void onHandRelease(SwipeLayout layout, float x, float y) {
                ((SwipeLayout)itemView.findViewById(ViewIds.messageReceivedSwipeLayout)).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((SwipeLayout)itemView.findViewById(ViewIds.messageReceivedSwipeLayout)).close(true);
                    }
                }, 50);
            }
        });

        TextView messageReceivedTimeSeparator = (TextView)itemView.findViewById(ViewIds.messageReceivedTimeSeparator);
        messageReceivedTimeSeparator.setText(DateHelper.getMessageDate(itemView.getContext(), messageModel.getMessageSentDay()));

        TextView messageReceivedTimeTV = (TextView)itemView.findViewById(ViewIds.messageReceivedTimeTV);
        messageReceivedTimeTV.setText(DateHelper.formatTimeFromUtc(messageModel.getMessageSentAt()));

        TextView receivedMessageTV = (TextView)itemView.findViewById(ViewIds.receivedMessageTV);
        receivedMessageTV.setText(messageModel.getMessageText());
        // A null profile goes straight to the name display, and its visibility is settled by the
        // shared checks at the end.
        if (messageModel.getUserProfile() == null) {
            TextView nameHolder =(TextView) itemView.findViewById(ViewIds.nameHolder);
            nameHolder.setVisibility(View.VISIBLE);
            ImageView receivedMessageUserIV = (ImageView) itemView.findViewById(ViewIds.receivedMessageUserIV);
            receivedMessageUserIV.setVisibility(View.GONE);

            String userName = messageModel.getUserName();
            ((TextView) itemView.findViewById(ViewIds.nameHolder)).setText(userName != null ? StringUtils.instance.capitalize(userName) : null);

        } else {
            // The profile picture is shown only when it is neither blank nor a placeholder image
            String msgUserProfile = messageModel.getUserProfile();
            boolean check = StringsKt.isBlank(msgUserProfile);
            if (!check) {
                // Matching is case-sensitive on "default.png".
                if (!StringsKt.contains(messageModel.getUserProfile(), "default.png", false)) {
                    // This check is case-sensitive like the default check; either placeholder
                    // sends the row to the name display.
                    if (!StringsKt.contains(messageModel.getUserProfile(), "missing.png", false)) {
                        TextView nameHolder = (TextView) itemView.findViewById(ViewIds.nameHolder);
                        nameHolder.setVisibility(View.GONE);
                        nameHolder.setText(null);
                        ImageView receivedMessageUserIV = (ImageView) itemView.findViewById(ViewIds.receivedMessageUserIV);
                        receivedMessageUserIV.setVisibility(View.VISIBLE);
                        ImageLoader imgLoader = imageLoader;
                        // The loader is assigned in the constructor; when it is null, loading is
                        // skipped but the avatar view stays visible.
                        if (imgLoader != null) {
                            String userProfile = messageModel.getUserProfile();
                            // The image loads asynchronously into the avatar view with the
                            // circular, cached options.
                            imgLoader.displayImage(userProfile, (ImageView) itemView.findViewById(ViewIds.receivedMessageUserIV), displayOptions);
                        }
                        // This branch returns early, so it sets the separator itself instead of
                        // reaching the shared check at the end.
                        if (shouldShowTimeSeparator) {
                            ((TextView) itemView.findViewById(ViewIds.messageReceivedTimeSeparator)).setVisibility(View.VISIBLE);

                        } else {
                            ((TextView) itemView.findViewById(ViewIds.messageReceivedTimeSeparator)).setVisibility(View.GONE);

                        }
                        // The name text is empty here, since this branch clears it above, so a
                        // recycled view cannot flip the row to showing an older name.
                        if (shouldShowAvatar) {
                            if (TextUtils.isEmpty(((TextView) itemView.findViewById(ViewIds.nameHolder)).getText())) {
                                ((ImageView) itemView.findViewById(ViewIds.receivedMessageUserIV)).setVisibility(View.VISIBLE);
                                ((TextView) itemView.findViewById(ViewIds.nameHolder)).setVisibility(View.GONE);

                                return;
                            } else {
                                ((ImageView) itemView.findViewById(ViewIds.receivedMessageUserIV)).setVisibility(View.GONE);
                                ((TextView) itemView.findViewById(ViewIds.nameHolder)).setVisibility(View.VISIBLE);
                                return;

                            }
                        } else {
                            ((ImageView) itemView.findViewById(ViewIds.receivedMessageUserIV)).setVisibility(View.INVISIBLE);

                            ((TextView) itemView.findViewById(ViewIds.nameHolder)).setVisibility(View.GONE);


                            return;

                        }
                    }

                }

            }
            // Reached for a blank profile or one that names a placeholder image: the name replaces
            // the avatar, as in the null-profile case.
            TextView nameHolder = (TextView) itemView.findViewById(ViewIds.nameHolder);
            nameHolder.setVisibility(View.VISIBLE);
            ImageView receivedMessageUserIV = (ImageView) itemView.findViewById(ViewIds.receivedMessageUserIV);
            receivedMessageUserIV.setVisibility(View.GONE);


            // A null user name leaves the text empty, which the check below treats as having no
            // name.
            String userName = messageModel.getUserName();
            ((TextView) itemView.findViewById(ViewIds.nameHolder)).setText(userName != null ? StringUtils.instance.capitalize(userName) : null);

        }
        // This shared tail serves only the name paths, because the avatar path returned earlier.
        if (shouldShowTimeSeparator) {
            ((TextView) itemView.findViewById(ViewIds.messageReceivedTimeSeparator)).setVisibility(View.VISIBLE);
        } else  {
            ((TextView) itemView.findViewById(ViewIds.messageReceivedTimeSeparator)).setVisibility(View.GONE);
        }
        // Example: profile "pics/default.png", user name "sam" and shouldShowAvatar true take the
        // name path, so the text is non-empty, the name shows and the avatar view is removed; an
        // empty name shows the avatar view instead.
        if (shouldShowAvatar)  {
            TextView nameHolder = (TextView)itemView.findViewById(ViewIds.nameHolder);
            boolean empty = TextUtils.isEmpty(nameHolder.getText());
            if (empty) {
                ImageView receivedMessageUserIV = (ImageView)itemView.findViewById(ViewIds.receivedMessageUserIV);
                receivedMessageUserIV.setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(ViewIds.nameHolder)).setVisibility(View.GONE);
                return;
            } else  {
                ImageView receivedMessageUserIV = (ImageView)itemView.findViewById(ViewIds.receivedMessageUserIV);
                receivedMessageUserIV.setVisibility(View.GONE);

                ((TextView) itemView.findViewById(ViewIds.nameHolder)).setVisibility(View.VISIBLE);
                return;
            }
        }
        // Without shouldShowAvatar, the avatar becomes INVISIBLE, keeping its space, and the name
        // is removed, matching the avatar path above.
        ImageView receivedMessageUserIV = (ImageView)itemView.findViewById(ViewIds.receivedMessageUserIV);
        receivedMessageUserIV.setVisibility(View.INVISIBLE);

        TextView nameHolder = (TextView)itemView.findViewById(ViewIds.nameHolder);
        nameHolder.setVisibility(View.GONE);
        return;

    }

}
