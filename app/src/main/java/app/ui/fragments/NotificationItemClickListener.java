/*
 * Turns a tap on a notification row into a call on the hosting fragment's open method for that
 * feed's type. The listener keeps the fragment and feed list passed to its constructor and reads
 * that same list on every tap, so later changes to it are seen here. The type is tested in a fixed
 * chain of checks.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.Adapter;

import com.brilatec.android.whitelabeled.data.NotificationFeed;
import com.brilatec.android.whitelabeled.data.NotificationFeedType;
import com.brilatec.android.whitelabeled.fragments.NotificationFragment;

import app.ui.tabs.ItemClickListener;

import java.util.ArrayList;

/**
 * Routes a tapped notification to the screen for its type.
 */
public class NotificationItemClickListener implements ItemClickListener{
    /**
     * Raw list whose elements are cast to NotificationFeed on each tap; any other element type
     * throws there.
     */
    public final ArrayList feeds;
    public final NotificationFragment fragment;

    public NotificationItemClickListener(NotificationFragment fragment, ArrayList feeds) {
        this.fragment = fragment;
        this.feeds = feeds;
    }

    @Override
    public void onItemClick(Adapter adapter, View view, int adapterPos) {
        // Assumes adapterPos indexes feeds directly, with no header offset.
        if(feeds != null && feeds.size() != 0){
            // A position outside the list throws; a null or empty list makes the tap do nothing.
            NotificationFeed feed = (NotificationFeed) feeds.get(adapterPos);
            // Feeds without a type are ignored.
            if(feed.getType() == null){
                return;
            }
            // A type that matches no branch falls through and opens nothing.
            if(feed.getType().equals(NotificationFeedType.ANNOUNCEMENT)){
                fragment.openAnnouncementDetails(feed);
            }
            else if(feed.getType().equals(NotificationFeedType.REMINDER)
                    || feed.getType().equals(NotificationFeedType.APPROVED)
                    || feed.getType().equals(NotificationFeedType.POPULAR)
                    || feed.getType().equals(NotificationFeedType.CHECKIN)){
                // REMINDER and APPROVED enter the outer branch but match neither inner check, so
                // tapping them opens nothing.
                if(feed.getType().equals(NotificationFeedType.POPULAR)){
                    fragment.openAttendeeList(feed);
                }
                else if(feed.getType().equals(NotificationFeedType.CHECKIN)){
                    fragment.openFeedActions(feed);
                }

            }
            else if(feed.getType().equals(NotificationFeedType.POLL)){
                fragment.openPoll(feed);
            }
            else if(feed.getType().equals(NotificationFeedType.TICKET_PAID)){
                // Needs the feed to carry an event; a feed without one throws here.
                fragment.openMyOrders(feed.getEvent().getId());
            }
            else if(feed.getType().equals(NotificationFeedType.ATTENDEE_MEETING_REQUEST)
                    || feed.getType().equals(NotificationFeedType.ATTENDEE_MEETING_REMINDER)){
                fragment.openMeetingRequest(feed);
            }
            else if(feed.getType().equals(NotificationFeedType.MENTION)
                    || feed.getType().equals(NotificationFeedType.COMMENT)
                    || feed.getType().equals(NotificationFeedType.REACTION)){
                // Mentions, comments and reactions all open the same feed item screen.
                fragment.openFeedItem(feed);
            }
            else if(feed.getType().equals(NotificationFeedType.SESSION)){
                fragment.openSessionDetails(feed);
            }
            else if(feed.getType().equals(NotificationFeedType.MESSAGE)){
                // Needs the feed to carry an event, as above.
                fragment.openMessageThread(feed, feed.getEvent().getId());
            }
        }

    }
}
