// Library replacement (obfuscated media library name kept): an image decoder's failure.
package B0;

public final class e_2 extends Exception {
    public e_2(String message, Throwable cause) {
        super(message, cause);
    }

    public e_2(Throwable cause) {
        super(cause);
    }
}
