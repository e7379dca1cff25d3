/*
 * Binds the fragment_locate_drawer3 layout. Its RelativeLayout root holds four ImageViews, a
 * LinearLayout, a FrameLayout named for the map, three RecyclerViews, a drawer RelativeLayout, a
 * ScrollLayout and a plain View. bind resolves twelve child ids one after another and passes them,
 * together with the root, to the private constructor, so every public field is non-null once a
 * binding exists. A single missing id aborts the whole bind with an exception that names that id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.drawer.ScrollLayout;
import tk.galnorix.watch.R;

public final class FragmentLocateDrawer3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv3dMapSwitch;

    @NonNull
    public final ImageView ivFindDevice;

    @NonNull
    public final ImageView ivNowLocation;

    @NonNull
    public final ImageView ivPhoneLocation;

    @NonNull
    public final LinearLayout llRightFunc;

    @NonNull
    public final FrameLayout locateMap;

    @NonNull
    public final RecyclerView naviRecyclerview;

    @NonNull
    public final RelativeLayout rlDrawer;

    /**
     * This is the same object as rootView. bind fills it by casting the root itself, not by a
     * child lookup.
     */
    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final ScrollLayout scrollDownLayout;

    @NonNull
    public final RecyclerView sideRecyclerview;

    /**
     * Declared only as View, so a caller needs a cast to reach any widget-specific method.
     */
    @NonNull
    public final View viewPush;

    @NonNull
    public final RecyclerView watchRecyclerview;

    /**
     * Private, so instances come only from bind, which has already checked that every argument
     * exists. Several parameters share a type (four ImageViews, three RecyclerViews, and
     * RelativeLayouts for root, drawer and parent), so the compiler cannot catch swapped
     * arguments. The order here must stay in step with the call in bind.
     */
    private FragmentLocateDrawer3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView iv3dMapSwitch,
                                         @NonNull ImageView ivFindDevice, @NonNull ImageView ivNowLocation,
                                         @NonNull ImageView ivPhoneLocation, @NonNull LinearLayout llRightFunc,
                                         @NonNull FrameLayout locateMap, @NonNull RecyclerView naviRecyclerview,
                                         @NonNull RelativeLayout rlDrawer, @NonNull RelativeLayout rlParent,
                                         @NonNull ScrollLayout scrollDownLayout, @NonNull RecyclerView sideRecyclerview,
                                         @NonNull View viewPush, @NonNull RecyclerView watchRecyclerview) {
        this.rootView = rootView;
        this.iv3dMapSwitch = iv3dMapSwitch;
        this.ivFindDevice = ivFindDevice;
        this.ivNowLocation = ivNowLocation;
        this.ivPhoneLocation = ivPhoneLocation;
        this.llRightFunc = llRightFunc;
        this.locateMap = locateMap;
        this.naviRecyclerview = naviRecyclerview;
        this.rlDrawer = rlDrawer;
        this.rlParent = rlParent;
        this.scrollDownLayout = scrollDownLayout;
        this.sideRecyclerview = sideRecyclerview;
        this.viewPush = viewPush;
        this.watchRecyclerview = watchRecyclerview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocateDrawer3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocateDrawer3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to build layout params. Attaching happens through addView,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_locate_drawer3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocateDrawer3Binding bind(@NonNull View rootView) {
        int id;
        // The labelled block works as a single exit for failures. Each step records its id and
        // breaks on null, so code after the block always sees the id of the first missing view.
        missingId:
        {
            id = R.id.iv_3d_map_switch;
            ImageView iv3dMapSwitch = ViewBindings.findChildViewById(rootView, id);
            if (iv3dMapSwitch == null) {
                break missingId;
            }

            id = R.id.iv_find_device;
            ImageView ivFindDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivFindDevice == null) {
                break missingId;
            }

            id = R.id.iv_now_location;
            ImageView ivNowLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivNowLocation == null) {
                break missingId;
            }

            id = R.id.iv_phone_location;
            ImageView ivPhoneLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneLocation == null) {
                break missingId;
            }

            id = R.id.ll_right_func;
            LinearLayout llRightFunc = ViewBindings.findChildViewById(rootView, id);
            if (llRightFunc == null) {
                break missingId;
            }

            id = R.id.locate_map;
            FrameLayout locateMap = ViewBindings.findChildViewById(rootView, id);
            if (locateMap == null) {
                break missingId;
            }

            id = R.id.navi_recyclerview;
            RecyclerView naviRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (naviRecyclerview == null) {
                break missingId;
            }

            id = R.id.rl_drawer;
            RelativeLayout rlDrawer = ViewBindings.findChildViewById(rootView, id);
            if (rlDrawer == null) {
                break missingId;
            }

            // Taken from rootView by a cast instead of a child lookup, so it can never be the
            // reported missing id. It fails only with ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.scroll_down_layout;
            ScrollLayout scrollDownLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollDownLayout == null) {
                break missingId;
            }

            id = R.id.side_recyclerview;
            RecyclerView sideRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (sideRecyclerview == null) {
                break missingId;
            }

            id = R.id.view_push;
            View viewPush = ViewBindings.findChildViewById(rootView, id);
            if (viewPush == null) {
                break missingId;
            }

            id = R.id.watch_recyclerview;
            RecyclerView watchRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (watchRecyclerview == null) {
                break missingId;
            }

            // rootView is cast twice, here and for rlParent, which gives two fields that point to
            // the same RelativeLayout.
            return new FragmentLocateDrawer3Binding((RelativeLayout) rootView, iv3dMapSwitch, ivFindDevice,
                    ivNowLocation, ivPhoneLocation, llRightFunc, locateMap, naviRecyclerview, rlDrawer, rlParent,
                    scrollDownLayout, sideRecyclerview, viewPush, watchRecyclerview);
        }
        // Reached only through a break, so id holds the failing lookup. For example, a layout
        // without view_push reports that name even though all the earlier lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
