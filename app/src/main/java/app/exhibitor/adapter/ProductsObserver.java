/*
 * Watches a stream of resource states and hands each non-null state to the products activity's
 * static onStateChanged handler.
 */
package app.exhibitor.adapter;

import android.arch.lifecycle.Observer;

import com.brilatec.android.whitelabeled.exhibitor.products.ExhibitorProductsActivity;

import g.a.a.a.resource.Resource;

public final class ProductsObserver<T> implements Observer {
    public final ExhibitorProductsActivity activity;

    @Override
    public void onChanged(Object value) {
        Resource state = (Resource) value;
        // Null values are dropped, so the handler is only called with a real state.
        if (state != null) {
            ExhibitorProductsActivity.onStateChanged(this.activity, state);
        }
    }

    public ProductsObserver(ExhibitorProductsActivity activity) {
        this.activity = activity;
    }
}
