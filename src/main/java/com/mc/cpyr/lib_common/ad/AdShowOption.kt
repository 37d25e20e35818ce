package com.mc.cpyr.lib_common.ad

/** The app's ad display options; the callers set none. */
class AdShowOption
