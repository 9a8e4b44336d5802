/*
 * Hands out the app's GUI settings through one shared instance created on the first getInstance
 * call; the accent colour it gives back is the same fixed ARGB value every time.
 */
package com.belsaro.mdc.android.app;

/**
 * <p>Personalizzazione grafica dell'app.</p>
 */
public class AppGuiCustomization {

    /**
     * The top byte 0xFF is the alpha channel, so the colour is fully opaque.
     */
    private static final int DEFAULT_ACCENT_COLOR = 0xFF1565C0;

    private static AppGuiCustomization me = null;

    private AppGuiCustomization() { }

    public static AppGuiCustomization getInstance() {
        if (me == null) me = new AppGuiCustomization();
        return me;
    }

    /**
     * <p>Ritorna il colore d'accento dell'app (colore ARGB).</p>
     */
    public int getAccentColor() {
        return DEFAULT_ACCENT_COLOR;
    }
}
