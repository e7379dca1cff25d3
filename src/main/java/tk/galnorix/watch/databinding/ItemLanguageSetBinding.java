/*
 * Wraps the item_language_set layout, whose root LinearLayout is the only view bound, so no child
 * lookups happen. Both inflate overloads inflate the layout without attaching it, attach on
 * request, and pass the root to bind.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import tk.galnorix.watch.R;

// item_language_set 布局的视图绑定类
public final class ItemLanguageSetBinding implements ViewBinding {
    // 布局的根视图
    private final LinearLayout rootView;

    private ItemLanguageSetBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // 静态工厂方法，创建视图绑定对象
    public static ItemLanguageSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 完整的 inflate 方法，支持父视图和附加选项
    public static ItemLanguageSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.item_language_set, parent, false);
        // parent must be non-null when attachToParent is true, or this call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // 将根视图绑定到绑定类实例
    public static ItemLanguageSetBinding bind(View rootView) {
        // With no children to check, this null check is the only validation; a root that is not a
        // LinearLayout fails at the cast below with a ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemLanguageSetBinding((LinearLayout) rootView);
    }
}
