/*
 * Lazily yields every element of the source sequence, then every element of the second iterable.
 * The iterator starts on the source and switches only inside hasNext, once the source runs dry.
 * Callers must call hasNext before next, since next reads the current iterator and never switches
 * on its own.
 */
package core.sequence;

import java.util.Iterator;

public class ConcatSequence<Tin> extends Sequence<Tin> {

    Iterable<Tin> second;

    ConcatSequence(Sequence<Tin> source, Iterable<Tin> second) {
        super(null);
        this.source = source;
        this.second = second;
    }

    @Override
    public Iterator<Tin> iterator() {
        return new ConcatIterator();
    }

    class ConcatIterator implements Iterator<Tin> {

        /**
         * Cleared once the switch to second has happened, so an exhausted second iterable is not
         * restarted.
         */
        boolean firstPending = true;
        Iterator<Tin> current;

        public ConcatIterator() {
            current = (Iterator<Tin>) getSource().iterator();
        }

        @Override
        public boolean hasNext() {
            if (current.hasNext()) {
                return true;
            }

            if (firstPending) {
                firstPending = false;
                current = second.iterator();
                return current.hasNext();
            }

            return false;
        }

        @Override
        public Tin next() {
            return current.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
