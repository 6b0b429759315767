/*
 * Shows one exhibitor's products and keeps the screen in step with the state of a single load
 * request. onCreate reads the exhibitor id from the intent and wires a remote repository into a
 * use case that works on the io scheduler and delivers on the main thread. It then gets the view
 * model through a factory that holds that use case. The view model's state stream is observed
 * through a ProductsObserver, and onStateChanged switches the progress, list, empty and failure
 * views for each state. The products list is shared by the activity and its adapter, so every
 * update is made to that same list in place.
 */
package com.brilatec.android.whitelabeled.exhibitor.products;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.exhibitor.data.ExhibitorRepository;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource;

import java.util.ArrayList;
import java.util.List;

import app.core.modules.ui.base.activity.BaseActivity;
import app.exhibitor.adapter.ExhibitorProductsAdapter;
import app.exhibitor.adapter.ProductsObserver;
import app.exhibitor.usecase.GetExhibitorResourcesUseCase;
import app.navigation.StringUtils;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;
import g.a.a.a.resource.Resource;
import g.a.a.a.resource.ResourceState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * All products of one exhibitor (opened from the profile's products card with the exhibitor id);
 * a product with a link opens it.
 */
public class ExhibitorProductsActivity extends BaseActivity {

    /**
     * Read from the "KEY_EXHIBITOR_ID" extra. The same id is sent on the first load and on every
     * retry.
     */
    public String exhibitorId;
    public ExhibitorProductsViewModel viewModel;
    /**
     * Final because the adapter is built around this exact list. onStateChanged clears and refills
     * it rather than replacing it.
     */
    public final List<ExhibitorResource> products = new ArrayList<>();
    public ExhibitorProductsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_products);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.exhibitor_products);
        }

        exhibitorId = getIntent().getStringExtra("KEY_EXHIBITOR_ID");

        ExhibitorRepository repository = ExhibitorRepository.Remote.Companion.create(
                ApiClient.getInstance(getApplicationContext()), ResultErrorHandler.INSTANCE);
        GetExhibitorResourcesUseCase useCase = new GetExhibitorResourcesUseCase(repository,
                Schedulers.io(), AndroidSchedulers.mainThread());
        // ViewModelProviders returns the model already kept for this activity when there is one,
        // so after a rotation the factory and its new use case go unused. The load below still
        // runs on every onCreate.
        viewModel = ViewModelProviders.of(this,
                new ExhibitorProductsViewModel.ProductsViewModelFactory(getApplication(), useCase))
                .get(ExhibitorProductsViewModel.class);

        // The callback returns Unit because the adapter takes a Kotlin function. A product opens
        // its URL only when that URL is non-empty.
        adapter = new ExhibitorProductsAdapter(products, product -> {
            if (product.getUrl().length() > 0) {
                StringUtils.openUrl(getApplicationContext(), product.getUrl());
            }
            return Unit.INSTANCE;
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.productList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Retry repeats the same request for the same exhibitor id, and its states arrive through
        // the observer.
        findViewById(R.id.retryBtn).setOnClickListener(v -> viewModel.loadResources(exhibitorId));

        viewModel.getResourcesState().observe(this, new ProductsObserver(this));
        viewModel.loadResources(exhibitorId);
    }

    /** Shows one state of the products request: loading, the list, or an error with retry. */
    public static void onStateChanged(ExhibitorProductsActivity activity, Resource state) {
        View progress = activity.findViewById(R.id.progressBar);
        View failed = activity.findViewById(R.id.failedStateView);
        View list = activity.findViewById(R.id.productList);
        TextView empty = (TextView) activity.findViewById(R.id.emptyView);
        // Every view is reset on each state so nothing from the previous state lingers. Progress
        // shows only while loading, and the failure and empty views stay hidden unless a branch
        // turns one on.
        progress.setVisibility(state.status == ResourceState.LOADING ? View.VISIBLE : View.GONE);
        failed.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        if (state.status == ResourceState.LOADING) {
            list.setVisibility(View.GONE);
        } else if (state.status == ResourceState.DATA) {
            // Refilled in place. A DATA state with null data leaves the list empty, which hides
            // the list and shows the empty view.
            activity.products.clear();
            if (state.data != null) {
                activity.products.addAll((List<ExhibitorResource>) state.data);
            }
            activity.adapter.notifyDataSetChanged();
            list.setVisibility(activity.products.isEmpty() ? View.GONE : View.VISIBLE);
            empty.setVisibility(activity.products.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            list.setVisibility(View.GONE);
            failed.setVisibility(View.VISIBLE);
            TextView message = (TextView) activity.findViewById(R.id.errorMessage);
            // NETWORK_ERROR gets the no-internet text. Any other status that is neither loading
            // nor data gets the generic error text.
            if (state.status == ResourceState.NETWORK_ERROR) {
                message.setText(R.string.no_internet_msg);
            } else {
                message.setText(R.string.error_something_went_wrong);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
