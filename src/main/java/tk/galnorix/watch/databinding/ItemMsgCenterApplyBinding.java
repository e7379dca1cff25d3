/*
 * Gathers the item_msg_center_apply layout, rooted at a RelativeLayout, into one object holding
 * eleven child views: two ImageViews, two nested RelativeLayouts (rl_detail, rl_icon) and seven
 * TextViews. Both inflate overloads inflate the layout without attaching it, attach on request,
 * and end in bind; bind can also wrap a view inflated elsewhere. bind searches the eleven IDs in a
 * fixed order, so it either returns an instance whose fields are all non-null or throws at the
 * first missing view. Because the root is cast to RelativeLayout, bind only succeeds for a root of
 * that type.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

// 申请消息项布局的绑定类
public final class ItemMsgCenterApplyBinding implements ViewBinding {
    // 布局根视图
    private final RelativeLayout rootView;

    // 头像
    public final ImageView ivHead;
    // 图标
    public final ImageView ivIcon;
    // 详细信息布局
    public final RelativeLayout rlDetail;
    // 图标布局
    public final RelativeLayout rlIcon;
    // 申请标记
    public final TextView tvApplyFlag;
    /**
     * Holds the TextView with ID tv_be, which bind checks like the other fields.
     */
    public final TextView tvBe;
    // 设备名称
    public final TextView tvDevice;
    // 我的申请标记
    public final TextView tvMyApply;
    // 关系文本
    public final TextView tvRelation;
    // 状态文本
    public final TextView tvState;
    // 时间
    public final TextView tvTime;

    // 私有构造函数
    private ItemMsgCenterApplyBinding(RelativeLayout rootView, ImageView ivHead, ImageView ivIcon,
            RelativeLayout rlDetail, RelativeLayout rlIcon, TextView tvApplyFlag, TextView tvBe, TextView tvDevice,
            TextView tvMyApply, TextView tvRelation, TextView tvState, TextView tvTime) {
        // All eleven views reach here only after bind has checked each one for null, in the same
        // order as the parameters.
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivIcon = ivIcon;
        this.rlDetail = rlDetail;
        this.rlIcon = rlIcon;
        this.tvApplyFlag = tvApplyFlag;
        this.tvBe = tvBe;
        this.tvDevice = tvDevice;
        this.tvMyApply = tvMyApply;
        this.tvRelation = tvRelation;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    /**
     * The return type is narrowed to RelativeLayout, so callers get the concrete root type without
     * casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // 静态工厂方法
    public static ItemMsgCenterApplyBinding inflate(LayoutInflater inflater) {
        // A null parent and false attach mean the root gets no layout params from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach set to false so that inflate returns the item root and
     * not the parent; any attaching is done below.
     */
    public static ItemMsgCenterApplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.item_msg_center_apply, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException at this call.
            parent.addView(root);
        }
        // 绑定视图
        return bind(root);
    }

    // 绑定方法
    public static ItemMsgCenterApplyBinding bind(View rootView) {
        // 声明子视图ID
        int id;

        // 查找各个子视图
        id = R.id.iv_head;
        // Each lookup runs only after the previous one succeeds, and id keeps the ID last tried;
        // if the first five views exist but tv_be does not, id ends as R.id.tv_be and the later
        // six IDs are never searched.
        ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
        if (ivHead != null) {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                id = R.id.rl_detail;
                RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
                if (rlDetail != null) {
                    id = R.id.rl_icon;
                    RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
                    if (rlIcon != null) {
                        id = R.id.tv_apply_flag;
                        TextView tvApplyFlag = ViewBindings.findChildViewById(rootView, id);
                        if (tvApplyFlag != null) {
                            id = R.id.tv_be;
                            TextView tvBe = ViewBindings.findChildViewById(rootView, id);
                            if (tvBe != null) {
                                id = R.id.tv_device;
                                TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
                                if (tvDevice != null) {
                                    id = R.id.tv_my_apply;
                                    TextView tvMyApply = ViewBindings.findChildViewById(rootView, id);
                                    if (tvMyApply != null) {
                                        id = R.id.tv_relation;
                                        TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
                                        if (tvRelation != null) {
                                            id = R.id.tv_state;
                                            TextView tvState = ViewBindings.findChildViewById(rootView, id);
                                            if (tvState != null) {
                                                id = R.id.tv_time;
                                                TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                                if (tvTime != null) {
                                                    // Reached only when all eleven lookups succeed; a
                                                    // root of another type that holds every ID passes
                                                    // all lookups and then fails at the RelativeLayout
                                                    // cast with a ClassCastException.
                                                    return new ItemMsgCenterApplyBinding((RelativeLayout) rootView,
                                                            ivHead, ivIcon, rlDetail, rlIcon, tvApplyFlag, tvBe,
                                                            tvDevice,
                                                            tvMyApply, tvRelation, tvState, tvTime);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 抛出异常，如果任何子视图不存在
        String missingId = rootView.getResources().getResourceName(id);
        // The exception names only the first missing view, because the search stops there.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
