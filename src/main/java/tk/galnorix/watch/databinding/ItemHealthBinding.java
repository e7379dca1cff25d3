/*
 * Gathers the item_health layout's root LinearLayout and its five child views into one object, so
 * callers read them from fields instead of looking them up again. Both inflate overloads inflate
 * the layout, optionally attach it, and end in bind; bind can also wrap a view that was inflated
 * elsewhere. bind looks the children up in a fixed order and either returns an instance or throws,
 * so every public field of a returned instance is non-null.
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

// item_health 布局的视图绑定类
public final class ItemHealthBinding implements ViewBinding {
   
    // 布局根视图
    private final LinearLayout rootView;
    
    // 数据文本
    public final TextView tvData;
    // 时间文本
    public final TextView tvTime;
    // 标题文本
    public final TextView tvTitle;
    // 单位文本
    public final TextView tvUnit;
    // 底部背景视图
    public final View viewBottomBg;

    // 私有构造函数，只允许内部使用
    private ItemHealthBinding(LinearLayout rootView, TextView tvData, TextView tvTime, TextView tvTitle, TextView tvUnit,
            View viewBottomBg) {
        // Every argument reaching here has already passed bind's null checks, in the same order as
        // the parameters.
        this.rootView = rootView;

        this.tvData = tvData;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.viewBottomBg = viewBottomBg;
    }

    // 获取根视图
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // 静态工厂方法，使用默认参数 inflate
    public static ItemHealthBinding inflate(LayoutInflater inflater) {
        // 委托给完整的 inflate 方法
        return inflate(inflater, null, false);
    }

    // 静态工厂方法，通过 LayoutInflater 加载布局
    public static ItemHealthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.item_health, parent, false);
        // 如果需要附加到父视图
        if (attachToParent) {
            // The layout was inflated with attach set to false, so inflate returned the item root
            // rather than the parent, and bind below receives that root; parent is used above only
            // to size the root. A null parent with attachToParent true throws a
            // NullPointerException here.
            parent.addView(root);
        }
        // 返回绑定的视图
        return bind(root);
    }

    // 核心绑定方法，将根视图绑定到对象
    public static ItemHealthBinding bind(View rootView) {
        // 声明子视图ID
        int id;

        // 查找各个子视图
        id = R.id.tv_data;
        // Each lookup runs only if the previous one found its view, and id keeps the ID last
        // tried; if tv_data is found but tv_time is not, id stays R.id.tv_time and the exception
        // names that view.
        TextView tvData = ViewBindings.findChildViewById(rootView, id);
        if (tvData != null) {
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime != null) {
                id = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.tv_unit;
                    TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
                    if (tvUnit != null) {
                        id = R.id.view_bottom_bg;
                        View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
                        if (viewBottomBg != null) {
                            // 创建并返回绑定对象
                            return new ItemHealthBinding((LinearLayout) rootView,
                                    tvData, tvTime, tvTitle, tvUnit,
                                    viewBottomBg);
                        }
                    }
                }
            }
        }
        // 抛出异常，如果找不到某个子视图
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric ID into its resource name, so the message reads like
        // "...:id/tv_time" instead of a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
