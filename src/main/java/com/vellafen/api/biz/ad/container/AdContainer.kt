package com.vellafen.api.biz.ad.container

import android.view.ViewGroup

/** The view group an ad shows in. */
class AdContainer(val viewGroup: ViewGroup)
