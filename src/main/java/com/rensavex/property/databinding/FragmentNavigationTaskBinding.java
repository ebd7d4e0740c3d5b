/*
 * Binds fragment_navigation_task: a LinearLayout root with two RecyclerViews and two TextViews as
 * final fields. inflate produces the tree and hands its root to bind. bind finds rcy_todo_type,
 * rcy_work_type, tv_end_time and tv_start_time in that order and throws a NullPointerException
 * naming the first one missing, so a returned binding has every field set.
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
 * 任务筛选抽屉页面视图绑定，对应布局为 {@link R.layout#fragment_navigation_task}
 */
public final class FragmentNavigationTaskBinding implements ViewBinding {
    /** 根视图 */
    @NonNull
    private final LinearLayout rootView;

    // ==================== 控件声明 ====================

    /** 待办类型列表 */
    @NonNull
    public final RecyclerView rcyTodoType;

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

    private FragmentNavigationTaskBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rcyTodoType,
            @NonNull RecyclerView rcyWorkType,
            @NonNull TextView tvEndTime,
            @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.rcyTodoType = rcyTodoType;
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
    public static FragmentNavigationTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从布局资源中解析出视图绑定对象，并可选择是否附加到父视图
     */
    @NonNull
    public static FragmentNavigationTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeps attachToRoot false so the returned view is the inflated root, which bind requires;
        // the parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_navigation_task, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将已有视图绑定为视图绑定对象
     */
    @NonNull
    public static FragmentNavigationTaskBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rcy_todo_type;
            RecyclerView rcyTodoType = rootView.findViewById(id);
            if (rcyTodoType == null) break missingId;

            id = R.id.rcy_work_type;
            // R.id values are shared by name across layouts, and FragmentNavigationWorksBinding
            // also uses rcy_work_type; findViewById only searches under this root, so the other
            // layout does not affect this lookup.
            RecyclerView rcyWorkType = rootView.findViewById(id);
            if (rcyWorkType == null) break missingId;

            id = R.id.tv_end_time;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) break missingId;

            id = R.id.tv_start_time;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) break missingId;

            // tvEndTime precedes tvStartTime in the arguments; both are TextView, so the compiler
            // would not catch them being swapped. A non-LinearLayout root fails the cast.
            return new FragmentNavigationTaskBinding((LinearLayout) rootView, rcyTodoType, rcyWorkType, tvEndTime,
                    tvStartTime);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
