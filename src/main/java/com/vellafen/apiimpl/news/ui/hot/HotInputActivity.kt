/*
 * Lets the user edit a text, prefilled from an intent extra, and then either store it for the hot
 * widget or submit it to open a page. When the view is set up, the activity registers itself with
 * ActivityStack, schedules the soft keyboard, hides both action bars, tracks a show event and
 * places the cursor at the end of the text. The save button, the confirm button and the IME search
 * action are the three ways out. Confirm and search both go through submitInput and finish only
 * when it succeeds, so a rejected input keeps the screen open and shows a toast.
 */
package com.vellafen.apiimpl.news.ui.hot

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import browser.launch.core.WebLauncher
import codec.strings.runtime.decode.impl.StringDecoder
import codec.strings.runtime.decode.impl.StringUnpacker
import com.vellafen.api.base.HotInputViewModel
import com.vellafen.api.base.binding.BaseBindingActivity
import com.vellafen.api.manager.ActivityStack
import com.vellafen.api.stat.event.Event
import com.vellafen.api.util.KeyboardUtil
import com.vellafen.api.util.WindowUtil
import com.vellafen.apiimpl.news.HotLayouts
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetUpdater
import com.vellafen.apiimpl.news.databinding.HotInputBinding
import com.vellafen.apiimpl.news.util.NewsTextFilter
import com.qq.e.base.IBase

internal class HotInputActivity : BaseBindingActivity<HotInputBinding, HotInputViewModel>(),
    IBase {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed keyboard call runs on that thread.
     */
    private val handler = Handler()

    companion object {
        init {
            StringUnpacker.decode(byteArrayOf(), 22)
        }
    }

    override fun getLayoutId(): Int {
        return HotLayouts.activity_hot_input
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityStack.getInstance().addActivity(this)
        // The keyboard is requested 500 ms after initView runs rather than at once.
        handler.postDelayed({ showKeyboard(this) }, 500)
        actionBar?.hide()
        supportActionBar?.hide()
        WindowUtil.setupWindow(window)

        // A null intent or a missing extra falls back to an empty string, so the field starts
        // empty and nothing is appended to the tracked label.
        val extraText = intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), 247)) ?: ""
        Event.SHOW.track(StringDecoder.decode(byteArrayOf(), 166), StringDecoder.decode(byteArrayOf(), 253) + extraText)
        binding.editText.setText(extraText)
        // Puts the cursor after the last character. For empty text the length is 0, so the cursor
        // sits at the start.
        val srclen: Int = binding.editText.text?.length ?: 0
        binding.editText.setSelection(srclen);
    }

    override fun bindListeners() {
        binding.saveButton.setOnClickListener {
            onSaveClick(this,it)
        }
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(this, v, actionId, event)
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClick(this, it)
        }
    }

    override fun initData() {
    }

    override fun createViewModel(): HotInputViewModel {
        return ViewModelProvider(this).get(HotInputViewModel::class.java)
    }

    private fun showKeyboard(activity: HotInputActivity) {
        KeyboardUtil.showSoftInput(activity.binding.editText)
    }

    /**
     * Saving does no validation and always closes the screen, even when the text is empty.
     */
    private fun onSaveClick(activity: HotInputActivity, view: View?) {
        activity.saveToWidget()
        activity.finish()
    }

    /**
     * Only the search action is consumed. Any other action returns false so the default editor
     * handling still runs.
     */
    private fun handleEditorAction(activity: HotInputActivity, v: TextView?, actionId: Int, event: KeyEvent?) : Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 在这里处理搜索键的逻辑
            if(activity.submitInput()) {
                activity.finish()
            }
            return true // 返回true表示已经消耗了这个事件
        }
        return false // 返回false表示没有消耗这个事件
    }

    /**
     * Returns true only when NewsTextFilter yields a non-empty value. In that case the unfiltered
     * text and the filtered host are both passed to WebLauncher, with the literal 2 as the last
     * argument.
     */
    private fun submitInput(): Boolean {
        val inputText: String = binding.editText.text.toString()
        val host = NewsTextFilter.filter(inputText);
        if(host.isNullOrEmpty()) {
            Toast.makeText(this, StringUnpacker.decode(byteArrayOf(), 81), Toast.LENGTH_SHORT).show()
            return false
        }
        WebLauncher.open(this, inputText, host, 2)
        return true
    }

    /**
     * Stores the text as is, including an empty string, and only then asks the widget to update,
     * so the refresh runs after the new text is saved.
     */
    private fun saveToWidget() {
        val newText = binding.editText.text.toString()
        HotWidgetProvider.saveText(newText)
        HotWidgetUpdater.update()
    }

    private fun onConfirmClick(activity: HotInputActivity, view: View?) {
        if(activity.submitInput()) {
            activity.finish()
        }
    }
}
