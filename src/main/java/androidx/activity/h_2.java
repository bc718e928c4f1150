/*
 * Small string-joining helpers; under Java concatenation a null value or string becomes the text
 * "null".
 */
package androidx.activity;

public final class h_2 {
    public static String a(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String b(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String c(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Mutates the caller's builder, and the returned string includes whatever it already held
     * before str1 and str2.
     */
    public static String d(StringBuilder builder, String str1, String str2) {
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }
}
