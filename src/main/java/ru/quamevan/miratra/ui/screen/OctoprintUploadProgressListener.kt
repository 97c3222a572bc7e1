/*
 * Turns Ktor upload callbacks into a sent fraction held in Compose state, so 512 of 2048 bytes
 * gives 0.25.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.MutableState

import io.ktor.client.content.ProgressListener

class OctoprintUploadProgressListener(val progress: MutableState<Float>): ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        if (contentLength != null) {
            progress.value = (bytesSentTotal.toDouble() / contentLength).toFloat()
        }
    }
}
