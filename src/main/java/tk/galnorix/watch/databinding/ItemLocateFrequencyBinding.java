/*
 * Gathers the item_locate_frequency layout's root LinearLayout and six child views into one
 * object: two ImageViews (iv_select_flag, iv_star) and four TextViews (tv_frequency, tv_hand,
 * tv_hour, tv_minutes). Both inflate overloads inflate the layout without attaching it, attach on
 * request, and end in bind, which can also wrap a view inflated elsewhere. bind searches the six
 * IDs in order and throws at the first missing one, so a returned instance never holds a null
 * field.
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

// item_locate_frequency 布局的视图绑定类
public final class ItemLocateFrequencyBinding implements ViewBinding {
    // 布局根视图
    private final LinearLayout rootView;

    // 选中标志图标
    public final ImageView ivSelectFlag;
    // 星标图标
    public final ImageView ivStar;
    // 频率描述文本
    public final TextView tvFrequency;
    /**
     * Holds the TextView with ID tv_hand, which bind checks like the other fields.
     */
    public final TextView tvHand;
    // 小时文本
    public final TextView tvHour;
    // 分钟文本
    public final TextView tvMinutes;

    // 私有构造函数，只允许内部使用
    private ItemLocateFrequencyBinding(LinearLayout rootView, ImageView ivSelectFlag, ImageView ivStar,
            TextView tvFrequency, TextView tvHand, TextView tvHour, TextView tvMinutes) {
        // The arguments arrive in bind's lookup order, and each has already been checked for null.
        this.rootView = rootView;
        this.ivSelectFlag = ivSelectFlag;
        this.ivStar = ivStar;
        this.tvFrequency = tvFrequency;
        this.tvHand = tvHand;
        this.tvHour = tvHour;
        this.tvMinutes = tvMinutes;
    }

    // 获取根视图
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // 静态工厂方法，使用默认参数 inflate
    public static ItemLocateFrequencyBinding inflate(LayoutInflater inflater) {
        // 委托给完整的 inflate 方法
        return inflate(inflater, null, false);
    }

    // 静态工厂方法，通过 LayoutInflater 加载布局
    public static ItemLocateFrequencyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.item_locate_frequency, parent, false);
        // 如果需要附加到父视图
        if (attachToParent) {
            // Attaching here instead of inside inflate keeps root as the item view passed to bind.
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        // 返回绑定的视图
        return bind(root);
    }

    // 核心绑定方法，将根视图绑定到对象
    public static ItemLocateFrequencyBinding bind(View rootView) {
        // 声明子视图ID
        int id;

        // 查找各个子视图
        id = R.id.iv_select_flag;
        // Each lookup runs only after the previous one succeeds, and id keeps the ID last tried;
        // if iv_select_flag and iv_star are found but tv_frequency is not, id ends as
        // R.id.tv_frequency and the exception names it.
        ImageView ivSelectFlag = ViewBindings.findChildViewById(rootView, id);
        if (ivSelectFlag != null) {
            id = R.id.iv_star;
            ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar != null) {
                id = R.id.tv_frequency;
                TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
                if (tvFrequency != null) {
                    id = R.id.tv_hand;
                    TextView tvHand = ViewBindings.findChildViewById(rootView, id);
                    if (tvHand != null) {
                        id = R.id.tv_hour;
                        TextView tvHour = ViewBindings.findChildViewById(rootView, id);
                        if (tvHour != null) {
                            id = R.id.tv_minutes;
                            TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
                            // Reached only when all six views exist; a root that is not a
                            // LinearLayout passes every lookup and then throws a
                            // ClassCastException at the cast.
                            if (tvMinutes != null) {
                                // 创建并返回绑定对象
                                return new ItemLocateFrequencyBinding((LinearLayout) rootView,
                                        ivSelectFlag, ivStar, tvFrequency, tvHand, tvHour, tvMinutes);
                            }
                        }
                    }
                }
            }
        }
        // 抛出异常，如果找不到某个子视图
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries only the first missing view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
