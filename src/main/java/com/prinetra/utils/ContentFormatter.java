package com.prinetra.utils;

/**
 * Turns comment and reply text as the server sends it into display text: HTML character
 * references become their characters, Windows line ends become plain ones, and the text is
 * trimmed. Null becomes empty.
 */
public class ContentFormatter {

    public static CharSequence format(String content) {
        if (content == null) {
            return "";
        }
        String text = content.replace("\r\n", "\n");
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i) : -1;
            if (end > i && end - i <= 10) {
                String decoded = decode(text.substring(i + 1, end));
                if (decoded != null) {
                    out.append(decoded);
                    i = end + 1;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString().trim();
    }

    /** The character of a reference name ("amp", "#39", "#x27"), or null if it is none. */
    private static String decode(String name) {
        if (name.equals("amp")) return "&";
        if (name.equals("lt")) return "<";
        if (name.equals("gt")) return ">";
        if (name.equals("quot")) return "\"";
        if (name.equals("apos")) return "'";
        if (name.equals("nbsp")) return " ";
        if (name.startsWith("#") && name.length() > 1) {
            try {
                int code = name.charAt(1) == 'x' || name.charAt(1) == 'X'
                        ? Integer.parseInt(name.substring(2), 16)
                        : Integer.parseInt(name.substring(1));
                return Character.isValidCodePoint(code) ? new String(Character.toChars(code)) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
