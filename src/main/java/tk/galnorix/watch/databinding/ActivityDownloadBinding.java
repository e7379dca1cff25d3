/*
 * Holds typed references to the views of the activity_download layout so callers can reach them
 * without repeated lookups. You get a binding in one of two ways. One inflate method inflates that
 * layout and passes the new root to bind, or you call bind directly on a view tree already
 * inflated from it. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A binding therefore only ever exists
 * with all its fields filled. The root must be a NestedScrollView, because bind casts it to that
 * type.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public view field is final and set once by the constructor. The references stay fixed
   * for the life of the binding and do not follow later changes to the view tree, such as a view
   * being removed or replaced.
   */
  @NonNull
  public final TextView activateBtn;

  @NonNull
  public final TextView activateContent;

  @NonNull
  public final TextView activateDoneBtn;

  @NonNull
  public final LinearLayout activateDoneView;

  @NonNull
  public final LinearLayout activateFailedView;

  @NonNull
  public final TextView activateOtherBtn;

  @NonNull
  public final TextView activateTitle;

  @NonNull
  public final LinearLayout activateView;

  @NonNull
  public final TextView doneTitle;

  @NonNull
  public final TextView errorCancelBtn;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final TextView errorDetail;

  @NonNull
  public final TextView errorDoneBtn;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView failedCancelBtn;

  @NonNull
  public final TextView failedContent;

  @NonNull
  public final TextView failedDoneBtn;

  @NonNull
  public final TextView failedQueryEidTv;

  @NonNull
  public final TextView failedTitle;

  @NonNull
  public final ImageView insertIv;

  @NonNull
  public final TextView insertSubTitle;

  @NonNull
  public final TextView insertTitle;

  @NonNull
  public final ProgressBar progressImg;

  @NonNull
  public final LinearLayout progressView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself performs no checks and only stores each view.
   */
  private ActivityDownloadBinding(@NonNull NestedScrollView rootView, @NonNull TextView activateBtn,
      @NonNull TextView activateContent, @NonNull TextView activateDoneBtn,
      @NonNull LinearLayout activateDoneView, @NonNull LinearLayout activateFailedView,
      @NonNull TextView activateOtherBtn, @NonNull TextView activateTitle,
      @NonNull LinearLayout activateView, @NonNull TextView doneTitle,
      @NonNull TextView errorCancelBtn, @NonNull TextView errorContent, @NonNull TextView errorDetail,
      @NonNull TextView errorDoneBtn, @NonNull TextView errorTitle, @NonNull LinearLayout errorView,
      @NonNull TextView failedCancelBtn, @NonNull TextView failedContent,
      @NonNull TextView failedDoneBtn, @NonNull TextView failedQueryEidTv,
      @NonNull TextView failedTitle, @NonNull ImageView insertIv,
      @NonNull TextView insertSubTitle, @NonNull TextView insertTitle,
      @NonNull ProgressBar progressImg, @NonNull LinearLayout progressView) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.activateContent = activateContent;
    this.activateDoneBtn = activateDoneBtn;
    this.activateDoneView = activateDoneView;
    this.activateFailedView = activateFailedView;
    this.activateOtherBtn = activateOtherBtn;
    this.activateTitle = activateTitle;
    this.activateView = activateView;
    this.doneTitle = doneTitle;
    this.errorCancelBtn = errorCancelBtn;
    this.errorContent = errorContent;
    this.errorDetail = errorDetail;
    this.errorDoneBtn = errorDoneBtn;
    this.errorTitle = errorTitle;
    this.errorView = errorView;
    this.failedCancelBtn = failedCancelBtn;
    this.failedContent = failedContent;
    this.failedDoneBtn = failedDoneBtn;
    this.failedQueryEidTv = failedQueryEidTv;
    this.failedTitle = failedTitle;
    this.insertIv = insertIv;
    this.insertSubTitle = insertSubTitle;
    this.insertTitle = insertTitle;
    this.progressImg = progressImg;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes then have no parent
    // to build LayoutParams from, so those attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater never attaches. A given parent is only used to
    // build the root's LayoutParams. Attachment is done by hand below because inflating with
    // attachToRoot true would return the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      // parent is only dereferenced on this branch, so it must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the root's descendants. The
   * first null result breaks out of the labelled block to the throw at the end, so later ids are
   * never searched and only one missing view is reported. For example, if activate_btn is found
   * but activate_content is not, id holds activate_content's id at the break, and the message
   * names that resource.
   */
  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The block ends in a return, so the code after it is reached only through a break from a
    // failed lookup.
    missingId: {
      id = watch.junicare.akq.china.R.id.activate_btn;
      // The generic result type is inferred from the declared local type. A view of another class
      // under this id therefore throws ClassCastException here instead of the NullPointerException
      // below.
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

      id = R.id.activate_failed_view;
      LinearLayout activateFailedView = ViewBindings.findChildViewById(rootView, id);
      if (activateFailedView == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.activate_other_btn;
      TextView activateOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateOtherBtn == null) {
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

      id = watch.junicare.akq.china.R.id.done_title;
      TextView doneTitle = ViewBindings.findChildViewById(rootView, id);
      if (doneTitle == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.error_cancel_btn;
      TextView errorCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorCancelBtn == null) {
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

      id = watch.junicare.akq.china.R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.failed_cancel_btn;
      TextView failedCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (failedCancelBtn == null) {
        break missingId;
      }

      id = R.id.failed_content;
      TextView failedContent = ViewBindings.findChildViewById(rootView, id);
      if (failedContent == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.failed_done_btn;
      TextView failedDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (failedDoneBtn == null) {
        break missingId;
      }

      id = R.id.failed_query_eid_tv;
      TextView failedQueryEidTv = ViewBindings.findChildViewById(rootView, id);
      if (failedQueryEidTv == null) {
        break missingId;
      }

      id = R.id.failed_title;
      TextView failedTitle = ViewBindings.findChildViewById(rootView, id);
      if (failedTitle == null) {
        break missingId;
      }

      id = R.id.insert_iv;
      ImageView insertIv = ViewBindings.findChildViewById(rootView, id);
      if (insertIv == null) {
        break missingId;
      }

      id = R.id.insert_sub_title;
      TextView insertSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (insertSubTitle == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.insert_title;
      TextView insertTitle = ViewBindings.findChildViewById(rootView, id);
      if (insertTitle == null) {
        break missingId;
      }

      id = R.id.progress_img;
      ProgressBar progressImg = ViewBindings.findChildViewById(rootView, id);
      if (progressImg == null) {
        break missingId;
      }

      // This is the last of the 25 child lookups. Reaching the return means every one was found.
      id = watch.junicare.akq.china.R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a NestedScrollView throws
      // ClassCastException here, even after all lookups succeeded.
      return new ActivityDownloadBinding((NestedScrollView) rootView, activateBtn, activateContent,
          activateDoneBtn, activateDoneView, activateFailedView, activateOtherBtn, activateTitle,
          activateView, doneTitle, errorCancelBtn, errorContent, errorDetail, errorDoneBtn,
          errorTitle, errorView, failedCancelBtn, failedContent, failedDoneBtn, failedQueryEidTv,
          failedTitle, insertIv, insertSubTitle, insertTitle, progressImg, progressView);
    }
    // getResourceName returns the qualified package:type/entry form, so the message names the
    // exact missing id. It throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
