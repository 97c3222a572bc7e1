/*
 * Android implementation of the permission API. checkPermission reads the current Camera grant
 * state synchronously from the app context. requestPermissions suspends until the system's
 * multi-permission dialog reports back. IDFA is reported as granted without ever being sent to the
 * system. The caller must pass a ComponentActivity as the untyped activity, such as the value
 * localActivity reads from the composition.
 */
package ru.quamevan.miratra

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Composable
fun localActivity(): Any? {
    return LocalActivity.current
}

/**
 * Maps PackageManager grant codes; any unexpected code becomes NOT_ASKED.
 */
private fun Int.toKMPPermission(): PermissionResult {
    return when (this) {
        android.content.pm.PackageManager.PERMISSION_GRANTED -> PermissionResult.GRANTED
        android.content.pm.PackageManager.PERMISSION_DENIED -> PermissionResult.REJECTED
        else -> PermissionResult.NOT_ASKED
    }
}

fun checkPermission(permission: Permission): PermissionResult = when (permission) {
    Permission.IDFA -> PermissionResult.GRANTED
    Permission.Camera -> AndroidApp.context.checkSelfPermission(android.Manifest.permission.CAMERA).toKMPPermission()
}

suspend fun requestPermissions(
    activity: Any?,
    permissions: List<Permission>
): List<PermissionResult> {
    // The cast fails on null or on any non-ComponentActivity, before the coroutine suspends.
    activity as ComponentActivity
    return suspendCoroutine { continuation ->
        if (permissions.isEmpty()) {
            // Resumes at once, so no launcher is registered for an empty request.
            continuation.resume(emptyList())
        } else {
            // Registers directly on the registry under a fixed key, with no lifecycle owner.
            val launcher = activity.activityResultRegistry.register(
                "permissions",
                ActivityResultContracts.RequestMultiplePermissions()
            ) {
                // Results follow the input order, duplicates included; the map is keyed by
                // manifest names.
                continuation.resume(permissions.map { perm ->
                    val name = when (perm) {
                        Permission.Camera -> android.Manifest.permission.CAMERA
                        else -> perm.name
                    }

                    // IDFA is granted without asking, as in checkPermission. A missing entry, such as
                    // from a cancelled dialog, counts as rejected.
                    if (perm == Permission.IDFA || it[name] == true) {
                        PermissionResult.GRANTED
                    } else {
                        PermissionResult.REJECTED
                    }
                })
            }
            // Drops IDFA: for [IDFA, Camera], only CAMERA is launched, and a denial gives
            // [GRANTED, REJECTED].
            launcher.launch(permissions.filter { it != Permission.IDFA }.map { perm ->
                when (perm) {
                    Permission.Camera -> android.Manifest.permission.CAMERA
                    else -> perm.name
                }
            }.toTypedArray())
        }
    }
}
