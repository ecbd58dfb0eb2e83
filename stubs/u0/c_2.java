// Library replacement (obfuscated media library name kept): a wrapper around a p0.o_2.
package u0;

import p0.o_2;

public final class c_2 {
    public final o_2 a;

    public c_2(o_2 a) {
        this.a = a;
    }
}
