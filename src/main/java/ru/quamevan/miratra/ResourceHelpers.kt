/*
 * Releases a resource of several kinds through one entry point, choosing close, recycle, release
 * or executor shutdown by runtime type, and throws IllegalArgumentException for any other value,
 * null included.
 */
package ru.quamevan.miratra

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build

import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object ResourceHelpers {
    fun closeResource(resource: Any?) {
        // Branches are tested top to bottom, so a value of several listed types takes the first
        // match.
        when (resource) {
            is AutoCloseable -> resource.close()
            is ExecutorService -> shutdownAndAwait(resource)
            is TypedArray -> resource.recycle()
            is MediaMetadataRetriever -> resource.release()
            is MediaDrm -> resource.release()
            is DrmManagerClient -> resource.release()
            is ContentProviderClient -> resource.release()

            else -> rejectUnknown(resource)
        }
    }

    fun shutdownAndAwait(service: ExecutorService) {
        // The common pool is never shut down on newer platforms
        val useFallback =
            Build.VERSION.SDK_INT > Build.VERSION_CODES.M && service === ForkJoinPool.commonPool()
        if (useFallback) {
            return
        }
        var terminated = service.isTerminated
        if (terminated) {
            return
        }
        service.shutdown()
        var interrupted = false
        // Waits in one-day slices until terminated; the first interrupt escalates to shutdownNow,
        // and later ones are swallowed.
        while (!terminated) {
            try {
                terminated = service.awaitTermination(1, TimeUnit.DAYS)
            } catch (ignored: InterruptedException) {
                if (!interrupted) {
                    service.shutdownNow()
                    interrupted = true
                }
            }
        }
        // Re-raises the interrupt status the loop swallowed, so callers still see it.
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Typed Nothing because it always throws, so it can end a when branch.
     */
    fun rejectUnknown(resource: Any?): Nothing {
        throw IllegalArgumentException()
    }
}
