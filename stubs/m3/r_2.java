// Library replacement (obfuscated media library name kept): lists: a list mapped element by element (u).
package m3;

import java.util.AbstractList;
import java.util.List;

import l3.d_2;

public final class r_2 {
    public static List<Object> u(List<?> list, d_2 function) {
        return new AbstractList<Object>() {
            @Override
            public Object get(int index) {
                return function.apply(list.get(index));
            }

            @Override
            public int size() {
                return list.size();
            }
        };
    }
}
