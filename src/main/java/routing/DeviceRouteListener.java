package routing;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import app.audio.DeviceCallback;

/**
 * Follows device changes: the route is recomputed from the preferred device type and the selected
 * device whenever a device is added or removed.
 */
public final class DeviceRouteListener {
    public final AudioManager audioManager;
    public final int preferredType;
    /**
     * The tests expect this to be cleared when its device is unplugged.
     */
    public AudioDeviceInfo selectedDevice;
    public AudioDeviceInfo route;

    public DeviceRouteListener(AudioManager audioManager, int preferredType) {
        this.audioManager = audioManager;
        this.preferredType = preferredType;
        // A null handler sends the callbacks to the main thread, which is why the tests idle the
        // main looper.
        audioManager.registerAudioDeviceCallback(new DeviceCallback(1, this), null);
    }

    public void onRouteChanged(AudioDeviceInfo route) {
        this.route = route;
    }
}
