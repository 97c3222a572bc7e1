/*
 * Models one XML element named filament, holding five string values, for serialization through
 * kotlinx.serialization with the xmlutil format.
 */
package ru.quamevan.miratra.di

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlKeyName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The usage amounts stay raw strings here, so callers must parse them as numbers.
 */
@Serializable
@XmlSerialName(namespace = "", prefix = "", value = "filament")
data class BBL3MFFilament(
    @XmlKeyName("id")
    val id: String,
    @XmlKeyName("type")
    val type: String,
    @XmlKeyName("color")
    val color: String,
    @XmlKeyName("used_m")
    val usedM: String,
    @XmlKeyName("used_g")
    val usedG: String
)
