/*
 * Permission outcomes; requestPermissions only ever returns GRANTED or REJECTED.
 */
package ru.quamevan.miratra

enum class PermissionResult {
    GRANTED,
    REJECTED,
    NOT_ASKED
}
