// Library replacement (obfuscated media library name kept): content that could not be parsed.
package m0;

import java.io.IOException;

public final class D_2 extends IOException {
    public D_2(String message) {
        super(message);
    }
}
