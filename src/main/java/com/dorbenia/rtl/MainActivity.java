/*
 * Hosts the Flutter UI and relays Android callbacks to Dart. The engine comes from EngineHolder,
 * and configureFlutterEngine creates the PlatformChannelHandler. Later callbacks reach its
 * FileOpener and NetworkHelper to invoke methods on their handlers' channels, so those callbacks
 * depend on configureFlutterEngine having run first.
 */
package com.dorbenia.rtl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import app.platform.FileOpener;
import app.platform.PlatformChannelHandler;

import services.NetworkHelper;

import engine.EngineHolder;

public class MainActivity extends FlutterActivity {
    /**
     * Null until configureFlutterEngine runs; onNewIntent and onRequestPermissionsResult
     * dereference it without a check.
     */
    public PlatformChannelHandler plugin;

    @Override
    public final FlutterEngine provideFlutterEngine(Context context) {
        return EngineHolder.obtain(context);
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        plugin = new PlatformChannelHandler(this, flutterEngine);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Read before the scheme check, so every new intent needs plugin set.
        NetworkHelper networkHelper = plugin.networkHelper;
        // The payment app returns to this activity through the "hamrahpay" scheme
        if (intent != null && intent.getScheme() != null && intent.getScheme().equals("hamrahpay")) {
            networkHelper.handler.channel.invokeMethod("onHamrahPayVerify", null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both helpers are read before any request code is tested, so plugin must be set for every
        // permission result, whatever its code.
        PlatformChannelHandler current = plugin;
        FileOpener fileOpener = current.fileOpener;
        // Request code 1 belongs to FileOpener and 12 to NetworkHelper; any other code sends
        // nothing to Dart.
        if (requestCode == 1) {
            PlatformChannelHandler handler = fileOpener.handler;
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as denied. Only the first result is checked, so [GRANTED, DENIED] sends true.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handler.channel.invokeMethod("onRequestPermissionsResult", Boolean.TRUE);
            } else {
                handler.channel.invokeMethod("onRequestPermissionsResult", Boolean.FALSE);
            }
        }
        NetworkHelper networkHelper = current.networkHelper;
        if (requestCode == 12) {
            PlatformChannelHandler handler = networkHelper.handler;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handler.channel.invokeMethod("onRequestPermissionsResult", Boolean.TRUE);
                // Returning here skips the false call below.
                return;
            }
            handler.channel.invokeMethod("onRequestPermissionsResult", Boolean.FALSE);
        }
    }
}
