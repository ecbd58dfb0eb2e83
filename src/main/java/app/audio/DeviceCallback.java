/*
 * Reacts to audio devices being connected or removed, in one of two modes chosen by the variant
 * field. In mode 0, each added or removed device is described through AudioDeviceMapper, and the
 * list is sent to an EventSink under an add or remove event name. Any other variant recomputes the
 * route state from the listener's audio manager, preferred type and selected device, then hands it
 * to onRouteChanged. The target is cast to the type its variant implies, so a mismatched pair
 * fails with a ClassCastException on the first callback.
 */
package app.audio;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.ArrayList;

import devices.AudioDeviceMapper;
import routing.DeviceRouteListener;
import routing.RouteState;
import util.ArrayUtils;

public final class DeviceCallback extends AudioDeviceCallback {
    // 0: target is an EventSink, otherwise a DeviceRouteListener
    public final int variant;
    public final Object target;

    public DeviceCallback(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        switch (this.variant) {
            case 0:
                EventSink eventSink = (EventSink) this.target;
                // The capacity is set to the array length, so the list never grows while it is
                // filled.
                ArrayList arrayList = new ArrayList(audioDeviceInfoArr.length);
                for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoArr) {
                    arrayList.add(AudioDeviceMapper.describe(audioDeviceInfo));
                }
                eventSink.send("onAudioDevicesAdded", arrayList);
                return;
            default:
                DeviceRouteListener deviceRouteListener = (DeviceRouteListener) this.target;
                // An addition never changes the selected device; the route is recomputed with the
                // current values.
                deviceRouteListener.onRouteChanged(RouteState.compute(deviceRouteListener.audioManager, deviceRouteListener.preferredType, deviceRouteListener.selectedDevice));
                return;
        }
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        switch (this.variant) {
            case 0:
                EventSink eventSink = (EventSink) this.target;
                ArrayList arrayList = new ArrayList(audioDeviceInfoArr.length);
                for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoArr) {
                    arrayList.add(AudioDeviceMapper.describe(audioDeviceInfo));
                }
                eventSink.send("onAudioDevicesRemoved", arrayList);
                return;
            default:
                DeviceRouteListener deviceRouteListener = (DeviceRouteListener) this.target;
                // A selected device that was just removed is cleared first, so the recomputed
                // route state no longer refers to it.
                if (ArrayUtils.contains(audioDeviceInfoArr, deviceRouteListener.selectedDevice)) {
                    deviceRouteListener.selectedDevice = null;
                }
                deviceRouteListener.onRouteChanged(RouteState.compute(deviceRouteListener.audioManager, deviceRouteListener.preferredType, deviceRouteListener.selectedDevice));
                return;
        }
    }
}
