/*
 * Serves as many small callbacks in one class: the `type` chosen at construction decides which
 * branch of each interface method runs. It decodes image bytes into a Bitmap and turns decode
 * failures into B0.e_2. It shuts down executors and maps objects to fields or strings. It writes
 * o0.b_2 values to a Bundle (type 27) and rebuilds them from one (type 26). It also loads optional
 * extractor constructors by reflection, returns per-network ad callbacks, and visits views.
 */
package app.text;

import J0.H_2;
import J0.v0_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.adivery.sdk.B0_2;
import com.adivery.sdk.SupplierFunction;
import com.adivery.sdk.h0_2;
import com.adivery.sdk.networks.admob.AdMobAdapter;
import com.adivery.sdk.networks.charboost.ChartboostAdapter;
import com.adivery.sdk.networks.ironsource.ISNetwork;
import com.adivery.sdk.networks.mbridge.MBridgeAdapter;
import com.adivery.sdk.networks.startio.StartIOAdapter;
import com.adivery.sdk.v_2;

import io.flutter.util.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import m0.D_2;
import m0.S_2;

import m3.I_2;

public final class MultiFunctionAdapter implements l3.d_2, p0.c_2, ViewUtils.ViewVisitor, SupplierFunction, h0_2 {

    /**
     * Branch selector for every switch below: 2–8 and 24–28 in apply, 5 in accept, 13 in
     * createExtractor, 15–20 in get. Any other value takes each method's default branch.
     */
    public final int type;

    public MultiFunctionAdapter(int type) {
        this.type = type;
    }

    /**
     * Delegates to r0.d_2.i. A D_2 failure is rethrown with both lengths in the message, and an
     * IOException is wrapped as the cause.
     */
    public static Bitmap decodeBitmap(int inputLength, byte[] data) throws B0.e_2 {
        try {
            return r0.d_2.i(inputLength, data);
        } catch (D_2 decodeError) {
            throw new B0.e_2("Could not decode image data with BitmapFactory. (data.length = " + data.length
                    + ", input length = " + inputLength + ")", decodeError);
        } catch (IOException ioError) {
            throw new B0.e_2(ioError);
        }
    }

    @Override
    public Object a_5(Object obj) {
        // Throws ClassCastException unless obj is a Throwable.
        return v_2.a((Throwable) obj);
    }

