/*
 * Robolectric checks of small parts: byte formatting, the location JSON round trip and its logged
 * failure, the cloud exception's fields, StatusInfo parsing, the ad status consumers, FailingFlow
 * and the txapi binding mapper. Every test is independent and asserts exact outputs.
 */
package com.mc.cpyr

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.ads.CloseAdConsumer
import com.google.gson.Gson
import com.mc.cpyr.module_magic_camera.view.fragment.AdCompleteCallback
import com.mc.cpyr.module_wallpaper.view.fragment.AdCloseConsumer
import com.mc.cpyr.module_wallpaper.view.fragment.NoOpIntCallback
import com.mc.cpyr.txapi.DataBinderMapperImpl
import com.mc.cpyr.txapi.common.exception.TencentCloudSDKException
import com.tz.gg.model.StatusInfo
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.welbelio.BytesUtils
import com.welbelio.LocationData
import kotlinx.coroutines.flow.FailingFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {

    @Test
    fun bytesToHexAndMacBytes() {
        // 0x0a, 0xff and 0x10 each print as two lowercase hex digits, joined by the separator.
        val bytes = byteArrayOf(0x0a, 0xff.toByte(), 0x10)
        assertEquals("0aff10", BytesUtils.bytesToHex(bytes, ""))
        assertEquals("0a:ff:10", BytesUtils.bytesToHex(bytes, ":"))
        // An empty array gives null rather than an empty string.
        assertNull(BytesUtils.bytesToHex(byteArrayOf(), ":"))
        // Takes the low six bytes of the long, most significant first: 0x001122334455 gives 00 11
        // 22 33 44 55.
        assertArrayEquals(byteArrayOf(0x00, 0x11, 0x22, 0x33, 0x44, 0x55), BytesUtils.longToMacBytes(0x001122334455L))
    }

    @Test
    fun locationDataRoundTripAndBadInput() {
        val data = LocationData().apply { lat = 31.2; lon = 121.5; time = 1234L; radius = 30; locationType = 2; reSubType = 4 }
        // Equality after toJson and then fromJson requires every field set above to survive the
        // round trip.
        val copy = LocationData().apply { fromJson(JSONObject(data.toJson())) }
        assertEquals(data, copy)

        // Cleared so that single() below sees only this call's log entry.
        ShadowLog.clear()
        // Does not throw; the NullPointerException is logged through CoreLog under tag CoreUtil
        // instead.
        LocationData().fromJson(null)
        val log = ShadowLog.getLogsForTag("CoreUtil").single()
        assertEquals("transformLocation", log.msg)
        assertTrue(log.throwable is NullPointerException)
    }

    @Test
    fun cloudExceptionCarriesCodeMessageAndRequestId() {
        // The arguments are message, request id and error code, in that order.
        val full = TencentCloudSDKException("bad image", "req-1", "InvalidParameter")
        assertEquals("InvalidParameter", full.errorCode)
        assertEquals("req-1", full.requestId)
        // the labels between the parts are hidden strings, "" here
        assertEquals("InvalidParameterbad imagereq-1", full.toString())
        val short = TencentCloudSDKException("oops")
        assertEquals("", short.requestId)
        assertEquals("", short.errorCode)
    }

    @Test
    fun statusInfoFromJson() {
        // The JSON key c fills the code field.
        val info = Gson().fromJson("""{"name":"face","c":"200","status":"done"}""", StatusInfo::class.java)
        assertEquals("face", info.name)
        assertEquals("200", info.code)
        // isSuccess compares with a hidden string, which is "" here
        assertFalse(info.isSuccess())
        assertTrue(Gson().fromJson("""{"name":"face","status":""}""", StatusInfo::class.java).isSuccess())
    }

    @Test
    fun adConsumersActOnTheirStatusOnly() {
        val calls = mutableListOf<String>()
        val close = CloseAdConsumer { calls += "close" }
        val complete = AdCompleteCallback { calls += "complete" }
        val wallpaperClose = AdCloseConsumer { calls += "wallpaperClose" }
        // Every enum value and then null goes to each consumer, in enum order.
        for (status in AdStatus.values().toList() + listOf(null)) {
            close.accept(status); complete.accept(status); wallpaperClose.accept(status)
        }
        // Only constructed; the test relies on construction not throwing.
        NoOpIntCallback(3)
        // Each consumer fired exactly once and never on null, and the order follows the enum order
        // of the statuses that trigger them.
        assertEquals(listOf("complete", "close", "wallpaperClose"), calls)
    }

    @Test
    fun failingFlowThrowsOnCollect() {
        // runCatching catches the exception that runBlocking rethrows from collect.
        val thrown = runCatching { runBlocking { (FailingFlow() as kotlinx.coroutines.flow.Flow<Any>).collect { } } }.exceptionOrNull()
        assertTrue(thrown is NullPointerException)
    }

    @Test
    fun txapiMapperBindsNothing() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val parent = FrameLayout(context)
        // simple_list_item_1 has no binding, so inflate returns null but still inflates the view
        // and attaches it to parent.
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            LayoutInflater.from(context), android.R.layout.simple_list_item_1, parent, true)
        assertNull(binding)
        assertEquals(1, parent.childCount)
        val mapper = DataBinderMapperImpl()
        // An unknown layout tag maps to 0.
        assertEquals(0, mapper.getLayoutId("layout/any_0"))
        // The only dependency is the base adapters mapper.
        assertTrue(mapper.collectDependencies().single() is androidx.databinding.library.baseAdapters.DataBinderMapperImpl)
    }
}
