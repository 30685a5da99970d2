package app.model;

/**
 * An item an ObjectHashSet can hold; it is told apart by hashCode and equals.
 */
public interface HashedItem {
}
