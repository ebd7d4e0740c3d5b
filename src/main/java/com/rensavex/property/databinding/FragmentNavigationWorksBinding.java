/*
 * Binds fragment_navigation_works: a LinearLayout root with one RecyclerView and two TextViews as
 * final fields. inflate produces the tree and passes its root to bind. bind checks rcy_work_type,
 * tv_end_time and tv_start_time in that order and throws a NullPointerException naming the first
 * one missing.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

/**
 * 工作类型抽屉页面视图绑定，对应布局为 {@link R.layout#fragment_navigation_works}
 */
public final class FragmentNavigationWorksBinding implements ViewBinding {
    /** 根视图 */
    @NonNull
    private final LinearLayout rootView;

    // ==================== 控件声明 ====================

    /** 工作类型列表 */
    @NonNull
    public final RecyclerView rcyWorkType;

    /** 结束时间输入 */
    @NonNull
    public final TextView tvEndTime;

    /** 开始时间输入 */
    @NonNull
    public final TextView tvStartTime;

    // ==================== 构造函数 ====================

    private FragmentNavigationWorksBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rcyWorkType,
            @NonNull TextView tvEndTime,
            @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.rcyWorkType = rcyWorkType;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    // ==================== 公共方法 ====================

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root given to bind, typed as LinearLayout.
        return rootView;
    }

    /**
     * 从布局资源中解析出视图绑定对象
     */
    @NonNull
    public static FragmentNavigationWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从布局资源中解析出视图绑定对象，并可选择是否附加到父视图
     */
    @NonNull
    public static FragmentNavigationWorksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies LayoutParams; attaching is done next so bind
        // receives the inflated root instead of the parent.
        View root = inflater.inflate(R.layout.fragment_navigation_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将已有视图绑定为视图绑定对象
     */
    @NonNull
    public static FragmentNavigationWorksBinding bind(@NonNull View rootView) {
        int id;
        // These three IDs and types are a subset of those FragmentNavigationTaskBinding requires,
        // and that class also needs a LinearLayout root, so any root it accepts passes this bind
        // too.
        missingId: {
            id = R.id.rcy_work_type;
            RecyclerView rcyWorkType = rootView.findViewById(id);
            if (rcyWorkType == null) break missingId;

            id = R.id.tv_end_time;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) break missingId;

            id = R.id.tv_start_time;
            TextView tvStartTime = rootView.findViewById(id);
            // Last check; a null here breaks with id set to tv_start_time, which the message
            // names.
            if (tvStartTime == null) break missingId;

            // Argument order matches field order; the two TextViews could be swapped without a
            // compile error.
            return new FragmentNavigationWorksBinding((LinearLayout) rootView, rcyWorkType, tvEndTime, tvStartTime);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
