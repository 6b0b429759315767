/*
 * Feeds a RecyclerView from a single list of ViewState items that mixes labels, loading, error,
 * empty and data rows for recommended attendees and for the general attendee list. getItemViewType
 * reads each item's type number, onCreateViewHolder maps that number to a layout and holder class,
 * and onBindViewHolder casts the item back to the ViewState subclass that holder expects before
 * filling views and wiring callbacks. The attendees list is the only state, and callers change it
 * directly or through setItem and removeLoadingItems. Each item's type must equal the
 * ViewStateType ordinal that matches its class, or the casts in onBindViewHolder fail.
 */
package app.attendee.list

import android.animation.ObjectAnimator
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import app.attendee.list.viewholder.EmptyRecommendedViewHolder
import app.attendee.list.viewholder.ErrorAttendeesViewHolder
import app.attendee.list.viewholder.ErrorRecommendedViewHolder
import app.attendee.list.viewholder.LabelViewHolder
import app.attendee.list.viewholder.LoadingAttendeesViewHolder
import app.attendee.list.viewholder.LoadingRecommendedViewHolder
import app.attendee.list.viewholder.RecommendedDataViewHolder
import app.navigation.StringUtils as NameUtils
import com.brilatec.android.core.extensions.gone
import com.brilatec.android.core.extensions.visible
import app.ui.tabs.LoadingViewHolder
import app.navigation.StringUtils
import app.navigation.NetworkUtils as UserSession
import com.brilatec.android.elaraby.R
import kotlinx.android.synthetic.main.item_attendee_recommended.view.image
import kotlinx.android.synthetic.main.item_attendee_recommended.view.name
import kotlinx.android.synthetic.main.item_attendee_recommended.view.nameHolder
import kotlinx.android.synthetic.main.item_attendee_recommended.view.optionMenu
import kotlinx.android.synthetic.main.item_attendee_recommended.view.progress
import kotlinx.android.synthetic.main.item_attendee_recommended.view.progressBar
import kotlinx.android.synthetic.main.item_attendee_recommended.view.scoreContainer
import kotlinx.android.synthetic.main.item_attendee_recommended.view.title
import kotlinx.android.synthetic.main.item_empty_recommended_attendees.view.updateProfileBtn
import kotlinx.android.synthetic.main.item_empty_recommended_attendees.view.userAvatar
import kotlinx.android.synthetic.main.item_error.view.attendeesErrorStateView
import kotlinx.android.synthetic.main.item_label.view.label
import kotlinx.android.synthetic.main.item_loading_attendees.view.attendeesLoadingStateView
import kotlinx.android.synthetic.main.item_loading_recommended_attendees.view.recommendedLoadingStateView
import kotlinx.android.synthetic.main.item_recommended_data_state.view.recommendedDataStateView
import kotlinx.android.synthetic.main.item_recommended_data_state.view.seeAll

/**
 * Holds no state besides the item list; every row's layout and content come from the ViewState at
 * its position.
 */
class AttendeeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable so callers can replace or edit it, but nothing here calls a notify
     * method, so RecyclerView sees changes only once one is called.
     */
    var attendees : MutableList<ViewState> = mutableListOf()

    /**
     * Row count is simply the size of the item list.
     */
    override fun getItemCount(): Int {
        return attendees?.size ?: 0
    }

    /**
     * Turns the number from getItemViewType into a holder by comparing it with ViewStateType
     * ordinals, so reordering that enum changes which layout each stored type gets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewStateType.VIEW_STATE_LABEL.ordinal -> {
                val label = LayoutInflater.from(parent.context).inflate(R.layout.item_label, parent, false)
                LabelViewHolder(label)
            }
            ViewStateType.VIEW_STATE_LOADING_RECOMMENDED_ATTENDEES.ordinal -> {
                val loading = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_recommended_attendees, parent, false)
                LoadingRecommendedViewHolder(loading)
            }
            ViewStateType.VIEW_STATE_DATA_RECOMMENDED_ATTENDEES.ordinal -> {
                val data = LayoutInflater.from(parent.context).inflate(R.layout.item_recommended_data_state, parent, false)
                RecommendedDataViewHolder(data)
            }
            ViewStateType.VIEW_STATE_EMPTY_RECOMMENDED_ATTENDEES.ordinal -> {
                val empty = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_recommended_attendees, parent, false)
                EmptyRecommendedViewHolder(empty)
            }
            ViewStateType.VIEW_STATE_ERROR_RECOMMENDED_ATTENDEES.ordinal -> {
                val error = LayoutInflater.from(parent.context).inflate(R.layout.item_error_recommended, parent, false)
                ErrorRecommendedViewHolder(error)
            }
            ViewStateType.VIEW_STATE_LOADING_ATTENDEES.ordinal -> {
                val loading = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_attendees, parent, false)
                LoadingAttendeesViewHolder(loading)
            }
            ViewStateType.VIEW_STATE_DATA_ATTENDEE.ordinal -> {
                val attendee = LayoutInflater.from(parent.context).inflate(R.layout.item_attendee_recommended, parent, false)
                AttendeeViewHolder(attendee)
            }
            ViewStateType.VIEW_STATE_ERROR_ATTENDEES.ordinal -> {
                val errorAttendees = LayoutInflater.from(parent.context).inflate(R.layout.item_error, parent, false)
                ErrorAttendeesViewHolder(errorAttendees)
            }
            else -> {
                // Any type number that matches no listed ordinal falls through to the generic
                // item_loading footer, and no branch in onBindViewHolder names LoadingViewHolder.
                val footer = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
                LoadingViewHolder(footer)
            }
        }
    }

    // Drops items from the end until the last one is a label.
    fun removeLoadingItems() {
        // The list must be non-empty and contain a label, because the recursion stops only on a
        // label and get(size - 1) on an empty list throws. For example, [Label, LoadingAttendees,
        // X] loses two items and ends as [Label].
        if (attendees.get(attendees.size -1).type != ViewStateType.VIEW_STATE_LABEL.ordinal) {
            attendees.removeAt(attendees.size -1)
            removeLoadingItems()
        }
    }

    /**
     * Replaces the item at position, or appends when position is past the end.
     */
    fun setItem(position: Int, item : ViewState) {
        // Appending ignores the requested index, so with three items setItem(5, x) stores x at
        // index 3.
        if (attendees.size <= position) {
            attendees.add(item)
        } else
            attendees[position] = item
    }

    /**
     * Each branch reads attendees[position] and casts it to the subclass paired with that holder
     * in onCreateViewHolder. The pairing holds only while the item's type matches its class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position : Int) {
        when (holder) {
            is AttendeeViewHolder -> {
                val viewAttendee = holder.itemView
                // The same DataAttendee supplies the model and both callbacks, and the lambdas
                // below capture the model from this bind.
                val attendee = (attendees.get(position) as ViewState.DataAttendee).attendeeModel
                val clickListener = (attendees.get(position) as ViewState.DataAttendee).attendeeClicked
                val clickListenerOptionsMenu = (attendees.get(position) as ViewState.DataAttendee).attendeeOptionsMenuClicked

                viewAttendee.setOnClickListener { clickListener(attendee) }
                // The options button is shown or hidden on every bind, so a recycled row never
                // keeps the previous attendee's state.
                viewAttendee.optionMenu.visibility = if (attendee.showOptionsMenu) View.VISIBLE else View.GONE
                viewAttendee.optionMenu.setOnClickListener { clickListenerOptionsMenu(attendee) }

                val name = attendee.name
                viewAttendee.name.text = name

                // Title and company are joined on two lines. For example, "Engineer" and "Acme"
                // give "Engineer\n@ Acme", only a company gives "@ Acme", and both empty give an
                // empty string.
                viewAttendee.title.text = "${if (!attendee.title.isNullOrEmpty()) "${attendee.title}\n" else ""}" +
                        "${if (!attendee.company.isNullOrEmpty()) "@ ${attendee.company}" else ""}"

                holder.imageLoader.displayImage(attendee.imageUrl, viewAttendee.image, holder.imageOptions)
                // A blank URL, or one containing "default.png", counts as having no photo. The row
                // then shows text from StringUtils.getCharacters instead of the image view.
                if (attendee.imageUrl.isNullOrBlank() || attendee.imageUrl!!.contains("default.png")) {
                    viewAttendee.nameHolder.visibility = View.VISIBLE
                    viewAttendee.image.visibility = View.GONE
                    name?.let {
                        viewAttendee.nameHolder.text = StringUtils.getCharacters(it)
                    }
                } else {
                    viewAttendee.nameHolder.visibility = View.GONE
                    viewAttendee.image.visibility = View.VISIBLE
                    holder.imageLoader.displayImage(attendee.imageUrl, viewAttendee.image, holder.imageOptions)
                }

                // Positive scores show the container and animate the bar. For example, 72.6 rounds
                // to 73, giving "73%" and a progress run from 0 to 73 over 1000 ms, while 0.4
                // passes the check but shows "0%". Zero or negative scores hide the container.
                if (attendee.score > 0) {
                    viewAttendee.scoreContainer.visible()

                    viewAttendee.progress.text = "${Math.round(attendee.score)}%"
                    val anim = ObjectAnimator.ofInt(viewAttendee.progressBar, "progress", 0, Math.round(attendee.score).toInt())
                    anim.duration = 1000
                    anim.start()
                    anim.interpolator = OvershootInterpolator(0f)
                } else viewAttendee.scoreContainer.gone()
            }

            is RecommendedDataViewHolder -> {
                val data = holder.itemView
                // One DataRecommendedAttendees item becomes a single row holding a child view for
                // every attendee in attendeesList.
                val listAttendees = (attendees.get(position) as ViewState.DataRecommendedAttendees).attendeesList
                val clickListener = (attendees.get(position) as ViewState.DataRecommendedAttendees).attendeeClicked
                val clickListenerMenu = (attendees.get(position) as ViewState.DataRecommendedAttendees).attendeeOptionsMenuClicked
                val onSeeAllClickedListener = (attendees.get(position) as ViewState.DataRecommendedAttendees).onSeeAllClicked

                data.seeAll.setOnClickListener { onSeeAllClickedListener() }

                // Clearing first is needed because the holder is reused. Without it, children from
                // an earlier bind would pile up under the new ones.
                data.recommendedDataStateView.removeAllViews()

                for (attendee in listAttendees) {
                    // Inflating with a null parent skips the layout's root layout params, so the
                    // container's defaults apply when addView attaches the view.
                    val viewAttendee = LayoutInflater.from(data.context).inflate(R.layout.item_attendee_recommended, null)

                    viewAttendee.setOnClickListener { clickListener(attendee) }
                    viewAttendee.optionMenu.visibility = if (attendee.showOptionsMenu) View.VISIBLE else View.GONE
                    viewAttendee.optionMenu.setOnClickListener { clickListenerMenu(attendee) }

                    val name = attendee.name
                    viewAttendee.name.setText(name)

                    viewAttendee.title.text = "${if (!attendee.title.isNullOrEmpty()) "${attendee.title}\n" else ""}" +
                            "${if (!attendee.company.isNullOrEmpty()) "@ ${attendee.company}" else ""}"
                    holder.imageLoader.displayImage(attendee.imageUrl, viewAttendee.image, holder.imageOptions)

                    // Same no-photo rule as the single attendee row, but the text comes from
                    // NameUtils.getInitials.
                    if (attendee.imageUrl.isNullOrBlank() || attendee.imageUrl!!.contains("default.png")) {
                        viewAttendee.nameHolder.visibility = View.VISIBLE
                        viewAttendee.image.visibility = View.GONE
                        name?.let {
                            viewAttendee.nameHolder.text = NameUtils.getInitials(it)
                        }
                    } else {
                        viewAttendee.nameHolder.visibility = View.GONE
                        viewAttendee.image.visibility = View.VISIBLE

                        holder.imageLoader.displayImage(attendee.imageUrl, viewAttendee.image, holder.imageOptions)
                    }

                    // Same score rule as the single row. Each child starts its own 1000 ms
                    // animation from zero on every bind.
                    if (attendee.score > 0) {
                        viewAttendee.scoreContainer.visible()

                        viewAttendee.progress.text = "${Math.round(attendee.score)}%"
                        val anim = ObjectAnimator.ofInt(viewAttendee.progressBar, "progress", 0, Math.round(attendee.score).toInt())
                        anim.duration = 1000
                        anim.start()
                        anim.interpolator = OvershootInterpolator(0f)
                    } else viewAttendee.scoreContainer.gone()

                    data.recommendedDataStateView.addView(viewAttendee)
                }
            }

            is LoadingAttendeesViewHolder -> {
                    val view = holder.itemView
                    // The loading row also carries a label, which is set before the shimmer
                    // starts.
                    val label = (attendees.get(position) as ViewState.LoadingAttendees).label
                    view.label.text = label

                // Shimmer is started on each bind, and nothing in this adapter stops it.
                view.attendeesLoadingStateView.startShimmerAnimation()
            }

            is LoadingRecommendedViewHolder -> {
                val view = holder.itemView
                view.recommendedLoadingStateView.startShimmerAnimation()
            }

            is ErrorAttendeesViewHolder -> {
                val view = holder.itemView
                // The retry lambda wraps the item's onRetry, so each bind replaces the previous
                // row's callback.
                val errorType = (attendees.get(position) as ViewState.ErrorAttendees).errorType
                val callBack = (attendees.get(position) as ViewState.ErrorAttendees).onRetry
                view.attendeesErrorStateView.retryClickListener = { callBack() }

                view.attendeesErrorStateView.showError(errorType)
            }

            is ErrorRecommendedViewHolder -> {
                val view = holder.itemView
                val errorType = (attendees.get(position) as ViewState.ErrorRecommendedAttendees).errorType
                val callBack = (attendees.get(position) as ViewState.ErrorRecommendedAttendees).onRetry
                // Looks up attendeesErrorStateView by id inside item_error_recommended, so that
                // layout must contain a view with that id.
                view.attendeesErrorStateView.retryClickListener = { callBack() }

                view.attendeesErrorStateView.showError(errorType)
            }

            is EmptyRecommendedViewHolder -> {
                val view = holder.itemView
                // The update button calls the item's callback, and the avatar comes from the user
                // returned by UserSession.restoreUser for the view's context.
                val onUpdateProfileClicked = (attendees.get(position) as ViewState.EmptyRecommendedAttendees).onUpdateProfileClicked
                view.updateProfileBtn.setOnClickListener { onUpdateProfileClicked() }

                holder.itemView.context?.let {
                    holder.imageLoader.displayImage(UserSession.restoreUser(it).imageUrl, view.userAvatar, holder.imageOptions)
                }
            }

            is LabelViewHolder -> {
                val view = holder.itemView
                // Label rows only set text, and the same label id is used by the loading attendees
                // row.
                val label = (attendees.get(position) as ViewState.Label).label
                view.label.text = label
            }
        }
    }

    /**
     * Returns the stored type number unchanged, which onCreateViewHolder then matches against
     * ViewStateType ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return attendees[position].type
    }
}
