/*
 * Models one key/value string pair, serialized through xmlutil as a header_item element with no
 * namespace.
 */
package ru.quamevan.miratra.di

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "header_item", namespace = "", prefix = "")
data class BBL3MFHeaderItem(val key: String, val value: String)
