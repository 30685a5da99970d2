/*
 * Exposes a shared NullSerializerObject, a DescriptorKind with no members of its own.
 */
package app.json;

import app.descriptors.DescriptorKind;

public final class NullSerializerObject extends DescriptorKind {
    public static final NullSerializerObject INSTANCE = new NullSerializerObject();
}
