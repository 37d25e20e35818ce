/*
 * Inflates the subclass's layout through data binding and makes it the content view, then creates
 * the view model and calls initView, initData and initObserver in that order. binding and
 * viewModel are lateinit, so they are usable only once onCreate has set them, and the saved state
 * reaches only initData.
 */
package com.vellafen.api.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class BaseMvvmActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    lateinit var binding: B
    protected lateinit var viewModel: VM

    abstract fun createViewModel(): VM
    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
        setContentView(binding.root)
        viewModel = createViewModel()
        initView()
        initData(savedInstanceState)
        initObserver()
    }
}
