/*
 * Robolectric tests, with native graphics so bitmaps really encode and decode, for
 * MultiFunctionAdapter, whose constructor number picks what apply, accept, run and createExtractor
 * do. Cue tests turn a cue into a Bundle and back through a real Parcel and check that text,
 * spans, fields and image survive, and that a sparse bundle falls back to defaults. Other tests
 * cover bitmap decode failures, extractor lookup against the FLAC test doubles, and one assertion
 * per small case.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.media3.decoder.flac.FlacExtractor;
import androidx.media3.decoder.flac.FlacLibrary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiFunctionAdapterTest {
    /**
     * Each call builds a fresh adapter whose constructor number picks the case apply runs.
     */
    private static Object apply(int type, Object value) {
        return new MultiFunctionAdapter(type).apply(value);
    }

    private static Bundle parcelled(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Rewinds so reading starts at the data just written; the write and read force a real
        // parcel trip instead of reusing the in-memory bundle.
        parcel.setDataPosition(0);
        return parcel.readBundle(MultiFunctionAdapterTest.class.getClassLoader());
    }

    private static Object[] spans(o0.b_2 cue, Class<?> kind) {
        // Casts the cue's text to Spanned, so it suits only cues whose text carries spans.
        return ((Spanned) cue.a).getSpans(0, cue.a.length(), kind);
    }

    @Test
    public void cueRoundTripKeepsTextSpansFieldsAndImage() {
        SpannableString text = new SpannableString("salam donya");
        text.setSpan(new o0.f_2("ruby", 1), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new o0.g_2(1, 2, 3), 6, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(new o0.e_2(), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new o0.h_2("Narrator"), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new Object(), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        o0.b_2 cue = new o0.b_2(text, Layout.Alignment.ALIGN_CENTER, null, image, 0.9f, 0, 2, 0.5f, 1, 1, 0.05f, 0.8f, 0.1f,
                true, 0x80000000, 1, 7f);
        // Case 27 turns the cue into a Bundle and case 26 reads a Bundle back into a cue, with a
        // parcel trip between them.
        o0.b_2 back = (o0.b_2) apply(26, parcelled((Bundle) apply(27, cue)));

        assertEquals("salam donya", back.a.toString());
        o0.f_2 ruby = (o0.f_2) spans(back, o0.f_2.class)[0];
        o0.g_2 emphasis = (o0.g_2) spans(back, o0.g_2.class)[0];
        assertEquals(List.of("ruby", 1, 1, 2, 3, 6, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE), List.of(ruby.a, ruby.b, emphasis.a, emphasis.b,
                emphasis.c, ((Spanned) back.a).getSpanStart(emphasis), ((Spanned) back.a).getSpanEnd(emphasis),
                ((Spanned) back.a).getSpanFlags(emphasis)));
        assertEquals(1, spans(back, o0.e_2.class).length);
        assertEquals("Narrator", ((o0.h_2) spans(back, o0.h_2.class)[0]).a);
        // Five spans were set, but only the four typed ones are expected back; the plain Object
        // span is dropped.
        assertEquals(4, spans(back, Object.class).length);
        assertEquals(List.of(Layout.Alignment.ALIGN_CENTER, 0.9f, 0, 2, 0.5f, 1, 1, 0.05f, 0.8f, 0.1f, true, 0x80000000, 1, 7f),
                List.of(back.b, back.e, back.f, back.g, back.h, back.i, back.n, back.o, back.j_2, back.k, back.l, back.m, back.p, back.q));
        // The third constructor argument was null and stays null; the 4 by 2 bitmap keeps its
        // size.
        assertNull(back.c);
        assertEquals(List.of(4, 2), List.of(back.d.getWidth(), back.d.getHeight()));
    }

    @Test
    public void cueReadingTakesPairsAndDefaults() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(o0.b_2.r, "plain");
        bundle.putFloat(o0.b_2.x, 0.3f);
        bundle.putFloat(o0.b_2.D, 0.2f);
        bundle.putBoolean(o0.b_2.H, true);
        o0.b_2 cue = (o0.b_2) apply(26, bundle);
        // assertSame shows the text is taken from the bundle as the same instance.
        assertSame("plain", cue.a);
        // Each of these fields is expected at its default even though the bundle holds lone
        // entries under x, D and H.
        assertEquals(List.of(-Float.MAX_VALUE, Integer.MIN_VALUE, -Float.MAX_VALUE, Integer.MIN_VALUE, 0xFF000000, false, 0f),
                List.of(cue.e, cue.f, cue.o, cue.n, cue.m, cue.l, cue.q));

        Bundle unknown = new Bundle();
        unknown.putInt(o0.d_2.d, 9);
        // Neither span bundle, one with only d set to 9 and one empty, is expected to produce a
        // span.
        ArrayList<Bundle> spans = new ArrayList<>(List.of(unknown, new Bundle()));
        bundle.putParcelableArrayList(o0.b_2.s, spans);
        assertEquals(0, spans((o0.b_2) apply(26, bundle), Object.class).length);
    }

    @Test
    public void decodeFailuresComeOutAsDecoderErrors() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A real 3 by 2 PNG decodes when the given length matches the byte count.
        assertEquals(3, MultiFunctionAdapter.decodeBitmap(png.size(), png.toByteArray()).getWidth());

        // Given length 4 with 5 bytes, the error names both counts and wraps a D_2 cause; length 9
        // with 1 byte instead wraps an IOException.
        B0.e_2 bad = assertThrows(B0.e_2.class, () -> MultiFunctionAdapter.decodeBitmap(4, new byte[]{1, 2, 3, 4, 5}));
        assertTrue(bad.getMessage().contains("data.length = 5, input length = 4"));
        assertTrue(bad.getCause() instanceof m0.D_2);
        B0.e_2 short_ = assertThrows(B0.e_2.class, () -> MultiFunctionAdapter.decodeBitmap(9, new byte[]{1}));
        assertTrue(short_.getCause() instanceof IOException);
    }

    @Test
    public void extractorsNeedTheirExtensionAndFlacItsLibrary() throws Exception {
        // No extractor class for case 0 is on the test classpath, so the lookup throws.
        assertThrows(ClassNotFoundException.class, () -> new MultiFunctionAdapter(0).createExtractor());
        // FlacLibrary is a test double whose static flag decides availability; the flag stays true
        // after this test.
        FlacLibrary.available = false;
        assertNull(new MultiFunctionAdapter(13).createExtractor());
        FlacLibrary.available = true;
        // With the library available, case 13 returns the extractor's int constructor rather than
        // an instance.
        assertEquals(FlacExtractor.class.getConstructor(int.class), new MultiFunctionAdapter(13).createExtractor());
    }

    @Test
    public void applyCasesPickTheirValue() {
        assertEquals(List.of("item"), apply(2, new K0.i_2("item")));
        assertEquals("FlacExtractor", apply(3, new FlacExtractor(0)));
        assertEquals(List.of("x", "y"), apply(4, new J0.H_2(new J0.v0_2(List.of(new m0.S_2("x"), new m0.S_2("y"))))));
        o1.a_2 times = new o1.a_2(-9223372036854775807L, 5L);
        // Cases 7 and 8 return the pair's two values; case 28 gives 0 for the first pair and 7 for
        // the pair 7, 0.
        assertEquals(List.of(-9223372036854775807L, 5L, 0L, 7L), List.of(apply(7, times), apply(8, times), apply(28, times),
                apply(28, new o1.a_2(7L, 0L))));
        l1.r_2 period = new l1.r_2();
        assertSame(period, apply(24, period));
        assertEquals("key: value", apply(25, new m0.n_2("key", "value")));
        p0.o_2 clock = new p0.o_2() { };
        // Case 0 wraps the clock, which comes back in the wrapper's a field.
        assertSame(clock, ((u0.c_2) apply(0, clock)).a);
    }

    @Test
    public void acceptChecksOrShutsDownAndRunChecksFocus() {
        // Case 5 accepts a non-null target and throws NullPointerException for a null one.
        new MultiFunctionAdapter(5).accept(new J0.h0_2("target"));
        assertThrows(NullPointerException.class, () -> new MultiFunctionAdapter(5).accept(new J0.h0_2(null)));
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new MultiFunctionAdapter(1).accept(executor);
        assertTrue(executor.isShutdown());
        View view = new View(RuntimeEnvironment.getApplication());
        // A view never attached to a window has no focus, so case 22 reports false.
        assertEquals(false, new MultiFunctionAdapter(22).run(view));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        // Makes the view focusable, so requestFocus below can give it focus.
        view.setFocusableInTouchMode(true);
        activity.setContentView(view);
        view.requestFocus();
        assertEquals(true, new MultiFunctionAdapter(22).run(view));
    }
}
