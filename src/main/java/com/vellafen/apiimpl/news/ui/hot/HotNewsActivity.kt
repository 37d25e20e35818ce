/*
 * Shows a HotNewsFragment that fills the window's content view, built from a string passed in
 * through the intent. Callers start the activity with Launcher.startActivity, which puts the host
 * string in an extra. initView reads an extra, tracks a show event and replaces the fragment.
 * onNewIntent reruns initView, so each new intent to an existing instance swaps in a fresh
 * fragment.
 */
package com.vellafen.apiimpl.news.ui.hot

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import codec.strings.runtime.decode.impl.StringDecoder
import codec.strings.runtime.decode.impl.StringUnpacker
import com.vellafen.api.base.BaseActivity
import com.vellafen.api.stat.event.Event
import com.vellafen.api.util.FragmentUtil

internal class HotNewsActivity : BaseActivity() {
    companion object Launcher {
        init {
            StringUnpacker.decode(byteArrayOf(), 131)
        }

        /**
         * An Application context has no task of its own, so starting an activity from it requires
         * FLAG_ACTIVITY_NEW_TASK. Activity contexts start the activity without that flag.
         */
        fun startActivity(context: Context, host: String) {
            val intent = Intent(context, HotNewsActivity::class.java)
            if(context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(StringUnpacker.decode(byteArrayOf(), 238), host)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is absent, an empty string is used for both the tracked label and the
        // fragment argument.
        val extraText = intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), 197)) ?: ""

        Event.SHOW.track(StringUnpacker.decode(byteArrayOf(), 157), StringDecoder.decode(byteArrayOf(), 96) + extraText)

        val fragment = HotNewsFragment.newInstance(StringUnpacker.decode(byteArrayOf(), 119), extraText)

        // The fragment is placed in android.R.id.content, so no layout of the activity's own is
        // needed, and any fragment already there is replaced.
        FragmentUtil.replaceFragment(
            supportFragmentManager,
            fragment,
            android.R.id.content
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Passing null as the saved state lets the same setup path run again for a new intent.
        initView(null)
    }

    override fun initData() {
    }

    override fun bindListeners() {
    }

    override fun initObserver() {
    }
}
