/*
 * Yields the source elements sorted by a key that the selector extracts, ascending or descending
 * by flag. Sorting waits until the first hasNext of each iterator, which copies the whole source
 * into a list and sorts it. Calling next before any hasNext throws NullPointerException, and each
 * new iteration sorts again.
 */
package core.sequence;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class OrderedSequence<Tin, Tcomp extends Comparable<Tcomp>> extends Sequence<Tin> {

    Comparator<Tin> comparator;

    OrderedSequence(final Sequence<Tin> source, final Transform<Tin, Tcomp> selector, boolean ascending) {
        super(null);
        this.source = source;
        if (ascending) {
            // Keys are recomputed on every comparison, so the selector runs several times per
            // element, and a null key throws when it receives compareTo.
            this.comparator = new Comparator<Tin>() {
                @Override
                public int compare(Tin a, Tin b) {
                    Tcomp ca = selector.apply(a);
                    Tcomp cb = selector.apply(b);

                    return ca.compareTo(cb);
                }
            };
        } else {
            // Descending order swaps the receiver rather than negating the result, which stays
            // correct even when compareTo returns Integer.MIN_VALUE.
            this.comparator = new Comparator<Tin>() {
                @Override
                public int compare(Tin a, Tin b) {
                    Tcomp ca = selector.apply(a);
                    Tcomp cb = selector.apply(b);

                    return cb.compareTo(ca);
                }
            };
        }
    }

    @Override
    public Iterator<Tin> iterator() {
        return new SortedIterator();
    }

    class SortedIterator implements Iterator<Tin> {

        Iterator<Tin> sorted;

        public SortedIterator() {
        }

        @Override
        public boolean hasNext() {
            if (sorted == null) {
                List list = getSource().toList();
                // Collections.sort is stable, so elements with equal keys keep their source order.
                Collections.sort(list, comparator);
                sorted = list.iterator();
            }

            return sorted.hasNext();
        }

        @Override
        public Tin next() {
            return sorted.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
