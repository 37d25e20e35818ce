/*
 * An empty view model that holds no state and has no behaviour.
 */
package com.vellafen.api.base

import androidx.lifecycle.ViewModel

class HotInputViewModel : ViewModel()
