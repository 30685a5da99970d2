/*
 * Exposes a shared MapSerializerObject, a SerializerBase with no members of its own.
 */
package app.json;

public final class MapSerializerObject extends SerializerBase {
    public static final MapSerializerObject INSTANCE = new MapSerializerObject();
}
