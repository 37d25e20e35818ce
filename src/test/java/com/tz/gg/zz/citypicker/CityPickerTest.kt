/*
 * Drives CityPickerActivity under Robolectric: the alphabetical city list, the hot and specified
 * grids, the index side bar, search suggestions, picking a city, location events and Options
 * parceling. Each test registers the test class on the default EventBus and records every event in
 * events, so the pick test can check what was posted and in which order. setUp first clears
 * LocationHolder.lastLocatedCity, so that a city located in an earlier test cannot fill the
 * header. row() and grid() read the screen as a user sees it.
 */
package com.tz.gg.zz.citypicker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import com.gjiazhe.wavesidebar.WaveSideBar
import com.tz.citypicker.R
import com.tz.gg.zz.citypicker.bean.City
import com.tz.gg.zz.citypicker.bean.CpCloseEvent
import com.tz.gg.zz.citypicker.bean.LocationEvent
import com.tz.gg.zz.citypicker.bean.Options
import com.tz.gg.zz.citypicker.location.LocationHolder
import com.tz.gg.zz.citypicker.ui.CityPickerActivity
import com.tz.gg.zz.citypicker.views.pull2refresh.RefreshRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import strings.protect.runtime.codec.decode.ByteStringDecoder
import strings.protect.runtime.codec.decode.SecondaryByteStringDecoder

