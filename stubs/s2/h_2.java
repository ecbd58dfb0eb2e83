// Library replacement (obfuscated media library name kept): the load error handling policy. A failed
// variant falls back to another track (kind 2), excluded for a minute, while more than one track is
// still not excluded; otherwise there is no fallback.
package s2;

import C0.D_2;
import N0.i_2;
import N0.j;

public final class h_2 {
    public static final long TRACK_EXCLUSION_MS = 60_000;

    public static j z(i_2 options, D_2 error) {
        return options.c - options.d > 1 ? new j(2, TRACK_EXCLUSION_MS) : null;
    }
}
