/*
 * Binds item_home_total_info_attendance, a ConstraintLayout root holding nine TextViews kept in
 * public final fields. inflate builds the view tree and passes it to bind. bind looks up the nine
 * IDs one after another and either returns a binding with every field non-null or throws a
 * NullPointerException naming the first ID not found. No field is the root itself, so each field
 * needs its own matching view in the tree.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class ItemHomeTotalInfoAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAbsence;

  @NonNull
  public final TextView textCheck;

  @NonNull
  public final TextView textCheckText;

  @NonNull
  public final TextView textLate;

  @NonNull
  public final TextView textLeaveEarlier;

  @NonNull
  public final TextView textNumberActualText;

  @NonNull
  public final TextView textNumberText;

  @NonNull
  public final TextView textRateText;

  @NonNull
  public final TextView textTitle;

  private ItemHomeTotalInfoAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textAbsence, @NonNull TextView textCheck, @NonNull TextView textCheckText,
      @NonNull TextView textLate, @NonNull TextView textLeaveEarlier,
      @NonNull TextView textNumberActualText, @NonNull TextView textNumberText,
      @NonNull TextView textRateText, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textAbsence = textAbsence;
    this.textCheck = textCheck;
    this.textCheckText = textCheckText;
    this.textLate = textLate;
    this.textLeaveEarlier = textLeaveEarlier;
    this.textNumberActualText = textNumberActualText;
    this.textNumberText = textNumberText;
    this.textRateText = textRateText;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTotalInfoAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTotalInfoAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only provides layout parameters. Attaching
    // happens through addView when attachToParent is true, which throws a NullPointerException if
    // the parent is null.
    View root = inflater.inflate(R.layout.item_home_total_info_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTotalInfoAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Before each findViewById, id is set to the ID being searched, so a break leaves it naming
      // the failing view. For example, if text_late is absent, the three earlier lookups succeed
      // and the message names text_late.
      id = R.id.text_absence;
      TextView textAbsence = rootView.findViewById(R.id.text_absence);
      if (textAbsence == null) {
        break missingId;
      }

      id = R.id.text_check;
      TextView textCheck = rootView.findViewById(R.id.text_check);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.text_check_text;
      TextView textCheckText = rootView.findViewById(R.id.text_check_text);
      if (textCheckText == null) {
        break missingId;
      }

      id = R.id.text_late;
      TextView textLate = rootView.findViewById(R.id.text_late);
      if (textLate == null) {
        break missingId;
      }

      id = R.id.text_leave_earlier;
      TextView textLeaveEarlier = rootView.findViewById(R.id.text_leave_earlier);
      if (textLeaveEarlier == null) {
        break missingId;
      }

      id = R.id.text_number_actual_text;
      TextView textNumberActualText = rootView.findViewById(R.id.text_number_actual_text);
      if (textNumberActualText == null) {
        break missingId;
      }

      id = R.id.text_number_text;
      TextView textNumberText = rootView.findViewById(R.id.text_number_text);
      if (textNumberText == null) {
        break missingId;
      }

      id = R.id.text_rate_text;
      TextView textRateText = rootView.findViewById(R.id.text_rate_text);
      if (textRateText == null) {
        break missingId;
      }

      // text_title is the ninth and last lookup and, like the other eight, comes from the app's R
      // class.
      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a ConstraintLayout, even though
      // all nine children were found.
      return new ItemHomeTotalInfoAttendanceBinding((ConstraintLayout) rootView, textAbsence,
          textCheck, textCheckText, textLate, textLeaveEarlier, textNumberActualText,
          textNumberText, textRateText, textTitle);
    }
    // Reached only through a break. getResourceName turns the ID into its resource name; if the ID
    // cannot be resolved, getResourceName throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
