package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ids.ViewIds;
import com.brilatec.android.whitelabeled.messaging.messagingthread.QuickMessagesView;
import com.brilatec.android.whitelabeled.messaging.messagingthread.QuickMessagesView.QuickMessageSelection;
import com.brilatec.android.whitelabeled.messaging.messagingthread.QuickMessagesView.QuickMessageSelection.SelectedQuickMessageModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * The five quick message templates share one listener class. Each branch highlights its template
 * and then stores that header's text as the selection.
 */
public final class QuickMessageClickListener implements View.OnClickListener {

    public final Object target;
    // index of the quick message template, 0 for template1 up to 4 for template5
    public final int id;

    public QuickMessageClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            QuickMessagesView quickMessagesView = (QuickMessagesView) this.target;
                            TextView textView2 = (TextView) quickMessagesView.findCachedView(ViewIds.template5);
                            Intrinsics.checkExpressionValueIsNotNull(textView2, "template5");
                            // Highlighting runs first, and only after it is the selection written
                            // to the shared holder.
                            QuickMessagesView.onTemplateClicked(quickMessagesView, textView2);
                            QuickMessageSelection holder = QuickMessagesView.holder;
                            TextView header = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template5_header);
                            Intrinsics.checkExpressionValueIsNotNull(header, "template5_header");
                            // The stored number is one based, so id 4 stores 5. It is always
                            // marked as selected, and the text is taken from the header view
                            // rather than the template body.
                            SelectedQuickMessageModel selectedQuickMessageModel = new SelectedQuickMessageModel(true, Integer.valueOf(5), header.getText().toString());
                            holder.setSelectedQuickMessage(selectedQuickMessageModel);
                        } else {
                            throw null;
                        }
                    } else {
                        QuickMessagesView quickMessagesView2 = (QuickMessagesView) this.target;
                        TextView textView3 = (TextView) quickMessagesView2.findCachedView(ViewIds.template4);
                        Intrinsics.checkExpressionValueIsNotNull(textView3, "template4");
                        QuickMessagesView.onTemplateClicked(quickMessagesView2, textView3);
                        QuickMessageSelection holder2 = QuickMessagesView.holder;
                        TextView header2 = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template4_header);
                        Intrinsics.checkExpressionValueIsNotNull(header2, "template4_header");
                        SelectedQuickMessageModel selectedQuickMessageModel2 = new SelectedQuickMessageModel(true, Integer.valueOf(4), header2.getText().toString());
                        holder2.setSelectedQuickMessage(selectedQuickMessageModel2);
                    }
                } else {
                    QuickMessagesView quickMessagesView3 = (QuickMessagesView) this.target;
                    TextView textView4 = (TextView) quickMessagesView3.findCachedView(ViewIds.template3);
                    Intrinsics.checkExpressionValueIsNotNull(textView4, "template3");
                    QuickMessagesView.onTemplateClicked(quickMessagesView3, textView4);
                    QuickMessageSelection holder3 = QuickMessagesView.holder;
                    TextView header3 = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template3_header);
                    Intrinsics.checkExpressionValueIsNotNull(header3, "template3_header");
                    SelectedQuickMessageModel selectedQuickMessageModel3 = new SelectedQuickMessageModel(true, Integer.valueOf(3), header3.getText().toString());
                    holder3.setSelectedQuickMessage(selectedQuickMessageModel3);
                }
            } else {
                QuickMessagesView quickMessagesView4 = (QuickMessagesView) this.target;
                TextView textView5 = (TextView) quickMessagesView4.findCachedView(ViewIds.template2);
                Intrinsics.checkExpressionValueIsNotNull(textView5, "template2");
                QuickMessagesView.onTemplateClicked(quickMessagesView4, textView5);
                QuickMessageSelection holder4 = QuickMessagesView.holder;
                TextView header4 = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template2_header);
                Intrinsics.checkExpressionValueIsNotNull(header4, "template2_header");
                SelectedQuickMessageModel selectedQuickMessageModel4 = new SelectedQuickMessageModel(true, Integer.valueOf(2), header4.getText().toString());
                holder4.setSelectedQuickMessage(selectedQuickMessageModel4);
            }
        } else {
            QuickMessagesView quickMessagesView5 = (QuickMessagesView) this.target;
            TextView textView6 = (TextView) quickMessagesView5.findCachedView(ViewIds.template1);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "template1");
            QuickMessagesView.onTemplateClicked(quickMessagesView5, textView6);
            QuickMessageSelection holder5 = QuickMessagesView.holder;
            TextView header5 = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template1_header);
            Intrinsics.checkExpressionValueIsNotNull(header5, "template1_header");
            SelectedQuickMessageModel selectedQuickMessageModel5 = new SelectedQuickMessageModel(true, Integer.valueOf(1), header5.getText().toString());
            holder5.setSelectedQuickMessage(selectedQuickMessageModel5);
        }
    }
}
