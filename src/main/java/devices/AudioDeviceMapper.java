/*
 * Turns one audio device into a string-keyed map of its id, type, name, address and direction
 * flags for the Dart side.
 */
package devices;

import android.media.AudioDeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * What the Dart side receives for one audio device.
 */
public final class AudioDeviceMapper {
    public static Map<String, Object> describe(AudioDeviceInfo device) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", device.getId());
        map.put("type", device.getType());
        // String.valueOf turns the CharSequence name into a String; a null name becomes the text
        // "null".
        map.put("productName", String.valueOf(device.getProductName()));
        map.put("address", device.getAddress());
        map.put("isSource", device.isSource());
        map.put("isSink", device.isSink());
        return map;
    }
}
