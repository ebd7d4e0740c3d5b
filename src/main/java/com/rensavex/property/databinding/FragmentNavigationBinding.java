/*
 * Binds fragment_navigation: a LinearLayout root with a FrameLayout and three TextViews, exposed
 * as final fields. The inflate overloads build the tree and pass its root to bind. bind looks up
 * frame_layout, tv_no, tv_ok and tv_toolbar in that order and stops at the first one missing with
 * a NullPointerException naming it. A returned binding therefore has all four fields set, and none
 * of them can be reassigned.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

/**
 * 导航抽屉页面视图绑定，对应布局为 {@link R.layout#fragment_navigation}
 */
public final class FragmentNavigationBinding implements ViewBinding {
    /** 根视图 */
    @NonNull
    private final LinearLayout rootView;

    // ==================== 控件声明 ====================

    /** 抽屉内容容器 */
    @NonNull
    public final FrameLayout frameLayout;

    /** 取消按钮 */
    @NonNull
    public final TextView tvNo;

    /** 确定按钮 */
    @NonNull
    public final TextView tvOk;

    /** 顶部标题 */
    @NonNull
    public final TextView tvToolbar;

    // ==================== 构造函数 ====================

    private FragmentNavigationBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull TextView tvNo,
            @NonNull TextView tvOk,
            @NonNull TextView tvToolbar) {
        // Only bind calls this, with every view already checked for null.
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.tvNo = tvNo;
        this.tvOk = tvOk;
        this.tvToolbar = tvToolbar;
    }

    // ==================== 公共方法 ====================

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 从布局资源中解析出视图绑定对象
     */
    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent LayoutParams and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * 从布局资源中解析出视图绑定对象，并可选择是否附加到父视图
     */
    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
        // When true, parent must be non-null because addView is called on it; the inflate call
        // above never attaches by itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将已有视图绑定为视图绑定对象
     */
    @NonNull
    public static FragmentNavigationBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any null lookup jumps past the return to the throw, with id still set to
        // that lookup's ID.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) break missingId;

            id = R.id.tv_no;
            TextView tvNo = rootView.findViewById(id);
            if (tvNo == null) break missingId;

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) break missingId;

            id = R.id.tv_toolbar;
            TextView tvToolbar = rootView.findViewById(id);
            if (tvToolbar == null) break missingId;

            // Casting to LinearLayout means a root of any other type fails here with
            // ClassCastException.
            return new FragmentNavigationBinding((LinearLayout) rootView, frameLayout, tvNo, tvOk, tvToolbar);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
