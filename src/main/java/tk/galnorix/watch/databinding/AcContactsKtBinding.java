/*
 * Builds a typed holder for a contacts screen whose root is a pull-to-refresh container holding a
 * scroll view, four lists and four text labels. Both inflate overloads parse the layout and then
 * pass its root to bind. bind looks up each required child by id and returns the holder only when
 * every lookup succeeds. If any lookup fails, bind throws a NullPointerException that names the
 * first missing id. The holder keeps its view references and never changes them.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_contacts_kt.xml</code> layout.
 */
public final class AcContactsKtBinding implements ViewBinding {
    /**
     * The root of the view hierarchy managed by this binding.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RecyclerView recyclerviewFriend;

    @NonNull
    public final RecyclerView recyclerviewOther;

    @NonNull
    public final RecyclerView recyclerviewSchoolmate;

    /**
     * This is the same object as the root: bind casts the root view instead of looking it up, so
     * getRoot() and this field return one instance.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvFamily;

    @NonNull
    public final TextView tvFriend;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvSchoolmate;

    /**
     * The constructor is private, so bind is the only way to get an instance, and bind calls it
     * only after every view has been found.
     */
    private AcContactsKtBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView recyclerview, @NonNull RecyclerView recyclerviewFriend,
            @NonNull RecyclerView recyclerviewOther, @NonNull RecyclerView recyclerviewSchoolmate,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
            @NonNull TextView tvFamily, @NonNull TextView tvFriend, @NonNull TextView tvOther,
            @NonNull TextView tvSchoolmate) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.recyclerviewFriend = recyclerviewFriend;
        this.recyclerviewOther = recyclerviewOther;
        this.recyclerviewSchoolmate = recyclerviewSchoolmate;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.tvFamily = tvFamily;
        this.tvFriend = tvFriend;
        this.tvOther = tvOther;
        this.tvSchoolmate = tvSchoolmate;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcContactsKtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcContactsKtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here because with true the inflater would return the parent
        // instead of the layout root, and bind would then search and cast the wrong view.
        // Attaching is done by hand below instead.
        View root = inflater.inflate(R.layout.ac_contacts_kt, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcContactsKtBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // Any null lookup breaks out of this labeled block to the throw below, which skips the
        // return.
        missingId: {
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.recyclerview_friend;
            RecyclerView recyclerviewFriend = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewFriend == null) {
                break missingId;
            }

            id = R.id.recyclerview_other;
            RecyclerView recyclerviewOther = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewOther == null) {
                break missingId;
            }

            id = R.id.recyclerview_schoolmate;
            RecyclerView recyclerviewSchoolmate = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewSchoolmate == null) {
                break missingId;
            }

            // The root must be a SmartRefreshLayout, or this cast throws ClassCastException. That
            // happens after the four lists are found and before scroll_view is searched.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_family;
            TextView tvFamily = ViewBindings.findChildViewById(rootView, id);
            if (tvFamily == null) {
                break missingId;
            }

            id = R.id.tv_friend;
            TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvFriend == null) {
                break missingId;
            }

            id = R.id.tv_other;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tv_schoolmate;
            TextView tvSchoolmate = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolmate == null) {
                break missingId;
            }

            // Reached only when all eight child lookups returned non-null views.
            return new AcContactsKtBinding((SmartRefreshLayout) rootView, recyclerview,
                    recyclerviewFriend, recyclerviewOther, recyclerviewSchoolmate, refreshLayout,
                    scrollView, tvFamily, tvFriend, tvOther, tvSchoolmate);
        }
        // For example, a layout without tv_friend passes the first six lookups and then fails with
        // a message such as "Missing required view with ID: <package>:id/tv_friend".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
