package app.text;

import android.net.Uri;

/** One variant of the master playlist. */
public final class Variant {
    /**
     * The tracker looks it up by a freshly parsed Uri, so matching is by value.
     */
    public final Uri url;

    public Variant(Uri url) {
        this.url = url;
    }
}
