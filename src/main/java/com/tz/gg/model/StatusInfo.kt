/*
 * Holds a status record mapped by Gson from the JSON keys "name", "c" and "status".
 */
package com.tz.gg.model

import com.google.gson.annotations.SerializedName

data class StatusInfo(
    @SerializedName("name") val name: String = "",
    @SerializedName("c") val code: String = "",
    @SerializedName("status") private val status: String = "",
) {
    /**
     * True only when the private status equals the string returned by this helper call.
     */
    fun isSuccess() = status == o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 240)
}
