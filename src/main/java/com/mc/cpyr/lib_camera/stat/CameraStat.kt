/*
 * Click events for the camera home page, each sent to EventTracker as a fixed name with no
 * parameters.
 */
package com.mc.cpyr.lib_camera.stat

import com.tz.gg.appproxy.EventTracker

object CameraStat {
    /**
     * The same helper form as the analytics objects use.
     */
    private fun track(name: String) = EventTracker.onEvent(name, emptyMap())

    fun savePageClick() = track("savePageClick")
    fun proPageClick() = track("proPageClick")
    fun tabClick() = track("tabClick")
    fun cartoonClick() = track("cartoonClick")
    fun swapGenderClick() = track("swapGenderClick")
    fun backChildhoodClick() = track("backChildhoodClick")
    fun ageChangeClick() = track("ageChangeClick")
    fun h5EntryClick() = track("h5EntryClick")
}
