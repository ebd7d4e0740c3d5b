/*
 * Binds fragment_navigation_business, whose root is a ScrollView, exposing three RecyclerViews and
 * seven TextViews as final fields. Either inflate overload builds the tree and passes its root to
 * bind. bind resolves the ten IDs in field order and either constructs the binding with all of
 * them or throws a NullPointerException naming the first ID not found. Because every field is
 * final and checked before construction, holders of a binding can read any field without null
 * checks.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

/**
 * 业务筛选抽屉页面视图绑定，对应布局为 {@link R.layout#fragment_navigation_business}
 */
public final class FragmentNavigationBusinessBinding implements ViewBinding {
    /** 根视图 */
    @NonNull
    private final ScrollView rootView;

    // ==================== 控件声明 ====================

    /** 性别标签列表 */
    @NonNull
    public final RecyclerView rcyTagSex;

    /** 阶段标签列表 */
    @NonNull
    public final RecyclerView rcyTagStage;

    /** 状态标签列表 */
    @NonNull
    public final RecyclerView rcyTagStatus;

    /** 预算输入 */
    @NonNull
    public final TextView tvBudget;

    /** 跟进结束时间 */
    @NonNull
    public final TextView tvFollowEndTime;

    /** 跟进开始时间 */
    @NonNull
    public final TextView tvFollowStartTime;

    /** 户型输入 */
    @NonNull
    public final TextView tvHouseType;

    /** 报备结束时间 */
    @NonNull
    public final TextView tvReportEndTime;

    /** 报备开始时间 */
    @NonNull
    public final TextView tvReportStartTime;

    /** 团队输入 */
    @NonNull
    public final TextView tvTeam;

    // ==================== 构造函数 ====================

    private FragmentNavigationBusinessBinding(@NonNull ScrollView rootView,
            @NonNull RecyclerView rcyTagSex,
            @NonNull RecyclerView rcyTagStage,
            @NonNull RecyclerView rcyTagStatus,
            @NonNull TextView tvBudget,
            @NonNull TextView tvFollowEndTime,
            @NonNull TextView tvFollowStartTime,
            @NonNull TextView tvHouseType,
            @NonNull TextView tvReportEndTime,
            @NonNull TextView tvReportStartTime,
            @NonNull TextView tvTeam) {
        // Parameter order matches field order; seven of the arguments are TextView, so swapping
        // two of them would compile and silently cross-wire fields.
        this.rootView = rootView;
        this.rcyTagSex = rcyTagSex;
        this.rcyTagStage = rcyTagStage;
        this.rcyTagStatus = rcyTagStatus;
        this.tvBudget = tvBudget;
        this.tvFollowEndTime = tvFollowEndTime;
        this.tvFollowStartTime = tvFollowStartTime;
        this.tvHouseType = tvHouseType;
        this.tvReportEndTime = tvReportEndTime;
        this.tvReportStartTime = tvReportStartTime;
        this.tvTeam = tvTeam;
    }

    // ==================== 公共方法 ====================

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns ScrollView, narrower than the View type ViewBinding declares, so callers can use
        // scrolling methods without casting.
        return rootView;
    }

    /**
     * 从布局资源中解析出视图绑定对象
     */
    @NonNull
    public static FragmentNavigationBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds the root to a container itself
        // if needed.
        return inflate(inflater, null, false);
    }

    /**
     * 从布局资源中解析出视图绑定对象，并可选择是否附加到父视图
     */
    @NonNull
    public static FragmentNavigationBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so this returns the inflated ScrollView rather than the parent,
        // which is what bind must receive.
        View root = inflater.inflate(R.layout.fragment_navigation_business, parent, false);
        // Needs a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将已有视图绑定为视图绑定对象
     */
    @NonNull
    public static FragmentNavigationBusinessBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id first, so a break leaves it set to the ID that came back null.
        missingId: {
            id = R.id.rcy_tag_sex;
            // The tag lists are typed RecyclerView; a different view type under rcy_tag_sex makes
            // this assignment throw ClassCastException.
            RecyclerView rcyTagSex = rootView.findViewById(id);
            if (rcyTagSex == null) break missingId;

            id = R.id.rcy_tag_stage;
            RecyclerView rcyTagStage = rootView.findViewById(id);
            if (rcyTagStage == null) break missingId;

            id = R.id.rcy_tag_status;
            RecyclerView rcyTagStatus = rootView.findViewById(id);
            if (rcyTagStatus == null) break missingId;

            id = R.id.tv_budget;
            // The seven text fields are typed TextView, so any TextView subclass in the layout,
            // such as EditText, also satisfies these lookups.
            TextView tvBudget = rootView.findViewById(id);
            if (tvBudget == null) break missingId;

            id = R.id.tv_follow_end_time;
            TextView tvFollowEndTime = rootView.findViewById(id);
            if (tvFollowEndTime == null) break missingId;

            id = R.id.tv_follow_start_time;
            TextView tvFollowStartTime = rootView.findViewById(id);
            if (tvFollowStartTime == null) break missingId;

            id = R.id.tv_house_type;
            TextView tvHouseType = rootView.findViewById(id);
            if (tvHouseType == null) break missingId;

            id = R.id.tv_report_end_time;
            TextView tvReportEndTime = rootView.findViewById(id);
            if (tvReportEndTime == null) break missingId;

            id = R.id.tv_report_start_time;
            TextView tvReportStartTime = rootView.findViewById(id);
            if (tvReportStartTime == null) break missingId;

            id = R.id.tv_team;
            TextView tvTeam = rootView.findViewById(id);
            if (tvTeam == null) break missingId;

            // A ScrollView holds at most one direct child, so at least nine of these ten views sit
            // deeper in the tree; findViewById still reaches them because it searches all
            // descendants. A root of another type fails this cast.
            return new FragmentNavigationBusinessBinding((ScrollView) rootView, rcyTagSex, rcyTagStage, rcyTagStatus,
                    tvBudget, tvFollowEndTime, tvFollowStartTime, tvHouseType, tvReportEndTime, tvReportStartTime,
                    tvTeam);
        }
        // Reached only by a break, e.g. "com.rensavex.property:id/tv_team" if that view was the
        // first one missing.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
