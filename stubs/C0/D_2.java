// Library replacement (obfuscated media library name kept): a playlist load error.
package C0;

import java.io.IOException;

public final class D_2 {
    public final IOException exception;

    public D_2(IOException exception) {
        this.exception = exception;
    }
}
