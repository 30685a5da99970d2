package app.descriptors;

/**
 * Common base of the stateless descriptor kinds.
 */
public abstract class DescriptorKind {
}
