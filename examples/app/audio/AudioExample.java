/*
 * A JSON script drives a shared AudioManager under Robolectric. The EventSink, the
 * DeviceRouteListener and the shadow all use that one manager, so device changes made through the
 * shadow reach both listeners. Each step is handled by the first key it has: focus, plug, unplug
 * or select. After every step the main looper is idled, and the test prints whether focus is held
 * and which device the router chose. The devices map ties the ids in the input to the
 * AudioDeviceInfo objects that were built, so later steps refer to the same instances.
 */
package app.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import routing.DeviceRouteListener;

/**
 * Plays the caller's part and Android's: creates the EventSink (its Dart side prints each event it
 * hears) and a DeviceRouteListener, asks for focus, then runs the input's steps: focus changes,
 * devices plugged and unplugged, a device selected.
 * Run: mvn -q test -Dtest=AudioExample -Dinput=examples/audio.json
 */
@RunWith(RobolectricTestRunner.class)
public class AudioExample {
    @Test
    public void run() throws Exception {
        // The path comes from the "input" system property and defaults to the bundled example; the
        // whole file is parsed as one JSON object.
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("input", "examples/audio.json")))));
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        FlutterEngine engine = new FlutterEngine(app);
        // This handler uses the same channel name as the sink's channel on the binary messenger,
        // so each event the sink sends is printed here.
        new MethodChannel(engine.getDartExecutor().getDartSide(), "app.audio/events").setMethodCallHandler((call, result) ->
                System.out.println("  Dart heard " + call.method + " " + call.arguments));
        // The sink's constructor registers a DeviceCallback with this AudioManager, so plug and
        // unplug steps reach it.
        EventSink sink = new EventSink(app, new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "app.audio/events"));
        DeviceRouteListener router = new DeviceRouteListener(audioManager, input.getInt("preferredType"));
        // requestAudioFocus keeps the request in focusRequest only when it is granted.
        System.out.println("focus granted: " + sink.requestAudioFocus());

        // Unplug and select steps look devices up by the input id; an id that was never plugged
        // gives null.
        Map<Integer, AudioDeviceInfo> devices = new HashMap<>();
        JSONArray steps = input.getJSONArray("steps");
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            System.out.println(step);
            if (step.has("focus")) {
                // A focus step calls the listener of the most recent focus request directly, with
                // the input's focus-change value, as Android would.
                shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(step.getInt("focus"));
            } else if (step.has("plug")) {
                JSONObject plug = step.getJSONObject("plug");
                // The builder sets only the type, so the id and name are written into the device's
                // port fields below.
                AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(plug.getInt("type")).build();
                Object port = ReflectionHelpers.getField(device, "mPort");
                // The id goes into the port handle and the name into the port, which is where the
                // getId and getProductName calls below read them.
                ReflectionHelpers.setField(ReflectionHelpers.getField(port, "mHandle"), "mId", plug.getInt("id"));
                ReflectionHelpers.setField(port, "mName", plug.getString("name"));
                ReflectionHelpers.setField(port, "mRole", 2); // AudioPort.ROLE_SINK: an output
                devices.put(plug.getInt("id"), device);
                // Passing true makes the shadow notify the registered device callbacks.
                shadowOf(audioManager).addOutputDevice(device, true);
            } else if (step.has("unplug")) {
                shadowOf(audioManager).removeOutputDevice(devices.get(step.getInt("unplug")), true);
            } else if (step.has("select")) {
                // Selecting only assigns the router's field; no callback is invoked.
                router.selectedDevice = devices.get(step.getInt("select"));
            }
            // Callbacks registered with a null handler run on the main looper, so idling lets them
            // finish before the state is read.
            shadowOf(Looper.getMainLooper()).idle();
            AudioDeviceInfo route = router.route;
            System.out.println("  focus held: " + (sink.focusRequest != null) + ", route: "
                    + (route == null ? "none" : route.getId() + " " + route.getProductName()));
        }
    }
}
