/*
 * Lazily applies the selector to each source element as next reads it, so the selector runs again
 * on every new iteration. hasNext and next delegate straight to the source iterator, so unlike the
 * filtering sequences, calls need no pairing.
 */
package core.sequence;

import java.util.Iterator;

public class MappedSequence<Tin, Tout> extends Sequence<Tout> {

    Transform<Tin, Tout> selector;

    MappedSequence(Sequence<Tin> source, Transform<Tin, Tout> selector) {
        super(null);
        this.source = source;
        this.selector = selector;
    }

    @Override
    public Iterator<Tout> iterator() {
        return new MappedIterator();
    }

    class MappedIterator implements Iterator<Tout> {

        Iterator<?> source;

        public MappedIterator() {
            source = getSource().iterator();
        }

        @Override
        public boolean hasNext() {
            return source.hasNext();
        }

        @Override
        public Tout next() {
            return selector.apply((Tin) source.next());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
