/*
 * Receives method calls from the Dart side on the "me.appeditor.libs/api" channel and answers them
 * through the given Result. The top-level name selects a group. "common" holds the general
 * platform actions and dispatches again on the "method" argument. "hamrahpay" handles a device
 * identifier and a phone-state permission request. "media", "payment" and unknown names answer
 * notImplemented, while "tapsell" returns without answering. The constructor builds the helpers,
 * registers this object as the channel's handler and adds two plugins to the engine. FileOpener
 * and NetworkHelper hold this handler and reach the activity through it, which is why the dispatch
 * reads owner.activity.
 */
package app.platform;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorbenia.rtl.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import compat.PermissionHelper;
import hooks.EngineHook;
import registry.PluginRegistrar;
import services.NetworkHelper;
import services.SessionPlugin;
import storage.StorageProvider;

public final class PlatformChannelHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final SessionPlugin sessionPlugin;
    public final NetworkHelper networkHelper;
    public final StorageProvider storageProvider;
    public final FileOpener fileOpener;
    public final EngineHook engineHook;
    public final MethodChannel channel;

    /**
     * The handler is attached only after every helper field is assigned, so the first incoming
     * call finds them initialized.
     */
    public PlatformChannelHandler(MainActivity mainActivity, FlutterEngine flutterEngine) {
        this.activity = mainActivity;
        this.sessionPlugin = new SessionPlugin();
        this.networkHelper = new NetworkHelper(this);
        this.storageProvider = new StorageProvider();
        this.fileOpener = new FileOpener(this);
        this.engineHook = new EngineHook();
        PluginRegistrar pluginRegistrar = new PluginRegistrar();

        // The name must match the channel name used on the Dart side; with any other name, calls
        // never reach this handler.
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "me.appeditor.libs/api");
        this.channel = methodChannel;
        methodChannel.setMethodCallHandler(this);

        flutterEngine.getPlugins().add(this.engineHook);
        flutterEngine.getPlugins().add(pluginRegistrar);
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        switch (methodCall.method) {
            case "media":
                result.notImplemented();
                return;
            case "common": {
                FileOpener fileOpener = this.fileOpener;
                // The real action comes from the "method" argument. A missing argument gives null,
                // and switching on a null String throws a NullPointerException.
                String commonMethod = methodCall.argument("method");
                PlatformChannelHandler owner = fileOpener.handler;
                switch (commonMethod) {
                    case "getIntentData": {
                        // Every extra is flattened to a string: the value's toString(), or "" when
                        // the value is null. Example: an int extra 5 under "id" becomes "id" ->
                        // "5".
                        BaseBundle extras = owner.activity.getIntent().getExtras();
                        HashMap<String, String> map = new HashMap<>();
                        if (extras != null) {
                            for (String key : extras.keySet()) {
                                map.put(key, extras.get(key) != null ? extras.get(key).toString() : "");
                            }
                        }
                        // A data URI on the launching intent is stored under "url". Because it is
                        // put last, it overwrites any extra also named "url".
                        Uri data = owner.activity.getIntent().getData();
                        if (data != null) {
                            try {
                                URI url = new URI(data.getScheme(), data.getHost(), data.getPath(), null);
                                String query = data.getQuery();
                                String querySuffix = query == null ? "" : "?" + query;
                                map.put("url", url + querySuffix);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        result.success(map);
                        break;
                    }
                    case "shareFile": {
                        String path = methodCall.argument("path");
                        String mime = methodCall.argument("mime");
                        MainActivity mainActivity = owner.activity;
                        // A path outside the FileProvider's configured roots makes getUriForFile
                        // throw before any intent is built.
                        Uri uriForFile = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".provider",
                                new File(path));
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.intent.action.SEND");
                        intent.setType(mime);
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The chooser is a separate intent and gets its own flags, because flags
                        // set on the inner SEND intent do not apply to launching the chooser.
                        Intent chooser = Intent.createChooser(intent, "send to");
                        chooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            mainActivity.startActivity(chooser);
                            result.success(Boolean.TRUE);
                        } catch (ActivityNotFoundException e) {
                            result.success(Boolean.FALSE);
                        }
                        break;
                    }
                    case "shareText": {
                        String text = methodCall.argument("text");
                        Context context = owner.activity;
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", text);
                        try {
                            // No NEW_TASK flag is set here, because the launch goes through the
                            // activity context rather than the application context.
                            context.startActivity(Intent.createChooser(intent, "Share using"));
                            result.success(Boolean.TRUE);
                        } catch (ActivityNotFoundException e) {
                            result.success(Boolean.FALSE);
                        }
                        break;
                    }
                    case "openPdf":
                        // FileOpener answers the Result itself, so this case returns instead of
                        // breaking.
                        fileOpener.openWith(methodCall.argument("path"), "application/pdf", result);
                        return;
                    case "runIntent": {
                        String type = methodCall.argument("type");
                        String uri = methodCall.argument("uri");
                        String packageName = methodCall.argument("package");
                        Context applicationContext = owner.activity.getApplicationContext();
                        // "edit" becomes ACTION_EDIT and "view" becomes ACTION_VIEW. Any other
                        // value is used as the action string unchanged, so a full action name also
                        // works, while a null type throws here.
                        if (type.equals("edit")) {
                            type = "android.intent.action.EDIT";
                        }
                        String action = type.equals("view") ? "android.intent.action.VIEW" : type;
                        Intent intent = new Intent(action);
                        intent.setData(Uri.parse(uri));
                        // NEW_TASK is required because the launch goes through the application
                        // context, not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A non-empty package pins the intent to that app. If the package is not
                        // installed, the call answers false and the intent is never launched.
                        if (packageName != null && !packageName.equals("")) {
                            PackageManager packageManager = applicationContext.getPackageManager();
                            try {
                                packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                            } catch (PackageManager.NameNotFoundException e) {
                                result.success(Boolean.FALSE);
                                break;
                            }
                            intent.setPackage(packageName);
                        }
                        applicationContext.startActivity(intent);
                        result.success(Boolean.TRUE);
                        break;
                    }
                    case "shareApp": {
                        Context applicationContext = owner.activity.getApplicationContext();
                        String sourceDir = applicationContext.getApplicationInfo().sourceDir;
                        Intent intent = new Intent("android.intent.action.SEND");
                        File file = new File(sourceDir);
                        Uri uriForFile = FileProvider.getUriForFile(applicationContext,
                                applicationContext.getPackageName() + ".provider", file);
                        intent.setType("*/*");
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, "Share app via");
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            applicationContext.startActivity(chooser);
                            result.success(Boolean.TRUE);
                        } catch (ActivityNotFoundException e) {
                            result.success(Boolean.FALSE);
                        }
                        break;
                    }
                    case "openFile":
                        // Works like openPdf, but the MIME type comes from the caller's "mime"
                        // argument.
                        fileOpener.openWith(methodCall.argument("path"), methodCall.argument("mime"), result);
                        return;
                    case "existPackage": {
                        Context applicationContext = owner.activity.getApplicationContext();
                        String packageName = methodCall.argument("package");
                        PackageManager packageManager = applicationContext.getPackageManager();
                        // Whether the app is installed depends only on getPackageInfo finding the
                        // package; NameNotFoundException leaves this false.
                        boolean installed = false;
                        try {
                            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            // not installed
                        }
                        result.success(installed);
                        break;
                    }
                    case "toast":
                        // A duration of 0 maps to LENGTH_SHORT and any other integer to
                        // LENGTH_LONG. A missing duration is null, and unboxing it throws.
                        Toast.makeText(owner.activity, (CharSequence) methodCall.argument("text"),
                                ((Integer) methodCall.argument("duration")).intValue() == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
                        result.success(Boolean.TRUE);
                        return;
                    case "hasPermission": {
                        // The short names write, read, record_audio, modify_audio and camera are
                        // expanded to their android.permission names; anything else passes through
                        // as a full permission name. Example: "camera" is checked as
                        // android.permission.CAMERA.
                        String name = methodCall.argument("name");
                        if (name.equals("write")) {
                            name = "android.permission.WRITE_EXTERNAL_STORAGE";
                        }
                        if (name.equals("read")) {
                            name = "android.permission.READ_EXTERNAL_STORAGE";
                        }
                        if (name.equals("record_audio")) {
                            name = "android.permission.RECORD_AUDIO";
                        }
                        if (name.equals("modify_audio")) {
                            name = "android.permission.MODIFY_AUDIO_SETTINGS";
                        }
                        String permission = name.equals("camera") ? "android.permission.CAMERA" : name;
                        if (PermissionHelper.checkSelfPermission(owner.activity, permission) == PackageManager.PERMISSION_GRANTED) {
                            result.success(Boolean.TRUE);
                            return;
                        }
                        result.success(Boolean.FALSE);
                        return;
                    }
                    case "getDownloadsDirectory":
                        result.success(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                .getAbsolutePath());
                        return;
                    case "isConnected": {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) owner.activity.getSystemService("connectivity"))
                                .getActiveNetworkInfo();
                        result.success(activeNetworkInfo != null && activeNetworkInfo.isConnected());
                        return;
                    }
                    case "getMimeType": {
                        String path = methodCall.argument("path");
                        MainActivity mainActivity = owner.activity;
                        // The type comes from the content resolver for the FileProvider URI, so
                        // the reply can be null when no type is known.
                        Uri uriForFile = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".provider",
                                new File(path));
                        result.success(mainActivity.getContentResolver().getType(uriForFile));
                        return;
                    }
                    case "requestPermission": {
                        // Uses the same name expansion as hasPermission.
                        String name = methodCall.argument("name");
                        if (name.equals("write")) {
                            name = "android.permission.WRITE_EXTERNAL_STORAGE";
                        }
                        if (name.equals("read")) {
                            name = "android.permission.READ_EXTERNAL_STORAGE";
                        }
                        if (name.equals("record_audio")) {
                            name = "android.permission.RECORD_AUDIO";
                        }
                        if (name.equals("modify_audio")) {
                            name = "android.permission.MODIFY_AUDIO_SETTINGS";
                        }
                        String permission = name.equals("camera") ? "android.permission.CAMERA" : name;
                        // Request code 1 identifies this request in the activity's
                        // permission-result callback. The reply true only means the request was
                        // started, not that it was granted.
                        PermissionHelper.requestPermissions(owner.activity, new String[]{permission}, 1);
                        result.success(Boolean.TRUE);
                        return;
                    }
                    case "addSecureFlag":
                        // FLAG_SECURE stops screenshots and keeps the window off non-secure
                        // displays. Nothing here clears it again.
                        owner.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        result.success(Boolean.TRUE);
                        return;
                    default:
                        result.success(null);
                        return;
                }
                // Reached only after a case breaks out of the inner switch, and every such break
                // follows a Result call.
                return;
            }
            case "hamrahpay": {
                NetworkHelper networkHelper = this.networkHelper;
                String hamrahpayMethod = methodCall.argument("method");
                PlatformChannelHandler owner = networkHelper.handler;
                // Only getUniqueId and requestPermission are handled; any other method answers
                // null.
                if (!hamrahpayMethod.equals("requestPermission")) {
                    if (!hamrahpayMethod.equals("getUniqueId")) {
                        result.success(null);
                        return;
                    }
                    Context context = owner.activity;
                    String uniqueId = null;
                    // The Android ID is the first choice, unless it equals this one fixed value,
                    // in which case it is treated as absent.
                    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    if (!androidId.equals("9774d56d682e549c")) {
                        uniqueId = androidId;
                    }
                    // On API levels above 28, a usable Android ID is returned at once. On older
                    // levels, or when the ID was rejected, the code falls through to the telephony
                    // path.
                    if (Build.VERSION.SDK_INT > 28 && uniqueId != null) {
                        result.success(uniqueId);
                        return;
                    }
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    // With READ_PHONE_STATE granted, the telephony device ID is preferred, then
                    // the Wi-Fi MAC address. If both are null, the reply is the Android ID found
                    // earlier, which itself may be null.
                    if (PermissionHelper.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                        String deviceId = telephonyManager.getDeviceId();
                        if (deviceId == null) {
                            String macAddress = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo()
                                    .getMacAddress();
                            if (macAddress != null) {
                                uniqueId = macAddress;
                            }
                        } else {
                            uniqueId = deviceId;
                        }
                        result.success(uniqueId);
                        return;
                    }
                    // Without the permission, the reply is the literal string "requestPermission"
                    // instead of an ID. This happens even when an Android ID was found on an older
                    // API level.
                    result.success("requestPermission");
                    return;
                }
                // Request code 12 marks this phone-state request in the permission-result
                // callback. The reply "requested" only confirms that the request was started.
                PermissionHelper.requestPermissions(owner.activity, new String[]{"android.permission.READ_PHONE_STATE"}, 12);
                result.success("requested");
                return;
            }
            case "tapsell":
                return;
            case "payment":
                result.notImplemented();
                return;
            default:
                result.notImplemented();
                return;
        }
    }
}
