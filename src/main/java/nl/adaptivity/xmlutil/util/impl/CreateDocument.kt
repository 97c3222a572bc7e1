/*
 * Builds an empty DOM document through the platform's generic DOM implementation, optionally with
 * a root element.
 */
package nl.adaptivity.xmlutil.util.impl

import javax.xml.namespace.QName

import nl.adaptivity.xmlutil.XmlUtilInternal
import nl.adaptivity.xmlutil.dom2.Document
import nl.adaptivity.xmlutil.toCName
import nl.adaptivity.xmlutil.xmlStreaming

@XmlUtilInternal
public fun createDocument(rootElementName: QName? = null): Document {
    // With no root name, both namespace and qualified name are null; no doctype is passed.
    return xmlStreaming.genericDomImplementation.createDocument(
        rootElementName?.namespaceURI,
        rootElementName?.toCName(),
        null
    )
}
