/*
 * Joins the adjusted default locale list into comma-separated language tags, such as
 * "en-US,fr-FR", without quality weights.
 */
package browser;

import android.os.LocaleList;

/**
 * The Accept-Language header value of the default locales (API 24+).
 */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static String getAcceptLanguage() {
        return LocaleList.getAdjustedDefault().toLanguageTags();
    }
}
