/*
 * Android's side is prepared before MainActivity is built, so the activity sees the device id,
 * installed packages and granted permissions when it is created. The Dart side answers every call
 * from the app with success(null) and prints it. Steps then call into the app, answer a pending
 * permission dialog or deliver a new intent. Two values persist across steps: the last
 * permission-request intent, kept until the next one replaces it, and the window flags, so only
 * changes are printed. Started activities and toasts are drained after each step, so each is
 * reported only once.
 */
package com.dorbenia.rtl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;


import engine.EngineHolder;

import io.flutter.plugin.common.MethodChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: Robolectric plays Android (the device set up from the input's "device", then
 * MainActivity started as the launcher would, with the input's "launch" extras and data); this
 * example plays the Dart side. Each step is a call over me.appeditor.libs/api, the answer to
 * the pending permission dialog, or a new intent; after each it prints the reply, the calls the app sent to Dart, and what
 * a person would see. Run: mvn -q test -Dtest=AppExample -Dinput=examples/app.json
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    @Test
    public void run() throws Exception {
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("input", "examples/app.json")))));
        Application app = RuntimeEnvironment.getApplication();
        JSONObject device = input.optJSONObject("device");
        if (device != null) {
            // A device without androidId stores the empty string returned by optString.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device.optString("androidId"));
            JSONArray installed = device.optJSONArray("installed");
            for (int i = 0; installed != null && i < installed.length(); i++) {
                PackageInfo info = new PackageInfo();
                info.packageName = installed.getString(i);
                // The installed package has only its package name set.
                shadowOf(app.getPackageManager()).installPackage(info);
            }
            JSONArray granted = device.optJSONArray("granted");
            for (int i = 0; granted != null && i < granted.length(); i++) {
                // Permissions listed here are granted before the activity starts.
                shadowOf(app).grantPermissions(granted.getString(i));
            }
        }
        // This is the same intent the launcher would use to open this package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        JSONObject launchInput = input.optJSONObject("launch");
        if (launchInput != null) {
            if (launchInput.has("data")) {
                launch.setData(Uri.parse(launchInput.getString("data")));
            }
            JSONObject extras = launchInput.optJSONObject("extras");
            for (Iterator<String> keys = extras == null ? null : extras.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                // Each extra is added as a string.
                launch.putExtra(key, extras.getString(key));
            }
        }
        // setup drives MainActivity through create, start and resume with the launch intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();

        // The Dart-side channel uses the app's channel name, so calls the app sends arrive here.
        MethodChannel dart = new MethodChannel(EngineHolder.obtain(activity).getDartExecutor().getDartSide(), "me.appeditor.libs/api");
        dart.setMethodCallHandler((call, result) -> {
            System.out.println("  Dart heard " + call.method + "(" + call.arguments + ")");
            result.success(null);
        });
        Intent permissionRequest = null;
        // This is the baseline for the change check at the end of each step.
        int flags = activity.getWindow().getAttributes().flags;
        JSONArray steps = input.getJSONArray("steps");
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            if (step.has("call")) {
                Map<String, Object> args = new HashMap<>();
                JSONObject jsonArgs = step.optJSONObject("args");
                for (Iterator<String> keys = jsonArgs == null ? null : jsonArgs.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    // Values are kept as org.json returns them, so nested objects stay
                    // JSONObjects.
                    args.put(key, jsonArgs.get(key));
                }
                System.out.println(step.getString("call") + " " + args);
                dart.invokeMethod(step.getString("call"), args, new MethodChannel.Result() {
                    public void success(Object result) {
                        System.out.println("  reply: " + result);
                    }

                    public void error(String code, String message, Object details) {
                        System.out.println("  error: " + code + " " + message);
                    }

                    public void notImplemented() {
                        System.out.println("  reply: notImplemented");
                    }
                });
            } else if (step.has("permissionGranted")) {
                // Android answers the pending request as the permission dialog would.
                boolean granted = step.getBoolean("permissionGranted");
                // A permissionGranted step needs an earlier step to have opened a permission
                // dialog, because the names are read from that captured intent.
                String[] names = permissionRequest.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                System.out.println("permission " + (granted ? "granted: " : "denied: ") + String.join(",", names));
                if (granted) {
                    shadowOf(app).grantPermissions(names);
                }
                // The result codes 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; a single
                // result entry is sent.
                Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted ? 0 : -1});
                // The answer is delivered to the activity as the result of the captured request
                // intent.
                shadowOf(activity).receiveResult(permissionRequest, Activity.RESULT_OK, answer);
            } else if (step.has("newIntent")) {
                System.out.println("new intent " + step.getString("newIntent"));
                // The controller passes this VIEW intent to the running activity as a new intent.
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(step.getString("newIntent"))));
            }
            // Permission requests are kept for a later answer rather than printed as started
            // activities.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                    permissionRequest = started;
                    System.out.println("  permission dialog: " + String.join(",",
                            started.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
                } else {
                    System.out.println("  started " + describe(started));
                }
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                // Resetting the toast keeps the same toast from being printed again after the next
                // step.
                ShadowToast.reset();
            }
            // Flags print only when they change; for example, adding FLAG_KEEP_SCREEN_ON (0x80) to
            // 0 prints 0x80.
            if (activity.getWindow().getAttributes().flags != flags) {
                flags = activity.getWindow().getAttributes().flags;
                System.out.println("  window flags: 0x" + Integer.toHexString(flags));
            }
        }
    }

    /**
     * Builds a one-line description of an intent; extras that are themselves intents are described
     * recursively inside brackets.
     */
    private static String describe(Intent intent) {
        Bundle extras = intent.getExtras();
        String text = intent.getAction() + " type=" + intent.getType() + " data=" + intent.getData()
                + " package=" + intent.getPackage();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text += " " + key + "=" + (value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return text;
    }
}
