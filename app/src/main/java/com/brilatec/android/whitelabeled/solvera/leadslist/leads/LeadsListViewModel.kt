/*
 * Both methods pass their arguments to the repository's fetchLeads, turning the rates array into a
 * list and reordering them into the repository's parameter order. They differ only in that
 * fetchLeadsFiltered always passes an empty group key. The returned Flowable is subscribed on io
 * but not observed on any thread, so the caller chooses where results arrive. The caller also owns
 * the subscription, since no disposables are kept here.
 */
package com.brilatec.android.whitelabeled.solvera.leadslist.leads

import android.arch.lifecycle.ViewModel
import app.client.android.features.leads.data.LeadsDatabase
import app.client.android.features.leads.data.LeadsLocalDataSource
import app.client.android.features.leads.data.LeadsRepository
import app.leads.model.LeadItem
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * Pages of the team's leads for the leads list: searched by keyword, filtered by rates and list
 * type ("my" or all), and grouped (group headers) unless one group is asked for.
 */
class LeadsListViewModel : ViewModel() {

    /**
     * The repository is built the same way as in the scanner and pending-leads view models, from
     * the application's leads database and local data source.
     */
    private val repository = LeadsRepository.getInstance(
            LeadsDatabase.getInstance(BrilatecApplication.instance), LeadsLocalDataSource)

    /** The leads of one group (groupKey), or grouped rows when groupKey is empty. */
    fun fetchLeadsGrouped(keyword: String, eventId: String, rates: Array<Int>, type: String, groupBy: String,
                          groupKey: String, page: Int, pageSize: Int): Flowable<List<LeadItem>> =
            repository.fetchLeads(eventId, keyword, rates.toList(), type, groupBy, groupKey, page, pageSize)
                    .subscribeOn(Schedulers.io())

    /** Every group of groupBy, each under its header. */
    fun fetchLeadsFiltered(eventId: String, type: String, keyword: String, rates: Array<Int>, groupBy: String,
                           page: Int, pageSize: Int): Flowable<List<LeadItem>> =
            repository.fetchLeads(eventId, keyword, rates.toList(), type, groupBy, "", page, pageSize)
                    .subscribeOn(Schedulers.io())
}
