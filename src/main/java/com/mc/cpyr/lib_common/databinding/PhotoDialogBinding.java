/*
 * Abstract data-binding class for the photo dialog layout: it holds final public references to the
 * dialog's button, title, container and image views, set once in the protected constructor, and
 * offers static factories that build it. The three-argument inflate passes the default binding
 * component to the four-argument one. That one inflates LayoutIds.photo_dialog through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.mc.cpyr.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.LayoutIds;

public abstract class PhotoDialogBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final AppCompatTextView title;
    public final FrameLayout container;
    public final AppCompatImageView image;
    /**
     * The stored image view comes from the second image-view argument, appCompatImageView2; obj,
     * view and i go unchanged to the ViewDataBinding constructor.
     */
    protected PhotoDialogBinding(Object obj, View view, int i, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView, FrameLayout frameLayout, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.button = appCompatButton;
        this.title = appCompatTextView;
        this.container = frameLayout;
        this.image = appCompatImageView2;
    }
    public static PhotoDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Uses DataBindingUtil.getDefaultComponent(), so callers without their own component get
        // whatever default the data-binding runtime holds; z says whether the inflated root is
        // attached to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhotoDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (PhotoDialogBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.photo_dialog, viewGroup, z, obj);
    }
}
