/*
 * The two permissions that checkPermission and requestPermissions handle.
 */
package ru.quamevan.miratra

enum class Permission {
    IDFA,
    Camera
}
