package app.text;

import android.os.SystemClock;

/** The tracker's state for one variant's playlist. */
public final class PlaylistBundle {
    public long excludeUntilMs;

    /** Excludes the playlist from now for durationMs. */
    public static void exclude(PlaylistBundle bundle, long durationMs) {
        // Uses the clock counted from boot, so changing the wall clock does not move the end.
        bundle.excludeUntilMs = SystemClock.elapsedRealtime() + durationMs;
    }
}
