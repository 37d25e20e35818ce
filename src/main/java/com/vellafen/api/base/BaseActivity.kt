package com.vellafen.api.base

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

    protected open fun setupContent() {}

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun bindListeners()

    open fun initObserver() {}
}