    @Override
    public void accept(Object obj) {
        // Type 5 only dereferences field b, so it throws NullPointerException when b is null;
        // every other type treats obj as an ExecutorService.
        switch (this.type) {
            case 5:
                ((J0.h0_2) obj).b.getClass();
                break;
            default:
                ((ExecutorService) obj).shutdown();
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Types not listed here, including 5 and 13–22, fall to the default and wrap obj in
        // u0.c_2.
        switch (this.type) {
            default:
                return new u0.c_2((p0.o_2) obj);
            case 2:
                return I_2.z(((K0.i_2) obj).a);
            case 3:
                R0.q_2 extractor = (R0.q_2) obj;
                return extractor.c().getClass().getSimpleName();
            case 4:
                H_2 host = (H_2) obj;
                v0_2 snapshot = host.k();
                MultiFunctionAdapter mapper = new MultiFunctionAdapter(6);
                // Hands snapshot.b to m3.r_2.u with a type-6 adapter, which returns each S_2's
                // field c, and passes that result to I_2.v.
                return I_2.v(m3.r_2.u(snapshot.b, mapper));
            case 6:
                return ((S_2) obj).c;
            case 7:
                return ((o1.a_2) obj).b;
            case 8:
                return ((o1.a_2) obj).c;
            case 24:
                // Returns obj unchanged but fails with ClassCastException if it is not an l1.r_2.
                return (l1.r_2) obj;
            case 25:
                m0.n_2 entry = (m0.n_2) obj;
                // For example, a = "id" and b = 7 yields "id: 7".
                return entry.a + ": " + entry.b;
            case 26:
                // Rebuilds an o0.b_2 from its bundled form, spans included.
                Bundle bundle = (Bundle) obj;
                CharSequence text = bundle.getCharSequence(o0.b_2.r);
                if (text != null) {
                    // Spans are rebuilt only when both the text and the span list are present;
                    // otherwise the text is kept as stored.
                    ArrayList spanList = bundle.getParcelableArrayList(o0.b_2.s);
                    if (spanList != null) {
                        text = SpannableString.valueOf(text);
                        SpannableString spannableString = (SpannableString) text;
                        Iterator iterator = spanList.iterator();
                        while (iterator.hasNext()) {
                            Bundle spanBundle = (Bundle) iterator.next();
                            int start = spanBundle.getInt(o0.d_2.a);
                            int end = spanBundle.getInt(o0.d_2.b);
                            int flags = spanBundle.getInt(o0.d_2.c);
                            // The type codes match those written in case 27: 1 is f_2, 2 is g_2, 3
                            // is e_2 and 4 is h_2. A missing code reads as -1, and any unknown
                            // code is skipped without error.
                            int spanType = spanBundle.getInt(o0.d_2.d, -1);
                            Bundle spanData = spanBundle.getBundle(o0.d_2.e);
                            if (spanType != 1) {
                                if (spanType != 2) {
                                    if (spanType != 3) {
                                        if (spanType == 4) {
                                            // Types 1, 2 and 4 need their data bundle: a missing
                                            // one throws NullPointerException here, as does a
                                            // missing string under requireNonNull.
                                            spanData.getClass();
                                            spannableString.setSpan(new o0.h_2(Objects.requireNonNull(spanData.getString(o0.h_2.b))), start, end, flags);
                                        }
                                    } else {
                                        spannableString.setSpan(new o0.e_2(), start, end, flags);
                                    }
                                } else {
                                    spanData.getClass();
                                    spannableString.setSpan(new o0.g_2(spanData.getInt(o0.g_2.d), spanData.getInt(o0.g_2.e), spanData.getInt(o0.g_2.f)), start, end, flags);
                                }
                            } else {
                                spanData.getClass();
                                spannableString.setSpan(new o0.f_2(Objects.requireNonNull(spanData.getString(o0.f_2.c)), spanData.getInt(o0.f_2.d)), start, end, flags);
                            }
                        }
                    }
                }
                Layout.Alignment alignmentT = (Layout.Alignment) bundle.getSerializable(o0.b_2.t);
                Layout.Alignment alignmentU = (Layout.Alignment) bundle.getSerializable(o0.b_2.u);
                // A Parcelable bitmap takes priority; failing that, the PNG bytes under key w,
                // which case 27 writes, are decoded.
                Bitmap bitmap = bundle.getParcelable(o0.b_2.v);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(o0.b_2.w);
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    } else {
                        bitmap = null;
                    }
                }
                String keyX = o0.b_2.x;
                float valueX;
                int valueY;
                // Keys x and y are read as a pair: unless both are present, both fall back to
                // -Float.MAX_VALUE and Integer.MIN_VALUE.
                if (bundle.containsKey(keyX)) {
                    String keyY = o0.b_2.y;
                    if (bundle.containsKey(keyY)) {
                        valueX = bundle.getFloat(keyX);
                        valueY = bundle.getInt(keyY);
                    } else {
                        valueY = Integer.MIN_VALUE;
                        valueX = -Float.MAX_VALUE;
                    }
                } else {
                    valueY = Integer.MIN_VALUE;
                    valueX = -Float.MAX_VALUE;
                }
                String keyZ = o0.b_2.z;
                // Keys read on their own default to Integer.MIN_VALUE for ints and
                // -Float.MAX_VALUE for floats. The exceptions are G, which defaults to
                // Color.BLACK, and J, which defaults to 0.0f.
                int valueZ = bundle.containsKey(keyZ) ? bundle.getInt(keyZ) : Integer.MIN_VALUE;
                String keyA = o0.b_2.A;
                float valueA = bundle.containsKey(keyA) ? bundle.getFloat(keyA) : -Float.MAX_VALUE;
                String keyB = o0.b_2.B;
                int valueB = bundle.containsKey(keyB) ? bundle.getInt(keyB) : Integer.MIN_VALUE;
                String keyD = o0.b_2.D;
                float valueD;
                int color;
                // Keys D and C also form a pair, under the same both-or-neither rule as x and y.
                if (bundle.containsKey(keyD)) {
                    String keyC = o0.b_2.C;
                    if (bundle.containsKey(keyC)) {
                        valueD = bundle.getFloat(keyD);
                        color = bundle.getInt(keyC);
                    } else {
                        color = Integer.MIN_VALUE;
                        valueD = -Float.MAX_VALUE;
                    }
                } else {
                    color = Integer.MIN_VALUE;
                    valueD = -Float.MAX_VALUE;
                }
                String keyE = o0.b_2.E;
                float valueE = bundle.containsKey(keyE) ? bundle.getFloat(keyE) : -Float.MAX_VALUE;
                String keyF = o0.b_2.F;
                float valueF = bundle.containsKey(keyF) ? bundle.getFloat(keyF) : -Float.MAX_VALUE;
                String keyG = o0.b_2.G;
                boolean hasG = true;
                int valueG;
                if (bundle.containsKey(keyG)) {
                    valueG = bundle.getInt(keyG);
                } else {
                    valueG = Color.BLACK;
                    hasG = false;
                }
                // The flag only holds when the value for key G was present too.
                boolean flagH = bundle.getBoolean(o0.b_2.H, false) && hasG;
                String keyI = o0.b_2.I;
                int valueI = bundle.containsKey(keyI) ? bundle.getInt(keyI) : Integer.MIN_VALUE;
                String keyJ = o0.b_2.J;
                float valueJ = bundle.containsKey(keyJ) ? bundle.getFloat(keyJ) : 0.0f;
                // The argument order puts the key-C int before the key-D float and flagH before
                // valueG, so it must follow the o0.b_2 constructor rather than the key letters.
                return new o0.b_2(text, alignmentT, alignmentU, bitmap, valueX, valueY, valueZ, valueA, valueB, color, valueD, valueE, valueF, flagH, valueG, valueI, valueJ);
            case 27:
                // Writes an o0.b_2 into a bundle, spans included.
                o0.b_2 item = (o0.b_2) obj;
                item.getClass();
                Bundle outBundle = new Bundle();
                CharSequence itemText = item.a;
                // Text and spans are written only for non-null text, and spans only when that text
                // is Spanned.
                if (itemText != null) {
                    outBundle.putCharSequence(o0.b_2.r, itemText);
                    if (itemText instanceof Spanned) {
                        Spanned spanned = (Spanned) itemText;
                        String startKey = o0.d_2.a;
                        ArrayList spans = new ArrayList();
                        // Spans are gathered class by class, with codes 1 to 4. Case 26 dispatches
                        // on these same codes, so both sides must change together.
                        for (o0.f_2 fSpan : spanned.getSpans(0, spanned.length(), o0.f_2.class)) {
                            fSpan.getClass();
                            Bundle args = new Bundle();
                            args.putString(o0.f_2.c, fSpan.a);
                            args.putInt(o0.f_2.d, fSpan.b);
                            spans.add(o0.d_2.a(spanned, fSpan, 1, args));
                        }
                        for (o0.g_2 gSpan : spanned.getSpans(0, spanned.length(), o0.g_2.class)) {
                            gSpan.getClass();
                            Bundle args = new Bundle();
                            args.putInt(o0.g_2.d, gSpan.a);
                            args.putInt(o0.g_2.e, gSpan.b);
                            args.putInt(o0.g_2.f, gSpan.c);
                            spans.add(o0.d_2.a(spanned, gSpan, 2, args));
                        }
                        for (o0.e_2 eSpan : spanned.getSpans(0, spanned.length(), o0.e_2.class)) {
                            spans.add(o0.d_2.a(spanned, eSpan, 3, null));
                        }
                        for (o0.h_2 hSpan : spanned.getSpans(0, spanned.length(), o0.h_2.class)) {
                            hSpan.getClass();
                            Bundle args = new Bundle();
                            args.putString(o0.h_2.b, hSpan.a);
                            spans.add(o0.d_2.a(spanned, hSpan, 4, args));
                        }
                        // An empty list is left out, which makes case 26 keep the plain text.
                        if (!spans.isEmpty()) {
                            outBundle.putParcelableArrayList(o0.b_2.s, spans);
                        }
                    }
                }
                // Every scalar is always written, so a bundle from this branch satisfies both pair
                // checks in case 26, and none of its defaults apply.
                outBundle.putSerializable(o0.b_2.t, item.b);
                outBundle.putSerializable(o0.b_2.u, item.c);
                outBundle.putFloat(o0.b_2.x, item.e);
                outBundle.putInt(o0.b_2.y, item.f);
                outBundle.putInt(o0.b_2.z, item.g);
                outBundle.putFloat(o0.b_2.A, item.h);
                outBundle.putInt(o0.b_2.B, item.i);
                outBundle.putInt(o0.b_2.C, item.n);
                outBundle.putFloat(o0.b_2.D, item.o);
                outBundle.putFloat(o0.b_2.E, item.j_2);
                outBundle.putFloat(o0.b_2.F, item.k);
                outBundle.putBoolean(o0.b_2.H, item.l);
                outBundle.putInt(o0.b_2.G, item.m);
                outBundle.putInt(o0.b_2.I, item.p);
                outBundle.putFloat(o0.b_2.J, item.q);
                // The image is stored only as PNG bytes under key w, never as a Parcelable under
                // key v, so its bundles take the decode path in case 26.
                Bitmap image = item.d;
                if (image != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    p0.j.g(image.compress(Bitmap.CompressFormat.PNG, 0, stream));
                    outBundle.putByteArray(o0.b_2.w, stream.toByteArray());
                }
                return outBundle;
            case 28:
                long value = ((o1.a_2) obj).b;
                // Returns field b unchanged, except that this one value maps to 0L.
                return value == -9223372036854775807L ? 0L : value;
        }
    }

    /**
     * Returns a constructor, or null for type 13 when the native FLAC library reports itself
     * unavailable. ClassNotFoundException propagates when the module is absent, and asSubclass
     * throws if the class is not an R0.q_2.
     */
    public Constructor createExtractor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.type) {
            case 13:
                Class<?> cls = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
                // isAvailable is static, hence the null receiver; only a Boolean TRUE result
                // counts, so null or any other value returns null.
                if (Boolean.TRUE.equals(cls.getMethod("isAvailable").invoke(null))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(R0.q_2.class).getConstructor(Integer.TYPE);
                }
                return null;
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(R0.q_2.class).getConstructor();
        }
    }

    @Override
    public Object get() {
        // Types 15–20 each pick one ad network's static factory; type 19 and all unlisted types
        // get the default branch's result.
        switch (this.type) {
            case 15:
                return AdMobAdapter.o();
            case 16:
                return ChartboostAdapter.emptyCallback();
            case 17:
                return ISNetwork.getEmptyCallback();
            case 18:
                return B0_2.n();
            case 19:
            default:
                return StartIOAdapter.defaultResult();
            case 20:
                return MBridgeAdapter.getNullCallback();
        }
    }

    @Override
    public boolean run(View view) {
        switch (this.type) {
            case 22:
            default:
                // Every type delegates to ViewUtils.a and returns its result.
                return ViewUtils.a(view);
        }
    }
}
