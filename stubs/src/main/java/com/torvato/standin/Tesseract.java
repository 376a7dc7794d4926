package com.torvato.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Text recognition for the stand-ins of the cloud OCR services: hands the image to Debian's
 * tesseract (tesseract-ocr with its chi_sim and eng data), run as a process.
 */
public final class Tesseract {
    private Tesseract() {
    }

    /** The tesseract languages for a translation language code (auto, zh, en, ...). */
    public static String languagesFor(String code) {
        return "en".equals(code) ? "eng" : "chi_sim+eng";
    }

    /**
     * The image's text, one line per printed line, without the spaces tesseract puts between Chinese
     * characters. Where the page analysis finds nothing (a single short line, say), the image is read
     * again as one block of text.
     */
    public static String read(File image, String languages) throws IOException {
        String text = read(image, languages, "3");
        return text.isEmpty() ? read(image, languages, "6") : text;
    }

    private static String read(File image, String languages, String pageSegmentation) throws IOException {
        Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", languages,
                "--psm", pageSegmentation)
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        StringBuilder lines = new StringBuilder();
        for (String line : text.split("\n")) {
            String clean = line.replaceAll("(?<=[\\u3000-\\u9fff\\uff00-\\uffef])\\s+(?=[\\u3000-\\u9fff\\uff00-\\uffef])", "").trim();
            if (!clean.isEmpty()) {
                lines.append(lines.length() == 0 ? "" : "\n").append(clean);
            }
        }
        return lines.toString();
    }
}
