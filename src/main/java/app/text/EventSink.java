package app.text;

import C0.D_2;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The playlist tracker: it keeps one bundle per variant of the master playlist and tells its
 * listeners when a playlist fails to load and when the current playlist changes. A listener may
 * remove itself while being told.
 */
public final class EventSink {
    /**
     * Iteration runs over a snapshot, so a listener can remove itself while being told without
     * ConcurrentModificationException. It still gets that one event.
     */
    public final List<PlaylistListener> listeners = new CopyOnWriteArrayList<>();
    public final MasterPlaylist masterPlaylist;
    public final Map<Uri, PlaylistBundle> playlistBundles = new HashMap<>();
    public final s2.h_2 errorPolicy;
    public Uri currentPlaylist;

    public EventSink(MasterPlaylist masterPlaylist, s2.h_2 errorPolicy) {
        this.masterPlaylist = masterPlaylist;
        this.errorPolicy = errorPolicy;
        for (Variant variant : masterPlaylist.variants) {
            // One bundle per variant url. Variants with the same url share one bundle.
            playlistBundles.put(variant.url, new PlaylistBundle());
        }
    }

    public void start() {
        listeners.add(new PlaylistBlacklistPolicy(this));
    }

    public void onPlaylistError(Uri url, D_2 loadError, boolean force) {
        for (PlaylistListener listener : listeners) {
            listener.onPlaylistError(url, loadError, force);
        }
    }

    public void setCurrentPlaylist(Uri url) {
        // Setting the same url again tells no one. Going to or from null counts as a change.
        if (!Objects.equals(url, currentPlaylist)) {
            currentPlaylist = url;
            for (PlaylistListener listener : listeners) {
                listener.onPlaylistChanged();
            }
        }
    }
}
