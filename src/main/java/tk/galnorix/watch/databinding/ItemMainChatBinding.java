/*
 * Gathers the item_main_chat layout, rooted at a RelativeLayout, into one object holding a
 * YLCircleImageView under iv_head and four TextViews (tv_count, tv_msg, tv_name, tv_time). Both
 * inflate overloads inflate the layout without attaching it, attach on request, and end in bind;
 * bind can also wrap a view inflated elsewhere. bind searches the five IDs in order and throws at
 * the first missing one, so a returned instance never holds a null field.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

// item_main_chat 布局的视图绑定类
public final class ItemMainChatBinding implements ViewBinding {
    // 布局根视图
    private final RelativeLayout rootView;

    // 头像
    public final YLCircleImageView ivHead;
    // 未读消息数量
    public final TextView tvCount;
    // 消息内容
    public final TextView tvMsg;
    // 名字
    public final TextView tvName;
    // 时间
    public final TextView tvTime;

    // 私有构造函数，只允许内部使用
    private ItemMainChatBinding(RelativeLayout rootView, YLCircleImageView ivHead, TextView tvCount, TextView tvMsg,
            TextView tvName, TextView tvTime) {
        // Every argument has passed bind's null check before this call.
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.tvCount = tvCount;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    // 获取根视图
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // 静态工厂方法，使用默认参数 inflate
    public static ItemMainChatBinding inflate(LayoutInflater inflater) {
        // 委托给完整的 inflate 方法
        return inflate(inflater, null, false);
    }

    // 静态工厂方法，通过 LayoutInflater 加载布局
    public static ItemMainChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.item_main_chat, parent, false);
        // 如果需要附加到父视图
        if (attachToParent) {
            // Inflating without attaching and then adding here keeps root as the item view bind
            // needs; parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // 返回绑定的视图
        return bind(root);
    }

    // 核心绑定方法，将根视图绑定到对象
    public static ItemMainChatBinding bind(View rootView) {
        // 声明子视图ID
        int id;

        // 查找各个子视图
        id = R.id.iv_head;
        // findChildViewById is generic, so the result is cast to YLCircleImageView on assignment;
        // a view of some other class under iv_head throws a ClassCastException here rather than
        // yielding null.
        YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
        if (ivHead != null) {
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount != null) {
                id = R.id.tv_msg;
                TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
                if (tvMsg != null) {
                    id = R.id.tv_name;
                    TextView tvName = ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        id = R.id.tv_time;
                        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                        // Reached only when all five lookups succeed; if tv_name were absent,
                        // control would leave at that check with id equal to R.id.tv_name.
                        if (tvTime != null) {
                            // 创建并返回绑定对象
                            return new ItemMainChatBinding((RelativeLayout) rootView,
                                    ivHead, tvCount, tvMsg, tvName, tvTime);
                        }
                    }
                }
            }
        }
        // 抛出异常，如果找不到某个子视图
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns that ID into its resource name for the message, so only the first
        // missing view is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
