/*
 * Tests a playlist tracker's blacklist policy: a load error on one variant excludes it for 60
 * seconds while another variant remains usable. Each test builds a tracker over a master playlist
 * of URL variants, starts it, reports errors and reads each variant's exclusion from its bundle.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import C0.D_2;

import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistBlacklistPolicyTest {
    private static final D_2 ERROR = new D_2(new IOException("HTTP 404"));

    private static EventSink tracker(String... urls) {
        List<Variant> variants = new ArrayList<>();
        for (String url : urls) {
            variants.add(new Variant(Uri.parse(url)));
        }
        // start is expected to register the policy as the first listener, which the tests reach
        // through listeners.get(0).
        EventSink tracker = new EventSink(new MasterPlaylist(variants), new s2.h_2());
        tracker.start();
        return tracker;
    }

    private static long excludedFor(EventSink tracker, String url) {
        // Remaining exclusion in milliseconds, clamped at 0; Robolectric's clock does not move on
        // its own, so a fresh exclusion reads exactly 60,000.
        return Math.max(0, tracker.playlistBundles.get(Uri.parse(url)).excludeUntilMs - SystemClock.elapsedRealtime());
    }

    @Test
    public void loadErrorExcludesTheVariantWhileAnotherRemains() {
        EventSink tracker = tracker("a", "b");
        assertFalse(tracker.listeners.get(0).onPlaylistError(Uri.parse("b"), ERROR, false));
        assertEquals(60_000, excludedFor(tracker, "b"));
        assertEquals(0, excludedFor(tracker, "a"));
    }

    @Test
    public void currentPlaylistStopsThePolicyAndTheFirstChangeRemovesIt() {
        EventSink tracker = tracker("a", "b");
        PlaylistListener policy = tracker.listeners.get(0);
        tracker.setCurrentPlaylist(Uri.parse("a"));
        // The first change of current playlist is expected to unregister the policy, and the held
        // reference then excludes nothing.
        assertEquals(List.of(), tracker.listeners);
        assertFalse(policy.onPlaylistError(Uri.parse("b"), ERROR, false));
        assertEquals(0, excludedFor(tracker, "b"));
    }

    @Test
    public void excludedVariantsCountAndTheLastOneIsKept() {
        EventSink tracker = tracker("a", "b", "c");
        tracker.onPlaylistError(Uri.parse("a"), ERROR, false);
        tracker.onPlaylistError(Uri.parse("b"), ERROR, false);
        tracker.onPlaylistError(Uri.parse("c"), ERROR, false);
        // With a and b excluded, c is the last usable variant and stays included; a lone variant
        // is likewise never excluded.
        assertEquals(60_000, excludedFor(tracker, "b"));
        assertEquals(0, excludedFor(tracker, "c"));

        EventSink single = tracker("only");
        single.onPlaylistError(Uri.parse("only"), ERROR, false);
        assertEquals(0, excludedFor(single, "only"));
    }

    @Test
    public void urlWithoutBundleChangesNothing() {
        EventSink tracker = tracker("a", "b");
        assertFalse(tracker.listeners.get(0).onPlaylistError(Uri.parse("elsewhere"), ERROR, false));
        assertEquals(0, excludedFor(tracker, "a") + excludedFor(tracker, "b"));
    }
}
