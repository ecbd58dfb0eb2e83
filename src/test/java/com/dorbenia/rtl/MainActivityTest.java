/*
 * Robolectric tests of MainActivity's Flutter method channel "me.appeditor.libs/api". Each test
 * launches the activity and opens the Dart side of the same channel on the engine from
 * EngineHolder. It calls the activity through call(group, ...), where the "method" argument picks
 * the operation. Calls the activity makes back to Dart are stored in dartHeard. Effects are read
 * through Robolectric shadows: started activities, permission requests, toasts, installed packages
 * and window flags.
 */
package com.dorbenia.rtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import engine.EngineHolder;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Reply that call() records when the handler answers notImplemented, so it cannot be confused
     * with null or with an error code.
     */
    private static final String NOT_IMPLEMENTED = "notImplemented";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each entry is a method name and its arguments joined by a colon, as heard on the Dart side.
     */
    private final List<String> dartHeard = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MethodChannel dart;

    @Before
    public void start() {
        // ANDROID_ID is seeded before launch, so getUniqueId has a known value to return.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60");
        // The default launch uses the app's own launcher intent. Tests that need another intent
        // call launch again, which replaces controller and dart.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Same channel name on the engine's Dart executor, so calls made here reach the activity's
        // handler, and the activity's calls to Dart reach the handler set below.
        dart = new MethodChannel(EngineHolder.obtain(app).getDartExecutor().getDartSide(), "me.appeditor.libs/api");
        dart.setMethodCallHandler((call, result) -> dartHeard.add(call.method + ":" + call.arguments));
    }

    /**
     * keysAndValues alternate key and value, so their count must be even. The reply is read as
     * soon as invokeMethod returns, so it relies on the answer arriving during that call; "no
     * reply" would show otherwise, and an error reply is reduced to its code.
     */
    private Object call(String group, String... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Object[] reply = {"no reply"};
        dart.invokeMethod(group, args, new MethodChannel.Result() {
            public void success(Object result) {
                reply[0] = result;
            }

            public void error(String code, String message, Object details) {
                reply[0] = code;
            }

            public void notImplemented() {
                reply[0] = NOT_IMPLEMENTED;
            }
        });
        return reply[0];
    }

    private Intent started() {
        // Removes the next started activity from the shadow application, so each call uses up one
        // intent and gives null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Answers the pending permission dialog the way Android does. */
    private void answerPermission(boolean granted) {
        // A runtime permission request shows up as a started activity with the REQUEST_PERMISSIONS
        // action. The answer echoes the names with 0 (granted) or -1 (denied) and is sent back as
        // that request's result.
        Intent request = started();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted ? 0 : -1});
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /**
     * Adds the package to the shadow package manager, so existPackage and runIntent's package
     * check can find it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void getIntentDataGivesExtrasAndTheRebuiltUrl() {
        // The URL has a port and a fragment. The rebuilt url keeps scheme, host, path and query
        // and drops both of these. A null string extra comes back as an empty string.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.example.ir:8443/verify?order=42#top"))
                .setClass(app, MainActivity.class).putExtra("token", "abc").putExtra("empty", (String) null));
        Map<?, ?> data = (Map<?, ?>) call("common", "method", "getIntentData");
        assertEquals("abc", data.get("token"));
        assertEquals("", data.get("empty"));
        assertEquals("https://pay.example.ir/verify?order=42", data.get("url"));

        // A URL with a non-http scheme comes back unchanged.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("hamrahpay://pay/result?status=ok")).setClass(app, MainActivity.class));
        assertEquals("hamrahpay://pay/result?status=ok", ((Map<?, ?>) call("common", "method", "getIntentData")).get("url"));
    }

    @Test
    public void sharesFileTextAndAppThroughChoosers() {
        assertEquals(true, call("common", "method", "shareFile", "path", "/sdcard/a.pdf", "mime", "application/pdf"));
        // shareFile starts a chooser wrapping an ACTION_SEND intent. The file path is appended to
        // a content URI under the app's provider authority.
        Intent file = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, file.getAction());
        assertEquals("application/pdf", file.getType());
        assertEquals("content://com.dorbenia.rtl.provider/sdcard/a.pdf", file.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        assertEquals(true, call("common", "method", "shareText", "text", "hello"));
        assertEquals("hello", ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(true, call("common", "method", "shareApp"));
        Intent appShare = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*/*", appShare.getType());
        assertEquals("com.dorbenia.rtl.provider", ((Uri) appShare.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void opensPdfAndFilesThroughTheProvider() {
        // openPdf starts ACTION_VIEW directly, with no chooser, and grants read access to the
        // content URI.
        assertEquals(true, call("common", "method", "openPdf", "path", "/sdcard/a.pdf"));
        Intent pdf = started();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals("content://com.dorbenia.rtl.provider/sdcard/a.pdf", pdf.getData().toString());
        assertTrue((pdf.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        assertEquals(true, call("common", "method", "openFile", "path", "/sdcard/b.png", "mime", "image/png"));
        // openFile uses the mime type it is given.
        assertEquals("image/png", started().getType());
    }

    @Test
    public void runIntentMapsActionsAndChecksThePackage() {
        // runIntent maps "view" and "edit" to ACTION_VIEW and ACTION_EDIT and passes a full action
        // string through unchanged. It targets the package when one is given; an empty package
        // skips the check.
        install("ir.viewer");
        assertEquals(true, call("common", "method", "runIntent", "type", "view", "uri", "https://a.ir", "package", "ir.viewer"));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("ir.viewer", view.getPackage());
        assertEquals(true, call("common", "method", "runIntent", "type", "edit", "uri", "content://c/1"));
        assertEquals(Intent.ACTION_EDIT, started().getAction());
        assertEquals(true, call("common", "method", "runIntent", "type", Intent.ACTION_DIAL, "uri", "tel:1", "package", ""));
        assertEquals(Intent.ACTION_DIAL, started().getAction());

        // For a package that is not installed, runIntent answers false and starts nothing.
        assertEquals(false, call("common", "method", "runIntent", "type", "view", "uri", "https://a.ir", "package", "ir.missing"));
        assertNull(started());
    }

    @Test
    public void existPackageTellsInstalledFromMissing() {
        install("ir.viewer");
        assertEquals(true, call("common", "method", "existPackage", "package", "ir.viewer"));
        assertEquals(false, call("common", "method", "existPackage", "package", "ir.missing"));
    }

    @Test
    public void toastShowsTheText() {
        // Built by hand because duration must be an Integer, while call() only passes strings; no
        // reply is awaited.
        Map<String, Object> args = new HashMap<>();
        args.put("method", "toast");
        args.put("text", "Saved");
        args.put("duration", 1);
        dart.invokeMethod("common", args);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void hasPermissionMapsShortNames() {
        // Short names map to full permission names: "camera" finds the granted CAMERA and "write"
        // is not granted. A full permission name is also accepted.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        assertEquals(true, call("common", "method", "hasPermission", "name", "camera"));
        assertEquals(false, call("common", "method", "hasPermission", "name", "write"));
        assertEquals(true, call("common", "method", "hasPermission", "name", "android.permission.CAMERA"));
    }

    @Test
    public void requestPermissionResultReachesDart() {
        // requestPermission answers true at once. The outcome reaches Dart later, as
        // onRequestPermissionsResult with the granted flag.
        assertEquals(true, call("common", "method", "requestPermission", "name", "record_audio"));
        assertEquals("android.permission.RECORD_AUDIO", shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(false);
        assertEquals(true, call("common", "method", "requestPermission", "name", "camera"));
        answerPermission(true);
        assertEquals(List.of("onRequestPermissionsResult:false", "onRequestPermissionsResult:true"), dartHeard);
    }

    @Test
    public void getDownloadsDirectoryGivesThePublicDownloads() {
        // The path is the public Download directory.
        assertTrue(((String) call("common", "method", "getDownloadsDirectory")).endsWith("/Download"));
    }

    @Test
    public void isConnectedFollowsTheActiveNetwork() {
        assertEquals(true, call("common", "method", "isConnected"));
        // With no active network info, isConnected answers false.
        shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(null);
        assertEquals(false, call("common", "method", "isConnected"));
    }

    @Test
    public void getMimeTypeAsksTheProvider() {
        // The provider resolves the type from the .pdf path.
        assertEquals("application/pdf", call("common", "method", "getMimeType", "path", "/sdcard/a.pdf"));
    }

    @Test
    public void addSecureFlagSetsFlagSecure() {
        assertEquals(true, call("common", "method", "addSecureFlag"));
        // addSecureFlag sets FLAG_SECURE on the activity's window.
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void unknownOperationsReplyNull() {
        // In the two handled groups, an unknown method answers with a null success rather than
        // notImplemented.
        assertNull(call("common", "method", "nothing"));
        assertNull(call("hamrahpay", "method", "nothing"));
    }

    @Test
    public void getUniqueIdGivesAndroidIdOrAsksForPhoneState() {
        // getUniqueId gives the seeded ANDROID_ID. With the second ID value it answers
        // "requestPermission" instead.
        assertEquals("5f3a9c1e7b2d4a60", call("hamrahpay", "method", "getUniqueId"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("requestPermission", call("hamrahpay", "method", "getUniqueId"));
    }

    @Test
    public void hamrahpayRequestPermissionResultReachesDart() {
        // The hamrahpay group's requestPermission answers "requested" and asks for
        // READ_PHONE_STATE.
        assertEquals("requested", call("hamrahpay", "method", "requestPermission"));
        assertEquals("android.permission.READ_PHONE_STATE", shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(true);
        assertEquals(List.of("onRequestPermissionsResult:true"), dartHeard);
    }

    @Test
    public void onlyHamrahpayIntentsSendVerify() {
        // newIntent delivers each intent to the running activity. Only the hamrahpay-scheme intent
        // makes it call onHamrahPayVerify on Dart, with null arguments.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.ir/x")));
        assertEquals(List.of(), dartHeard);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hamrahpay://verify")));
        assertEquals(List.of("onHamrahPayVerify:null"), dartHeard);
    }

    @Test
    public void otherGroupsAreNotImplemented() {
        // Groups other than common and hamrahpay answer notImplemented, even with no arguments at
        // all.
        assertEquals(NOT_IMPLEMENTED, call("media", "method", "play"));
        assertEquals(NOT_IMPLEMENTED, call("payment", "method", "pay"));
        assertEquals(NOT_IMPLEMENTED, call("other"));
    }
}
