/*
 * Provides one Koin-managed XML serializer that writes XML 1.0 with a charset declaration and
 * one-space indentation. When reading, it ignores unknown child elements, and it always writes
 * default values. The file also holds namespace URIs for 3MF package parts and a helper that turns
 * a string map into metadata entries.
 */
package ru.quamevan.miratra.di

import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi
import nl.adaptivity.xmlutil.XmlDeclMode
import nl.adaptivity.xmlutil.core.XmlVersion
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.serialization.XmlConfig
import nl.adaptivity.xmlutil.serialization.XmlSerializationPolicy
import org.koin.dsl.module

const val NS_3D_MODEL = "http://schemas.microsoft.com/3dmanufacturing/2013/01/3dmodel"

const val NS_GCODE = "http://schemas.bambulab.com/package/2021/gcode"
const val NS_THUMBNAIL = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail"
const val NS_THUMBNAIL_SMALL = "http://schemas.bambulab.com/package/2021/cover-thumbnail-small"
const val NS_THUMBNAIL_MIDDLE = "http://schemas.bambulab.com/package/2021/cover-thumbnail-middle"

val xmlModule = module {
    single {
        val xmlConfig = XML.v1

        // The opt-in is required because this builder and policy API is marked experimental.
        @OptIn(ExperimentalXmlUtilApi::class)
        XML(
            XmlConfig(
                xmlConfig.recommendedBuilder().apply {
                    xmlVersion = XmlVersion.XML10
                    xmlDeclMode = XmlDeclMode.Charset
                    indentString = " "

                    defaultPolicy {
                        ignoreUnknownChildren()
                        encodeDefault = XmlSerializationPolicy.XmlEncodeDefault.ALWAYS
                    }
                }
            ),
            xmlConfig.serializersModule
        )
    }
}

/**
 * Produces one entry per map pair, in the map's iteration order. An empty map gives an empty list.
 */
fun Map<String, String>.toBBL3MFMetadata(): List<BBL3MFMetadata> = buildList {
    for ((key, value) in this@toBBL3MFMetadata) {
        add(BBL3MFMetadata(key, value))
    }
}
