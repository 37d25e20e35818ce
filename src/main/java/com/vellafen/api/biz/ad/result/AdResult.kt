/*
 * Pairs a result's data with its status and an optional message.
 */
package com.vellafen.api.biz.ad.result

import com.vellafen.api.biz.ad.entity.ad.AdStatus

data class AdResult<T>(val data: T, val status: AdStatus, val message: String?)
