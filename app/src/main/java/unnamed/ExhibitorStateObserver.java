/*
 * Receives state changes as a lifecycle Observer for one section of an exhibitor screen, passing
 * each non-null Resource to the matching render method on the ExhibitorActivity in target, chosen
 * by id. A null update is ignored rather than rendered, so the section is left as it was. Because
 * the id is fixed at construction, each section needs its own instance.
 */
package unnamed;

import g.a.a.a.resource.Resource;
import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import android.arch.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorStateObserver<T> implements Observer {

    public final Object target;
    // selects the section: 0 materials, 1 contact us, 2 products
    public final int id;

    public ExhibitorStateObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // An id other than 0, 1 or 2 throws a NullPointerException on the first
                    // update.
                    throw null;
                }
                Resource resource = (Resource) obj;
                if (resource != null) {
                    ExhibitorActivity exhibitorActivity = (ExhibitorActivity) this.target;
                    // This check cannot fail, since null was ruled out just above; it only labels
                    // the value "state".
                    Intrinsics.checkExpressionValueIsNotNull(resource, "state");
                    exhibitorActivity.renderProducts(resource);
                }
            } else {
                Resource resource = (Resource) obj;
                if (resource != null) {
                    ExhibitorActivity exhibitorActivity = (ExhibitorActivity) this.target;
                    Intrinsics.checkExpressionValueIsNotNull(resource, "state");
                    exhibitorActivity.renderContactUs(resource);
                }
            }
        } else {
            Resource resource = (Resource) obj;
            if (resource != null) {
                ExhibitorActivity exhibitorActivity = (ExhibitorActivity) this.target;
                Intrinsics.checkExpressionValueIsNotNull(resource, "state");
                exhibitorActivity.renderMaterials(resource);
            }
        }
    }
}
