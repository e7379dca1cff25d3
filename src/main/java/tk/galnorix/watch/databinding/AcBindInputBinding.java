/*
 * Binds the ac_bind_input layout: a LinearLayout root holding an input field, an included title, a
 * clickable container and two text views. inflate produces the tree and delegates to bind. bind
 * resolves each child by id in order, turns the included title view into an AddWatchTitleBinding,
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class AcBindInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumber;

  /**
   * A nested binding rather than a view; its own views are reached through it, and the included
   * layout's root is reached through its getRoot.
   */
  @NonNull
  public final AddWatchTitleBinding inputTitle;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvText1;

  /**
   * Private; arguments arrive already checked non-null by bind.
   */
  private AcBindInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etNumber,
      @NonNull AddWatchTitleBinding inputTitle, @NonNull RelativeLayout rlStart,
      @NonNull TextView tvCount, @NonNull TextView tvText1) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.inputTitle = inputTitle;
    this.rlStart = rlStart;
    this.tvCount = tvCount;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBindInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBindInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater, then attaches by hand when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ac_bind_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBindInputBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.input_title;
      View inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before rl_start and the two
      // text views are looked up.
      AddWatchTitleBinding binding_inputTitle = AddWatchTitleBinding.bind(inputTitle);

      id = R.id.rl_start;
      RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException.
      return new AcBindInputBinding((LinearLayout) rootView, etNumber, binding_inputTitle, rlStart,
          tvCount, tvText1);
    }
    // Reached only by a break; if tv_count is absent, for example, id equals R.id.tv_count and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
