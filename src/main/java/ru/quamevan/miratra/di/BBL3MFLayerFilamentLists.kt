/*
 * Groups layer_filament_list entries under one layer_filament_lists element; when lists is absent
 * while decoding, it defaults to empty.
 */
package ru.quamevan.miratra.di

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "layer_filament_lists", namespace = "", prefix = "")
data class BBL3MFLayerFilamentLists(val lists: List<BBL3MFLayerFilamentList> = emptyList())
