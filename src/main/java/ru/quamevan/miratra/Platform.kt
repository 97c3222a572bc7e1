/*
 * Supplies the Android side of the app's platform services: the HTTP engine and GL binding,
 * storage directories, a connectivity check, and file, photo, camera, export and share actions
 * built on system intents. The pick, photo, camera and export methods each register a launcher on
 * the caller's activity result registry under a fixed key. Each then launches an intent and
 * suspends until the result callback resumes the coroutine. Callers must pass a ComponentActivity,
 * or an Activity for shareFile; any other object makes the cast throw ClassCastException.
 * launchHighPriorityTask hands its block to an IO thread and suspends the caller until the block's
 * result or exception arrives.
 */
package ru.quamevan.miratra

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Process
import android.provider.MediaStore
import android.system.Os
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.danielgergely.kgl.Kgl
import com.danielgergely.kgl.KglAndroid
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.cio.CIO
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer
import okio.sink
import ru.quamevan.miratra.utils.SYSTEM_COMPAT

object Platform {
    val needIOSIndication: Boolean = false
    /**
     * Built from the running SDK level, so API level 34 gives "Android 34".
     */
    val name = "Android " + Build.VERSION.SDK_INT
    val syncName = "android"
    /**
     * Early access is offered only when AndroidApp.isGooglePlay is false.
     */
    val earlyAccessAvailable = !AndroidApp.isGooglePlay
    /**
     * Every client built from this gets Ktor's coroutine-based CIO engine.
     */
    val httpEngine: HttpClientEngineFactory<*>
        get() = CIO

    val gl: Kgl
        get() = KglAndroid

    val predictiveBackSupported: Boolean
        get() = true

    /**
     * Captured once, when Platform is first initialized, unlike cacheDir below.
     */
    val filesDir = AndroidApp.context.filesDir.toOkioPath()
    // Read on each use, so it is the running application's (a test host starts several in one process).
    val cacheDir get() = AndroidApp.context.cacheDir.toOkioPath()

    val cameraDefaultSensitivity = 5f

