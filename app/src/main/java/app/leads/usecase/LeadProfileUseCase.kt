package app.leads.usecase

import android.annotation.SuppressLint
import android.content.Context
import app.leads.data.LeadsDatabase
import app.leads.data.LeadsLocalDataSource
import app.leads.data.LeadsRepository
import app.ui.arch.viewmodel.RxViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The private constructor leaves getInstance as the only way to create one.
 */
class LeadProfileUseCase private constructor(
  val context: Context
) : RxViewModel(
  Schedulers.io(),
  AndroidSchedulers.mainThread()
) {

  companion object {
    /**
     * The instance keeps the first context it is given for as long as the process runs. Later
     * calls ignore their context argument.
     */
    @SuppressLint("StaticFieldLeak")
    var instance: LeadProfileUseCase? = null

    /**
     * Synchronized makes sure that concurrent first calls create only one instance.
     */
    @Synchronized
    fun getInstance(context: Context): LeadProfileUseCase {
      if (instance != null) return instance!!
      instance = LeadProfileUseCase(context)
      return instance!!
    }
  }

  private val dataSource = LeadsLocalDataSource
  private val database = LeadsDatabase.getInstance(context)
  private val repository = LeadsRepository.create(database, dataSource)

}
