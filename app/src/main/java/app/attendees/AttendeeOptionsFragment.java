/*
 * Shows a bottom sheet with two options for one attendee: sending a message and requesting a
 * meeting. Factory.newInstance stores two visibility flags in the arguments bundle, and
 * onViewCreated reads them back and shows or hides each option container. It then wires both
 * containers to AttendeeOptionsClickListener and, when attendee was set beforehand, disables the
 * message option for attendees who cannot be messaged. View lookups go through findCachedView,
 * whose map is emptied in onDestroyView so a recreated view never gets views from the old
 * hierarchy.
 */
package app.attendees;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import app.ids.ViewIds;
import app.attendee.model.AttendeeModel;

import java.util.HashMap;

import android.support.design.widget.BottomSheetDialogFragment;
import app.data.mapping.UserMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AttendeeOptionsClickListener;
import android.support.v4.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Options sheet for an attendee: send a message or request a meeting.
 */
public final class AttendeeOptionsFragment extends BottomSheetDialogFragment {
  /**
   * Shared factory; use newInstance rather than the constructor so the arguments bundle carries
   * both flags.
   */
  public static final Factory FACTORY = new Factory(null);
  /**
   * Must be assigned before the view is created for the canMessage step in onViewCreated to take
   * effect; if it is left null, that step is skipped.
   */
  public AttendeeModel attendee;
  public Function1<? super AttendeeModel, Unit> onMeetingSelected;
  public Function1<? super AttendeeModel, Unit> onMessageSelected;
  /**
   * Both flags stay true only when no arguments bundle was set; with a bundle, a missing key reads
   * as false.
   */
  public boolean showMeeting = true;
  public boolean showMessaging = true;
  /**
   * Maps a view id to the view found for it; built lazily in findCachedView and cleared in
   * onDestroyView.
   */
  public HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      throw null;
    }
    return inflater.inflate(com.brilatec.android.elaraby.R.layout.popup_attendee_options, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (view == null) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      throw null;
    }
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      // These keys must match those written in Factory.newInstance.
      this.showMessaging = bundle.getBoolean("PARAM_MESSAGING");
      this.showMeeting = bundle.getBoolean("PARAM_MEETING");
    }

    if (this.showMessaging) {
      LinearLayout messageContainer = (LinearLayout) this.findCachedView(ViewIds.sendMessageContainer);
      Intrinsics.checkExpressionValueIsNotNull(messageContainer, "sendMessageContainer");
      UserMapper.show(messageContainer);
    } else {
      LinearLayout messageContainer = (LinearLayout) this.findCachedView(ViewIds.sendMessageContainer);
      Intrinsics.checkExpressionValueIsNotNull(messageContainer, "sendMessageContainer");
      UserMapper.hide(messageContainer);
    }

    if (this.showMeeting) {
      LinearLayout meetingContainer = (LinearLayout) this.findCachedView(ViewIds.sendMeetingContainer);
      Intrinsics.checkExpressionValueIsNotNull(meetingContainer, "sendMeetingContainer");
      UserMapper.show(meetingContainer);
    } else {
      LinearLayout meetingContainer = (LinearLayout) this.findCachedView(ViewIds.sendMeetingContainer);
      Intrinsics.checkExpressionValueIsNotNull(meetingContainer, "sendMeetingContainer");
      UserMapper.hide(meetingContainer);
    }

    LinearLayout container = (LinearLayout) this.findCachedView(ViewIds.sendMessageContainer);

    // The integer tells the two containers apart for the shared listener class: 0 here for
    // messaging, 1 below for the meeting. Listeners are attached even to hidden containers.
    container.setOnClickListener(new AttendeeOptionsClickListener(0, this));
    container = (LinearLayout) this.findCachedView(ViewIds.sendMeetingContainer);
    container.setOnClickListener(new AttendeeOptionsClickListener(1, this));
    AttendeeModel model = this.attendee;
    if (model != null) {
      container = (LinearLayout) this.findCachedView(ViewIds.sendMessageContainer);
      Intrinsics.checkExpressionValueIsNotNull(container, "sendMessageContainer");
      container.setEnabled(model.canMessage);
      // For an attendee with canMessage false, the container is disabled above and, if the
      // fragment still has a context, the icon and text are tinted with colorMainRipple.
      if (!model.canMessage) {
        Context context = this.getContext();
        if (context != null) {
          AppCompatImageView messageIcon = (AppCompatImageView) this
              .findCachedView(ViewIds.messageIcon);

          messageIcon.setColorFilter(ContextCompat.getColor(context, com.brilatec.android.elaraby.R.color.colorMainRipple));
          TextView messageText = (AppCompatTextView) this.findCachedView(ViewIds.messageText);
          Intrinsics.checkExpressionValueIsNotNull(messageText, "messageText");
          messageText.setTextColor(ContextCompat.getColor(context, com.brilatec.android.elaraby.R.color.colorMainRipple));
        }
      }
    }
  }

  /**
   * Returns the view with the given id under this fragment's root and remembers it per id. While
   * getView() is null, before the view exists or after it is destroyed, it returns null and caches
   * nothing. A null from findViewById is stored, but get then yields null again, so the lookup is
   * repeated on the next call.
   */
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(viewId);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }

  public static final class Factory {

    public Factory(DefaultConstructorMarker $constructor_marker) {
    }

    /**
     * Writes showMeeting and showMessaging under the keys onViewCreated reads. For example,
     * newInstance(true, false) shows the message option and hides the meeting one.
     */
    public final AttendeeOptionsFragment newInstance(boolean showMessaging, boolean showMeeting) {
      AttendeeOptionsFragment fragment = new AttendeeOptionsFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("PARAM_MEETING", showMeeting);
      bundle.putBoolean("PARAM_MESSAGING", showMessaging);
      fragment.setArguments(bundle);
      return fragment;
    }


  }
}
