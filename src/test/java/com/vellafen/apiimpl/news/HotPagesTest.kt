/*
 * Tests the hot-search input page and the hot news page against the server that
 * TestApp.startServer starts before each test. input() opens HotInputActivity with a text extra;
 * the tests then save, confirm or search with that text and check the widget entity, the toasts
 * and the next started activity. The last test opens HotNewsActivity, reads its fragment's list,
 * delivers a new intent and reads the list again.
 */
package com.vellafen.apiimpl.news

import android.app.Application
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.mc.cpyr.TestApp
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import com.vellafen.apiimpl.news.ui.hot.HotInputActivity
import com.vellafen.apiimpl.news.ui.hot.HotNewsActivity
import com.vellafen.apiimpl.news.ui.hot.HotNewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HotPagesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun server() = TestApp.startServer()

    // the text extra's key is a hidden string: ""
    private fun input(text: String) = Robolectric.buildActivity(HotInputActivity::class.java,
        Intent(app, HotInputActivity::class.java).putExtra("", text)).setup().get()

    @Test
    fun saveKeepsTheTextForTheWidgetAndFinishes() {
        val page = input("weather")
        page.binding.saveButton.performClick()
        // The text is kept in the widget's entity and read back through getQuery().
        assertEquals("weather", HotWidgetProvider.getEntity().getQuery())
        assertTrue(page.isFinishing)
    }

    @Test
    fun confirmRejectsTextThatNamesNoHost() {
        // Text with spaces and "!" names no host, so the page shows a toast, does not finish and
        // starts nothing.
        val page = input("not a host!")
        page.binding.confirmButton.performClick()
        assertNotNull(ShadowToast.getLatestToast())
        assertFalse(page.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun searchKeyOpensTheNewsPageOfTheHost() {
        val page = input(" https://Sports.Example/today")
        page.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(HotNewsActivity::class.java.name, started.component!!.className)
        assertEquals("sports.example", started.getStringExtra(""))
        assertTrue(page.isFinishing)
    }

    @Test
    fun newsPageListsTheServersItemsForTheHostAndANewIntentsHost() {
        HotNewsActivity.startActivity(app, "sports.example")
        val controller = Robolectric.buildActivity(HotNewsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        fun items(): List<Any> {
            TestApp.idleUntil { true }
            // single throws unless there is exactly one HotNewsFragment, so the new intent must
            // not add a second one.
            val list = controller.get().supportFragmentManager.fragments.single { it is HotNewsFragment }.requireView() as ListView
            TestApp.idleUntil { list.adapter != null }
            return (0 until list.adapter.count).map { list.adapter.getItem(it) }
        }
        assertEquals(listOf("Cup final ends 2-1", "New coach for the national team"), items())
        HotNewsActivity.startActivity(app, "tech.example") // the page is on top (singleTop)
        // The same controller receives the intent, so the existing activity must switch to
        // tech.example and reload its list.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        assertEquals("tech.example", controller.get().intent.getStringExtra(""))
        assertEquals(listOf("A phone that folds twice"), items())
    }
}
