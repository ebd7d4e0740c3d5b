// Stand-in for StatusBarUtil (com.jaeger.library), not the library's code: switches the status bar icons
// between dark (light mode) and light (dark mode).
package com.jaeger.library;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Dark icons, for a light status bar. */
    public static void setLightMode(Activity activity) {
        setLightIcons(activity, false);
    }

    /** Light icons, for a dark status bar. */
    public static void setDarkMode(Activity activity) {
        setLightIcons(activity, true);
    }

    @SuppressWarnings("deprecation")
    private static void setLightIcons(Activity activity, boolean lightIcons) {
        if (activity == null || Build.VERSION.SDK_INT < 23) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightIcons ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
