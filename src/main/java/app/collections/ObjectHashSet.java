/*
 * Keeps a set of distinct objects in an open-addressing hash table with linear probing. add hashes
 * the element, walks forward from its home slot until it finds an equal entry (then returns) or an
 * empty slot, and stores it there. Once size reaches three quarters of the table length, rehash
 * doubles the power-of-two table and reinserts every entry. add and rehash keep mask at table
 * length minus one and threshold at 75% of that length.
 */
package app.collections;

import app.model.HashedItem;

public final class ObjectHashSet<T> {
    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    public ObjectHashSet() {
        int capacity = Math.max(15, 1);
        // numberOfLeadingZeros(15) is 28, and a shift by -28 uses only its low five bits (4), so
        // 15 rounds up to 16: mask 15, threshold 12.
        capacity = 1 << -Integer.numberOfLeadingZeros(capacity);
        mask = capacity - 1;
        threshold = (int) (0.75 * capacity);
        //noinspection unchecked
        table = (T[]) new Object[capacity];
    }

    @SuppressWarnings("unchecked")
    public final void add(HashedItem element) {
        T[] table = this.table;
        int mask = this.mask;
        // Multiplies by an odd constant and XORs the high half down, so the masked index depends
        // on every bit of the hash.
        int h = element.hashCode() * -1640531527;
        h ^= h >>> 16;
        int i = h & mask;

        T next = table[i];
        if (next != null) {
            // Already exists.
            if (next.equals(element)) return;

            // Probing ends because rehash keeps the table below full, so an empty slot is always
            // reached.
            while (true) {
                i = (i + 1) & mask;
                next = table[i];
                if (next == null) break;
                if (next.equals(element)) return;
            }
        }

        table[i] = (T) element;
        // size already counts the new element, so rehash reinserts it with the rest.
        if (++size >= threshold) rehash(table.length << 1);
    }

    private void rehash(final int newCapacity) {
        final T[] old = table;
        int mask = newCapacity - 1;
        @SuppressWarnings("unchecked")
        final T[] table = 
                (T[]) new Object[newCapacity];
        // Copies exactly size entries, scanning old from the end and skipping empty slots; no
        // equality check is needed because entries are already distinct.
        for (int i = size, index = old.length;  i-- > 0; ) {
            while (old[--index] == null) ;
            int h = old[index].hashCode() * -1640531527;
            h ^= h >>> 16;
            int i2 = h & mask;
            if (table[i2] != null) { // Collision; search for next empty bucket.
                while (true) {
                    i2 = (i2 + 1) & mask;
                    if (table[i2] == null) break;
                }
            }
            table[i2] = old[index];
        }
        this.mask = mask;
        threshold = (int) (newCapacity * 0.75);
        this.table = table;
    }
}
