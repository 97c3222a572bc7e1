/*
 * Models one un-namespaced XML metadata element as a serializable key-value pair; either string
 * may be absent and then defaults to null.
 */
package ru.quamevan.miratra.di

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlKeyName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("metadata", "", "")
data class BBL3MFMetadata(
    @XmlKeyName("key") val key: String? = null,
    @XmlKeyName("value") val value: String? = null
)
