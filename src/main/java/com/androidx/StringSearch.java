/*
 * String search helpers for splitting, finding, replacing and trimming, where mask values reset
 * chosen parameters. split repeatedly looks for the nearest of several delimiters through indexOf.
 * replace is split on one delimiter, with no limit, followed by a join with the new value.
 */
package com.androidx;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers. In the last int, bit k set means the k-th argument after the text takes its default.
 */
public final class StringSearch {

    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        // Mask value 2 forces case-sensitive matching and value 4 resets limit to 0, which means
        // no limit.
        if ((mask & 2) != 0) ignoreCase = false;
        if ((mask & 4) != 0) limit = 0;
        List<String> parts = new ArrayList<>();
        int start = 0;
        // A positive limit yields at most limit parts: after limit minus 1 cuts the rest goes into
        // the last part. For example, "a,b,c" with limit 2 gives "a" and "b,c".
        while (limit == 0 || parts.size() < limit - 1) {
            int found = -1;
            String delimiter = null;
            for (String candidate : delimiters) {
                int index = indexOf(text, candidate, start, ignoreCase, 0);
                // The earliest match among the delimiters wins. On a tie the delimiter listed
                // first is kept, because a later one needs a strictly smaller index.
                if (index >= 0 && (found < 0 || index < found)) {
                    found = index;
                    delimiter = candidate;
                }
            }
            if (found < 0) break;
            parts.add(text.subSequence(start, found).toString());
            start = found + delimiter.length();
        }
        // The tail after the last cut is always added. Text with no delimiter gives a one-element
        // list, and a trailing delimiter gives an empty last part.
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    public static int indexOf(CharSequence text, String str, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) startIndex = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        String value = text.toString();
        // Tries each position from startIndex, clamped at 0, up to the last position where str
        // still fits. Finding "ab" in "cab" tries 0 and then 1, and returns 1.
        for (int i = Math.max(startIndex, 0); i <= value.length() - str.length(); i++) {
            if (value.regionMatches(ignoreCase, i, str, 0, str.length())) return i;
        }
        return -1;
    }

    public static int lastIndexOf(CharSequence text, String str, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) startIndex = text.length() - 1;
        if ((mask & 4) != 0) ignoreCase = false;
        String value = text.toString();
        // Starts at startIndex or at the last position where str fits, whichever is smaller, and
        // walks back to 0.
        for (int i = Math.min(startIndex, value.length() - str.length()); i >= 0; i--) {
            if (value.regionMatches(ignoreCase, i, str, 0, str.length())) return i;
        }
        return -1;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text, other.toString(), 0, ignoreCase, 0) >= 0;
    }

    public static boolean containsDefault(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        // Replaces every occurrence from left to right. Mask value 4 makes the matching
        // case-sensitive.
        return String.join(newValue, split(text, new String[]{oldValue}, (mask & 4) == 0 && ignoreCase, 0, 0));
    }

    public static CharSequence trim(String text) {
        return text.strip();
    }
}
