/*
 * Binds the ac_report_nonage layout, a LinearLayout root holding an EditText, a RelativeLayout and
 * a TextView, each exposed as a final field. inflate builds the view tree and passes it to bind.
 * bind resolves the three children in a fixed order and stops at the first one that is absent, so
 * a binding only exists when every field is non-null.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcReportNonageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RelativeLayout rlSure;

  @NonNull
  public final TextView tvType;

  /**
   * The constructor is private, so instances come only from bind, after each argument has been
   * checked against null.
   */
  private AcReportNonageBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull RelativeLayout rlSure, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rlSure = rlSure;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcReportNonageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcReportNonageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs, while
    // parent is still used to build layout params.
    View root = inflater.inflate(R.layout.ac_report_nonage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcReportNonageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in order: if et_content is missing, rl_sure and tv_type are never searched,
    // and the error names et_content.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
      if (rlSure == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new AcReportNonageBinding((LinearLayout) rootView, etContent, rlSure, tvType);
    }
    // getResourceName turns the int id into its full package:id/entry name, so a missing rl_sure
    // is reported by name, not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
