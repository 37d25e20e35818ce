package com.mc.cpyr.lib_camera.model

/** A background to choose: its id and its image (a server path). */
class Thumbnail(val id: Int, val url: String)

/** A change of the thumbnail set: they are to be loaded again. */
class ThumbnailChange
