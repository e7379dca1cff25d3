/*
 * Gathers the item_health_sleep layout, rooted at a RelativeLayout, into one object holding ten
 * child views: three container layouts (ll_time, rl_time, rl_title) and seven TextViews. Both
 * inflate overloads inflate the layout without attaching it, attach on request, and pass the root
 * to bind; bind can also wrap a view inflated elsewhere. bind searches the ten IDs in a fixed
 * order, so it either returns an instance whose fields are all non-null or fails at the first
 * missing view. Because the root is cast to RelativeLayout, bind only succeeds for a root of that
 * type.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

// item_health_sleep 布局的视图绑定类
public final class ItemHealthSleepBinding implements ViewBinding {
    // 布局根视图
    private final RelativeLayout rootView;

    // 时间布局
    public final LinearLayout llTime;
    // 时间布局
    public final RelativeLayout rlTime;
    // 标题布局
    public final RelativeLayout rlTitle;

    // 结束时间文本
    public final TextView tvEndTime;
    // 小时数文本
    public final TextView tvHour;
    // 小时单位文本
    public final TextView tvHourUnit;
    // 分钟数文本
    public final TextView tvMinutes;
    // 开始时间文本
    public final TextView tvStartTime;
    // 时间文本
    public final TextView tvTime;
    // 标题文本
    public final TextView tvTitle;

    // 私有构造函数，只允许内部使用
    private ItemHealthSleepBinding(RelativeLayout rootView, LinearLayout llTime, RelativeLayout rlTime,
            RelativeLayout rlTitle, TextView tvEndTime, TextView tvHour, TextView tvHourUnit, TextView tvMinutes,
            TextView tvStartTime, TextView tvTime, TextView tvTitle) {
        // All ten views reach here only after bind has checked each one for null.
        this.rootView = rootView;
        this.llTime = llTime;
        this.rlTime = rlTime;
        this.rlTitle = rlTitle;
        this.tvEndTime = tvEndTime;
        this.tvHour = tvHour;
        this.tvHourUnit = tvHourUnit;
        this.tvMinutes = tvMinutes;
        this.tvStartTime = tvStartTime;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * The return type is narrowed to RelativeLayout, so callers get the concrete root type without
     * casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // 静态工厂方法，使用默认参数 inflate
    public static ItemHealthSleepBinding inflate(LayoutInflater inflater) {
        // 委托给完整的 inflate 方法
        return inflate(inflater, null, false);
    }

    // 静态工厂方法，通过 LayoutInflater 加载布局
    public static ItemHealthSleepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.item_health_sleep, parent, false);
        // 如果需要附加到父视图
        if (attachToParent) {
            // Inflating with attach false and attaching here keeps the item root as bind's
            // argument, because an attaching inflate would return the parent instead.
            // attachToParent true with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        // 返回绑定的视图
        return bind(root);
    }

    // 核心绑定方法，将根视图绑定到对象
    public static ItemHealthSleepBinding bind(View rootView) {
        // 声明子视图ID
        int id;

        // Each check guards the next, so later IDs are never searched once one is missing, and id
        // always holds the ID last tried.
        id = R.id.ll_time;
        LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
        if (llTime != null) {
            id = R.id.rl_time;
            RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
            if (rlTime != null) {
                id = R.id.rl_title;
                RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
                if (rlTitle != null) {
                    id = R.id.tv_end_time;
                    TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
                    if (tvEndTime != null) {
                        id = R.id.tv_hour;
                        TextView tvHour = ViewBindings.findChildViewById(rootView, id);
                        if (tvHour != null) {
                            id = R.id.tv_hour_unit;
                            TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
                            if (tvHourUnit != null) {
                                id = R.id.tv_minutes;
                                TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
                                if (tvMinutes != null) {
                                    id = R.id.tv_start_time;
                                    TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
                                    if (tvStartTime != null) {
                                        id = R.id.tv_time;
                                        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTime != null) {
                                            id = R.id.tv_title;
                                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                            // Reached only when all ten lookups succeed; if
                                            // tv_minutes were absent, control would leave at that
                                            // check with id equal to R.id.tv_minutes. A root of
                                            // another type that holds all ten IDs passes every
                                            // lookup and then fails at the RelativeLayout cast
                                            // with a ClassCastException.
                                            if (tvTitle != null) {
                                                // 创建并返回绑定对象
                                                return new ItemHealthSleepBinding((RelativeLayout) rootView,
                                                        llTime, rlTime, rlTitle, tvEndTime, tvHour, tvHourUnit, tvMinutes,
                                                        tvStartTime, tvTime, tvTitle);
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
        // 抛出异常，如果找不到某个子视图
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported, because the search stops there.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
