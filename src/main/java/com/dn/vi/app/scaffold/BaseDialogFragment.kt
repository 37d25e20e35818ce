/*
 * Base for dialogs whose content a subclass gives as a layout id or as a binding, with an optional
 * footer layout added inside that content.
 */
package com.dn.vi.app.scaffold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/** A dialog whose content is a layout, or with -1 a binding from [createBinding]; a footer layout goes below it (-1: none). */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun getLayoutResId(): Int

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding

    abstract fun getFooterLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getLayoutResId is called twice here, so it must return the same value each time; -1
        // selects createBinding and uses the binding's root.
        val content = if (getLayoutResId() == -1) createBinding(inflater, container).root else inflater.inflate(getLayoutResId(), container, false)
        // The footer is attached inside content as its last child, so the content root must be a
        // ViewGroup or the cast throws.
        if (getFooterLayoutId() != -1) inflater.inflate(getFooterLayoutId(), content as ViewGroup)
        return content
    }
}
