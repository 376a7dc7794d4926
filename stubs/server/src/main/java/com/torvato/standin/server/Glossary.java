/*
 * Unlike the cloud's automatic detection, which tells many languages apart, detect sorts text only
 * by script, in this order: any kana gives jp, then any Hangul syllable gives kor, then any CJK
 * ideograph gives zh, and everything else gives en, so French or German input is looked up as
 * English.
 */
package com.torvato.standin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in's translation: no served package translates, so a small glossary (glossary.tsv, one
 * column per language code) turns the words and phrases it knows, longest first; the rest of the text
 * passes unchanged.
 */
final class Glossary {
    private final List<String> codes;
    private final List<String[]> rows = new ArrayList<>();

    Glossary() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Glossary.class.getResourceAsStream("/glossary.tsv"), StandardCharsets.UTF_8))) {
            codes = Arrays.asList(in.readLine().split("\t"));
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty()) rows.add(line.split("\t", -1));
            }
        }
    }

    /** The language of a text: Chinese, Japanese or Korean by their scripts, English otherwise. */
    static String detect(String text) {
        if (text.codePoints().anyMatch(c -> c >= 0x3040 && c <= 0x30ff)) return "jp";
        if (text.codePoints().anyMatch(c -> c >= 0xac00 && c <= 0xd7af)) return "kor";
        if (text.codePoints().anyMatch(c -> c >= 0x4e00 && c <= 0x9fff)) return "zh";
        return "en";
    }

    private static boolean spaced(String code) {
        return !(code.equals("zh") || code.equals("cht") || code.equals("jp"));
    }

    String translate(String text, String from, String to) {
        if ("auto".equals(from)) from = detect(text);
        int src = codes.indexOf(from), dst = codes.indexOf(to);
        if (src < 0 || dst < 0 || src == dst) return text;
        StringBuilder out = new StringBuilder();
        boolean lastWasTerm = false;
        String lower = text.toLowerCase(Locale.ROOT);
        for (int i = 0; i < text.length(); ) {
            String[] best = null;
            for (String[] row : rows) {
                String term = row[src].toLowerCase(Locale.ROOT);
                if (term.isEmpty() || row[dst].isEmpty() || !lower.startsWith(term, i)) continue;
                if (spaced(from) && !(boundary(text, i - 1) && boundary(text, i + term.length()))) continue;
                if (best == null || term.length() > best[src].length()) best = row;
            }
            if (best != null) {
                char last = out.length() == 0 ? ' ' : out.charAt(out.length() - 1);
                if (spaced(to) && !Character.isWhitespace(last) && "(\"'".indexOf(last) < 0) out.append(' ');
                out.append(best[dst]);
                i += best[src].length();
                lastWasTerm = true;
            } else {
                char c = text.charAt(i++);
                if (c == ' ' && !spaced(to) && lastWasTerm) continue;
                int p = "，。！？：；、".indexOf(c);
                if (p >= 0 && spaced(to)) c = ",.!?:;,".charAt(p);
                if (lastWasTerm && spaced(to) && Character.isLetterOrDigit(c)) out.append(' ');
                out.append(c);
                lastWasTerm = false;
            }
        }
        return out.toString();
    }

    private static boolean boundary(String text, int i) {
        return i < 0 || i >= text.length() || !Character.isLetter(text.charAt(i));
    }
}
