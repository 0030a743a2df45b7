package com.qz.video.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Spells Chinese names in pinyin (upper case, no tone marks or spaces), for the index letters
 * and the order of the location and user lists. Other text is kept, upper-cased.
 */
public final class PinyinHelper {

    private static final PinyinHelper INSTANCE = new PinyinHelper();

    private Transliterator transliterator;

    private PinyinHelper() {
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public synchronized String getPinyin(String text) {
        if (text == null) return "";
        String latin = text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            latin = transliterator.transliterate(text);
        }
        return latin.replace(" ", "").toUpperCase(Locale.ROOT);
    }
}
