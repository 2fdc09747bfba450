/*
 * Small static helpers. Most build strings by concatenation, some with a preset StringBuilder
 * capacity. Others log and wrap a RemoteException, read a binder from a parcel, and run two checks
 * before a map insert. No state is shared between calls.
 */
package app.text;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b.a.b.l.d;
import b.c.b.a.e.a.dw1;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * String.valueOf turns null into "null", so a null string counts as 4; ("abc", 2) gives 5.
     */
    public static int sumLength(String str, int offset) {
        return String.valueOf(str).length() + offset;
    }

    // Logs the message and cause, then hands back a plain RemoteException
    public static RemoteException logRemoteException(String str, Throwable th) {
        d.c(str, th);
        return new RemoteException();
    }

    // Reads the binder from the parcel, wraps it and recycles the parcel
    public static b.c.b.a.c.a_2 readBinderInterface(Parcel parcel) {
        b.c.b.a.c.a_2 result = b.c.b.a.c.a_2.a_3.a(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * i only sets the builder's starting capacity; (16, "n=", 3) returns "n=3".
     */
    public static String concatStringAndInt(int i, String a, int b) {
        return new StringBuilder(i).append(a).append(b).toString();
    }

    public static String concatTwoStrings(int i, String a, String b) {
        return new StringBuilder(i).append(a).append(b).toString();
    }

    public static String concatThreeStrings(int i, String a, String b, String c) {
        return new StringBuilder(i).append(a).append(b).append(c).toString();
    }

    /**
     * Appends to the caller's builder in place, then returns the whole builder content, including
     * any earlier text.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * The fragment is joined through its toString, or as "null" when it is null.
     */
    public static String joinWithFragment(String before, Fragment fragment, String after) {
        return before + fragment + after;
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The parser's position description and then str are appended to sb, which is changed in
     * place.
     */
    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending before calling
     * toString.
     */
    public static StringBuilder concatFourStrings(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity)
                .append(a).append(b).append(c).append(d);
    }

    /**
     * FavoritesFragment passes "" here and appends the cursor count to it.
     */
    public static StringBuilder startBuilder(String message) {
        return new StringBuilder().append(message);
    }

    // Runs both checks before storing the value under the key
    public static void checkAndPut(String a, String message, dw1 node, String message2,
                                   LinkedHashMap map, String key, dw1 value) {
        d.a(a, message);
        d.a(node, message2);
        // On a duplicate key, LinkedHashMap replaces the value but keeps the key's original place
        // in iteration order.
        map.put(key, value);
    }
}
