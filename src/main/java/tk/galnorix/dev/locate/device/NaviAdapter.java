/*
 * RecyclerView adapter that draws a page indicator whose item count follows the bound-watch list,
 * which it holds by reference without copying. Each bind colours an item's background by comparing
 * its position with selectPosition. setSelectPosition redraws the whole list because both the old
 * and the new dot change colour.
 */
package tk.galnorix.dev.locate.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.ItemNaviListBinding;

/**
 * One dot per bound watch under the cards; the dot of the shown watch is highlighted.
 */
public class NaviAdapter extends RecyclerView.Adapter<NaviAdapter.NaviHolder> {
    private final Activity mContext;
    private final List<BoundDeviceEntity> mList;
    /**
     * Starts at 0, so the first dot is highlighted until a position is set.
     */
    private int selectPosition;

    public NaviAdapter(Activity context, List<BoundDeviceEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public NaviHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NaviHolder(ItemNaviListBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(NaviHolder holder, int position) {
        // Only the item at selectPosition gets blue_2 and every other one clr_999999, so a
        // selectPosition outside the list leaves no dot highlighted.
        int color = position == selectPosition ? R.color.blue_2 : R.color.clr_999999;
        holder.binding.tvBg.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class NaviHolder extends RecyclerView.ViewHolder {
        private final ItemNaviListBinding binding;

        NaviHolder(ItemNaviListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
