/*
 * Binds the ac_single_chat layout to an object that holds its root RelativeLayout and fourteen
 * typed child views, among them a RecordTextView, an EditText, a RecyclerView and a
 * SmartRefreshLayout. Callers either go through inflate, which inflates the layout and optionally
 * attaches it before calling bind, or call bind on a root they already have. bind looks up each
 * child by ID below the root in a fixed order. It returns a fully populated instance, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tk.galnorix.dev.chat.record.RecordTextView;
import tk.galnorix.watch.R;

public final class AcSingleChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RecordTextView, so the layout must use that class, or a subclass, for btn_record;
   * a plain TextView there makes bind throw ClassCastException.
   */
  @NonNull
  public final RecordTextView btnRecord;

  @NonNull
  public final EditText etTxt;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVoiceTxt;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * As with every field, the view found under this ID must be a SmartRefreshLayout or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoCall;

  /**
   * Private; bind is the only caller and passes views it has already null-checked, so every public
   * field is non-null.
   */
  private AcSingleChatBinding(@NonNull RelativeLayout rootView, @NonNull RecordTextView btnRecord,
      @NonNull EditText etTxt, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull ImageView ivVoiceTxt, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llMore, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvSend, @NonNull TextView tvTitle, @NonNull TextView tvVideoCall) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.etTxt = etTxt;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivVoiceTxt = ivVoiceTxt;
    this.llBottom = llBottom;
    this.llMore = llMore;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.tvVideoCall = tvVideoCall;
  }

  /**
   * Returns the root given at construction, the view that contains all fourteen children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params from a container and no attach, so the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static AcSingleChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // searches and casts; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.ac_single_chat, parent, false);
    // Requires parent to be non-null whenever attachToParent is true, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSingleChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error.
    int id;
    // Order matters for error reporting: if et_txt and iv_add are both missing, only et_txt is
    // named, because the block is left at the first null.
    missingId: {
      id = R.id.btn_record;
      RecordTextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.et_txt;
      EditText etTxt = ViewBindings.findChildViewById(rootView, id);
      if (etTxt == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_voice_txt;
      ImageView ivVoiceTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceTxt == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_call;
      TextView tvVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeeded; casting rootView to RelativeLayout throws
      // ClassCastException if the layout root is another type.
      return new AcSingleChatBinding((RelativeLayout) rootView, btnRecord, etTxt, ivAdd, ivBack,
          ivMore, ivVoiceTxt, llBottom, llMore, recyclerview, refreshLayout, rlTitle, tvSend,
          tvTitle, tvVideoCall);
    }
    // The missing ID's resource name, in package:type/entry form, goes into the exception message;
    // an unknown ID makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
