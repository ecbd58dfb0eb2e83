package app.text;

import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays the player's part: builds the master playlist from the input's variant urls, starts the
 * tracker, then runs the steps: a load error on a url, time passing, the current playlist set.
 * After each step it prints which variants are excluded and until when.
 * Run: mvn -q test -Dtest=MediaExample -Dinput=examples/media.json
 */
@RunWith(RobolectricTestRunner.class)
public class MediaExample {
    @Test
    public void run() throws Exception {
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("input", "examples/media.json")))));
        List<Variant> variants = new ArrayList<>();
        JSONArray urls = input.getJSONArray("variants");
        for (int i = 0; i < urls.length(); i++) {
            variants.add(new Variant(Uri.parse(urls.getString(i))));
        }
        EventSink tracker = new EventSink(new MasterPlaylist(variants), new s2.h_2());
        tracker.start();
        JSONArray steps = input.getJSONArray("steps");
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            if (step.has("error")) {
                tracker.onPlaylistError(Uri.parse(step.getString("error")), new C0.D_2(new IOException("HTTP 404")), false);
            } else if (step.has("advanceMs")) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(step.getLong("advanceMs")));
            } else if (step.has("current")) {
                tracker.setCurrentPlaylist(Uri.parse(step.getString("current")));
            }
            System.out.println("t=" + SystemClock.elapsedRealtime() + " " + step.toString().replace("\\/", "/") + " listeners=" + tracker.listeners.size());
            for (Variant variant : variants) {
                long until = tracker.playlistBundles.get(variant.url).excludeUntilMs;
                if (until > SystemClock.elapsedRealtime()) {
                    System.out.println("  excluded " + variant.url + " until t=" + until);
                }
            }
        }
    }
}
