package androidx.media3.decoder.flac;

/** Test double of the FLAC extension's extractor. */
public final class FlacExtractor implements R0.q_2 {
    /**
     * The flags are ignored; the tests only need this int constructor to exist.
     */
    public FlacExtractor(int flags) {
    }
}
