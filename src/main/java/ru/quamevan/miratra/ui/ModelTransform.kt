/*
 * Holds translation, scale and rotation vectors; reset() changes the existing vectors in place
 * back to zero offset, unit scale and zero rotation instead of replacing them.
 */
package ru.quamevan.miratra.ui

import ru.quamevan.miratra.utils.Vec3d

data class ModelTransform(
    val translation: Vec3d = Vec3d(),
    val scale: Vec3d = Vec3d(1.0, 1.0, 1.0),
    val rotation: Vec3d = Vec3d()
) {
    fun reset() {
        translation.set(0.0, 0.0, 0.0)
        scale.set(1.0, 1.0, 1.0)
        rotation.set(0.0, 0.0, 0.0)
    }
}
