/*
 * Static one-line helpers for string building, integer arithmetic, Firebase and Bundle lookups,
 * gesture building and binder reading. The methods do not depend on each other and keep no state.
 * The string helpers follow Java concatenation, so a null argument appears as the text null.
 */
package app.util;

import android.accessibilityservice.GestureDescription;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.license.remote.RemoteConfigService;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class Helpers {
    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Multiplies before dividing, and the int quotient truncates toward zero: 7, 3, 2, 1 gives 21
     * / 2 + 1 = 11. The product can overflow int before the division.
     */
    public static int scaleAndAdd(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * String.valueOf turns null into the four-character text null, so a null text with offset 1
     * returns 5 instead of throwing.
     */
    public static int lengthWithOffset(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }

    public static String concatWithInt(String text, int value) {
        return text + value;
    }

    public static String concatWithIntAndString(String text, int value, String value2) {
        return text + value + value2;
    }

    public static String concatFourParts(String prefix, int count, String middle, int remainder) {
        return prefix + count + middle + remainder;
    }

    /**
     * The fragment is added through its toString.
     */
    public static String concatWithFragment(String text, Fragment fragment, String s) {
        return text + fragment + s;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static List fetchAndLoadList(FirebaseRemoteConfig source, String key, String name, RemoteConfigService service) {
        // The value read under key is null-checked with name as the message before it is split on
        // commas.
        String value = source.getString(key);
        Intrinsics.checkNotNullExpressionValue(value, name);
        return service.splitCommaSeparated(value);
    }

    /**
     * Only bundle and text are null-checked, each using the argument after it as the name in the
     * error. text is not used otherwise, and the lookup uses key.
     */
    public static Object getBundleValue(Bundle bundle, String name, String text, String label, String key) {
        Intrinsics.checkNotNullParameter(bundle, name);
        Intrinsics.checkNotNullParameter(text, label);
        return bundle.get(key);
    }

    /**
     * size only sets the builder's initial capacity and does not limit the result: 4, ab, 12 gives
     * ab12.
     */
    public static String buildStringWithInt(int size, String prefix, int count) {
        return new StringBuilder(size).append(prefix).append(count).toString();
    }

    public static RemoteException wrapRemoteException(String msg, Throwable throwable) {
        // Logs under the ads SDK's tag first. The returned exception has no message or cause, and
        // the caller has to throw it.
        Log.e("Ads", msg, throwable);
        return new RemoteException();
    }

    /**
     * Appends to the caller's builder, which keeps the added text. The returned string is the
     * builder's full content.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatThree(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String buildStringWithTwoInts(int size, String prefix, int first, String middle, int second) {
        return new StringBuilder(size).append(prefix).append(first).append(middle).append(second).toString();
    }

    public static StringBuilder newBuilderWithTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderWithThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * capacity is only the starting buffer size.
     */
    public static StringBuilder newBuilderWithFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static String buildStringWithThree(int size, String prefix, String middle, String suffix) {
        return new StringBuilder(size).append(prefix).append(middle).append(suffix).toString();
    }

    /**
     * Like appendPositionDescription, this changes the passed builder and returns all of its text,
     * not just the two parts.
     */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Builds a gesture with just the one stroke.
     */
    public static GestureDescription buildGesture(GestureDescription.StrokeDescription stroke) {
        return new GestureDescription.Builder().addStroke(stroke).build();
    }

    /**
     * The parcel is recycled after reading, so the caller must not touch it again.
     */
    public static IObjectWrapper readBinderFromParcel(Parcel parcel) {
        IObjectWrapper binder = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return binder;
    }

    public static String appendRecyclerViewDescription(RecyclerView recyclerView, StringBuilder builder) {
        // RecyclerView's own exception label (package-private there), built from its public getters.
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        // Each part goes through string concatenation, so a missing adapter or layout manager
        // shows as null.
        return builder.toString();
    }
}
