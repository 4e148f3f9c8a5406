/*
 * Substitutes arguments for "{}" placeholders in order, left to right. Each argument is rendered
 * through appendValue: null becomes "null", ordinary objects use toString, primitive arrays are
 * written element by element, and object arrays are handled recursively. A map of arrays currently
 * being printed lets a self-containing array print "..." instead of recursing without end. When
 * there are more arguments than placeholders the extras are ignored, and when there are fewer the
 * remaining "{}" stay as literal text.
 */
package com.qb.report;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FormatUtil {

    /**
     * True for a null array as well as a zero-length one, so callers need no separate null check.
     */
    public static <T> boolean isEmpty(final T[] args) {
        return args == null || args.length == 0;
    }

    /**
     * Null and "" both count as empty.
     */
    public static boolean isEmptyString(String target) {
        return target == null || target.length() == 0;
    }
    /**
     * 格式化字符串
     * @param messagePattern 原始字符串
     * @param arguments 替换参数
     * @return 替换 "{}" 占位符后的字符串
     */
    public static String format(final String messagePattern, final Object... arguments) {
        // With no arguments the pattern is returned as-is, even if it is null. With arguments, the
        // pattern must be non-null because its length is read.
        if (isEmpty(arguments)) {
            return messagePattern;
        }
        final int messageLength = messagePattern.length();
        // This is only an initial capacity guess, and the builder grows as needed.
        final int cap = messageLength + 50;
        final StringBuilder result = new StringBuilder(cap);
        // Object[] keys use identity equality and hashing, so the map tracks specific array
        // instances, not equal contents.
        final Map<Object[], Object> seenMap = new HashMap<Object[], Object>();
        int index = 0;
        int placeholder = 0;
        for (final Object arg : arguments) {
            // Searches from just past the previous placeholder, so each "{}" is used once. For
            // example, "a{}b{}" with (1, 2) gives "a1b2".
            index = messagePattern.indexOf("{}", placeholder);
            if (index == -1) {
                // If the pattern has no "{}" at all, it is returned unchanged and every argument
                // is ignored.
                if (placeholder == 0) {
                    return messagePattern;
                } else {
                    // When the placeholders run out before the arguments, the rest of the pattern
                    // is appended and the extra arguments are dropped.
                    result.append(messagePattern, placeholder, messageLength);
                    return result.toString();
                }
            } else {
                result.append(messagePattern, placeholder, index);

                appendValue(result, arg, seenMap);
                // The search index moves past the two-character placeholder.
                placeholder = index + 2;
            }
        }

        // Appends any text after the last consumed placeholder, including unused "{}" when there
        // are fewer arguments than placeholders.
        result.append(messagePattern, placeholder, messageLength);
        return result.toString();
    }

    private static void appendValue(final StringBuilder sb, final Object o, final Map<Object[], Object> seenMap) {
        if (o == null) {
            sb.append("null");
            return;
        } else {
            final Class<?> oClass = o.getClass();
            if (!oClass.isArray()) {
                appendToString(sb, o);
                return;
            }

            // Primitive arrays cannot be cast to Object[], so each element type needs its own
            // branch.
            if (oClass == boolean[].class) {
                appendBooleans(sb, (boolean[]) o);
            } else if (oClass == byte[].class) {
                appendBytes(sb, (byte[]) o);
            } else if (oClass == char[].class) {
                appendChars(sb, (char[]) o);
            } else if (oClass == short[].class) {
                appendShorts(sb, (short[]) o);
            } else if (oClass == int[].class) {
                appendInts(sb, (int[]) o);
            } else if (oClass == long[].class) {
                appendLongs(sb, (long[]) o);
            } else if (oClass == float[].class) {
                appendFloats(sb, (float[]) o);
            } else if (oClass == double[].class) {
                appendDoubles(sb, (double[]) o);
            } else {
                // Any reference array, such as String[], reaches this branch because reference
                // arrays are covariant with Object[].
                appendObjectArray(sb, (Object[]) o, seenMap);
            }
        }
    }

    private static void appendToString(final StringBuilder sb, final Object o) {
        try {
            // A toString that throws is logged with an empty tag and replaced by "[FAILED
            // toString()]", so formatting never fails because of one argument.
            sb.append(o.toString());
        } catch (Throwable tat) {
            final String err = "SLF4J: Failed toString() invocation on an object of type ["
                    + o.getClass().getName() + "]";
            Log.e("", err, tat);

            sb.append("[FAILED toString()]");
        }
    }

    /**
     * Writes the elements as "[a, b]" with ", " between items only. An empty array gives "[]".
     */
    private static void appendBooleans(final StringBuilder sb, final boolean array[]) {
        sb.append('[');

        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1) {
                sb.append(", ");
            }
        }

        sb.append(']');
    }

    /**
     * Bytes are printed as signed decimals, for example "[-1, 16]", not as hex.
     */
    private static void appendBytes(final StringBuilder sb, final byte array[]) {
        sb.append('[');

        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1) {
                sb.append(", ");
            }
        }

        sb.append(']');
    }

    /**
     * Chars are appended as characters, so {'a','b'} prints as "[a, b]".
     */
    private static void appendChars(final StringBuilder sb, final char array[]) {
        sb.append('[');

        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1) {
                sb.append(", ");
            }
        }

        sb.append(']');
    }

    private static void appendShorts(final StringBuilder sb, final short array[]) {
        sb.append('[');

        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1) {
                sb.append(", ");
            }
        }

        sb.append(']');
    }

    private static void appendInts(final StringBuilder sb, final int array[]) {
        sb.append('[');

        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1) {
                sb.append(", ");
            }
        }

        sb.append(']');
    }

    private static void appendLongs(final StringBuilder sb, final long array[]) {
        sb.append('[');

        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1) {
                sb.append(", ");
            }
        }

        sb.append(']');
    }

    private static void appendFloats(final StringBuilder sb, final float array[]) {
        sb.append('[');

        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1) {
                sb.append(", ");
            }
        }

        sb.append(']');
    }

    private static void appendDoubles(final StringBuilder sb, final double array[]) {
        sb.append('[');

        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1) {
                sb.append(", ");
            }
        }

        sb.append(']');
    }

    private static void appendObjectArray(final StringBuilder sb, final Object array[],
                                          final Map<Object[], Object> seenMap) {
        sb.append('[');

        // An array that is already on the current path prints as "[...]". For example, an array a
        // = {1, a} renders as "[1, [...]]".
        if (!seenMap.containsKey(array)) {
            seenMap.put(array, null);

            final int len = array.length;
            for (int i = 0; i < len; i++) {
                appendValue(sb, array[i], seenMap);

                if (i != len - 1) {
                    sb.append(", ");
                }
            }

            // The entry is removed after printing, so the same array appearing twice side by side
            // prints in full both times, and only true cycles are cut.
            seenMap.remove(array);
        } else {
            sb.append("...");
        }

        sb.append(']');
    }

}
