/*
 * Exposes a shared DefaultSerializerObject, a DescriptorKind with no members of its own.
 */
package app.json;

import app.descriptors.DescriptorKind;

public final class DefaultSerializerObject extends DescriptorKind {
    public static final DefaultSerializerObject INSTANCE = new DefaultSerializerObject();
}
