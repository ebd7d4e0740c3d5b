/*
 * Binds the choose-user screen. A LinearLayout root holds an allocation button, a search icon, a
 * list, a distribution row, an included seek toolbar, a refresh layout and two text views. bind
 * looks up the eight views by id in a fixed order and throws on the first one missing. The toolbar
 * is found as a plain View and wrapped by ToolbarSeekBinding.bind, so its inner views are bound
 * within the same call. inflate creates the tree from the layout resource and routes it through
 * bind.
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

public final class ActivityChooseUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnseekAllocation;

  @NonNull
  public final ImageView ivSearchDistribution;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlDistribution;

  /**
   * Holds the nested binding for the included toolbar rather than a view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ToolbarSeekBinding seekToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvIndex;

  private ActivityChooseUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnseekAllocation, @NonNull ImageView ivSearchDistribution,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlDistribution,
      @NonNull ToolbarSeekBinding seekToolbar, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView text, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.btnseekAllocation = btnseekAllocation;
    this.ivSearchDistribution = ivSearchDistribution;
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
  public static ActivityChooseUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand below only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_choose_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btnseek_allocation;
      Button btnseekAllocation = rootView.findViewById(id);
      if (btnseekAllocation == null) {
        break missingId;
      }

      id = R.id.iv_search_distribution;
      ImageView ivSearchDistribution = rootView.findViewById(id);
      if (ivSearchDistribution == null) {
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
      // Typed as a plain View because only its presence is checked here; the nested bind on the
      // next step works with its contents.
      View seekToolbar = rootView.findViewById(id);
      if (seekToolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarSeekBinding.bind leaves this method unchanged and skips the
      // missing-id message below, because the call sits outside the null checks.
      ToolbarSeekBinding binding_seekToolbar = ToolbarSeekBinding.bind(seekToolbar);

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Last lookup: when only tv_index is missing, all seven earlier views were found and
      // discarded, and the message names tv_index.
      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. text and tvIndex are both
      // TextViews, so swapping them would still compile but bind each field to the wrong view.
      return new ActivityChooseUserBinding((LinearLayout) rootView, btnseekAllocation,
          ivSearchDistribution, recycler, rlDistribution, binding_seekToolbar, smartRefreshLayout,
          text, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
