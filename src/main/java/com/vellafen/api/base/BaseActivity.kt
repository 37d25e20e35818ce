/*
 * Fixes the order of an activity's setup in onCreate, after the platform's own onCreate, so each
 * step can rely on the steps before it. Subclasses override setupContent and initObserver only
 * when they need them.
 */
package com.vellafen.api.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Activity base: sets up the content, then initView, initData, bindListeners and initObserver. */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent()
        initView(savedInstanceState)
        initData()
        bindListeners()
        initObserver()
    }

    /** Keeps the new intent, so that a page rebuilt from it reads it. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without this, getIntent would keep returning the first intent.
        setIntent(intent)
    }

    protected open fun setupContent() {}

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun bindListeners()

    open fun initObserver() {}
}
