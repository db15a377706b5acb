/*
 * Makes a single forward scan over the source, choosing the token kind from the current character.
 * tag and fn only label the error messages, which give the line found by counting newlines.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits script text into tokens, each with its text and the line it starts on: numbers, quoted
 * strings (the quotes and escapes kept), names, class names (@ and a dotted name) and the marks
 * the Parser reads.
 */
final class TokenParser {
    /**
     * Order matters: two-character marks come first, so "<=" is not split into "<" and "=". A lone
     * '=', '&' or '|' is not listed and raises an error.
     */
    private static final String[] MARKS = {"&&", "==", "!=", "<=", ">=", "<", ">", "+", "-", "*", "/", "%", "!",
            "(", ")", "{", "}", "[", "]", ",", ";", ":", "."};

    private TokenParser() {
    }

    static List<Token> parse(String tag, String fn, String src) {
        List<Token> tokens = new ArrayList<>();
        int line = 1;
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            // Newlines are checked before other whitespace so the line count advances. A \r\n pair
            // counts once, because \r is skipped as plain whitespace.
            if (c == '\n') {
                line++;
                i++;
            } else if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isDigit(c)) {
                int end = i;
                // Digits and dots are taken greedily, so "1.2.3" becomes one token and any check
                // is left to whoever reads it. A leading '.' does not start a number and becomes
                // the '.' mark.
                while (end < src.length() && (Character.isDigit(src.charAt(end)) || src.charAt(end) == '.')) {
                    end++;
                }
                tokens.add(Token.create(src.substring(i, end), line));
                i = end;
            } else if (c == '"') {
                int end = i + 1;
                while (end < src.length() && src.charAt(end) != '"') {
                    // A backslash skips the next character, so an escaped quote does not end the
                    // string: for the source text "a\"b" the token is all six characters.
                    end += src.charAt(end) == '\\' ? 2 : 1;
                }
                // Also reached when the string ends in a lone backslash, since the step of two can
                // jump past the end.
                if (end >= src.length()) {
                    throw new IllegalArgumentException(tag + ": " + fn + ":" + line + ": unclosed string");
                }
                // The token keeps both quotes and the escapes, unparsed.
                tokens.add(Token.create(src.substring(i, end + 1), line));
                i = end + 1;
            } else if (isNameStart(c) || c == '@') {
                int end = i + 1;
                // A dot continues the name only for an @ token, so @a.b.C is one class token while
                // a.b is three tokens.
                while (end < src.length() && (isNamePart(src.charAt(end)) || (c == '@' && src.charAt(end) == '.'))) {
                    end++;
                }
                tokens.add(Token.create(src.substring(i, end), line));
                i = end;
            } else {
                String mark = null;
                for (String m : MARKS) {
                    if (src.startsWith(m, i)) {
                        mark = m;
                        break;
                    }
                }
                if (mark == null) {
                    throw new IllegalArgumentException(tag + ": " + fn + ":" + line + ": unexpected '" + c + "'");
                }
                tokens.add(Token.create(mark, line));
                i += mark.length();
            }
        }
        return tokens;
    }

    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_' || c == '$';
    }

    private static boolean isNamePart(char c) {
        return isNameStart(c) || Character.isDigit(c);
    }
}
