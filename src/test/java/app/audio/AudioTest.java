/*
 * Robolectric tests for the audio event sink and the route listener. Each sink test builds a
 * Flutter engine, listens on the Dart side of the "audio" channel and records every method name
 * and argument the sink sends once the main looper is idled. Devices come from the shadow builder,
 * patched by reflection, and are added to or removed from the shadow AudioManager, which notifies
 * registered device callbacks.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import routing.DeviceRouteListener;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final List<String> heard = new ArrayList<>();
    private final List<Object> arguments = new ArrayList<>();
    private EventSink sink;

    private EventSink startSink() {
        FlutterEngine engine = new FlutterEngine(app);
        new MethodChannel(engine.getDartExecutor().getDartSide(), "audio").setMethodCallHandler((call, result) -> {
            // Focus calls also record whether the sink still held its focus request when Dart
            // received the call, which is how the release order is checked.
            heard.add(call.method + (call.method.equals("onAudioFocusChanged") ? " held=" + (sink.focusRequest != null) : ""));
            arguments.add(call.arguments);
        });
        // The sink sends on the binary messenger while the handler above listens on the Dart side
        // of the same channel name.
        sink = new EventSink(app, new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "audio"));
        idle();
        // Idling and then clearing drops any calls the sink made while starting, so each test sees
        // only its own.
        heard.clear();
        arguments.clear();
        return sink;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AudioDeviceInfo device(int id, int type, String name) {
        // The builder sets only the type here; id, name and role are written into the device's
        // port by reflection.
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        Object port = ReflectionHelpers.getField(device, "mPort");
        ReflectionHelpers.setField(ReflectionHelpers.getField(port, "mHandle"), "mId", id);
        ReflectionHelpers.setField(port, "mName", name);
        ReflectionHelpers.setField(port, "mRole", 2);
        return device;
    }

    private void plug(AudioDeviceInfo device) {
        shadowOf(audioManager).addOutputDevice(device, true);
        idle();
    }

    private void unplug(AudioDeviceInfo device) {
        shadowOf(audioManager).removeOutputDevice(device, true);
        idle();
    }

    @Test
    public void focusChangesReachDartAndPermanentLossReleasesFirst() {
        startSink();
        assertTrue(sink.requestAudioFocus());
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audioManager).getLastAudioFocusRequest().listener;
        // The transient loss arrives while the request is held; the permanent loss after it is
        // expected to arrive with the request already released.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(List.of("onAudioFocusChanged held=true", "onAudioFocusChanged held=false"), heard);
        // The arguments are the raw focus-change values: -2 for the transient loss and -1 for the
        // permanent one.
        assertEquals(List.of(-2, -1), arguments);
        assertSame(shadowOf(audioManager).getLastAudioFocusRequest().audioFocusRequest,
                shadowOf(audioManager).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void deviceChangesReachDartDescribedInOrder() {
        startSink();
        plug(device(12, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, "Buds"));
        unplug(device(12, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, "Buds"));
        assertEquals(List.of("onAudioDevicesAdded", "onAudioDevicesRemoved"), heard);
        Map<?, ?> buds = (Map<?, ?>) ((List<?>) arguments.get(0)).get(0);
        assertEquals(12, buds.get("id"));
        assertEquals(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, buds.get("type"));
        assertEquals("Buds", buds.get("productName"));
        assertEquals(true, buds.get("isSink"));
        assertEquals(false, buds.get("isSource"));

        // Calling the callback directly shows that several devices go out as one list in their
        // given order, and that an empty array still sends an empty list.
        new DeviceCallback(0, sink).onAudioDevicesAdded(new AudioDeviceInfo[]{device(3, 2, "a"), device(4, 2, "b")});
        new DeviceCallback(0, sink).onAudioDevicesRemoved(new AudioDeviceInfo[0]);
        List<?> two = (List<?>) arguments.get(2);
        assertEquals(List.of(3, 4), List.of(((Map<?, ?>) two.get(0)).get("id"), ((Map<?, ?>) two.get(1)).get("id")));
        assertEquals(List.of(), arguments.get(3));
    }

    @Test
    public void routeFollowsDevicesAndTheSelection() {
        DeviceRouteListener router = new DeviceRouteListener(audioManager, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
        AudioDeviceInfo speaker = device(11, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, "Speaker");
        AudioDeviceInfo buds = device(12, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, "Buds");
        AudioDeviceInfo usb = device(13, AudioDeviceInfo.TYPE_USB_HEADSET, "USB");
        plug(speaker);
        // Only the speaker is present, nothing is selected and the preferred type is A2DP, so
        // there is no route.
        assertNull(router.route);
        plug(buds);
        plug(usb);
        // The buds match the preferred type, so they win over the USB headset plugged after them.
        assertSame(buds, router.route);

        // Setting the selection alone does not recompute the route; unplugging the speaker below
        // is the device change that does, and the selection then wins.
        router.selectedDevice = usb;
        unplug(speaker);
        assertSame(usb, router.selectedDevice);
        assertSame(usb, router.route);
        unplug(usb);
        // Removing the selected device clears the selection, so the route falls back to the
        // preferred-type buds.
        assertNull(router.selectedDevice);
        assertSame(buds, router.route);
        unplug(buds);
        assertNull(router.route);
    }
}
