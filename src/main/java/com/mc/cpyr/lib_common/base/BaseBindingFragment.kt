/*
 * Base fragment that inflates its data binding in onCreateView and then, in onViewCreated, calls
 * initView, then initData, then links the optional view model's error messages to showError, in
 * that order.
 */
package com.mc.cpyr.lib_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    /** Main-thread scope of the fragment's view. */
    val uiScope: CoroutineScope get() = viewLifecycleOwner.lifecycleScope

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun provideViewModel(): BaseViewModel? = null

    open fun initView() {}

    open fun initData() {}

    open fun showError(message: String) {}

    open fun setTitle(title: String) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        // The observer is bound to the view's lifecycle, so it is removed with the view; when
        // provideViewModel returns null, no errors are shown.
        provideViewModel()?.error?.observe(viewLifecycleOwner) { showError(it) }
    }
}
