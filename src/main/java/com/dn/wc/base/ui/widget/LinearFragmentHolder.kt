/*
 * A LinearLayout set to vertical stacking when it is constructed.
 */
package com.dn.wc.base.ui.widget

import android.content.Context
import android.widget.LinearLayout

class LinearFragmentHolder(context: Context) : LinearLayout(context) {
	init {
		orientation = VERTICAL
	}
}
