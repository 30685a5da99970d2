/*
 * Disposes a set of held disposables once, across threads. The volatile flag gives a quick exit.
 * The synchronized block sets the flag and detaches the set, so only one caller runs the disposal.
 */
package app.rx;

import app.coroutines.CoroutineLauncher;
import app.errors.CompositeException;
import app.collections.ExceptionUtils;
import app.collections.ObjectHashSet;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable {
  public volatile boolean disposed;
  public ObjectHashSet<Disposable> disposables;
  
  @Override
  public final void dispose() {
    if (disposed) {
      return;
    }
    
    ObjectHashSet<Disposable> disposables;
    synchronized (this) {
      // check the current value again
      if (disposed) {
        return;
      }
      
      disposed = true;
      disposables = this.disposables;
      this.disposables = null;
    }
    
    if (disposables == null) {
      return;
    }
    
    List<Throwable> errors = null;
    // The hash table holds empty slots too, so the instanceof check skips anything that is not a
    // Disposable.
    for (Object disposable : (Object[]) disposables.table) {
      if (disposable instanceof Disposable) {
        try {
          ((Disposable) disposable).dispose();
        } catch (Throwable e) {
          // Fatal errors are rethrown at once; other errors are collected so the remaining entries
          // are still disposed.
          CoroutineLauncher.throwIfFatal(e);
          
          if (errors == null) {
            errors = new ArrayList<>();
          }
          errors.add(e);
        }
      }
    }
    
    if (errors != null) {
      // A single failure is rethrown wrapped; two or more are thrown together as a
      // CompositeException.
      if (errors.size() == 1) {
        throw ExceptionUtils.wrap(errors.get(0));
      }
      else {
        throw new CompositeException(errors);
      }
    }
  }
}
