/*
 * Generic holder of a package-visible, initially empty ArrayList of items.
 */
package core.collect;

import java.util.ArrayList;
import java.util.List;

public class Holder<T> {
    List<T> items = new ArrayList<>();
}
