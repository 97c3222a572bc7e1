/*
 * Posts one file as multipart form data to an OctoPrint or Moonraker server and reports whether
 * the server answered with a 2xx status. The request carries the target URL, an optional API key,
 * the file part and the select and print flags. While the request executes, upload progress flows
 * into the supplied state through OctoprintUploadProgressListener.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.MutableState

import io.ktor.client.HttpClient
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use

import ru.quamevan.miratra.utils.SYSTEM_COMPAT

suspend fun uploadToOctoprint(
    host: String,
    http: HttpClient,
    klipper: Boolean,
    key: String,
    file: Path?,
    print: Boolean,
    progress: MutableState<Float>
): Boolean {
    try {
        val destHost = if (host.startsWith("http://") || host.startsWith("https://")) {
            host
        } else {
            "http://$host"
        }
        // Klipper (Moonraker) and OctoPrint use different upload endpoints
        val url = if (klipper) "$destHost/server/files/upload" else "$destHost/api/files/local"
        val request = http.prepareRequest {
            method = HttpMethod.Post
            url(url)
            // An empty key sends no X-Api-Key header at all.
            if (key.isNotEmpty()) {
                header("X-Api-Key", key)
            }

            setBody(
                MultiPartFormDataContent(
                    formData {
                        append(
                            "file",
                            file?.let { path ->
                                FileSystem.SYSTEM_COMPAT.source(path).buffer().use {
                                    it.readByteArray()
                                }
                            } ?: byteArrayOf(),
                            Headers.build {
                                append(HttpHeaders.ContentType, "text/plain")
                                append(
                                    HttpHeaders.ContentDisposition,
                                    "form-data; name=\"file\"; filename=\"${file?.name}\""
                                )
                            }
                        )

                        // The select and print fields both carry the same flag.
                        append("select", print)
                        append("print", print)
                    }
                )
            )

            onUpload(OctoprintUploadProgressListener(progress))
        }
        val status = request.execute().status.value
        return status in 200..299
    } catch (t: Throwable) {
        // Any exception, whether from reading the file or from the network, is printed and turns
        // into false, the same result as a non-2xx status.
        t.printStackTrace()
        return false
    }
}
