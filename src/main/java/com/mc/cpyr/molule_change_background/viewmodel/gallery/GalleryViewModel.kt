/*
 * Queries the external media store for every image, newest first, and turns the results into
 * album-grouped rows, publishing those rows together with the distinct albums. The query runs on
 * the IO dispatcher and posts its results. photos keeps the full list, so that setting history
 * replaces images with only that album's rows. history must be set on the main thread, because it
 * sets images directly.
 */
package com.mc.cpyr.molule_change_background.viewmodel.gallery

import android.provider.MediaStore.Images.Media
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dn.vi.app.base.app.FaceProxyApp
import com.mc.cpyr.molule_change_background.model.GalleryItem
import com.mc.cpyr.molule_change_background.model.SelectedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The device's images by album, and the album chosen ([history]) to show alone. */
class GalleryViewModel : ViewModel() {
    private val images = MutableLiveData<List<GalleryItem>>()
    private val selected = MutableLiveData<List<SelectedImage>>()
    private var photos = listOf<GalleryItem>()
    private val history = object : MutableLiveData<Long>() {
        override fun setValue(value: Long?) {
            super.setValue(value)
            // A null value matches no album id, so a null history leaves an empty list.
            images.value = rows(photos.filter { it.album.id() == value })
        }
    }

    fun images() = images

    fun selected(): LiveData<List<SelectedImage>> = selected

    fun history(): MutableLiveData<Long> = history

    fun loadImages() {
        viewModelScope.launch(Dispatchers.IO) {
            val found = mutableListOf<GalleryItem>()
            FaceProxyApp.getApp().contentResolver.query(Media.EXTERNAL_CONTENT_URI,
                arrayOf(Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME), null, null, Media.DATE_ADDED + " DESC")?.use {
                // Columns are read by index in the projection's order: data, then bucket id, then
                // bucket name.
                while (it.moveToNext()) found += GalleryItem(1, it.getString(0), SelectedImage(it.getLong(1), it.getString(2)))
            }
            photos = found
            selected.postValue(found.map { it.album }.distinct())
            // groupBy keeps first-seen order, so albums appear in the order of their newest image.
            images.postValue(rows(found))
        }
    }

    /** Each album's header row, then its images. */
    private fun rows(list: List<GalleryItem>) = list.groupBy { it.album }.flatMap { (album, items) -> listOf(GalleryItem(2, null, album)) + items }
}
