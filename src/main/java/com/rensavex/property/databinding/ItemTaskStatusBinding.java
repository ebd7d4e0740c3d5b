/*
 * Binds the item_task_status layout. Its root is one TextView, held both as the root and as
 * tvText.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

@SuppressWarnings("CanBeFinal")
public final class ItemTaskStatusBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvText;

  private ItemTaskStatusBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static ItemTaskStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemTaskStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation by addView, so inflate is told not to attach. The parent
    // then only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemTaskStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvText is the same object as the root, so changes through either field act on one view. With
    // no id lookups, there is no missing-view exception.
    TextView tvText = (TextView) rootView;

    return new ItemTaskStatusBinding((TextView) rootView, tvText);
  }
}
