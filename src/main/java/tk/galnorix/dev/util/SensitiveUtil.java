/*
 * Loads the word list from a raw resource into a static set once and reports whether text contains
 * any listed word as a substring, ignoring case. contains loads the list on demand, so callers
 * need not call initSensitiveWord first.
 */
package tk.galnorix.dev.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.watch.R;

/**
 * The banned-word list (res/raw/sensitive_words.txt, one word per line) behind
 * NormalUtil.isSensitive.
 */
public class SensitiveUtil {

    private static final Set<String> sWords = new HashSet<>();

    public static synchronized void initSensitiveWord(Context context) {
        // The non-empty check makes loading happen once; if the file yields no words or reading
        // fails, the set stays empty and each later call reads the file again.
        if (!sWords.isEmpty()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.sensitive_words), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    sWords.add(line.trim().toLowerCase());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the text holds any listed word (case ignored).
     */
    public static boolean contains(String text) {
        if (text == null) {
            return false;
        }
        initSensitiveWord(JCApplication.getContext());
        String lower = text.toLowerCase();
        for (String word : sWords) {
            // This is a substring match, so a listed word also matches inside a longer word.
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
