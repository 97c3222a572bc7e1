/*
 * Supplies the parent context for a child of a polymorphic descriptor, so the child's type lookup
 * and naming resolve against the polymorphic parent. The public constructor derives the namespace
 * and takes the use-site annotations from the parent's own serializer parent. The private
 * constructor stores the values as given, and copy goes through it to swap in a new serializer and
 * type descriptor while keeping the rest.
 */
package nl.adaptivity.xmlutil.serialization.structure

import kotlinx.serialization.KSerializer
import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.serialization.OutputKind
import nl.adaptivity.xmlutil.serialization.XmlConfig
import nl.adaptivity.xmlutil.serialization.XmlSerializationPolicy.DeclaredNameInfo
import nl.adaptivity.xmlutil.toNamespace

internal class PolymorphicParentInfo private constructor(
    override val descriptor: XmlPolymorphicDescriptor,
    override val namespace: Namespace,
    override val elementTypeDescriptor: XmlTypeDescriptor,
    override val elementUseNameInfo: DeclaredNameInfo,
    override val elementUseOutputKind: OutputKind? = null,
    override val elementUseAnnotations: Collection<Annotation>,
    override val overriddenSerializer: KSerializer<*>?
) : SafeParentInfo {
    /**
     * Always -1, as this info is not bound to a numbered element of the parent.
     */
    override val index: Int
        get() = -1
    override val parentIsInline: Boolean
        get() = false

    /**
     * The namespace comes from the annotated name if present, otherwise from the parent's tag
     * name.
     */
    constructor(
        parentDescriptor: XmlPolymorphicDescriptor,
        elementTypeDescriptor: XmlTypeDescriptor,
        elementUseNameInfo: DeclaredNameInfo,
        elementUseOutputKind: OutputKind? = null,
        overriddenSerializer: KSerializer<*>? = null
    ) : this(
        parentDescriptor,
        (elementUseNameInfo.annotatedName ?: parentDescriptor.tagName).toNamespace(),
        elementTypeDescriptor,
        elementUseNameInfo,
        elementUseOutputKind,
        parentDescriptor.serializerParent.elementUseAnnotations,
        overriddenSerializer
    )

    override fun copy(config: XmlConfig, overriddenSerializer: KSerializer<*>?): SafeParentInfo {
        // A new serializer's descriptor is looked up in this namespace, and the current type
        // descriptor is kept if the lookup yields null.
        val typeDescriptor = if (overriddenSerializer == null) elementTypeDescriptor
        else config.lookupTypeDesc(namespace, overriddenSerializer.descriptor) ?: elementTypeDescriptor
        return PolymorphicParentInfo(
            descriptor,
            namespace,
            typeDescriptor,
            elementUseNameInfo,
            elementUseOutputKind,
            elementUseAnnotations,
            overriddenSerializer ?: this.overriddenSerializer
        )
    }
}
