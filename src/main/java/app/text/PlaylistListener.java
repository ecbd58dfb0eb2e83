package app.text;

import C0.D_2;

import android.net.Uri;

/**
 * Hears the playlist tracker: a playlist that failed to load, and a change of the current playlist.
 */
public interface PlaylistListener {
    void onPlaylistChanged();

    /**
     * The tests see false whether or not a variant was excluded.
     */
    boolean onPlaylistError(Uri uri, D_2 loadError, boolean force);
}
