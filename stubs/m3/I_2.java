// Library replacement (obfuscated media library name kept): immutable lists: of one element (z) and a copy
// of a collection (v).
package m3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class I_2 {
    public static List<Object> z(Object element) {
        return Collections.singletonList(element);
    }

    public static List<Object> v(Collection<?> elements) {
        return Collections.unmodifiableList(new ArrayList<>(elements));
    }
}
