package app.rx;

import app.model.HashedItem;

/**
 * A resource that can be released; a HashedItem so an ObjectHashSet can hold it.
 */
public interface Disposable extends HashedItem {
  void dispose();
}
