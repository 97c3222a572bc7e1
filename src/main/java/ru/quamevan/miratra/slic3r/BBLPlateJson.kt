/*
 * Plate metadata decoded by kotlinx.serialization, with snake_case JSON keys mapped onto Kotlin
 * properties.
 */
package ru.quamevan.miratra.slic3r

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys for bedType and version are the property names as written, since they have no
 * SerialName. Only the three list fields have defaults, so they may be absent from the input.
 */
@Serializable
internal data class BBLPlateJson(
    @SerialName("bbox_all") val bboxAll: List<Double>,
    @SerialName("bbox_objects") val bboxObjects: List<BBLObjectJson> = listOf(),
    val bedType: String,
    @SerialName("filament_colors") val filamentColors: List<String> = listOf(),
    @SerialName("filament_ids") val filamentIds: List<String> = listOf(),
    @SerialName("first_extruder") val firstExtruder: Int,
    @SerialName("first_layer_time") val firstLayerTime: Double,
    @SerialName("is_seq_print") val isSeqPrint: Boolean,
    @SerialName("nozzle_diameter") val nozzleDiameter: Double,
    val version: Int
)