    /**
     * Returns false when there is no active network or its capabilities can't be read. Otherwise
     * it reports only whether that network declares internet capability, which is not the same as
     * a validated connection.
     */
    fun isOnline(): Boolean {
        val network = AndroidApp.connectivityManager.activeNetwork ?: return false
        val capabilities =
                AndroidApp.connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    val coilGlobalContext: Context = AndroidApp.context

    /**
     * Computed on first read and then reused: the maximum number of bytes the runtime will try to
     * use for the heap.
     */
    val maxHeapSize by lazy { Runtime.getRuntime().maxMemory() }

    /**
     * Returns an AndroidCloseableFile wrapping the chosen content URI, or null when the user
     * cancels.
     */
    suspend fun pickFile(localActivity: Any?): CloseableFile? {
        return suspendCancellableCoroutine { continuation ->
            val activity = localActivity as ComponentActivity
            // Keeps the continuation from being resumed twice if the callback fires again; a
            // second resume would throw IllegalStateException.
            var resumed = false
            val launcher =
                    activity.activityResultRegistry.register(
                            "filePicker",
                            ActivityResultContracts.StartActivityForResult()
                    ) {
                        if (!resumed) {
                            resumed = true
                            if (it.resultCode == Activity.RESULT_OK) {
                                // A result without a URI counts as nothing picked.
                                val uri = it.data?.data ?: return@register continuation.resume(null)
                                continuation.resume(AndroidCloseableFile(uri))
                            } else {
                                continuation.resume(null)
                            }
                        }
                    }

            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.setType("*/*")
            launcher.launch(intent)
        }
    }

    /**
     * Uses GET_CONTENT filtered to images. A canceled result or a result without a URI yields
     * null.
     */
    suspend fun pickPhoto(localActivity: Any?): PickPhoto? {
        return suspendCancellableCoroutine { continuation ->
            val activity = localActivity as ComponentActivity
            var resumed = false
            val launcher =
                    activity.activityResultRegistry.register(
                            "photoPicker",
                            ActivityResultContracts.StartActivityForResult()
                    ) {
                        if (!resumed) {
                            resumed = true
                            if (it.resultCode == Activity.RESULT_OK) {
                                val uri = it.data?.data ?: return@register continuation.resume(null)
                                continuation.resume(AndroidPickPhoto(uri))
                            } else {
                                continuation.resume(null)
                            }
                        }
                    }

            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("image/*")
            launcher.launch(intent)
        }
    }

    suspend fun takePhoto(localActivity: Any?): CapturePhoto? {
        return suspendCancellableCoroutine { continuation ->
            val activity = localActivity as ComponentActivity
            // Created before launching so the camera app has a target; the file is made in the
            // JVM's default temporary directory.
            val photoFile = File.createTempFile("capture", ".jpg")

            var resumed = false
            val launcher =
                    activity.activityResultRegistry.register(
                            "camera",
                            ActivityResultContracts.StartActivityForResult()
                    ) {
                        if (!resumed) {
                            resumed = true
                            // The camera writes the image into photoFile through EXTRA_OUTPUT, so
                            // the result carries no data to read; RESULT_OK only signals success.
                            if (it.resultCode == Activity.RESULT_OK) {
                                continuation.resume(AndroidCapturePhoto(photoFile))
                            } else {
                                continuation.resume(null)
                            }
                        }
                    }

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // getUriForFile throws IllegalArgumentException unless the FileProvider under
            // packageName + ".provider" is configured to cover photoFile's directory.
            intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                            activity,
                            activity.packageName + ".provider",
                            photoFile
                    )
            )
            // Without this grant the camera app can't write into the provider's URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            launcher.launch(intent)
        }
    }

    /**
     * Lets the user choose where to save a document titled name, then copies the bytes of file
     * into it. Returns false on cancel or when no URI comes back. Returns true after an OK result,
     * even when openOutputStream yields null and nothing is copied.
     */
    suspend fun exportFile(localActivity: Any?, name: String, file: Path): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val activity = localActivity as ComponentActivity
            val launcher =
                    activity.activityResultRegistry.register(
                            "fileExport",
                            ActivityResultContracts.StartActivityForResult()
                    ) {
                        if (it.resultCode == Activity.RESULT_OK) {
                            val uri = it.data?.data ?: return@register continuation.resume(false)

                            // Both use blocks close their stream even if the copy fails; readAll
                            // drains the whole source into the sink.
                            activity.contentResolver
                                    .openOutputStream(uri)
                                    ?.sink()
                                    ?.use { sink ->
                                        FileSystem.SYSTEM_COMPAT.source(file).buffer().use { it.readAll(sink) }
                                    }

                            continuation.resume(true)
                        } else continuation.resume(false)
                    }

            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_TITLE, name)
            launcher.launch(intent)
        }
    }

    /**
     * Runs block on an IO dispatcher thread in GlobalScope and suspends the caller until it
     * finishes. Any Exception from block is rethrown to the caller through the continuation.
     */
    suspend fun <T> launchHighPriorityTask(block: suspend () -> T): T {
        return suspendCancellableCoroutine { continuation ->
            GlobalScope.launch(Dispatchers.IO) {
                // IO threads are pooled and reused, so the current priority is saved first. The
                // finally block puts it back, and later tasks on the same thread don't inherit
                // priority -20.
                val priority = Process.getThreadPriority(Os.gettid())
                try {
                    // Run the task at the highest thread priority, then restore the previous one
                    Process.setThreadPriority(-20)
                    continuation.resume(block())
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                } finally {
                    Process.setThreadPriority(priority)
                }
            }
        }
    }

    /**
     * Opens the system share sheet for file as G-code. It uses the same provider authority as
     * takePhoto, so the file must sit under a path that provider covers.
     */
    fun shareFile(localActivity: Any?, file: Path) {
        val activity = localActivity as Activity
        val fileUri =
                FileProvider.getUriForFile(
                        activity,
                        "${activity.packageName}.provider",
                        file.toFile()
                )

        val intent =
                Intent(Intent.ACTION_SEND).apply {
                    type = "application/x-gcode"
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    // The read grant is added only from API 24 (N) upward; on API 23, for example,
                    // no flag is set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
        // Throws ActivityNotFoundException if no installed app accepts ACTION_SEND with this MIME
        // type.
        activity.startActivity(intent)
    }
}
