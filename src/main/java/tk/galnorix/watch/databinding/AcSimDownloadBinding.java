/*
 * Binds the ac_sim_download layout into one object that holds typed, non-null references to its
 * root RelativeLayout and twenty-two child views. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass a root they have already inflated
 * straight to bind. bind looks up each child by ID under the root in a fixed order. It builds the
 * instance only when every lookup succeeds; otherwise it throws a NullPointerException that names
 * the first missing ID. All fields are final, so each keeps pointing at the same view after
 * construction.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcSimDownloadBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot. bind casts it to
   * RelativeLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child fields are public and final. Each is set once in the constructor from a lookup that bind
   * has already checked for null, so callers can use them without null checks.
   */
  @NonNull
  public final TextView activateBtn;

  @NonNull
  public final TextView activateContent;

  @NonNull
  public final TextView activateDoneBtn;

  /**
   * Declared as LinearLayout, so the view found under this ID must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException; the same holds for every
   * field's declared type.
   */
  @NonNull
  public final LinearLayout activateDoneView;

  @NonNull
  public final TextView activateTitle;

  @NonNull
  public final LinearLayout activateView;

  @NonNull
  public final LinearLayout checkOverView;

  @NonNull
  public final TextView doneTitle;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final TextView errorDetail;

  @NonNull
  public final TextView errorDoneBtn;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorTvDetail;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final LinearLayout inActivateView;

  @NonNull
  public final TextView insertSubTitle;

  @NonNull
  public final TextView insertTitle;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvEid;

  @NonNull
  public final TextView tvNextCheckOver;

  @NonNull
  public final TextView tvProvider;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null check;
   * the constructor just stores them.
   */
  private AcSimDownloadBinding(@NonNull RelativeLayout rootView, @NonNull TextView activateBtn,
      @NonNull TextView activateContent, @NonNull TextView activateDoneBtn,
      @NonNull LinearLayout activateDoneView, @NonNull TextView activateTitle,
      @NonNull LinearLayout activateView, @NonNull LinearLayout checkOverView,
      @NonNull TextView doneTitle, @NonNull TextView errorContent, @NonNull TextView errorDetail,
      @NonNull TextView errorDoneBtn, @NonNull TextView errorTitle, @NonNull TextView errorTvDetail,
      @NonNull LinearLayout errorView, @NonNull LinearLayout inActivateView,
      @NonNull TextView insertSubTitle, @NonNull TextView insertTitle,
      @NonNull LinearLayout progressView, @NonNull TextView tvCardNumber, @NonNull TextView tvEid,
      @NonNull TextView tvNextCheckOver, @NonNull TextView tvProvider) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.activateContent = activateContent;
    this.activateDoneBtn = activateDoneBtn;
    this.activateDoneView = activateDoneView;
    this.activateTitle = activateTitle;
    this.activateView = activateView;
    this.checkOverView = checkOverView;
    this.doneTitle = doneTitle;
    this.errorContent = errorContent;
    this.errorDetail = errorDetail;
    this.errorDoneBtn = errorDoneBtn;
    this.errorTitle = errorTitle;
    this.errorTvDetail = errorTvDetail;
    this.errorView = errorView;
    this.inActivateView = inActivateView;
    this.insertSubTitle = insertSubTitle;
    this.insertTitle = insertTitle;
    this.progressView = progressView;
    this.tvCardNumber = tvCardNumber;
    this.tvEid = tvEid;
    this.tvNextCheckOver = tvNextCheckOver;
    this.tvProvider = tvProvider;
  }

  /**
   * Returns the same root stored at construction on every call, as the ViewBinding interface
   * expects.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot derive layout params for the root and nothing is attached,
   * so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AcSimDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSimDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params from parent without
    // attaching. The view returned is then the layout's own root rather than parent, which bind
    // needs to search and cast; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.ac_sim_download, parent, false);
    // attachToParent set to true needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing it still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static AcSimDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the error code
    // below it.
    missingId: {
      // Lookups go in this fixed order. If activate_btn is found but activate_content is not, id
      // ends as activate_content's ID and the message names activate_content, even if later views
      // are missing too.
      id = watch.junicare.akq.china.R.id.activate_btn;
      // findChildViewById searches the root's descendants, not the root itself, so an ID set on
      // the root view would not be found here.
      TextView activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.activate_content;
      TextView activateContent = ViewBindings.findChildViewById(rootView, id);
      if (activateContent == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.activate_done_btn;
      TextView activateDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateDoneBtn == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.activate_done_view;
      LinearLayout activateDoneView = ViewBindings.findChildViewById(rootView, id);
      if (activateDoneView == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.activate_title;
      TextView activateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activateTitle == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.activate_view;
      LinearLayout activateView = ViewBindings.findChildViewById(rootView, id);
      if (activateView == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.check_over_view;
      LinearLayout checkOverView = ViewBindings.findChildViewById(rootView, id);
      if (checkOverView == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.done_title;
      TextView doneTitle = ViewBindings.findChildViewById(rootView, id);
      if (doneTitle == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.error_content;
      TextView errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.error_detail;
      TextView errorDetail = ViewBindings.findChildViewById(rootView, id);
      if (errorDetail == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.error_done_btn;
      TextView errorDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorDoneBtn == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.error_tv_detail;
      TextView errorTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (errorTvDetail == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.in_activate_view;
      LinearLayout inActivateView = ViewBindings.findChildViewById(rootView, id);
      if (inActivateView == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.insert_sub_title;
      TextView insertSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (insertSubTitle == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.insert_title;
      TextView insertTitle = ViewBindings.findChildViewById(rootView, id);
      if (insertTitle == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.tv_eid;
      TextView tvEid = ViewBindings.findChildViewById(rootView, id);
      if (tvEid == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.tv_next_check_over;
      TextView tvNextCheckOver = ViewBindings.findChildViewById(rootView, id);
      if (tvNextCheckOver == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.tv_provider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast assumes the layout's root is
      // a RelativeLayout.
      return new AcSimDownloadBinding((RelativeLayout) rootView, activateBtn, activateContent,
          activateDoneBtn, activateDoneView, activateTitle, activateView, checkOverView, doneTitle,
          errorContent, errorDetail, errorDoneBtn, errorTitle, errorTvDetail, errorView,
          inActivateView, insertSubTitle, insertTitle, progressView, tvCardNumber, tvEid,
          tvNextCheckOver, tvProvider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the view; an ID these resources do not know makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull promise; callers learn only about
    // the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
