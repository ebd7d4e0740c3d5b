/*
 * Binds fragment_pwd_login, whose root is a ConstraintLayout, exposing two EditTexts, a
 * LinearLayout, a MaterialButton and three TextViews as final fields. Either inflate overload
 * builds the tree and hands its root to bind. bind resolves the seven IDs in field order and
 * either constructs the binding or throws a NullPointerException naming the first ID not found. A
 * returned binding has every field set, and none can be reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.rensavex.property.R;

/**
 * 密码登录页面视图绑定，对应布局为 {@link R.layout#fragment_pwd_login}
 */
public final class FragmentPwdLoginBinding implements ViewBinding {
    /** 根视图 */
    @NonNull
    private final ConstraintLayout rootView;

    // ==================== 控件声明 ====================

    /** 手机号输入框 */
    @NonNull
    public final EditText etMobile;

    /** 密码输入框 */
    @NonNull
    public final EditText etPwd;

    /**
     * Required like every field: bind throws if R.id.linearLayout is absent.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /** 登录按钮 */
    @NonNull
    public final MaterialButton mbLogin;

    /**
     * Bound from R.id.textView3 and, like textView4, required by bind.
     */
    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    /** 切换登录方式 */
    @NonNull
    public final TextView tvSwitch;

    // ==================== 构造函数 ====================

    private FragmentPwdLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etMobile,
            @NonNull EditText etPwd,
            @NonNull LinearLayout linearLayout,
            @NonNull MaterialButton mbLogin,
            @NonNull TextView textView3,
            @NonNull TextView textView4,
            @NonNull TextView tvSwitch) {
        // Only bind calls this, after every argument has passed its null check.
        this.rootView = rootView;
        this.etMobile = etMobile;
        this.etPwd = etPwd;
        this.linearLayout = linearLayout;
        this.mbLogin = mbLogin;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvSwitch = tvSwitch;
    }

    // ==================== 公共方法 ====================

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns ConstraintLayout, so callers can use its constraint API without casting the
        // root.
        return rootView;
    }

    /**
     * 从布局资源中解析出视图绑定对象
     */
    @NonNull
    public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从布局资源中解析出视图绑定对象，并可选择是否附加到父视图
     */
    @NonNull
    public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated ConstraintLayout, not the parent, is returned
        // and bound; a given parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_pwd_login, parent, false);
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
    public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so a break leaves id naming the view that was not found,
        // e.g. et_pwd if et_mobile exists but et_pwd does not.
        missingId: {
            id = R.id.et_mobile;
            EditText etMobile = rootView.findViewById(id);
            if (etMobile == null) break missingId;

            id = R.id.et_pwd;
            EditText etPwd = rootView.findViewById(id);
            if (etPwd == null) break missingId;

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) break missingId;

            id = R.id.mb_login;
            // The view inflated for mb_login must be a MaterialButton instance; any other Button
            // type makes this assignment throw ClassCastException.
            MaterialButton mbLogin = rootView.findViewById(id);
            if (mbLogin == null) break missingId;

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) break missingId;

            id = R.id.textView4;
            TextView textView4 = rootView.findViewById(id);
            if (textView4 == null) break missingId;

            id = R.id.tv_switch;
            TextView tvSwitch = rootView.findViewById(id);
            if (tvSwitch == null) break missingId;

            // bind must receive a ConstraintLayout root, or this cast throws ClassCastException
            // after all seven lookups have succeeded.
            return new FragmentPwdLoginBinding((ConstraintLayout) rootView, etMobile, etPwd, linearLayout, mbLogin,
                    textView3, textView4, tvSwitch);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
