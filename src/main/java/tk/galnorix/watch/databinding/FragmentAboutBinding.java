/*
 * Wraps the inflated about layout so callers reach its one text view as a typed field instead of
 * looking it up. Both inflate overloads build the views and pass the root to bind, which can also
 * be called on a view inflated elsewhere; bind finds the text view and stores it with the root.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aboutTv;

  private FragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutTv) {
    this.rootView = rootView;
    this.aboutTv = aboutTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, though parent can still supply
    // layout params. The root is added by hand below only when asked, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view id comes from the R class of the watch.junicare.akq.china package
      id = watch.junicare.akq.china.R.id.about_tv;
      TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, and getRoot returns it with that
      // type.
      return new FragmentAboutBinding((FrameLayout) rootView, aboutTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
