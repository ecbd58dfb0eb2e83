package routing;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * The route: the selected device when there is one, else the first output device of the preferred
 * type, else none.
 */
public final class RouteState {
    public static AudioDeviceInfo compute(AudioManager audioManager, int preferredType, AudioDeviceInfo selectedDevice) {
        // A selection wins even over a device of the preferred type.
        if (selectedDevice != null) {
            return selectedDevice;
        }
        // Only outputs are considered; when several match the preferred type, the first listed is
        // taken.
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == preferredType) {
                return device;
            }
        }
        // Null when there is no selection and nothing of the preferred type is present.
        return null;
    }
}
