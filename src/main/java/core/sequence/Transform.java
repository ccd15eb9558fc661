/*
 * Function from one element to a value, used as selector or predicate.
 */
package core.sequence;

public interface Transform<Tin, Tout> {
    public Tout apply(Tin item);
}
