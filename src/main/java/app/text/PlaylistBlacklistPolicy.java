/*
 * Reacts to a playlist load error that arrives before the owner has a current playlist. It counts
 * the variants still excluded, asks s2.h_2.z for a fallback, and may exclude the failing URI's
 * bundle until a later time. It unregisters itself on the first playlist change.
 */
package app.text;

import C0.D_2;

import android.net.Uri;
import android.os.SystemClock;

import java.util.List;

public final class PlaylistBlacklistPolicy implements PlaylistListener {
    public final EventSink owner;

    public PlaylistBlacklistPolicy(EventSink eventSink) {
        this.owner = eventSink;
    }

    @Override
    public final void onPlaylistChanged() {
        this.owner.listeners.remove(this);
    }

    @Override
    public final boolean onPlaylistError(Uri uri, D_2 loadError, boolean force) {
        EventSink eventSink = this.owner;
        // Once a current playlist exists, errors are ignored.
        if (eventSink.currentPlaylist != null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        List<Variant> list = eventSink.masterPlaylist.variants;
        // Count the variants whose playlists are still excluded.
        int excludedCount = 0;
        for (int i = 0; i < list.size(); i++) {
            PlaylistBundle bundle = eventSink.playlistBundles.get(list.get(i).url);
            if (bundle != null && now < bundle.excludeUntilMs) {
                excludedCount++;
            }
        }
        // Passes the total variant count and the number still excluded at `now`.
        N0.i_2 options = new N0.i_2(1, 0, eventSink.masterPlaylist.variants.size(), excludedCount);
        eventSink.errorPolicy.getClass();
        N0.j fallback = s2.h_2.z(options, loadError);
        PlaylistBundle target = fallback != null ? eventSink.playlistBundles.get(uri) : null;
        // Exclusion needs fallback code 2 and a bundle for this URI. Every path returns false.
        if (fallback != null && fallback.a == 2 && target != null) {
            PlaylistBundle.exclude(target, fallback.b);
            return false;
        }
        return false;
    }
}
