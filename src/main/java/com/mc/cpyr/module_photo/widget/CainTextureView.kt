/*
 * A TextureView subclass with no added behaviour; JvmOverloads supplies the constructors that XML
 * inflation and code call.
 */
package com.mc.cpyr.module_photo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class CainTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {}
