package app.json;

/**
 * Common base of the stateless serializer singletons.
 */
public abstract class SerializerBase {
}
