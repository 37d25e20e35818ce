/*
 * Loads the wallpaper tabs as soon as it is created and reports progress in events. events shows
 * Loading at once, then Loaded once result has been posted, or LoadFailed. pages holds tab titles
 * only after handleResult runs. wallpaperBitmap holds the image other screens set as wallpaper.
 */
package com.mc.cpyr.module_wallpaper.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.mc.cpyr.lib_camera.data.WallpaperItem
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.base.LoadFailed
import com.mc.cpyr.lib_common.base.LoadState
import com.mc.cpyr.lib_common.base.Loaded
import com.mc.cpyr.lib_common.base.Loading
import com.mc.cpyr.lib_common.net.ContentApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The wallpaper tabs and their items from the content server (loaded when created), and the image to set. */
class WallpaperViewModel : BaseViewModel() {
    class Tab(val title: String, val items: List<WallpaperItem>)

    val result = MutableLiveData<List<Tab>>()
    val pages = MutableLiveData<List<String>>()
    val events = MutableLiveData<LoadState>()
    val wallpaperBitmap = MutableLiveData<Bitmap?>()

    init {
        retry()
    }

    fun retry() {
        // This uses value rather than postValue, so retry must run on the main thread, as init
        // does when the ViewModel is built there.
        events.value = Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The response must be a JSON array of tabs. Each item is rebuilt with its url
                // passed through ContentApi.url, keeping its type and title. Any exception in the
                // fetch or parse ends in LoadFailed and leaves result as it was.
                val tabs = Gson().fromJson(ContentApi.get("wallpaper"), Array<Tab>::class.java).map { tab ->
                    Tab(tab.title, tab.items.map { WallpaperItem(ContentApi.url(it.url), it.type, it.title) })
                }
                // result is posted before Loaded, so the data reaches the main thread ahead of the
                // state change.
                result.postValue(tabs)
                events.postValue(Loaded)
            } catch (e: Exception) {
                events.postValue(LoadFailed)
            }
        }
    }

    /**
     * Two tabs titled A and B give ["A", "B"].
     */
    fun handleResult(data: List<Tab>) {
        pages.value = data.map { it.title }
    }
}
