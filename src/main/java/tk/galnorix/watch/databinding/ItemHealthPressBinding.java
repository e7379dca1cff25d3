/*
 * Gathers the item_health_press layout's root LinearLayout and its four TextViews (tv_high,
 * tv_low, tv_title, tv_unit) into one object. Both inflate overloads inflate the layout without
 * attaching it, attach on request, and end in bind; bind can also be given a view inflated
 * elsewhere. bind checks the four children in order and throws at the first missing one, so a
 * returned instance never holds a null field.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

// item_health_press 布局的视图绑定类
public final class ItemHealthPressBinding implements ViewBinding {
    // 布局根视图
    private final LinearLayout rootView;
    /**
     * Holds the view with ID tv_high, and tvLow below holds tv_low; bind fills both after
     * confirming they exist.
     */
    public final TextView tvHigh;
    public final TextView tvLow;
    public final TextView tvTitle;
    public final TextView tvUnit;

    // 私有构造函数，只允许内部使用
    private ItemHealthPressBinding(LinearLayout rootView, TextView tvHigh, TextView tvLow, TextView tvTitle,
            TextView tvUnit) {
        this.rootView = rootView;
        this.tvHigh = tvHigh;
        this.tvLow = tvLow;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
    }

    // 获取根视图
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // 静态工厂方法，使用默认参数 inflate
    public static ItemHealthPressBinding inflate(LayoutInflater inflater) {
        // 委托给完整的 inflate 方法
        return inflate(inflater, null, false);
    }

    // 静态工厂方法，通过 LayoutInflater 加载布局
    public static ItemHealthPressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.item_health_press, parent, false);
        // 如果需要附加到父视图
        if (attachToParent) {
            // Attaching here rather than inside inflate keeps root as the item view that bind
            // needs. parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        // 返回绑定的视图
        return bind(root);
    }

    // 核心绑定方法，将根视图绑定到对象
    public static ItemHealthPressBinding bind(View rootView) {
        // 声明子视图ID
        int id;

        // The lookups are nested, so the first missing view stops the search and id keeps its ID;
        // for example, if only tv_high is found, id ends as R.id.tv_low.
        id = R.id.tv_high;
        TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
        if (tvHigh != null) {
            id = R.id.tv_low;
            TextView tvLow = ViewBindings.findChildViewById(rootView, id);
            if (tvLow != null) {
                id = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.tv_unit;
                    TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
                    if (tvUnit != null) {
                        // 创建并返回绑定对象
                        return new ItemHealthPressBinding((LinearLayout) rootView,
                                tvHigh, tvLow, tvTitle, tvUnit);
                    }
                }
            }
        }
        // 抛出异常，如果找不到某个子视图
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name of the first missing view, not every missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
