package com.vellafen.api.biz.ad.entity.ad

/** The app's option of an ad request. */
class AdRequestOption
