// Stand-in for the Flutter embedding's FlutterActivity (the Flutter engine is a host, not rebuilt
// here): on create it takes the engine from provideFlutterEngine and hands it to
// configureFlutterEngine.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(provideFlutterEngine(this));
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return new FlutterEngine(context);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
