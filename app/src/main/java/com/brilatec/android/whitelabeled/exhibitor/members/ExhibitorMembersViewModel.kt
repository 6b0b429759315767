/*
 * Loads the members of one exhibitor through the use case and publishes each stage as a Resource
 * on a LiveData that observers read. A load first checks network availability, then emits LOADING,
 * and the reactive chain's success or error callback replaces that with DATA or an error state.
 * Subscriptions are handed to the use case's disposables, which are cleared when the ViewModel is
 * cleared. The nested Factory builds the ViewModel from its two dependencies.
 */
package com.brilatec.android.whitelabeled.exhibitor.members

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember

import app.exhibitor.usecase.GetExhibitorMembersUseCase
import app.navigation.StringUtils
import app.resources.error.ApiException
import app.resources.error.ErrorType
import g.a.a.a.resource.ResourceState
import g.a.a.a.resource.Resource

class ExhibitorMembersViewModel(private val application: Application,
                                private val getExhibitorMembersUseCase: GetExhibitorMembersUseCase)
    : ViewModel() {
    /**
     * Kept private and mutable; callers get a read-only view through getViewState. The member list
     * is set only with DATA and is null in every other state.
     */
    private val viewState = MutableLiveData<Resource<ResourceState, List<ExhibitorMember>>>()
    val tag: String =  ExhibitorMembersViewModel::class.java.simpleName


    fun loadExhibitorMembers(exhibitorId: String){
        // Without network, NETWORK_ERROR is emitted with no message and no request is made.
        if (!StringUtils.isNetworkAvailable(application)) {
            viewState.value = Resource(ResourceState.NETWORK_ERROR, null,null)
            return
        }

        // Set before subscribing, so observers see LOADING before any result or error state.
        viewState.value = Resource(ResourceState.LOADING,null, null)

        // States are set in doOnSuccess and doOnError; the empty subscribe handlers only start the
        // chain and consume the error.
        val disposable = getExhibitorMembersUseCase
                .getExhibitorMembers(exhibitorId)
                .doOnSuccess {
                    viewState.value = Resource(ResourceState.DATA, it, null)
                }.doOnError { t ->
                    t.printStackTrace()
                    // For an ApiException, NETWORK_ERROR and SERVER_ERROR map to matching states
                    // and any other type maps to UNKNOWN_ERROR, each with errorMessage; other
                    // throwables pass their own message, which may be null.
                    if (t is ApiException) {
                        when(t.errorType){
                            ErrorType.NETWORK_ERROR ->
                                viewState.value = Resource(ResourceState.NETWORK_ERROR, null, t.errorMessage)
                            ErrorType.SERVER_ERROR ->
                                viewState.value = Resource(ResourceState.SERVER_ERROR, null, t.errorMessage)
                            else ->
                                viewState.value = Resource(ResourceState.UNKNOWN_ERROR, null, t.errorMessage)
                        }
                    } else {
                        viewState.value = Resource(ResourceState.UNKNOWN_ERROR, null, t.message)
                    }
                }.subscribe({ }, { })
        // Registering with the use case lets onCleared dispose a pending request; a second load
        // adds another subscription without disposing earlier ones.
        getExhibitorMembersUseCase.addDisposable(disposable)
    }

    fun getViewState(): LiveData<Resource<ResourceState, List<ExhibitorMember>>> = viewState

    override fun onCleared() {
        // Clears the use case's shared disposables so pending callbacks stop updating this
        // ViewModel's state.
        getExhibitorMembersUseCase.disposables.clear()
    }

    class Factory(private val application: Application,
                  private val getExhibitorMembersUseCase: GetExhibitorMembersUseCase): ViewModelProvider.Factory{
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Matches this class or any supertype of it; any other requested class throws.
            if(modelClass.isAssignableFrom(ExhibitorMembersViewModel::class.java)){
                return ExhibitorMembersViewModel(application, getExhibitorMembersUseCase) as T
            }else{
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }

    }
}
