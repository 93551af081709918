// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.core.util;

import java.util.StringTokenizer;

public class StringUtils {

    /**
     * Keeps letters, digits, '_' and the valid characters; every other character becomes replaceChar.
     */
    public static String createValidName(String name, char[] validChars, char replaceChar) {
        final String valid = new String(validChars);
        final StringBuilder sb = new StringBuilder(name.length());
        for (char c : name.toCharArray()) {
            sb.append(Character.isLetterOrDigit(c) || c == '_' || valid.indexOf(c) >= 0 ? c : replaceChar);
        }
        return sb.toString();
    }

    /**
     * Splits the text at any of the delimiter characters; there are no empty tokens.
     */
    public static String[] toStringArray(String text, String delims) {
        final StringTokenizer tokenizer = new StringTokenizer(text, delims);
        final String[] tokens = new String[tokenizer.countTokens()];
        for (int i = 0; i < tokens.length; i++) {
            tokens[i] = tokenizer.nextToken();
        }
        return tokens;
    }
}
