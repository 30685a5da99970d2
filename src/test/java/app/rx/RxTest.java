/*
 * Tests CompositeDisposable.dispose over an ObjectHashSet of twelve counting children, and the
 * set's own sizing. Disposing twice touches each child once and drops the set; child failures wait
 * until every child has run, then a single one is rethrown as is and several are wrapped in a
 * CompositeException.
 */
package app.rx;

import static org.junit.Assert.*;

import app.collections.ObjectHashSet;
import app.errors.CompositeException;
import org.junit.Test;

public class RxTest {
  private final int[] counts = new int[12];

  /**
   * Child k counts its disposals in counts[k] and throws failures[k] when a failure is given for
   * it.
   */
  private CompositeDisposable composite(RuntimeException... failures) {
    ObjectHashSet<Disposable> set = new ObjectHashSet<>();
    for (int i = 0; i < counts.length; i++) {
      int k = i;
      set.add((Disposable) () -> {
        counts[k]++;
        if (k < failures.length) throw failures[k];
      });
    }
    CompositeDisposable cd = new CompositeDisposable();
    cd.disposables = set;
    return cd;
  }

  @Test
  public void disposesEachChildExactlyOnce() {
    CompositeDisposable cd = composite();
    cd.dispose();
    cd.dispose();
    for (int c : counts) assertEquals(1, c);
    assertTrue(cd.disposed);
    assertNull(cd.disposables);
  }

  @Test
  public void failuresAreRethrownAfterAllChildren() {
    IllegalStateException one = new IllegalStateException("one");
    assertSame(one, assertThrows(IllegalStateException.class, () -> composite(one).dispose()));
    for (int c : counts) assertEquals(1, c);

    CompositeException both = assertThrows(CompositeException.class,
        () -> composite(one, new IllegalArgumentException("two")).dispose());
    assertEquals(2, both.exceptions.size());
  }

  @Test
  public void hashSetKeepsOneCopyAndGrows() {
    // The empty set's mask is 15; twelve entries raise it to 31.
    assertEquals(15, new ObjectHashSet<Disposable>().mask);
    ObjectHashSet<Disposable> set = composite().disposables;
    assertEquals(12, set.size);
    assertEquals(31, set.mask);
    Disposable extra = () -> counts[0]++;
    set.add(extra);
    // Adding the same object twice counts it once, so size goes from 12 to 13.
    set.add(extra);
    assertEquals(13, set.size);
  }
}
