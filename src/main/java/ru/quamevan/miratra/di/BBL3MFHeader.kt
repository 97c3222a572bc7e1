/*
 * Models an XML element named header whose content is an ordered list of BBL3MFHeaderItem entries.
 */
package ru.quamevan.miratra.di

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(namespace = "", prefix = "", value = "header")
data class BBL3MFHeader(
    val items: List<BBL3MFHeaderItem>
)
