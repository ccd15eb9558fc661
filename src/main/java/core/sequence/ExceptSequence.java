/*
 * Lazily yields only the source elements for which the predicate returns false. hasNext advances
 * the source and keeps the kept element in current, and next returns current without advancing.
 * Each next must therefore follow exactly one hasNext, and a second hasNext in a row skips an
 * element.
 */
package core.sequence;

import java.util.Iterator;

public class ExceptSequence<Tin> extends Sequence<Tin> {

    Transform<Tin, Boolean> predicate;

    ExceptSequence(Sequence<Tin> source, Transform<Tin, Boolean> predicate) {
        super(null);
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Tin> iterator() {
        return new ExceptIterator();
    }

    class ExceptIterator implements Iterator<Tin> {

        Tin current;
        Iterator<?> source;

        public ExceptIterator() {
            source = getSource().iterator();
        }

        @Override
        public boolean hasNext() {
            while (source.hasNext()) {
                current = (Tin) source.next();
                // The Boolean result is unboxed, so a predicate returning null throws
                // NullPointerException.
                if (!predicate.apply(current)) {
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
