/*
 * Gathers the item_history_trace layout's root LinearLayout and four children, two ImageViews
 * (iv_location, iv_type) and two TextViews (tv_address, tv_time), into one object. Callers get an
 * instance from inflate, which inflates the layout without attaching it and attaches on request,
 * or from bind applied to an existing view. bind performs the lookups in order and throws at the
 * first missing one, so a returned instance has no null fields.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

// 历史轨迹项布局的视图绑定类
public final class ItemHistoryTraceBinding implements ViewBinding {

    // 布局根视图
    private final LinearLayout rootView;
    // 位置标记
    public final ImageView ivLocation;
    // 类型标识
    public final ImageView ivType;
    // 地址文本
    public final TextView tvAddress;
    // 时间文本
    public final TextView tvTime;

    /**
     * The constructor is private, so within this class only bind creates instances, and its null
     * checks always run first.
     */
    private ItemHistoryTraceBinding(LinearLayout rootView, ImageView ivLocation, ImageView ivType, TextView tvAddress,
            TextView tvTime) {
        this.rootView = rootView;
        this.ivLocation = ivLocation;
        this.ivType = ivType;
        this.tvAddress = tvAddress;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflated root gets no layout params from a parent and is not
     * attached.
     */
    public static ItemHistoryTraceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHistoryTraceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.item_history_trace, parent, false);
        // 如果需要附加到父视图
        if (attachToParent) {
            // Attaching after inflation keeps root as the item view for bind; parent must be
            // non-null when attachToParent is true.
            parent.addView(root);
        }
        // 返回绑定的视图
        return bind(root);
    }

    public static ItemHistoryTraceBinding bind(View rootView) {
        // 声明子视图ID
        int id;

        // id tracks the ID being sought, so the exception names the first missing view; for
        // example, it names R.id.tv_address when both image views were found but the address text
        // was not.
        id = R.id.iv_location;
        ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
        if (ivLocation != null) {
            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType != null) {
                id = R.id.tv_address;
                TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
                if (tvAddress != null) {
                    id = R.id.tv_time;
                    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                    if (tvTime != null) {
                        // 创建并返回绑定对象
                        return new ItemHistoryTraceBinding((LinearLayout) rootView,
                                ivLocation, ivType, tvAddress, tvTime);
                    }
                }
            }
        }
        // 抛出异常，如果找不到某个子视图
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
