/*
 * Base view model carrying an error channel that BaseBindingFragment observes and passes to
 * showError.
 */
package com.mc.cpyr.lib_common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    /** Error messages for the screen's showError. */
    val error = MutableLiveData<String>()
}
