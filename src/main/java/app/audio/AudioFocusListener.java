/*
 * Forwards each audio focus change to an EventSink as an "onAudioFocusChanged" event, first
 * releasing focus when the change is a permanent loss.
 */
package app.audio;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final EventSink owner;

    public AudioFocusListener(EventSink owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        EventSink eventSink = this.owner;
        // Only a permanent loss triggers the release; transient losses and gains are just
        // forwarded.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            eventSink.releaseAudioFocus();
        }
        eventSink.send("onAudioFocusChanged", focusChange);
    }
}
