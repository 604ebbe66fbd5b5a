/*
 * Loads a font file from the app's assets and uses reflection to write it into a static Typeface
 * field whose name the caller gives, so code that reads that field afterwards gets the custom
 * font.
 */
package com.ixvonex.weightTracker.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class FontChanger {
    public static void overrideDefaultFont(
            Context context, String defaultFontNameToSuperOverride, String customFontFileName) {
        final Typeface customFontTypeface =
                Typeface.createFromAsset(context.getAssets(), customFontFileName);
        replaceFont(defaultFontNameToSuperOverride, customFontTypeface);
    }

    private static void replaceFont(
            String defaultFontNameToSuperOverride, final Typeface customFontTypeface) {
        try {
            final Field defaultFontTypefaceField =
                    Typeface.class.getDeclaredField(defaultFontNameToSuperOverride);
            defaultFontTypefaceField.setAccessible(true);
            // The field is static, so the instance argument is null; a wrong field name or denied
            // access is only printed, and the previous typeface stays in place.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (final NoSuchFieldException | IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }
}
