// Library replacement (obfuscated media library name kept): what J0.H_2.k gives: a list of m0.S_2 in b.
package J0;

import java.util.List;

import m0.S_2;

public final class v0_2 {
    public final List<S_2> b;

    public v0_2(List<S_2> b) {
        this.b = b;
    }
}
