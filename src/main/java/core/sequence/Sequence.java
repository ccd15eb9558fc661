/*
 * Base of a lazy query chain over an Iterable. Each of select, where, except, concat and orderBy
 * wraps the current sequence as the source of a new subclass, and nothing is read until iteration.
 * The subclasses pass null items and set source afterwards. toList, toArray and indexOf each
 * iterate the chain, so every call evaluates it again.
 */
package core.sequence;

import core.ListWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public class Sequence<T> implements Iterable<T> {

    protected Iterable<T> items;
    /**
     * Upstream sequence of a derived sequence; it stays null for sequences built over items.
     */
    Sequence<?> source;

    public Sequence(Iterable<T> items) {
        this.items = items;
    }

    public Sequence() {
        this.items = new ArrayList<>();
    }

    public static <Tin> Sequence<Tin> of(Iterable<Tin> items) {
        return new Sequence<>(items);
    }

    public <Tout> Sequence<Tout> select(Transform<T, Tout> selector) {
        return new MappedSequence<>(this, selector);
    }

    public Sequence<T> where(Transform<T, Boolean> predicate) {
        return new FilteredSequence<>(this, predicate);
    }

    public Sequence<T> except(Transform<T, Boolean> predicate) {
        return new ExceptSequence<>(this, predicate);
    }

    public Sequence<T> concat(Iterable<T> items) {
        return new ConcatSequence<>(this, items);
    }

    public <Tcomp extends Comparable<Tcomp>> Sequence<T> orderBy(Transform<T, Tcomp> selector) {
        return new OrderedSequence<>(this, selector, true);
    }

    public ListWrapper<T> toList() {
        ListWrapper<T> list = new ListWrapper<>();
        for (T item : this) {
            list.add(item);
        }

        return list;
    }

    public Object[] toArray() {
        return toList().toArray();
    }

    public int indexOf(T item) {
        int i = 0;
        for (T el : this) {
            // A null element throws here. The zero-based position of the first equal element is
            // returned: searching b in a, b, b gives 1.
            if (el.equals(item)) {
                return i;
            }

            i++;
        }

        return -1;
    }

    Sequence<?> getSource() {
        return this.source;
    }

    @Override
    public Iterator<T> iterator() {
        return new SequenceIterator();
    }

    class SequenceIterator implements Iterator<T> {

        Iterator<?> delegate;

        public SequenceIterator() {
            // Null items marks a sequence that reads through its source, so the delegate is the
            // source's iterator.
            if (items == null) {
                delegate = getSource().iterator();
            } else {
                delegate = items.iterator();
            }
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @Override
        public T next() {
            return (T) delegate.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
