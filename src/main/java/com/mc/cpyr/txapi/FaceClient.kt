/*
 * Sends a face task to the content server as JSON and returns the result image, or null if the
 * answer has none. An HTTP error becomes a TencentCloudSDKException carrying the server's message,
 * request id and code. Any other IO error is rethrown unchanged.
 */
package com.mc.cpyr.txapi

import com.google.gson.Gson
import com.mc.cpyr.lib_common.net.ContentApi
import com.mc.cpyr.txapi.common.exception.TencentCloudSDKException
import java.io.IOException

/** The face-processing service: posts a photo (base64) and its face type, answers the result image (base64). */
object FaceClient {
    private class Answer(val image: String?, val code: String?, val message: String?, val requestId: String?)

    fun faceTask(type: String, typeId: Long, image: String): String? {
        val request = Gson().toJson(mapOf("type" to type, "typeId" to typeId, "image" to image))
        val answer = try {
            ContentApi.post("face/task", request)
        } catch (e: IOException) {
            val message = e.message.orEmpty()
            if (!message.startsWith("HTTP")) throw e
            // The error body is read as everything after the first colon and space of the
            // exception message.
            val error = Gson().fromJson(message.substringAfter(": "), Answer::class.java)
            throw TencentCloudSDKException(error.message, error.requestId, error.code)
        }
        return Gson().fromJson(answer, Answer::class.java).image
    }
}
