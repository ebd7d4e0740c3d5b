/*
 * Binds the fragment_my layout, a LinearLayout root with a RecyclerView and a SmartRefreshLayout,
 * into one object with final fields. inflate builds the tree and hands its root to bind, which
 * finds both children by ID and either returns the binding or throws naming the missing ID.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * "我的"列表页面视图绑定，对应布局为 {@link R.layout#fragment_my}
 */
public final class FragmentMyBinding implements ViewBinding {
    /** 根视图 */
    @NonNull
    private final LinearLayout rootView;

    // ==================== 控件声明 ====================

    /** 列表视图 */
    @NonNull
    public final RecyclerView recycler;

    /** 下拉刷新布局 */
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    // ==================== 构造函数 ====================

    private FragmentMyBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler,
            @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.smartRefresh = smartRefresh;
    }

    // ==================== 公共方法 ====================

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root given to bind, typed as LinearLayout rather than View.
        return rootView;
    }

    /**
     * 从布局资源中解析出视图绑定对象
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从布局资源中解析出视图绑定对象，并可选择是否附加到父视图
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only provides LayoutParams; attaching is done separately so bind receives
        // the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将已有视图绑定为视图绑定对象
     */
    @NonNull
    public static FragmentMyBinding bind(@NonNull View rootView) {
        int id;
        // recycler is looked up before smartRefresh, so if both IDs are absent the message names
        // recycler.
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) break missingId;

            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = rootView.findViewById(id);
            if (smartRefresh == null) break missingId;

            // bind must get a LinearLayout root, or this cast throws ClassCastException.
            return new FragmentMyBinding((LinearLayout) rootView, recycler, smartRefresh);
        }
        // Runs only after a break; getResourceName turns the failed ID into a package:type/name
        // string for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
