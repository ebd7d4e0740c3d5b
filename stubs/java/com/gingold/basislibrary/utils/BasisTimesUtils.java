// Stand-in for BasisLibrary's BasisTimesUtils (com.gingold.basislibrary), not the library's code: formats
// a time in milliseconds as yyyy-MM-dd.
package com.gingold.basislibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BasisTimesUtils {
    private BasisTimesUtils() {
    }

    public static String getStringTimeOfYMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
