/*
 * Static helpers that build strings with StringBuilder or with + concatenation; some return the
 * text and some log it through android.util.Log. Several take the caller's builder, append to it
 * and return its full content, so that builder keeps everything appended. The others start a fresh
 * builder. Arguments are neither trimmed nor checked, so null string arguments are written as
 * "null".
 */
package app.util;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    public static float scaleValue(float inputFloat, float minFloat, float scaleFloat, float offsetFloat) {
        // The last argument is added as an offset. For example, input 5,
        // min 2, scale 3 and last argument 1 gives 10.
        return (inputFloat - minFloat) * scaleFloat + offsetFloat;
    }

    /**
     * String.valueOf turns a null text into "null", which counts as length 4; e.g. ("abc", 2)
     * returns 5.
     */
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    /**
     * The caller's builder keeps the appended text; e.g. a builder holding "a" with 3 and "b"
     * returns "a3b".
     */
    public static String appendIndexed(StringBuilder builder, int value, String toAppend) {
        builder.append(value);
        builder.append(toAppend);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Prefixes the parser's current position description to the given text.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String toAppend) {
        builder.append(parser.getPositionDescription());
        builder.append(toAppend);
        return builder.toString();
    }

    /**
     * The capacity only sizes the initial buffer; the builder still grows if the four strings are
     * longer.
     */
    public static StringBuilder newSizedBuilder(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithInt(String a, int value, String b) {
        return new StringBuilder().append(a).append(value).append(b);
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Joins a and b and logs the result at warning level under the given tag.
     */
    public static void logWarning(int capacity, String a, String b, String tag) {
        StringBuilder builder = new StringBuilder(capacity).append(a).append(b);
        Log.w(tag, builder.toString());
    }

    public static void logWarningWithTag(int capacity, String a, String b, String c, String tag) {
        StringBuilder builder = new StringBuilder(capacity).append(a).append(b).append(c);
        Log.w(tag, builder.toString());
    }

    public static String concatSized(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * Appends the fragment's toString() and logs the builder's whole content at debug level; the
     * builder keeps that text.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    /**
     * Adds a leading space, then the view, its adapter, layout manager and context, each written
     * by its toString().
     */
    public static String recyclerViewText(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager()
                + ", context:" + view.getContext());
        return builder.toString();
    }

    /**
     * Writes the simple class name on both sides of stringA; e.g. String.class with "(" and ")"
     * gives "String(String)".
     */
    public static String classNameDescription(Class clazz, StringBuilder builder, String stringA, String stringB) {
        builder.append(clazz.getSimpleName());
        builder.append(stringA);
        builder.append(clazz.getSimpleName());
        builder.append(stringB);
        return builder.toString();
    }

    public static String concatIndex(String text, int value) {
        // E.g. ("item", 2) returns "item2".
        return text + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }
    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatType(String prefix, Type type) {
        // The Type is written through its toString(), so a Class appears as "class " followed by
        // its full name.
        return prefix + type;
    }
}
