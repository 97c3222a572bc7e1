/*
 * Models one layer_filament_list XML element holding two strings, id and ranges, stored as-is with
 * no parsing or validation here.
 */
package ru.quamevan.miratra.di

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlKeyName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "layer_filament_list", namespace = "", prefix = "")
data class BBL3MFLayerFilamentList(
    @XmlKeyName(value = "filament_list")
    val id: String,
    @XmlKeyName(value = "layer_ranges")
    val ranges: String
)
