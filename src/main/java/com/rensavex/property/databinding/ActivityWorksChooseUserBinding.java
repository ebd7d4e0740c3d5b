/*
 * Binds the works user choice layout: a LinearLayout root with three buttons, a distribution row
 * and icon, a RecyclerView, a SmartRefreshLayout, two TextViews and an included toolbar that is
 * exposed as its own ToolbarSeekBinding rather than as a View. Both inflate overloads end in bind,
 * which looks up the ten children in a fixed order, binds the included toolbar as soon as its root
 * is found, and throws on the first child that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWorksChooseUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllocation;

  @NonNull
  public final Button btnReceive;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final ImageView ivDistribution;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlDistribution;

  /**
   * Holds the nested binding of the included toolbar, not the view; the included root is reached
   * through seekToolbar.getRoot().
   */
  @NonNull
  public final ToolbarSeekBinding seekToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvIndex;

  private ActivityWorksChooseUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllocation, @NonNull Button btnReceive, @NonNull Button btnTransfer,
      @NonNull ImageView ivDistribution, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlDistribution, @NonNull ToolbarSeekBinding seekToolbar,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView text,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.btnAllocation = btnAllocation;
    this.btnReceive = btnReceive;
    this.btnTransfer = btnTransfer;
    this.ivDistribution = ivDistribution;
    this.recycler = recycler;
    this.rlDistribution = rlDistribution;
    this.seekToolbar = seekToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.text = text;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorksChooseUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from its XML attributes until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorksChooseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back; attaching by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_works_choose_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorksChooseUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing view
    // in declaration order.
    missingId: {
      id = R.id.btn_allocation;
      Button btnAllocation = rootView.findViewById(id);
      if (btnAllocation == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      Button btnReceive = rootView.findViewById(id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      Button btnTransfer = rootView.findViewById(id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.iv_distribution;
      ImageView ivDistribution = rootView.findViewById(id);
      if (ivDistribution == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_distribution;
      RelativeLayout rlDistribution = rootView.findViewById(id);
      if (rlDistribution == null) {
        break missingId;
      }

      id = R.id.seek_toolbar;
      // Looked up as a plain View because only its presence is checked here; the nested binding
      // built from it below resolves the toolbar's own children.
      View seekToolbar = rootView.findViewById(id);
      if (seekToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the toolbar's own binding
      // surfaces before a missing smartRefreshLayout, text or tv_index would be reported.
      ToolbarSeekBinding binding_seekToolbar = ToolbarSeekBinding.bind(seekToolbar);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      return new ActivityWorksChooseUserBinding((LinearLayout) rootView, btnAllocation, btnReceive,
          btnTransfer, ivDistribution, recycler, rlDistribution, binding_seekToolbar,
          smartRefreshLayout, text, tvIndex);
    }
    // With a layout lacking tv_index, the nine earlier lookups succeed and the message ends in
    // tv_index; nothing partly built is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
