/*
 * Models an un-namespaced XML object element; none of its three strings has a default, so decoding
 * needs each one present.
 */
package ru.quamevan.miratra.di

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlKeyName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("object", "", "")
data class BBL3MFObject(
    @XmlKeyName("identify_id") val identifyId: String,
    @XmlKeyName("name") val name: String,
    @XmlKeyName("skipped") val skipped: String
)
