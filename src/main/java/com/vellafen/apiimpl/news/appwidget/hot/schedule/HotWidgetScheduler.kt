/*
 * Sends HotWidgetProvider its refresh broadcast through AlarmManager. start fires it right away
 * with a delay of 0, schedule arms it 30 minutes ahead, and cancel drops the pending alarm.
 * Nothing here re-arms the alarm on its own.
 */
package com.vellafen.apiimpl.news.appwidget.hot.schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.vellafen.api.util.context.app
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import protect.strings.runtime.codec.impl.StringDecoder

/** The hot widget's refresh: a one-shot alarm that sends the widget its refresh action, armed again by [schedule]. */
object HotWidgetScheduler {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private const val INTERVAL = 30 * 60 * 1000L

    private val alarms get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Every call builds the same request code, component and action, so it yields the same
     * PendingIntent. Arming again replaces the earlier alarm, and cancel matches it.
     */
    private fun refresh() = PendingIntent.getBroadcast(app, 0,
        Intent(app, HotWidgetProvider::class.java).setAction(StringDecoder.decode(byteArrayOf(), 89)),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /**
     * ELAPSED_REALTIME counts time since boot and does not wake the device, so a due alarm waits
     * until the device is awake.
     */
    private fun arm(delay: Long) = alarms.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, refresh())

    fun start() = arm(0)

    fun schedule() = arm(INTERVAL)

    fun cancel() = alarms.cancel(refresh())
}
