/*
 * Maps one plate to an XML element named plate, holding its metadata, objects, filaments and
 * per-layer filament lists for kotlinx serialization.
 */
package ru.quamevan.miratra.di

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every property has a default, so a plate element missing any of these children still decodes,
 * with empty lists or a fresh BBL3MFLayerFilamentLists.
 */
@Serializable
@XmlSerialName("plate", "", "")
data class BBL3MFPlate(
    val metadata: List<BBL3MFMetadata> = emptyList(),
    val objects: List<BBL3MFObject> = emptyList(),
    val filaments: List<BBL3MFFilament> = emptyList(),
    val layerFilamentLists: BBL3MFLayerFilamentLists = BBL3MFLayerFilamentLists()
)
