/*
 * Binds fragment_navigation_hs: a LinearLayout root with four TextViews and two EditTexts exposed
 * as final fields. inflate creates the tree and passes its root to bind. bind resolves the six IDs
 * in declaration order and returns a fully populated binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

/**
 * 筛选抽屉页面视图绑定，对应布局为 {@link R.layout#fragment_navigation_hs}
 */
public final class FragmentNavigationHsBinding implements ViewBinding {
    /** 根视图 */
    @NonNull
    private final LinearLayout rootView;

    // ==================== 控件声明 ====================

    @NonNull
    public final TextView tvDq;

    /**
     * TextView bound from R.id.tv_kz; like tv_dq, tv_zhutuan and tv_zt, it is typed only as
     * TextView.
     */
    @NonNull
    public final TextView tvKz;

    /** 价格结束输入 */
    @NonNull
    public final EditText tvPriceEndTime;

    /** 价格开始输入 */
    @NonNull
    public final EditText tvPriceStartTime;

    /**
     * Bound from R.id.tv_zhutuan, a different ID from tv_zt below; each is looked up and checked
     * separately.
     */
    @NonNull
    public final TextView tvZhutuan;

    @NonNull
    public final TextView tvZt;

    // ==================== 构造函数 ====================

    private FragmentNavigationHsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDq,
            @NonNull TextView tvKz,
            @NonNull EditText tvPriceEndTime,
            @NonNull EditText tvPriceStartTime,
            @NonNull TextView tvZhutuan,
            @NonNull TextView tvZt) {
        // Only bind calls this, so every argument has already been checked for null.
        this.rootView = rootView;
        this.tvDq = tvDq;
        this.tvKz = tvKz;
        this.tvPriceEndTime = tvPriceEndTime;
        this.tvPriceStartTime = tvPriceStartTime;
        this.tvZhutuan = tvZhutuan;
        this.tvZt = tvZt;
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
    public static FragmentNavigationHsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从布局资源中解析出视图绑定对象，并可选择是否附加到父视图
     */
    @NonNull
    public static FragmentNavigationHsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, reaches bind; attaching
        // is done separately.
        View root = inflater.inflate(R.layout.fragment_navigation_hs, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将已有视图绑定为视图绑定对象
     */
    @NonNull
    public static FragmentNavigationHsBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup jumps past the return to the throw, and id still holds that
        // lookup's ID.
        missingId: {
            id = R.id.tv_dq;
            TextView tvDq = rootView.findViewById(id);
            if (tvDq == null) break missingId;

            id = R.id.tv_kz;
            TextView tvKz = rootView.findViewById(id);
            if (tvKz == null) break missingId;

            id = R.id.tv_price_end_time;
            // The two price fields must be EditText or a subclass in the layout; a plain TextView
            // under this ID makes the assignment throw ClassCastException.
            EditText tvPriceEndTime = rootView.findViewById(id);
            if (tvPriceEndTime == null) break missingId;

            id = R.id.tv_price_start_time;
            EditText tvPriceStartTime = rootView.findViewById(id);
            if (tvPriceStartTime == null) break missingId;

            id = R.id.tv_zhutuan;
            TextView tvZhutuan = rootView.findViewById(id);
            if (tvZhutuan == null) break missingId;

            id = R.id.tv_zt;
            TextView tvZt = rootView.findViewById(id);
            if (tvZt == null) break missingId;

            // End price precedes start price here, matching field order; both are EditText, so
            // swapping them would compile and silently cross the two inputs.
            return new FragmentNavigationHsBinding((LinearLayout) rootView, tvDq, tvKz, tvPriceEndTime,
                    tvPriceStartTime, tvZhutuan, tvZt);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
