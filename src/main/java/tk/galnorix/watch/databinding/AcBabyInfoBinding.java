/*
 * Gives typed access to the eighteen required child views of the ac_baby_info layout, with a
 * NestedScrollView as the root. inflate creates the tree from the layout and delegates to bind.
 * bind looks up every child in a fixed order, stops at the first id with no match, and reports
 * that id in a NullPointerException. Only a fully resolved tree reaches the private constructor,
 * so every public field is non-null once an instance exists. To add a view, a maintainer must add
 * a field, a constructor parameter and a lookup, and keep the constructor call's argument order in
 * line with the parameter list.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class AcBabyInfoBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the given root to that class; getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Uses the custom YLCircleImageView type, so the layout's view under img_head must be of that
   * class.
   */
  @NonNull
  public final YLCircleImageView imgHead;

  @NonNull
  public final LinearLayout llAvator;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llNick;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSchool;

  /**
   * Private, so the only way to build an instance is through bind or inflate, and both check every
   * reference first.
   */
  private AcBabyInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull YLCircleImageView imgHead, @NonNull LinearLayout llAvator,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llHome, @NonNull LinearLayout llNick,
      @NonNull LinearLayout llPhoneNumber, @NonNull LinearLayout llSchool,
      @NonNull LinearLayout llSex, @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale,
      @NonNull RadioGroup rgSex, @NonNull Button saveBtn, @NonNull TextView tvAge,
      @NonNull TextView tvBirthday, @NonNull TextView tvHome, @NonNull TextView tvNick,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvSchool) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.llAvator = llAvator;
    this.llBirthday = llBirthday;
    this.llHome = llHome;
    this.llNick = llNick;
    this.llPhoneNumber = llPhoneNumber;
    this.llSchool = llSchool;
    this.llSex = llSex;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgSex = rgSex;
    this.saveBtn = saveBtn;
    this.tvAge = tvAge;
    this.tvBirthday = tvBirthday;
    this.tvHome = tvHome;
    this.tvNick = tvNick;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false even when attaching, so it returns the inflated root rather than
    // the parent; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.ac_baby_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBabyInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that could not be found.
    int id;
    missingId: {
      id = R.id.img_head;
      // findChildViewById is generic, and the local's declared type sets the cast, so a view of
      // another class under this id fails here with ClassCastException rather than at the null
      // check.
      YLCircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_avator;
      LinearLayout llAvator = ViewBindings.findChildViewById(rootView, id);
      if (llAvator == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSchool == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      // The two radio buttons and their group are looked up independently, and each must exist
      // under rootView for the bind to succeed.
      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed; if rootView is not a NestedScrollView, the
      // cast throws even though every child was found.
      return new AcBabyInfoBinding((NestedScrollView) rootView, imgHead, llAvator, llBirthday,
          llHome, llNick, llPhoneNumber, llSchool, llSex, rbFemale, rbMale, rgSex, saveBtn, tvAge,
          tvBirthday, tvHome, tvNick, tvPhoneNumber, tvSchool);
    }
    // If, for example, img_head through ll_sex resolve but rb_female does not, id is
    // R.id.rb_female and the message names it in the form package:id/rb_female.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
