/*
 * Exposes the loading state of an exhibitor's product resources to the UI as LiveData.
 * loadResources checks connectivity first, then publishes LOADING. It then fetches resources of
 * the products type through the use case, maps the entities to ExhibitorResource and publishes
 * either DATA or an error state chosen by the kind of failure. Each subscription is added to the
 * use case's disposables, and onCleared clears that same container. The nested factory supplies
 * the constructor arguments that the default ViewModel provider cannot.
 */
package com.brilatec.android.whitelabeled.exhibitor.products

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import app.exhibitor.mapping.ExhibitorResourceMapper
import app.exhibitor.resource.ResourceType
import app.exhibitor.usecase.GetExhibitorResourcesUseCase
import app.navigation.StringUtils
import g.a.a.a.resource.ResourceState
import g.a.a.a.resource.Resource
import app.resources.error.ErrorType
import app.resources.error.ApiException
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource

class ExhibitorProductsViewModel(private val application: Application,
                                 private val getExhibitorResourcesUseCase: GetExhibitorResourcesUseCase): ViewModel() {

    private val tag = ExhibitorProductsViewModel::class.java.simpleName
    /**
     * The only state the UI observes; each Resource pairs a state with optional data and an
     * optional message.
     */
    private val resourcesState = MutableLiveData<Resource<ResourceState, List<ExhibitorResource>>>()

    fun loadResources(exhibitorId: String) {
        // With no connection it publishes NETWORK_ERROR at once and never reaches LOADING or the
        // use case.
        if (! StringUtils.isNetworkConnected(application)) {
            resourcesState.value = Resource(ResourceState.NETWORK_ERROR, null, null)
            return
        }
        resourcesState.value = Resource(ResourceState.LOADING, null, null)
        // All state is written in doOnSuccess and doOnError, so the subscribe callbacks are empty;
        // passing an error consumer keeps RxJava from forwarding the error to its global handler.
        getExhibitorResourcesUseCase.addDisposable(GetExhibitorResourcesUseCase.getExhibitorResources(getExhibitorResourcesUseCase, exhibitorId, ResourceType.PRODUCTS.label, 0, 0, 12)
                .map { entity -> ExhibitorResourceMapper.INSTANCE.map(entity) }
                .doOnSuccess {
                    resourcesState.value = Resource(ResourceState.DATA, it, null)
                }
                .doOnError { error ->
                    error.printStackTrace()
                    // ApiException errors map NETWORK_ERROR and SERVER_ERROR to matching states
                    // with the API message, and any other error type becomes UNKNOWN_ERROR.
                    if (error is ApiException) {
                        when(error.errorType) {
                            ErrorType.NETWORK_ERROR -> resourcesState.value = Resource(ResourceState.NETWORK_ERROR, null, error.errorMessage)
                            ErrorType.SERVER_ERROR -> resourcesState.value = Resource(ResourceState.SERVER_ERROR, null, error.errorMessage)
                            else ->  resourcesState.value = Resource(ResourceState.UNKNOWN_ERROR, null, error.errorMessage)
                        }
                    }
                    else {
                        resourcesState.value = Resource(ResourceState.UNKNOWN_ERROR, null, error.message)
                    }
                }
                .subscribe({ }, { })
        )
    }

    fun getResourcesState(): LiveData<Resource<ResourceState, List<ExhibitorResource>>> = resourcesState

    override fun onCleared() {
        // Releases the subscriptions added in loadResources when the ViewModel is destroyed.
        getExhibitorResourcesUseCase.disposables.clear()
    }

    class ProductsViewModelFactory(private val application: Application,
                                   private val getExhibitorResourcesUseCase: GetExhibitorResourcesUseCase): ViewModelProvider.Factory {

        override fun <T: ViewModel?> create(modelClass: Class<T>): T {
            // Rejects any requested class to which this ViewModel cannot be assigned.
            if (! modelClass.isAssignableFrom(ExhibitorProductsViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            @Suppress("UNCHECKED_CAST")
            return ExhibitorProductsViewModel(application, getExhibitorResourcesUseCase) as T
        }
    }
}
