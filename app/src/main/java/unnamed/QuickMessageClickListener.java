/*
 * Handles a tap on one of five quick message templates in a messaging thread's quick message view.
 * The id picks the template, and that branch looks up the template view and its header on the
 * target view, asks the target to highlight the template, then builds a selected model from the
 * header text and passes it to a holder that is static on the QuickMessagesView class. The five
 * branches differ only in their view ids and in the stored number, which is the id plus one.
 */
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

    /**
     * Every branch casts the target to QuickMessagesView, so a target of any other type fails with
     * a ClassCastException on click.
     */
    public final Object target;
    // index of the quick message template, 0 for template1 up to 4 for template5
    public final int id;

    public QuickMessageClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The tests nest from id 0 outward: id 0 is handled by the outermost else at the bottom,
        // and each nested test peels off one more id up to 4 at the top.
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            QuickMessagesView quickMessagesView = (QuickMessagesView) this.target;
                            // Views come from the target's cached lookup by id, and the non-null
                            // check right after reports the view's name and throws if the lookup
                            // returned null.
                            TextView template = (TextView) quickMessagesView.findCachedView(ViewIds.template5);
                            Intrinsics.checkExpressionValueIsNotNull(template, "template5");
                            // Highlighting runs first, and only after it is the selection written
                            // to the shared holder.
                            QuickMessagesView.onTemplateClicked(quickMessagesView, template);
                            // Because holder is static, the selection lives on the class and not
                            // on this view instance, and each click hands it a new model.
                            QuickMessageSelection holder = QuickMessagesView.holder;
                            // The header is looked up afresh on the target after highlighting and
                            // is a separate view from the template fetched above.
                            TextView header = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template5_header);
                            Intrinsics.checkExpressionValueIsNotNull(header, "template5_header");
                            // The stored number is one based, so id 4 stores 5. It is always
                            // marked as selected, and the text is taken from the header view
                            // rather than the template body.
                            SelectedQuickMessageModel selectedQuickMessageModel = new SelectedQuickMessageModel(true, Integer.valueOf(5), header.getText().toString());
                            holder.setSelectedQuickMessage(selectedQuickMessageModel);
                        } else {
                            // Ids outside 0..4 throw a NullPointerException before any view is
                            // touched.
                            throw null;
                        }
                    } else {
                        // Ids 3 down to 0 repeat the id 4 steps with their own template and header
                        // ids.
                        QuickMessagesView quickMessagesView = (QuickMessagesView) this.target;
                        TextView template = (TextView) quickMessagesView.findCachedView(ViewIds.template4);
                        Intrinsics.checkExpressionValueIsNotNull(template, "template4");
                        QuickMessagesView.onTemplateClicked(quickMessagesView, template);
                        QuickMessageSelection holder = QuickMessagesView.holder;
                        TextView header = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template4_header);
                        Intrinsics.checkExpressionValueIsNotNull(header, "template4_header");
                        // Id 3 reads template4_header and stores 4, so the number is again the id
                        // plus one.
                        SelectedQuickMessageModel selectedQuickMessageModel = new SelectedQuickMessageModel(true, Integer.valueOf(4), header.getText().toString());
                        holder.setSelectedQuickMessage(selectedQuickMessageModel);
                    }
                } else {
                    QuickMessagesView quickMessagesView = (QuickMessagesView) this.target;
                    TextView template = (TextView) quickMessagesView.findCachedView(ViewIds.template3);
                    Intrinsics.checkExpressionValueIsNotNull(template, "template3");
                    QuickMessagesView.onTemplateClicked(quickMessagesView, template);
                    QuickMessageSelection holder = QuickMessagesView.holder;
                    TextView header = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template3_header);
                    Intrinsics.checkExpressionValueIsNotNull(header, "template3_header");
                    SelectedQuickMessageModel selectedQuickMessageModel = new SelectedQuickMessageModel(true, Integer.valueOf(3), header.getText().toString());
                    holder.setSelectedQuickMessage(selectedQuickMessageModel);
                }
            } else {
                QuickMessagesView quickMessagesView = (QuickMessagesView) this.target;
                TextView template = (TextView) quickMessagesView.findCachedView(ViewIds.template2);
                Intrinsics.checkExpressionValueIsNotNull(template, "template2");
                QuickMessagesView.onTemplateClicked(quickMessagesView, template);
                QuickMessageSelection holder = QuickMessagesView.holder;
                TextView header = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template2_header);
                Intrinsics.checkExpressionValueIsNotNull(header, "template2_header");
                SelectedQuickMessageModel selectedQuickMessageModel = new SelectedQuickMessageModel(true, Integer.valueOf(2), header.getText().toString());
                holder.setSelectedQuickMessage(selectedQuickMessageModel);
            }
        } else {
            // Id 0 is the low end of the numbering, reading template1 and template1_header and
            // storing 1.
            QuickMessagesView quickMessagesView = (QuickMessagesView) this.target;
            TextView template = (TextView) quickMessagesView.findCachedView(ViewIds.template1);
            Intrinsics.checkExpressionValueIsNotNull(template, "template1");
            QuickMessagesView.onTemplateClicked(quickMessagesView, template);
            QuickMessageSelection holder = QuickMessagesView.holder;
            TextView header = (TextView) ((QuickMessagesView) this.target).findCachedView(ViewIds.template1_header);
            Intrinsics.checkExpressionValueIsNotNull(header, "template1_header");
            // The header text is copied to a String at click time, so later changes to the header
            // view do not alter the stored selection.
            SelectedQuickMessageModel selectedQuickMessageModel = new SelectedQuickMessageModel(true, Integer.valueOf(1), header.getText().toString());
            holder.setSelectedQuickMessage(selectedQuickMessageModel);
        }
    }
}