@RunWith(RobolectricTestRunner::class)
class CityPickerTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val events = mutableListOf<Any>()

    /**
     * With its parameter typed Any, this subscriber receives every posted event, since EventBus by
     * default also delivers an event to subscribers of its supertypes.
     */
    @Subscribe fun onEvent(event: Any) { events += event }

    @Before fun setUp() { LocationHolder.lastLocatedCity = null; EventBus.getDefault().register(this) }
    /**
     * The default EventBus is one process-wide instance, so without unregistering, a finished test
     * instance would keep collecting events.
     */
    @After fun tearDown() = EventBus.getDefault().unregister(this)

    private fun intent() = Intent(app, CityPickerActivity::class.java)
    private fun start(intent: Intent = intent()) = Robolectric.buildActivity(CityPickerActivity::class.java, intent).setup()
    private fun Activity.list() = requireViewById<RefreshRecyclerView>(R.id.city_list).recyclerView

    /** The list row at an adapter position as "letter name" (no letter where it is hidden). */
    private fun Activity.row(position: Int): String {
        val list = list()
        // A holder is created and bound apart from the list for any position, so rows far below
        // the first screen can be read without scrolling.
        val holder = list.adapter!!.createViewHolder(list, -1)
        list.adapter!!.bindViewHolder(holder, position)
        val letter = holder.itemView.requireViewById<TextView>(R.id.city_letter)
        val name = holder.itemView.requireViewById<TextView>(R.id.city_name).text
        // A row whose letter is hidden gives only the name; for example, position 2 gives "鞍山"
        // after "A 安庆".
        return if (letter.visibility == View.VISIBLE) "${letter.text} $name" else "$name"
    }

    private fun Activity.grid(id: Int) = requireViewById<GridLayout>(id).let { grid ->
        (0 until grid.childCount).map { (grid.getChildAt(it) as Button).text.toString() }
    }

    @Test
    fun listsCitiesLettersAndGridsWithAndWithoutOptions() {
        // Options go in under the decoded extra key; the loop requires the same screen with
        // default Options as with none.
        val withOptions = intent().putExtra(SecondaryByteStringDecoder.decode(ByteArray(0), 169), Options(app))
        for (intent in listOf(intent(), withOptions)) {
            val activity = start(intent).get()
            // One item comes ahead of the 49 cities at position 0, which is why city rows are read
            // from position 1.
            assertEquals(1 + 49, activity.list().adapter!!.itemCount)
            assertEquals(listOf("A 安庆", "鞍山", "B 保定", "北京", "Z 郑州", "珠海"), listOf(1, 2, 3, 4, 48, 49).map { activity.row(it) })
            assertEquals("北京 上海 广州 深圳 重庆 成都 杭州 南京 武汉 西安".split(" "), activity.grid(R.id.hot_grid))
            assertEquals("北京 上海 广州 深圳 天津 重庆 成都 杭州 南京 武汉 西安 苏州".split(" "), activity.grid(R.id.specified_grid))
            assertEquals("Location unavailable", activity.requireViewById<TextView>(R.id.location_text).text.toString())
        }
    }

    @Test
    fun indexLetterScrollsToItsFirstCity() {
        val activity = start().get()
        val bar = activity.requireViewById<WaveSideBar>(R.id.side_bar)
        // 18 letters A B C D F G H J K L N Q S T W X Y Z: N is the 11th
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, bar.height * 10.5f / 18, 0))
        // The touch lands at y = height × 10.5 / 18; WaveSideBar's onTouchEvent takes (int)(y × 18
        // / height) = (int)10.5 = 10, which is the 11th item, N. Idling the main looper lets the
        // list's scroll run before the first visible row is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("N 南昌", activity.row((activity.list().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()))
    }

    @Test
    fun searchShowsMatchingCities() {
        val edit = start().get().requireViewById<AutoCompleteTextView>(R.id.search_edit)
        fun suggestions(text: String): List<String> {
            edit.setText(text)
            return (0 until edit.adapter.count).map { (edit.adapter.getItem(it) as City).name }
        }
        // Search matches by pinyin as well as by characters: "shen" gives 沈阳 and 深圳, and "京" gives
        // 北京 and 南京, in that order.
        assertEquals(listOf("沈阳", "深圳"), suggestions("shen"))
        assertEquals(listOf("北京", "南京"), suggestions("京"))
    }

    @Test
    fun pickReturnsPostsAndSavesTheCityAndClosingPosts() {
        val controller = start()
        val activity = controller.get()
        // Child 1 of the hot grid is 上海, the second hot city.
        activity.requireViewById<GridLayout>(R.id.hot_grid).getChildAt(1).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val key = ByteStringDecoder.decode(ByteArray(0), 104)
        assertEquals("上海", shadowOf(activity).resultIntent.getParcelableExtra<City>(key)!!.name)
        // The name is also kept in the "city_picker" preferences under "selected_city".
        assertEquals("上海", app.getSharedPreferences("city_picker", 0).getString("selected_city", null))
        // The activity is destroyed before the events are read: the City is expected first and the
        // CpCloseEvent second, so both must have been posted by the time destroy returns.
        controller.destroy()
        assertEquals("上海", (events[0] as City).name)
        assertTrue(events[1] is CpCloseEvent)
    }

    @Test
    fun locationEventFillsTheHeader() {
        val activity = start().get()
        EventBus.getDefault().post(LocationEvent("上海市浦东新区"))
        // The posted address 上海市浦东新区 is expected to show as the city name 上海.
        assertEquals("上海", activity.requireViewById<TextView>(R.id.location_text).text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.location_icon).visibility)
    }

    @Test
    fun optionsSurviveAParcelRoundTrip() {
        val options = Options(app)
        val parcel = Parcel.obtain()
        options.writeToParcel(parcel, 0)
        // Rewinds the parcel so that createFromParcel reads from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0)
        // init(app) runs on the copy before anything is compared, and the three drawables are
        // checked for non-null after it.
        val copy = Options.CREATOR.createFromParcel(parcel).apply { init(app) }
        // These are fixed defaults: location shown, 12 hot cities, "cities.csv" as the data
        // source, and no translucent status bar; the other values must equal the original's.
        assertEquals(
            listOf(true, 12, "cities.csv", options.indexTextColor, options.indexTextSize, options.searchTextSize,
                options.searchTextColor, false, options.textSize),
            listOf(copy.isShowLocation, copy.hotCityCount, copy.dataSource, copy.indexTextColor, copy.indexTextSize,
                copy.searchTextSize, copy.searchTextColor, copy.isTranslucentStatusBar, copy.textSize))
        assertTrue(listOf(copy.titleBarBackground, copy.searchBackground, copy.backIcon).all { it != null })
    }
}
