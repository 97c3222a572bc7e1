package ru.quamevan.miratra.di

/**
 * What one finger does to the camera, and two fingers the other: stored by ordinal in prefs, in
 * the order the camera control dialog lists them.
 */
enum class CameraControlMode {
    RotateMove,
    MoveRotate,
    MoveOnly,
}
