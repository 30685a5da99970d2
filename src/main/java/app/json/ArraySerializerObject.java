/*
 * Exposes a shared ArraySerializerObject, a SerializerBase with no members of its own.
 */
package app.json;

public final class ArraySerializerObject extends SerializerBase {
    public static final ArraySerializerObject INSTANCE = new ArraySerializerObject();
}
