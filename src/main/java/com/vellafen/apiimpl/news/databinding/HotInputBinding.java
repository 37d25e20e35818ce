/*
 * A hand-written data binding for the hot input page. It inflates activity_hot_input through the
 * binding library and exposes the text field and the save and confirm views by id.
 */
package com.vellafen.apiimpl.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellafen.api.R;

public class HotInputBinding extends ViewDataBinding {
    public final EditText editText;
    public final View saveButton;
    public final View confirmButton;

    public HotInputBinding(DataBindingComponent component, View root) {
        // 0 observable fields, so the binding tracks no variables and never rebinds.
        super(component, root, 0);
        // findViewById returns null for an id the layout lacks, and the field then stays null.
        editText = root.findViewById(R.id.editText);
        saveButton = root.findViewById(R.id.saveButton);
        confirmButton = root.findViewById(R.id.confirmButton);
    }

    public static HotInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null component means the default binding component is used.
        return inflateInternal(inflater, R.layout.activity_hot_input, parent, attachToParent, null);
    }
}
