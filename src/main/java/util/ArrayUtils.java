/*
 * Linear search using Objects.equals, so a null item matches a null element; an empty array gives
 * false.
 */
package util;

import java.util.Objects;

public final class ArrayUtils {
    public static <T> boolean contains(T[] array, T item) {
        for (T element : array) {
            if (Objects.equals(element, item)) {
                return true;
            }
        }
        return false;
    }
}
