/*
 * Robolectric checks of custom views. Each view is measured and laid out at an exact size with
 * layoutAt, then its padding, reported size or scroll offset is asserted. The button is drawn once
 * before its paddings are read, and the staggered manager is built from XML attributes, as a
 * layout file would build it.
 */
package com.mc.cpyr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dn.wc.base.ui.widget.LinearFragmentHolder
import com.mc.cpyr.lib_camera.widget.DrawableCenterButton
import com.mc.cpyr.module_photo.widget.CameraMeasureFrameLayout
import com.mc.cpyr.module_wallpaper.view.widget.ExpandStaggeredManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun View.layoutAt(width: Int, height: Int) {
        // EXACTLY specs force the given size whatever the content asks for.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        // Placed at the origin, so the bounds equal the size.
        layout(0, 0, width, height)
    }

    @Test
    fun drawableCenterButtonCentresTextAndIcon() {
        val button = DrawableCenterButton(context, Robolectric.buildAttributeSet().build())
        button.text = "Save"
        button.compoundDrawablePadding = 10
        // setCompoundDrawables uses the drawable's bounds, so they are set here: a 40 px square
        // icon.
        button.setCompoundDrawables(GradientDrawable().apply { setSize(40, 40); setBounds(0, 0, 40, 40) }, null, null, null)
        button.layoutAt(400, 100)
        // The padding asserts below come after one draw.
        button.draw(Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)))
        // The body is the text width plus the 40 px icon plus the 10 px gap; the right padding is
        // 400 minus the body and the left padding is 0.
        val body = button.paint.measureText("Save") + 40 + 10
        assertEquals((400 - body).toInt(), button.paddingRight)
        assertEquals(0, button.paddingLeft)

        val textOnly = DrawableCenterButton(context, Robolectric.buildAttributeSet().build())
        textOnly.text = "Save"
        textOnly.layoutAt(400, 100)
        textOnly.draw(Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)))
        // Without an icon, only the text width counts.
        assertEquals((400 - textOnly.paint.measureText("Save")).toInt(), textOnly.paddingRight)
    }

    @Test
    fun measureFrameLayoutReportsItsSize() {
        val layout = CameraMeasureFrameLayout(context)
        // Stays 0 to 0 unless the listener is called.
        var measured = 0 to 0
        layout.setOnMeasureListener(object : CameraMeasureFrameLayout.OnMeasureListener {
            override fun onMeasured(width: Int, height: Int) { measured = width to height }
        })
        layout.layoutAt(720, 1280)
        assertEquals(720 to 1280, measured)
        // A LinearFragmentHolder is vertical by default.
        assertEquals(LinearLayout.VERTICAL, LinearFragmentHolder(context).orientation)
    }

    @Test
    fun expandStaggeredManagerScrollsFromXml() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(androidx.recyclerview.R.attr.layoutManager, ExpandStaggeredManager::class.java.name)
            .addAttribute(androidx.recyclerview.R.attr.spanCount, "2")
            .addAttribute(android.R.attr.orientation, "horizontal")
            .build()
        // RecyclerView's constructor creates the manager named in the attributes by reflection.
        val list = RecyclerView(context, attrs)
        val manager = list.layoutManager as ExpandStaggeredManager
        assertEquals(2, manager.spanCount)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 20
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(200, 100) }) {}
        }
        // Two rows of 100 px fill the 200 px height, and 20 items make 10 columns of 200 px, a
        // 2000 px wide strip in a 400 px viewport, so there is room to scroll.
        list.layoutAt(400, 200)
        list.scrollBy(150, 0)
        // A positive offset means the manager accepted the horizontal scroll.
        assertTrue(list.computeHorizontalScrollOffset() > 0)
    }
}
