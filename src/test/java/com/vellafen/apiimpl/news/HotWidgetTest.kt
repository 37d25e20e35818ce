/*
 * Tests HotWidgetProvider in two steps. Enabling it builds the widget views from the saved query
 * and schedules a refresh alarm. A fired alarm with no items fetches the hot list from the test
 * server, and HotListService's factory builds the widget rows from it. alarms goes through the
 * AlarmManager shadow on every read, so each check sees the current schedule.
 */
package com.vellafen.apiimpl.news

import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mc.cpyr.TestApp
import com.vellafen.api.R
import com.vellafen.apiimpl.news.appwidget.hot.HotListService
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HotWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun server() = TestApp.startServer()

    @Test
    fun enablingAndUpdatingBuildsTheViewsAndSchedulesRefresh() {
        HotWidgetProvider.saveText("sports.example")
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creates the widget instance whose views getViewFor reads after onEnabled.
        val id = widgets.createWidget(HotWidgetProvider::class.java, R.layout.widget_hot)
        HotWidgetProvider().onEnabled(app)
        assertEquals("sports.example", widgets.getViewFor(id).findViewById<TextView>(R.id.hotQuery).text.toString())
        // The alarm's PendingIntent is expected to target HotWidgetProvider itself.
        val refresh = shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent
        assertEquals(HotWidgetProvider::class.java.name, refresh.component!!.className)
    }

    @Test
    fun refreshWithNoItemsFetchesTheHotListForTheRows() {
        HotWidgetProvider.setItems(null)
        HotWidgetProvider().onEnabled(app)
        // Fires the alarm at once instead of waiting for its scheduled time.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        TestApp.idleUntil { HotWidgetProvider.getEntity().getItems() != null }
        assertEquals(1, HotWidgetProvider.getEntity().getThemeStyle())
        // onCreate is called by hand, as the widget service would call it, before count and
        // getViewAt are read.
        val factory = HotListService.HotListFactory(app).apply { onCreate() }
        val rows = (0 until factory.count).map { (factory.getViewAt(it).apply(app, FrameLayout(app)) as TextView).text.toString() }
        // The factory gives eight rows: the three fetched items numbered from 1, then five empty
        // rows.
        assertEquals(listOf("1. City opens its new river park", "2. Storm warning for the coast tonight",
            "3. Local team wins the cup final", "", "", "", "", ""), rows)
        assertEquals(1, alarms.scheduledAlarms.size) // armed again for the next refresh
    }
}
