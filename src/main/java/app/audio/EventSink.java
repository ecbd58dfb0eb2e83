package app.audio;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import io.flutter.plugin.common.MethodChannel;

/**
 * The audio session that the focus and device callbacks report to: it sends each event by name to
 * the Dart side over the channel its caller hands it, and holds the audio focus request while
 * focus is held.
 */
public final class EventSink {
    public final AudioManager audioManager;
    public final MethodChannel channel;
    public AudioFocusRequest focusRequest;

    public EventSink(Context context, MethodChannel channel) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.channel = channel;
        // The device callback is registered for the sink's whole life. A null handler runs it on
        // the main looper.
        audioManager.registerAudioDeviceCallback(new DeviceCallback(0, this), null);
    }

    public void send(String method, Object args) {
        channel.invokeMethod(method, args);
    }

    /** Asks for focus for as long as the caller plays; true when it was granted. */
    public boolean requestAudioFocus() {
        AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(new AudioFocusListener(this)).build();
        // Only a granted request is kept: any other result leaves focusRequest unset and returns
        // false. So focusRequest != null means focus is held.
        if (audioManager.requestAudioFocus(request) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return false;
        }
        focusRequest = request;
        return true;
    }

    public void releaseAudioFocus() {
        // With nothing held this does nothing, and clearing the field makes a second call do
        // nothing too.
        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
            focusRequest = null;
        }
    }
}
