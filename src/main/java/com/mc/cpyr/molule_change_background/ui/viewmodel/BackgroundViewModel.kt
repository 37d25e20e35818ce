/*
 * The chosen background id lives in one state object that lasts as long as the view model.
 * selectBackground uses setValue, so it must be called on the main thread.
 */
package com.mc.cpyr.molule_change_background.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mc.cpyr.lib_common.base.BaseViewModel

class BackgroundViewModel : BaseViewModel() {
    private val state = BackgroundState()

    fun getBackgroundState() = state

    class BackgroundState {
        val selected = MutableLiveData<Int>()

        fun selectBackground(id: Int) {
            selected.value = id
        }
    }
}
