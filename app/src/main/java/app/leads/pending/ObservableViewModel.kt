/*
 * Result pairs a Status with nullable data, so LOADING and ERROR results may carry no data.
 */
package app.leads.pending

import android.arch.lifecycle.ViewModel

/** A view model whose loads are observed as a status with the data loaded. */
open class ObservableViewModel : ViewModel() {

    enum class Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    class Result<T>(val status: Status, val data: T?)
}
