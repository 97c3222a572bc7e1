/*
 * Models the XML "config" element without a namespace; defaults let elements lacking a header or
 * plates still decode.
 */
package ru.quamevan.miratra.di

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("config", "", "")
data class BBL3MFConfig(
    val header: BBL3MFHeader? = null,
    val plates: List<BBL3MFPlate> = listOf()
)
