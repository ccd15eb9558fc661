/*
 * Mutable point in time backed by a public Calendar in the default zone. plusSeconds changes this
 * instance and returns it for chaining, while copy clones the Calendar. Equality, hashing and
 * isBefore compare only epoch milliseconds, so two moments in different zones are equal at the
 * same instant.
 */
package core.view;

import java.util.Calendar;

/**
 * Mutable time object
 */
public class Moment {

    /**
     * These shared static instances are mutable, so plusSeconds on EPOCH or MAX_TIME changes them
     * everywhere; copy them first.
     */
    public static Moment EPOCH = new Moment(0);
    public static Moment MAX_TIME  = new Moment(Long.MAX_VALUE);

    public Calendar calendar;

    public Moment plusSeconds(int n) {
        calendar.add(Calendar.SECOND, n);
        return this;
    }

    public long toMillis() {
        return calendar.getTimeInMillis();
    }

    public Moment copy() {
        return new Moment((Calendar)calendar.clone());
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public String toString() {
        return calendar.toString();
    }

    public boolean isBefore(Moment other) {
        return toMillis() < other.toMillis();
    }

    public boolean isPast() {
        return isBefore(now());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Moment) {
            return toMillis() == ((Moment) other).toMillis();
        }
        // A non-Moment argument falls back to identity, which gives false.
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return Long.valueOf(toMillis()).hashCode();
    }

    public static Moment now() {
        return new Moment();
    }

    public Moment() {
        calendar = Calendar.getInstance(); //now
    }

    public Moment(Calendar calendar) {
        this.calendar = calendar;
    }

    public Moment(long millis) {
        this();
        calendar.setTimeInMillis(millis);
    }
}
