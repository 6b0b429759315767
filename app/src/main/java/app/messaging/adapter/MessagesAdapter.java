/*
 * Shows a chat conversation in a RecyclerView by binding each MessageModel in a list shared with
 * the caller. getItemViewType turns each message's type into a view type, and onCreateViewHolder
 * uses it to inflate the sent or received layout. onBindViewHolder then computes grouping flags
 * from neighbouring messages: whether the row starts a new day, ends its run, and is the final
 * item. addMessage appends to the list and refreshes every row, so flags that depend on the next
 * message are recomputed.
 */
package app.messaging.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageModel;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageType;

import java.util.ArrayList;

import app.ui.widget.DateHelper;
import app.support.ViewInflater;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessagesAdapter extends RecyclerView.Adapter {

   /**
    * Holds the caller's list itself, not a copy, so changes made to it outside addMessage appear
    * only after the adapter is notified.
    */
   public ArrayList<MessageModel> messages;
   /**
    * Only sent messages receive this callback, through bindSentMessage.
    */
   public Function1<? super MessageModel, Unit> onRetryClicked;

   public MessagesAdapter(ArrayList<MessageModel> messagesIn, Function1<? super MessageModel, Unit> onRetryClicked) {
      super();
      // Both arguments are checked for null before any field is assigned, so a rejected call
      // leaves the adapter unset.
      if (messagesIn == null) {
         Intrinsics.checkParameterIsNotNull(messagesIn, "messagesIn");
         throw null;
      }
      if (onRetryClicked == null) {
         Intrinsics.checkParameterIsNotNull(onRetryClicked, "onRetryClicked");
         throw null;
      }
      messages = messagesIn;
      this.onRetryClicked = onRetryClicked;
   }

   @Override
   public int getItemCount() {
      return messages.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ChatMessageViewHolder holder = (ChatMessageViewHolder) viewHolder;
      if (holder == null) {
         Intrinsics.checkParameterIsNotNull(holder, "holder");
         throw null;
      }
      Object o = messages.get(position);
      Intrinsics.checkExpressionValueIsNotNull(o, "messagesIn[position]");
      MessageModel model = (MessageModel) o;
      MessageType messageType = model.getMessageType();
      boolean falseFlag = false;
      boolean trueFlag = true;
      // Only the two listed message types are bound, and any other type leaves the holder as it
      // was.
      switch (messageType) {
      case LOGGED_IN_USER: {
            boolean isLast;
            try {
               // A sent message ends its group only as the final item: with three messages, only
               // position 2 gets isLast true.
               if (position != getItemCount() - 1) {
                  isLast = false;
               } else {
               isLast = true;
            }
            } catch (IndexOutOfBoundsException exception) {
               exception.printStackTrace();
               isLast = true;
            }
            // The second flag marks the start of a day group: it is true at position 0 or when the
            // previous message's day differs, so a second message from the same day gets false.
            if (position == 0) {
               holder.bindSentMessage(model, true, isLast, CollectionsKt.getLastIndex(messages) == position, onRetryClicked);
            } else if (!DateHelper.isSameDayString(model.getMessageSentDay(), messages.get(position - 1).getMessageSentDay())) {
               holder.bindSentMessage(model, true, isLast, CollectionsKt.getLastIndex(messages) == position, onRetryClicked);
            } else {
               holder.bindSentMessage(model, false, isLast, CollectionsKt.getLastIndex(messages) == position, onRetryClicked);
            }
            break;
         }
         case OTHER: {
            boolean isLast;
            // a received message ends its group unless the next one is from the same day and of the same type
            try {
               if (position != getItemCount() - 1) {
                  String sentDay = model.getMessageSentDay();
                  ArrayList<MessageModel> list = messages;
                  int nextPosition = position + 1;
                  if (DateHelper.isSameDayString(sentDay, list.get(nextPosition).getMessageSentDay())) {
                     int sameType;
                     // Position 0 never counts as matching the next type, so the first received
                     // message always ends its group even when the next one is also received.
                     if (position != 0 && messages.get(position).getMessageType() == messages.get(nextPosition).getMessageType()) {
                        sameType = 1;
                     } else {
                        sameType = 0;
                     }
                     if (sameType != 0) {
                     isLast = false;
                  } else {
                     isLast = true;
                  }
                  } else {
                  isLast = true;
                  }
               } else {
                  isLast = true;
               }
            } catch (IndexOutOfBoundsException exception) {
               exception.printStackTrace();
               isLast = true;
            }
            if (position == 0) {
               // The last argument is true only for the final item, which matches the isLast
               // result for that position.
               holder.bindReceivedMessage(model, true, isLast, CollectionsKt.getLastIndex(messages) == position ? true : falseFlag);
            } else if (!DateHelper.isSameDayString(model.getMessageSentDay(), messages.get(position - 1).getMessageSentDay())) {
               holder.bindReceivedMessage(model, true, isLast, CollectionsKt.getLastIndex(messages) == position ? true : falseFlag);
            } else {
               holder.bindReceivedMessage(model, false, isLast, CollectionsKt.getLastIndex(messages) != position ? false : trueFlag);
            }
            break;
         }
      }
   }

   /**
    * notifyDataSetChanged rebinds every row rather than just the new one, so the row that was
    * previously last is bound again and its isLast flag is recomputed.
    */
   public final void addMessage(MessageModel model) {
      if (model == null) {
         Intrinsics.checkParameterIsNotNull(model, "messageModel");
         throw null;
      }
      messages.add(model);
      notifyDataSetChanged();
   }

   @Override
   public int getItemViewType(int position) {
      // The type's value is used directly as the view type, so it has to match the values compared
      // in onCreateViewHolder.
      return messages.get(position).getMessageType().getValue();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = null;
      if (parent == null) {
         Intrinsics.checkParameterIsNotNull(parent, "parent");
         throw null;
      }
      // Messages from the logged-in user get the sent layout, and messages of type OTHER get the
      // received layout.
      if (viewType == MessageType.LOGGED_IN_USER.getValue()) {
         view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.message_sent_item, parent, false);
      } else if (viewType == MessageType.OTHER.getValue()) {
         view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.message_received_item, parent, false);
      }
      return new ChatMessageViewHolder(view);
   }
}
