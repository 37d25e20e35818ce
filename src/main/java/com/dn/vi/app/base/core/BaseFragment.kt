package com.dn.vi.app.base.core

/** The view-binding fragment base under the name the camera preview uses. */
typealias BaseFragment<B> = com.mc.cpyr.lib_common.base.BaseBindingFragment<B>
