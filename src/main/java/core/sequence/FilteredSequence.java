/*
 * Lazily yields only the source elements for which the predicate returns true. hasNext advances
 * the source and parks the match in current, and next only returns it. Each next needs exactly one
 * hasNext before it: a skipped hasNext repeats the previous element, and an extra one drops a
 * match.
 */
package core.sequence;

import java.util.Iterator;

public class FilteredSequence<Tin> extends Sequence<Tin> {

    Transform<Tin, Boolean> predicate;

    FilteredSequence(Sequence<Tin> source, Transform<Tin, Boolean> predicate) {
        super(null);
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Tin> iterator() {
        return new FilteredIterator();
    }

    class FilteredIterator implements Iterator<Tin> {

        Tin current;
        Iterator<?> source;

        public FilteredIterator() {
            source = getSource().iterator();
        }

        @Override
        public boolean hasNext() {
            while (source.hasNext()) {
                current = (Tin) source.next();
                // The Boolean result is unboxed, so a predicate returning null throws
                // NullPointerException.
                if (predicate.apply(current)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public Tin next() {
            return current;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
