/*
 * Shows an event's posts and polls in a LinearListView, or an empty placeholder when there are
 * none. Each constructor inflates the layout first, and setup must run next: it stores the event,
 * user and logo values that every later adapter and fetch reuses, and wires the write button.
 * getFeedPosts fetches posts and, on success, passes them to setFeedPosts, which builds a fresh
 * adapter. showAttendeeFeed does the same with posts it is given and, when there are none, names
 * the attendee in the empty message.
 */
package com.brilatec.android.whitelabeled.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity
import com.brilatec.android.whitelabeled.data.FeedPost
import com.brilatec.android.whitelabeled.data.PostTypeV2
import com.brilatec.android.whitelabeled.data.PostableType
import com.brilatec.android.whitelabeled.widget.LinearListView

import app.ids.ViewIds
import app.ui.adapters.FeedListAdapter
import g.a.a.a.callback.TaskCallback
import app.network.tasks.FeedPostsFetcher
import app.navigation.StringUtils as ActivityHelper

class FeedView : LinearLayout {

    /**
     * The same list instance is passed to each adapter built here, and nothing in this class adds
     * to it.
     */
    private var excludedPostIds: ArrayList<String> = ArrayList()
    /**
     * Replaced as a whole by setFeedPosts and showAttendeeFeed, so the adapter from setup still
     * holds the list that was current at that time.
     */
    private var feedPosts: ArrayList<FeedPost> = ArrayList()
    /**
     * Reading this before setup throws UninitializedPropertyAccessException.
     */
    lateinit var timelineAdapter: FeedListAdapter
    /**
     * Empty until setup, and used both as the event id and as the postable id in each adapter.
     */
    var eventId: String = ""
    var userId: String = ""
    var eventLogo: String = ""


    /**
     * Inflating here makes the child lookups by ViewIds work as soon as the view is constructed.
     */
    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context,attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs, defStyleAttr) {
        inflateLayout()
    }

    constructor(context: Context,attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context,attrs, defStyleAttr, defStyleRes) {
        inflateLayout()
    }

    /**
     * The hosting context must be an Activity, or the cast throws; the result comes back to that
     * Activity's onActivityResult under request code 33.
     */
    private fun openFeedActions() {
        val intent = Intent(context, FeedActionsActivity::class.java)
        intent.putExtra(context.getString(R.string.event_id), eventId)
        intent.putExtra("position", 0)

        (context as Activity).startActivityForResult(intent, 33)
    }

    /**
     * Returns at once when offline, leaving the current list as it is, and asks only for the POST
     * and POLL types.
     */
    fun getFeedPosts() {
        if(!ActivityHelper.isConnected(context)) {
            return
        }
        val postsType = ArrayList<String>()
        postsType.add(PostTypeV2.POST.value)
        postsType.add(PostTypeV2.POLL.value)
        val eventActivitiesService = FeedPostsFetcher(context, PostableType.EVENT.value, eventId,postsType,"","")
        // The cursor gets the same userId that the adapters use as feedFilter.
        eventActivitiesService.cursor = userId

        eventActivitiesService.setListener(object : TaskCallback {
            override fun TaskCallBack(success: Boolean) {
                if(success) {
                    // On failure nothing changes, so the previous posts stay on screen.
                    setFeedPosts(eventActivitiesService.feedPosts)
                }
            }
        })
        eventActivitiesService.fetchPosts()
    }

    /**
     * Builds a new adapter rather than updating timelineAdapter; for example, 3 posts show the
     * list and hide the empty view, and 0 posts do the reverse.
     */
    fun setFeedPosts(posts: ArrayList<FeedPost>) {
        this.feedPosts = posts
        if (feedPosts.size > 0) {
            findViewById<LinearListView>(ViewIds.feedLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.emptyView).visibility = View.GONE

            val adapter = FeedListAdapter(context, feedPosts, eventId, eventLogo, PostableType.EVENT.value, eventId,excludedPostIds)
            adapter.compactMode = false
            adapter.feedFilter = userId

            findViewById<LinearListView>(ViewIds.feedLayout).setAdapter(adapter)
        } else {
            findViewById<LinearLayout>(ViewIds.emptyView).visibility = View.VISIBLE
            findViewById<LinearListView>(ViewIds.feedLayout).visibility = View.GONE
        }
    }

    fun setViewTitle(title: String) {
        findViewById<AppCompatTextView>(ViewIds.feedTitle).text = title
    }

    private fun inflateLayout() {
        // Passing this as the root attaches the inflated views as children of this LinearLayout.
        View.inflate(context, R.layout.view_feed, this)
    }

    /**
     * Must be called before getFeedPosts, or the request and the adapters get empty ids.
     */
    fun setup(eventId: String, userId: String, eventLogo: String) {
        this.eventId = eventId
        this.userId = userId
        this.eventLogo = eventLogo

        timelineAdapter = FeedListAdapter(context, feedPosts, eventId, eventLogo, PostableType.EVENT.value, eventId, excludedPostIds)
        timelineAdapter.compactMode = false
        timelineAdapter.feedFilter = userId

        findViewById<LinearListView>(ViewIds.feedLayout).setAdapter(timelineAdapter)
        findViewById<TextView>(ViewIds.writePostBtn).setOnClickListener { openFeedActions() }
    }

    /**
     * Unlike setFeedPosts, the empty case also sets the message text and hides the write button.
     */
    fun showAttendeeFeed(attendeeName: String, posts: ArrayList<FeedPost>) {
        this.feedPosts = posts
        if (feedPosts.size > 0) {
            findViewById<LinearListView>(ViewIds.feedLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.emptyView).visibility = View.GONE

            val adapter = FeedListAdapter(context, feedPosts, eventId, eventLogo, PostableType.EVENT.value, eventId, excludedPostIds)
            adapter.compactMode = false
            adapter.feedFilter = userId

            findViewById<LinearListView>(ViewIds.feedLayout).setAdapter(adapter)
        } else {
            // No posts: show the empty message naming the attendee and hide the write button
            findViewById<AppCompatTextView>(ViewIds.empty_view_text).text = context.getString(R.string.feed_empty_msg_other, attendeeName)
            findViewById<TextView>(ViewIds.writePostBtn).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.emptyView).visibility = View.VISIBLE
            findViewById<LinearListView>(ViewIds.feedLayout).visibility = View.GONE
        }
    }
}
