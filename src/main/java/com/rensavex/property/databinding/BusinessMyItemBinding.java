/*
 * Gives typed, non-null access to the views of the business_my_item layout. Either inflate
 * overload builds the tree from that layout and passes its root to bind. bind finds eighteen child
 * views by id and hands them, with the root, to the private constructor. bind can also be called
 * directly on a tree inflated elsewhere. A binding holds only these final references, so it stays
 * tied to the one tree it was built from, and a missing view stops creation with a
 * NullPointerException naming its id.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

/**
 * Final, with a private constructor, so bind is the only way to get an instance and every field it
 * fills is a view that was actually found.
 */
public final class BusinessMyItemBinding implements ViewBinding {
    /**
     * The same object passed to bind, cast to RelativeLayout; it is exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnAcquire;

    @NonNull
    public final Button btnAllocation;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivSex;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llItem3;

    @NonNull
    public final LinearLayout llItem4;

    @NonNull
    public final LinearLayout llTag;

    /**
     * Declared as RelativeLayout, so the view with id ll_top must be a RelativeLayout. Any other
     * class makes the assignment in bind throw ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public final RelativeLayout llTop;

    @NonNull
    public final TextView tvClientelePhone;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvFollowDate;

    @NonNull
    public final TextView tvLivingDateName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvOutstandingAchievementEmployeeName;

    @NonNull
    public final TextView tvSourceName;

    @NonNull
    public final TextView tvTime;

    /**
     * Only stores references. It does no checks of its own because bind has already rejected any
     * null before calling it.
     */
    private BusinessMyItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAcquire,
            @NonNull Button btnAllocation, @NonNull ImageView ivCheck, @NonNull ImageView ivSex,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llItem3,
            @NonNull LinearLayout llItem4, @NonNull LinearLayout llTag, @NonNull RelativeLayout llTop,
            @NonNull TextView tvClientelePhone, @NonNull TextView tvCreateTime,
            @NonNull TextView tvFollowDate, @NonNull TextView tvLivingDateName,
            @NonNull TextView tvName, @NonNull TextView tvNew,
            @NonNull TextView tvOutstandingAchievementEmployeeName, @NonNull TextView tvSourceName,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnAcquire = btnAcquire;
        this.btnAllocation = btnAllocation;
        this.ivCheck = ivCheck;
        this.ivSex = ivSex;
        this.llContent = llContent;
        this.llItem3 = llItem3;
        this.llItem4 = llItem4;
        this.llTag = llTag;
        this.llTop = llTop;
        this.tvClientelePhone = tvClientelePhone;
        this.tvCreateTime = tvCreateTime;
        this.tvFollowDate = tvFollowDate;
        this.tvLivingDateName = tvLivingDateName;
        this.tvName = tvName;
        this.tvNew = tvNew;
        this.tvOutstandingAchievementEmployeeName = tvOutstandingAchievementEmployeeName;
        this.tvSourceName = tvSourceName;
        this.tvTime = tvTime;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
     * without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The root is then left detached, with no layout params taken
     * from a parent, and the caller must add it somewhere.
     */
    @NonNull
    public static BusinessMyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, or parent.addView throws a
     * NullPointerException.
     */
    @NonNull
    public static BusinessMyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here. Passing parent still lets the root take layout
        // params from it. Attaching by hand below keeps the return value the layout's own root;
        // with true the inflater would return parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.business_my_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses findViewById, which checks rootView itself and all its descendants. The
     * result is cast to the field's type on assignment, so a view with the right id but the wrong
     * class throws ClassCastException.
     */
    @NonNull
    public static BusinessMyItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The order of these checks decides which id is reported. If both tv_new and tv_time
            // are absent, the message names tv_new, because its lookup comes first and ends the
            // block.
            id = R.id.btn_acquire;
            Button btnAcquire = rootView.findViewById(id);
            if (btnAcquire == null) {
                break missingId;
            }

            id = R.id.btn_allocation;
            Button btnAllocation = rootView.findViewById(id);
            if (btnAllocation == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = rootView.findViewById(id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = rootView.findViewById(id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_item3;
            LinearLayout llItem3 = rootView.findViewById(id);
            if (llItem3 == null) {
                break missingId;
            }

            id = R.id.ll_item4;
            LinearLayout llItem4 = rootView.findViewById(id);
            if (llItem4 == null) {
                break missingId;
            }

            id = R.id.ll_tag;
            LinearLayout llTag = rootView.findViewById(id);
            if (llTag == null) {
                break missingId;
            }

            id = R.id.ll_top;
            RelativeLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.tv_clientelePhone;
            TextView tvClientelePhone = rootView.findViewById(id);
            if (tvClientelePhone == null) {
                break missingId;
            }

            id = R.id.tv_createTime;
            TextView tvCreateTime = rootView.findViewById(id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_followDate;
            TextView tvFollowDate = rootView.findViewById(id);
            if (tvFollowDate == null) {
                break missingId;
            }

            id = R.id.tv_livingDateName;
            TextView tvLivingDateName = rootView.findViewById(id);
            if (tvLivingDateName == null) {
                break missingId;
            }

            // This lookup uses the id from com.syvara.twlib's R class, so the layout's
            // tv_name must resolve to that same id.
            id = com.syvara.twlib.R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_new;
            TextView tvNew = rootView.findViewById(id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.tv_outstandingAchievementEmployeeName;
            TextView tvOutstandingAchievementEmployeeName = rootView.findViewById(id);
            if (tvOutstandingAchievementEmployeeName == null) {
                break missingId;
            }

            id = R.id.tv_sourceName;
            TextView tvSourceName = rootView.findViewById(id);
            if (tvSourceName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The cast requires rootView itself
            // to be a RelativeLayout.
            return new BusinessMyItemBinding((RelativeLayout) rootView, btnAcquire, btnAllocation,
                    ivCheck, ivSex, llContent, llItem3, llItem4, llTag, llTop, tvClientelePhone,
                    tvCreateTime, tvFollowDate, tvLivingDateName, tvName, tvNew,
                    tvOutstandingAchievementEmployeeName, tvSourceName, tvTime);
        }
        // id still holds the value set just before the failing lookup. getResourceName turns it
        // into a package:type/entry string, and throws Resources.NotFoundException if these
        // resources lack that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
