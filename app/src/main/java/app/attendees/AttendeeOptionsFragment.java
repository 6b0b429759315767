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
import app.events.mobile.core.attendees.model.AttendeeModel;

import java.util.HashMap;

import l0.b.e.z.i;
import l0.b.j.f.k.n;

import q0.m;
import q0.r.a.b;

import unnamed.BottomSheetClickListener;

/**
 * Options sheet for an attendee: send a message or request a meeting.
 */
public final class AttendeeOptionsFragment extends i {
  public static final Factory FACTORY = new Factory(null);
  public AttendeeModel attendee;
  public b<? super AttendeeModel, m> onMeetingSelected;
  public b<? super AttendeeModel, m> onMessageSelected;
  public boolean showMeeting = true;
  public boolean showMessaging = true;
  public HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    if (inflater == null) {
      q0.r.b.i.a("inflater");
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
      q0.r.b.i.a("view");
      throw null;
    }
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      // A missing key reads as false, so a bundle without these flags hides both options.
      this.showMessaging = bundle.getBoolean("PARAM_MESSAGING");
      this.showMeeting = bundle.getBoolean("PARAM_MEETING");
    }

    if (this.showMessaging) {
      LinearLayout messageContainer = (LinearLayout) this.findCachedView(ViewIds.sendMessageContainer);
      q0.r.b.i.a(messageContainer, "sendMessageContainer");
      // Each option container is shown or hidden according to its flag.
      n.d(messageContainer);
    } else {
      LinearLayout messageContainer = (LinearLayout) this.findCachedView(ViewIds.sendMessageContainer);
      q0.r.b.i.a(messageContainer, "sendMessageContainer");
      n.b(messageContainer);
    }

    if (this.showMeeting) {
      LinearLayout meetingContainer = (LinearLayout) this.findCachedView(ViewIds.sendMeetingContainer);
      q0.r.b.i.a(meetingContainer, "sendMeetingContainer");
      n.d(meetingContainer);
    } else {
      LinearLayout meetingContainer = (LinearLayout) this.findCachedView(ViewIds.sendMeetingContainer);
      q0.r.b.i.a(meetingContainer, "sendMeetingContainer");
      n.b(meetingContainer);
    }

    LinearLayout container = (LinearLayout) this.findCachedView(ViewIds.sendMessageContainer);

    // The first argument tells the listener which option was tapped: 0 for message, 1 for meeting.
    container.setOnClickListener(new BottomSheetClickListener(0, this));
    container = (LinearLayout) this.findCachedView(ViewIds.sendMeetingContainer);
    container.setOnClickListener(new BottomSheetClickListener(1, this));
    AttendeeModel model = this.attendee;
    // When messaging is not allowed for this attendee, the message option is disabled and its icon
    // and text are drawn in the ripple color.
    if (model != null) {
      container = (LinearLayout) this.findCachedView(ViewIds.sendMessageContainer);
      q0.r.b.i.a(container, "sendMessageContainer");
      container.setEnabled(model.canMessage);
      if (!model.canMessage) {
        Context context = this.getContext();
        if (context != null) {
          AppCompatImageView messageIcon = (AppCompatImageView) this
              .findCachedView(ViewIds.messageIcon);

          messageIcon.setColorFilter(l0.b.j.b.b.a(context, com.brilatec.android.elaraby.R.color.colorMainRipple));
          TextView messageText = (AppCompatTextView) this.findCachedView(ViewIds.messageText);
          q0.r.b.i.a(messageText, "messageText");
          messageText.setTextColor(l0.b.j.b.b.a(context, com.brilatec.android.elaraby.R.color.colorMainRipple));
        }
      }
    }
  }

  /**
   * Views are looked up once and cached by id. The cache is cleared in onDestroyView so a new view
   * hierarchy is looked up again. Returns null when there is no root view.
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

    public Factory(q0.r.b.f $constructor_marker) {
    }

    /**
     * The flags are stored under the keys that onViewCreated reads back.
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
