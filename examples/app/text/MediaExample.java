/*
 * Runs three independent checks from one input file: playlist exclusion under a virtual clock, a
 * cue round trip through Bundle and Parcel, and bitmap decoding with extractor lookup. Under
 * Robolectric, SystemClock moves only when advanceBy is called, so exclusion deadlines are
 * compared against exact times. Native graphics mode gives bitmaps real pixels, so PNG compression
 * and decoding operate on real data. The tracker's bundles and listener list are read directly
 * after each step to show its state.
 */
package app.text;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays the player's part: builds the master playlist from the input's variant urls, starts the
 * tracker, then runs the steps: a load error on a url, time passing, the current playlist set.
 * After each step it prints which variants are excluded and until when. Then it builds the input's
 * text cue, writes it to a Bundle with MultiFunctionAdapter(27) and reads it back with (26),
 * decodes the input's images with decodeBitmap, and looks up the input's extractor types.
 * Run: mvn -q test -Dtest=MediaExample -Dinput=examples/media.json
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaExample {
    @Test
    public void run() throws Exception {
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("input", "examples/media.json")))));
        List<Variant> variants = new ArrayList<>();
        JSONArray urls = input.getJSONArray("variants");
        for (int i = 0; i < urls.length(); i++) {
            // The tracker's constructor makes one PlaylistBundle per variant url, and those
            // bundles are read back after each step.
            variants.add(new Variant(Uri.parse(urls.getString(i))));
        }
        EventSink tracker = new EventSink(new MasterPlaylist(variants), new s2.h_2());
        // start adds the PlaylistBlacklistPolicy as a listener; without it, error steps would
        // reach no listener at all.
        tracker.start();
        JSONArray steps = input.getJSONArray("steps");
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            if (step.has("error")) {
                // Every current listener receives the url, an IOException wrapped in C0.D_2, and
                // force set to false.
                tracker.onPlaylistError(Uri.parse(step.getString("error")), new C0.D_2(new IOException("HTTP 404")), false);
            } else if (step.has("advanceMs")) {
                // Only this step moves elapsedRealtime, so exclusion deadlines pass only when the
                // input advances the clock.
                ShadowSystemClock.advanceBy(Duration.ofMillis(step.getLong("advanceMs")));
            } else if (step.has("current")) {
                // Listeners are told only when the url differs from the current one; setting the
                // same url twice notifies them once.
                tracker.setCurrentPlaylist(Uri.parse(step.getString("current")));
            }
            // JSONObject.toString escapes "/" as "\/"; the replace prints urls as written. The
            // listener count shows whether a listener removed itself.
            System.out.println("t=" + SystemClock.elapsedRealtime() + " " + step.toString().replace("\\/", "/") + " listeners=" + tracker.listeners.size());
            for (Variant variant : variants) {
                // This reads the bundle that was made for this url when the tracker was built.
                long until = tracker.playlistBundles.get(variant.url).excludeUntilMs;
                // A variant counts as excluded only while its deadline is strictly later than the
                // clock; for example, until=60000 is no longer printed at t=60000.
                if (until > SystemClock.elapsedRealtime()) {
                    System.out.println("  excluded " + variant.url + " until t=" + until);
                }
            }
        }

        JSONObject cue = input.getJSONObject("cue");
        SpannableString text = new SpannableString(cue.getString("text"));
        JSONArray spans = cue.getJSONArray("spans");
        for (int i = 0; i < spans.length(); i++) {
            JSONObject span = spans.getJSONObject(i);
            // The first key present picks the span: ruby, then emphasis, then voice, otherwise an
            // o0.e_2 with no arguments. For example, {"voice":"A","start":0,"end":3} gives
            // o0.h_2("A").
            Object value = span.has("ruby") ? new o0.f_2(span.getString("ruby"), span.getInt("position"))
                    : span.has("emphasis") ? new o0.g_2(span.getInt("emphasis"), span.getInt("fill"), span.getInt("position"))
                    : span.has("voice") ? new o0.h_2(span.getString("voice")) : new o0.e_2();
            // Start and end must lie within the text, or setSpan throws IndexOutOfBoundsException.
            text.setSpan(value, span.getInt("start"), span.getInt("end"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The arguments follow the constructor's order; describe prints the same fields back by
        // name.
        o0.b_2 written = new o0.b_2(text, Layout.Alignment.valueOf(cue.getString("textAlignment")),
                Layout.Alignment.valueOf(cue.getString("multiRowAlignment")), image(cue.getJSONObject("image")),
                (float) cue.getDouble("line"), cue.getInt("lineType"), cue.getInt("lineAnchor"), (float) cue.getDouble("position"),
                cue.getInt("positionAnchor"), cue.getInt("textSizeType"), (float) cue.getDouble("textSize"), (float) cue.getDouble("size"),
                (float) cue.getDouble("bitmapHeight"), cue.getBoolean("windowColorSet"), Color.parseColor(cue.getString("windowColor")),
                cue.getInt("verticalType"), (float) cue.getDouble("shear"));
        System.out.println("cue written: " + describe(written));
        // Sorting the keys in a TreeSet makes the printout independent of the Bundle's internal
        // key order.
        Bundle bundle = (Bundle) new MultiFunctionAdapter(27).apply(written);
        System.out.println("bundle keys: " + new java.util.TreeSet<>(bundle.keySet()));
        // The Bundle travels as a Parcel, as it would to another process.
        Parcel parcel = Parcel.obtain();
        // setDataPosition(0) rewinds the parcel so that readBundle reads from the start of what
        // was just written.
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The class loader is passed so readBundle can resolve any classes stored in the bundle.
        Bundle received = parcel.readBundle(MediaExample.class.getClassLoader());
        // The cue is printed by the same describe as the one written, so any field lost on the way
        // shows up side by side.
        System.out.println("cue read:    " + describe((o0.b_2) new MultiFunctionAdapter(26).apply(received)));

        JSONArray decodes = input.getJSONArray("decode");
        for (int i = 0; i < decodes.length(); i++) {
            JSONObject decode = decodes.getJSONObject(i);
            byte[] data;
            if (decode.has("png")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // The PNG branch renders the input's image; PNG is lossless, so the quality value
                // of 100 does not change the bytes.
                image(decode.getJSONObject("png")).compress(Bitmap.CompressFormat.PNG, 100, png);
                data = png.toByteArray();
            } else {
                JSONArray bytes = decode.getJSONArray("bytes");
                data = new byte[bytes.length()];
                for (int b = 0; b < data.length; b++) {
                    // Each int is narrowed to a byte, so values wrap modulo 256; for example, 255
                    // is stored as -1.
                    data[b] = (byte) bytes.getInt(b);
                }
            }
            // inputLength is passed to decodeBitmap with the array and defaults to the array's
            // full length.
            int length = decode.optInt("inputLength", data.length);
            try {
                Bitmap bitmap = MultiFunctionAdapter.decodeBitmap(length, data);
                System.out.println("decoded " + length + " bytes: " + bitmap.getWidth() + "x" + bitmap.getHeight());
            } catch (B0.e_2 e) {
                // A failed decode surfaces as B0.e_2; its message and cause are printed, and the
                // loop continues.
                System.out.println("decode of " + length + " bytes failed: " + e.getMessage() + " (" + e.getCause() + ")");
            }
        }

        JSONArray extractors = input.getJSONArray("extractors");
        for (int i = 0; i < extractors.length(); i++) {
            try {
                // A ClassNotFoundException from creating the extractor is printed as that entry's
                // result instead of ending the run.
                System.out.println("extractor " + extractors.getInt(i) + ": " + new MultiFunctionAdapter(extractors.getInt(i)).createExtractor());
            } catch (ClassNotFoundException e) {
                System.out.println("extractor " + extractors.getInt(i) + ": " + e);
            }
        }
    }

    /**
     * Builds an ARGB_8888 bitmap of the given size filled with one colour, defaulting to #3366CC.
     */
    private static Bitmap image(JSONObject size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size.getInt("width"), size.getInt("height"), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor(size.optString("color", "#3366CC")));
        return bitmap;
    }

    private static String describe(o0.b_2 cue) {
        // The text is quoted; for Spanned text, every span follows with its kind and range, for
        // example 'abc' [voice A 0-3].
        StringBuilder text = new StringBuilder("'" + cue.a + "'");
        if (cue.a instanceof Spanned) {
            Spanned spanned = (Spanned) cue.a;
            // Asking for spans of type Object returns every span over the whole text.
            for (Object span : spanned.getSpans(0, spanned.length(), Object.class)) {
                String data = span instanceof o0.f_2 ? "ruby " + ((o0.f_2) span).a + "/" + ((o0.f_2) span).b
                        : span instanceof o0.g_2 ? "emphasis " + ((o0.g_2) span).a + "/" + ((o0.g_2) span).b + "/" + ((o0.g_2) span).c
                        : span instanceof o0.h_2 ? "voice " + ((o0.h_2) span).a : span.getClass().getSimpleName();
                text.append(" [").append(data).append(" ").append(spanned.getSpanStart(span)).append("-").append(spanned.getSpanEnd(span)).append("]");
            }
        }
        // A missing image prints as null, and the window colour prints in hex, so opaque red
        // appears as #ffff0000.
        return text + " align=" + cue.b + "/" + cue.c + " image=" + (cue.d == null ? null : cue.d.getWidth() + "x" + cue.d.getHeight())
                + " line=" + cue.e + "/" + cue.f + "/" + cue.g + " position=" + cue.h + "/" + cue.i + " textSize=" + cue.n + "/" + cue.o
                + " size=" + cue.j_2 + " bitmapHeight=" + cue.k + " window=" + cue.l + "/#" + Integer.toHexString(cue.m)
                + " vertical=" + cue.p + " shear=" + cue.q;
    }
}
