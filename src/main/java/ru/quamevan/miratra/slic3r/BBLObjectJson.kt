package ru.quamevan.miratra.slic3r

import kotlinx.serialization.Serializable

/**
 * Internal to the module; JSON keys must match the property names exactly.
 */
@Serializable
internal data class BBLObjectJson(
    val area: Double,
    val bbox: List<Double>,
    val id: String,
    val layerHeight: Double,
    val name: String
)
