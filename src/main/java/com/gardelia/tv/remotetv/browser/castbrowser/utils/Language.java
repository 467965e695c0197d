/*
 * Holds three fixed tables of sixteen LanguageModel entries each, reached through one shared
 * INSTANCE; its private constructor blocks other instances. The tables are built once when the
 * class loads and match entry for entry. Each row gives a display name in its own script, three
 * code strings and a trailing 0. The getters hand out the stored arrays themselves, so a write
 * into a returned array changes what every later caller of that getter sees.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import com.gardelia.tv.remotetv.browser.castbrowser.model.LanguageModel;

public final class Language {

    public static final Language INSTANCE = new Language();

    private Language() {
    }

    /**
     * Row order is fixed here and is the order callers get. Five rows pass "" as the fourth
     * string: Hindi, Bengali, Russian, Korean and Indonesian. The Indonesian row also differs
     * between its first two codes, passing "in" and then "id", while most other rows repeat the
     * same code.
     */
    private static final LanguageModel[] listLanguage1 = {new LanguageModel("Português (Brazil)", "pt-rBR", "pt-rBR", "pt-rBR", 0),
            new LanguageModel("हिंदी भाषा", "hi", "hi", "", 0),
            new LanguageModel("Português (Portugal)", "pt-rPT", "pt-rPT", "pt-rPT", 0),
            new LanguageModel("English", "en", "en_us", "en_us", 0),
            new LanguageModel("中文（简体)", "zh-rCN", "zh-rCN", "zh-rCN", 0),
            new LanguageModel("中文（繁體)", "zh-rTW", "zh-rTW", "zh-rTW", 0),
            new LanguageModel("Español", "es", "es_es", "es_ES", 0),
            new LanguageModel("Français", "fr", "fr_fr", "fr_FR", 0),
            new LanguageModel("عربى", "ar", "ar_sa", "ar_SA", 0),
            new LanguageModel("বাংলা", "bn", "bn", "", 0),
            new LanguageModel("Русский", "ru", "ru", "", 0),
            new LanguageModel("Deutsch", "de", "de", "de", 0),
            new LanguageModel("日本語", "ja", "ja", "ja_JP", 0),
            new LanguageModel("Türkçe", "tr", "tr", "tr_TR", 0),
            new LanguageModel("한국어", "ko", "ko", "", 0),
            new LanguageModel("Bahasa Indonèsia", "in", "id", "", 0)};

    /**
     * Built from the same arguments as listLanguage1, but as a separate array holding separate
     * LanguageModel objects. Replacing or changing an entry in one table therefore leaves the
     * other tables as they were.
     */
    private static final LanguageModel[] listLanguage2 = {new LanguageModel("Português (Brazil)", "pt-rBR", "pt-rBR", "pt-rBR", 0),
            new LanguageModel("हिंदी भाषा", "hi", "hi", "", 0),
            new LanguageModel("Português (Portugal)", "pt-rPT", "pt-rPT", "pt-rPT", 0),
            new LanguageModel("English", "en", "en_us", "en_us", 0),
            new LanguageModel("中文（简体)", "zh-rCN", "zh-rCN", "zh-rCN", 0),
            new LanguageModel("中文（繁體)", "zh-rTW", "zh-rTW", "zh-rTW", 0),
            new LanguageModel("Español", "es", "es_es", "es_ES", 0),
            new LanguageModel("Français", "fr", "fr_fr", "fr_FR", 0),
            new LanguageModel("عربى", "ar", "ar_sa", "ar_SA", 0),
            new LanguageModel("বাংলা", "bn", "bn", "", 0),
            new LanguageModel("Русский", "ru", "ru", "", 0),
            new LanguageModel("Deutsch", "de", "de", "de", 0),
            new LanguageModel("日本語", "ja", "ja", "ja_JP", 0),
            new LanguageModel("Türkçe", "tr", "tr", "tr_TR", 0),
            new LanguageModel("한국어", "ko", "ko", "", 0),
            new LanguageModel("Bahasa Indonèsia", "in", "id", "", 0)};

    /**
     * A third independent table with the same sixteen rows in the same order.
     */
    private static final LanguageModel[] listLanguage3 = {new LanguageModel("Português (Brazil)", "pt-rBR", "pt-rBR", "pt-rBR", 0),
            new LanguageModel("हिंदी भाषा", "hi", "hi", "", 0),
            new LanguageModel("Português (Portugal)", "pt-rPT", "pt-rPT", "pt-rPT", 0),
            new LanguageModel("English", "en", "en_us", "en_us", 0),
            new LanguageModel("中文（简体)", "zh-rCN", "zh-rCN", "zh-rCN", 0),
            new LanguageModel("中文（繁體)", "zh-rTW", "zh-rTW", "zh-rTW", 0),
            new LanguageModel("Español", "es", "es_es", "es_ES", 0),
            new LanguageModel("Français", "fr", "fr_fr", "fr_FR", 0),
            new LanguageModel("عربى", "ar", "ar_sa", "ar_SA", 0),
            new LanguageModel("বাংলা", "bn", "bn", "", 0),
            new LanguageModel("Русский", "ru", "ru", "", 0),
            new LanguageModel("Deutsch", "de", "de", "de", 0),
            new LanguageModel("日本語", "ja", "ja", "ja_JP", 0),
            new LanguageModel("Türkçe", "tr", "tr", "tr_TR", 0),
            new LanguageModel("한국어", "ko", "ko", "", 0),
            new LanguageModel("Bahasa Indonèsia", "in", "id", "", 0)};

    public final LanguageModel[] getListLanguage1() {
        return listLanguage1;
    }

    public final LanguageModel[] getListLanguage2() {
        return listLanguage2;
    }

    public final LanguageModel[] getListLanguage3() {
        return listLanguage3;
    }
}
