package androidx.media3.decoder.flac;

/** Test double of the FLAC extension's library check. */
public final class FlacLibrary {
    /**
     * Static and shared by every test, so each test sets it before relying on it.
     */
    public static boolean available;

    public static boolean isAvailable() {
        return available;
    }
}
