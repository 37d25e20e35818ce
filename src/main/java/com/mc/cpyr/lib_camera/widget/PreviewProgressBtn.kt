/*
 * A ConstraintLayout button that inflates a bound layout with a text label, a progress bar and a
 * play image. Construction reads its label and maximum from XML attributes and starts the bar
 * full; callers then push values through setProgress, which rewrites the label as a percentage.
 */
package com.mc.cpyr.lib_camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.mc.cpyr.lib_camera.LayoutIds
import com.mc.cpyr.lib_camera.StyleableIds
import com.mc.cpyr.lib_camera.databinding.PreviewProgressBtnBinding
import guard.strings.runtime.codec.impl.ByteStringDecoder
import guard.strings.runtime.codec.impl.KeyedStringDecoder

class PreviewProgressBtn @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Attaching to this view makes the layout's children direct children of the button.
     */
    private val binding: PreviewProgressBtnBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.preview_progress_btn, this, true)

    private var content: String = ""
    private var maxProgress: Int = 100

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.PreviewProgressBtn)
        content = typedArray.getString(StyleableIds.PreviewProgressBtn_content)
            ?: ByteStringDecoder.decode(byteArrayOf(), 102)
        maxProgress = typedArray.getInt(StyleableIds.PreviewProgressBtn_maxProgress, 100)
        typedArray.recycle()
        binding.contentText.setText(content)
        binding.progressBar.max = maxProgress
        // Setting secondary and primary progress to the maximum shows a full bar until setProgress
        // is first called.
        binding.progressBar.secondaryProgress = maxProgress
        binding.progressBar.progress = maxProgress
    }

    /**
     * Reads the live label, so after setProgress it returns the percentage text rather than the
     * attribute content.
     */
    val defaultContent: String
        get() = binding.contentText.text.toString()

    fun setContentText(text: String) {
        binding.contentText.setText(text)
    }

    fun setPlayImgVisible(visible: Boolean) {
        if (visible) {
            binding.playImg.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the image's space so the layout doesn't shift.
            binding.playImg.visibility = View.INVISIBLE
        }
    }

    fun setProgress(progress: Int) {
        // Progress isn't clamped here; for example 42 yields the decoded prefix followed by "42%".
        binding.contentText.text = KeyedStringDecoder.decode(byteArrayOf(), 141) + progress + "%"
        binding.progressBar.progress = progress
    }
}
