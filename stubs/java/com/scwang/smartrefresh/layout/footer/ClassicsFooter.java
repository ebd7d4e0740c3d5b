// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not the library's code): the served 2.0.6
// com.scwang.smart.refresh.footer.ClassicsFooter, with the 1.x static labels handed on to it.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {
    // 1.x labels; null keeps 2.0.6's own text. Copied to 2.0.6's fields when a footer is built.
    public static String REFRESH_FOOTER_PULLING;
    public static String REFRESH_FOOTER_RELEASE;
    public static String REFRESH_FOOTER_REFRESHING;
    public static String REFRESH_FOOTER_LOADING;
    public static String REFRESH_FOOTER_FINISH;
    public static String REFRESH_FOOTER_FAILED;
    public static String REFRESH_FOOTER_NOTHING;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(applyLabels(context), attrs);
    }

    private static Context applyLabels(Context context) {
        com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_PULLING =
                pick(REFRESH_FOOTER_PULLING, com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_PULLING);
        com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_RELEASE =
                pick(REFRESH_FOOTER_RELEASE, com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_RELEASE);
        com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_REFRESHING =
                pick(REFRESH_FOOTER_REFRESHING, com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_REFRESHING);
        com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_LOADING =
                pick(REFRESH_FOOTER_LOADING, com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_LOADING);
        com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_FINISH =
                pick(REFRESH_FOOTER_FINISH, com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_FINISH);
        com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_FAILED =
                pick(REFRESH_FOOTER_FAILED, com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_FAILED);
        com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_NOTHING =
                pick(REFRESH_FOOTER_NOTHING, com.scwang.smart.refresh.footer.ClassicsFooter.REFRESH_FOOTER_NOTHING);
        return context;
    }

    private static String pick(String mine, String theirs) {
        return mine != null ? mine : theirs;
    }
}
