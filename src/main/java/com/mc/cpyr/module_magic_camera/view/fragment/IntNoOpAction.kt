/*
 * Defines a file-private lambda that takes an index and ignores it, doing nothing.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

private val IntNoOpAction = { _: Int -> }
