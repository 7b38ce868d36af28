/*
 * Shares the chosen customer through LiveData, so every observer of customerLiveData sees each
 * selection. selectCustomer sets value, which LiveData requires on the main thread.
 */
package rs.dhb.manager.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rs.dhb.manager.home.model.CommonMCustom

/** Holds the customer the manager is ordering for; observers get every selection. */
class MCustomerViewModel : ViewModel() {
    val customerLiveData = MutableLiveData<CommonMCustom>()

    fun selectCustomer(customer: CommonMCustom) {
        customerLiveData.value = customer
    }
}
