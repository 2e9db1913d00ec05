package com.github.library.utils.java;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for marked-up strings such as search results ("a<em>key</em>b").
 */
public final class RegexUtil {
    private RegexUtil() {
    }

    /** The text with every match of {@code regex} removed (null gives ""). */
    public static String filterString(String text, String regex) {
        if (text == null) return "";
        return text.replaceAll(regex, "");
    }

    /**
     * The pieces of text enclosed by two consecutive matches of {@code regex} (an opening and a
     * closing tag), in order: "a<em>key</em>b" gives ["key"].
     */
    public static List<String> matcherBetween(String text, String regex) {
        List<String> pieces = new ArrayList<>();
        if (text == null) return pieces;
        Matcher matcher = Pattern.compile(regex).matcher(text);
        int openEnd = -1;
        while (matcher.find()) {
            if (openEnd < 0) {
                openEnd = matcher.end();
            } else {
                String piece = text.substring(openEnd, matcher.start());
                if (!piece.isEmpty()) pieces.add(piece);
                openEnd = -1;
            }
        }
        return pieces;
    }
}
