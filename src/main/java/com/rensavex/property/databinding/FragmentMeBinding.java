/*
 * Wraps the fragment_me layout so callers reach its LinearLayout root and fifteen child views
 * through final fields instead of repeated lookups. Both inflate overloads end in bind: the
 * one-argument form inflates with no parent, and the three-argument form inflates against a parent
 * and may attach to it. bind then resolves every view by ID and either returns a fully populated
 * object or throws, so a returned binding never holds a null field. Each call builds a new
 * instance over the tree it is given, and nothing in the object changes afterwards.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * "我的"页面视图绑定，对应布局为 {@link R.layout#fragment_me}
 */
public final class FragmentMeBinding implements ViewBinding {
    /** 根视图 */
    @NonNull
    private final LinearLayout rootView;

    // ==================== 控件声明 ====================

    /** 头像图片 */
    @NonNull
    public final CircleImageView civAvatar;

    /** 二维码图片 */
    @NonNull
    public final ImageView ivQr;

    /**
     * Bound from R.id.ll_couple_back; like every view field here, bind checks it for null before
     * the constructor runs.
     */
    @NonNull
    public final LinearLayout llCoupleBack;

    /** 个人资料入口卡片 */
    @NonNull
    public final LinearLayout llInfo;

    /** 修改手机号入口卡片 */
    @NonNull
    public final LinearLayout llModifyMobile;

    /** 修改密码入口卡片 */
    @NonNull
    public final LinearLayout llModifyPwd;

    /** 隐私政策入口卡片 */
    @NonNull
    public final LinearLayout llPrivacy;

    /**
     * Bound from R.id.ll_text and required like the others: a layout without this ID makes bind
     * throw.
     */
    @NonNull
    public final LinearLayout llText;

    /**
     * TextView bound from R.id.open; its name is the layout ID as written.
     */
    @NonNull
    public final TextView open;

    /** 角色名称展示 */
    @NonNull
    public final TextView roleName;

    /** 下拉刷新布局 */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /** 公司名称展示 */
    @NonNull
    public final TextView tvCompany;

    /** 手机号展示 */
    @NonNull
    public final TextView tvMobile;

    /** 用户姓名展示 */
    @NonNull
    public final TextView tvName;

    /**
     * Bound from R.id.view as a plain View, so any view type under that ID satisfies the lookup.
     */
    @NonNull
    public final View view;

    // ==================== 构造函数 ====================

    private FragmentMeBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView civAvatar,
            @NonNull ImageView ivQr,
            @NonNull LinearLayout llCoupleBack,
            @NonNull LinearLayout llInfo,
            @NonNull LinearLayout llModifyMobile,
            @NonNull LinearLayout llModifyPwd,
            @NonNull LinearLayout llPrivacy,
            @NonNull LinearLayout llText,
            @NonNull TextView open,
            @NonNull TextView roleName,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull TextView tvCompany,
            @NonNull TextView tvMobile,
            @NonNull TextView tvName,
            @NonNull View view) {
        // Reached only from bind, after each argument has passed its null check, which is what
        // keeps the @NonNull field contracts true.
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.ivQr = ivQr;
        this.llCoupleBack = llCoupleBack;
        this.llInfo = llInfo;
        this.llModifyMobile = llModifyMobile;
        this.llModifyPwd = llModifyPwd;
        this.llPrivacy = llPrivacy;
        this.llText = llText;
        this.open = open;
        this.roleName = roleName;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvCompany = tvCompany;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
        this.view = view;
    }

    // ==================== 公共方法 ====================

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to bind, not a new parent wrapped around
        // it.
        return rootView;
    }

    /**
     * 从布局资源中解析出视图绑定对象
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no LayoutParams from a container and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * 从布局资源中解析出视图绑定对象，并可选择是否附加到父视图
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed to false, so a given parent only supplies LayoutParams for the
        // root. Attaching happens below, because inflating with true would return the parent
        // instead of the inflated root that bind needs.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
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
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // After a break this still holds the ID whose lookup returned null, which the error
        // message reports.
        int id;
        // Lookups run in field order, and the first null breaks out past the return to the throw;
        // if both ll_info and tv_name were absent, ll_info would be reported.
        missingId: {
            id = R.id.civ_avatar;
            CircleImageView civAvatar = rootView.findViewById(id);
            // findViewById searches rootView and all its descendants; assigning to a
            // CircleImageView throws ClassCastException if another view type holds this ID.
            if (civAvatar == null) break missingId;

            id = R.id.iv_qr;
            ImageView ivQr = rootView.findViewById(id);
            if (ivQr == null) break missingId;

            id = R.id.ll_couple_back;
            LinearLayout llCoupleBack = rootView.findViewById(id);
            if (llCoupleBack == null) break missingId;

            id = R.id.ll_info;
            LinearLayout llInfo = rootView.findViewById(id);
            if (llInfo == null) break missingId;

            id = R.id.ll_modify_mobile;
            LinearLayout llModifyMobile = rootView.findViewById(id);
            if (llModifyMobile == null) break missingId;

            id = R.id.ll_modify_pwd;
            LinearLayout llModifyPwd = rootView.findViewById(id);
            if (llModifyPwd == null) break missingId;

            id = R.id.ll_privacy;
            LinearLayout llPrivacy = rootView.findViewById(id);
            if (llPrivacy == null) break missingId;

            id = R.id.ll_text;
            LinearLayout llText = rootView.findViewById(id);
            if (llText == null) break missingId;

            id = R.id.open;
            TextView open = rootView.findViewById(id);
            if (open == null) break missingId;

            id = R.id.role_name;
            TextView roleName = rootView.findViewById(id);
            if (roleName == null) break missingId;

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) break missingId;

            id = R.id.tv_company;
            TextView tvCompany = rootView.findViewById(id);
            if (tvCompany == null) break missingId;

            id = R.id.tv_mobile;
            TextView tvMobile = rootView.findViewById(id);
            if (tvMobile == null) break missingId;

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) break missingId;

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) break missingId;

            // The cast requires a LinearLayout root; if bind is handed any other root type, it
            // throws ClassCastException here even after every lookup succeeds.
            return new FragmentMeBinding((LinearLayout) rootView, civAvatar, ivQr, llCoupleBack, llInfo,
                    llModifyMobile, llModifyPwd, llPrivacy, llText, open, roleName, smartRefreshLayout,
                    tvCompany, tvMobile, tvName, view);
        }
        // Reached only by a break. Turns the numeric ID into its name, e.g.
        // "com.rensavex.property:id/ll_info", for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
