/*
 * Fills BaseActivity's setupContent step, so the binding, the content view and the view model all
 * exist before initView runs.
 */
package com.vellafen.api.base.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.vellafen.api.base.BaseActivity

/** A [BaseActivity] whose content is the binding of [getLayoutId], with its view model. */
abstract class BaseBindingActivity<B : ViewDataBinding, VM : ViewModel> : BaseActivity() {
    lateinit var binding: B
    protected lateinit var viewModel: VM

    override fun setupContent() {
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
        setContentView(binding.root)
        // Runs after the binding is set, so createViewModel may read binding.
        viewModel = createViewModel()
    }

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM
}
