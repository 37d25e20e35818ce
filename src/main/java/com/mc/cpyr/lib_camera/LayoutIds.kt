/*
 * Holds the camera library's layout ids and the progress button's styleable ids as plain
 * properties.
 */
package com.mc.cpyr.lib_camera

object LayoutIds {
    val layout_finger_guide = R.layout.layout_finger_guide
    val preview_progress_btn = R.layout.preview_progress_btn
}

object StyleableIds {
    val PreviewProgressBtn = R.styleable.PreviewProgressBtn
    val PreviewProgressBtn_content = R.styleable.PreviewProgressBtn_content
    val PreviewProgressBtn_maxProgress = R.styleable.PreviewProgressBtn_maxProgress
}
