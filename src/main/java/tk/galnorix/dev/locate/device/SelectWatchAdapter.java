/*
 * RecyclerView adapter for the locate tab's watch cards, one per entry of the bound-watch list it
 * holds by reference. Each bind fills a card from the entity and its LocateData, marks the card at
 * currentPosition, and gives the card's inner grid a WatchFuncAdapter over the one shared shortcut
 * list. Taps on the edit icon open the shortcut hint screen directly, while taps on navigation go
 * to the listener the screen has set, along with the card's position.
 */
package tk.galnorix.dev.locate.device;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tk.galnorix.dev.bean.LocateData;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.db.entity.ShortcutEntity;
import tk.galnorix.dev.listener.IViewClickListener;
import tk.galnorix.dev.locate.edit.CustomShortcutHintActivity;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.ItemSelectWatchBinding;

/**
 * One card per bound watch on the locate tab: head, name, the watch's last location (address,
 * battery, age, locate type, distance to the phone), the shortcut grid, a button to navigate to
 * the watch and one to edit the shortcuts. The card of the current watch carries the locate flag.
 */
public class SelectWatchAdapter extends RecyclerView.Adapter<SelectWatchAdapter.WatchHolder> {
    private static final int SHORTCUT_COLUMNS = 5;
    private final Activity mContext;
    private final List<BoundDeviceEntity> mList;
    private final List<ShortcutEntity> mShortcutList;
    private int currentPosition;
    private IViewClickListener mNavigationClickListener;

    public SelectWatchAdapter(Activity context, List<BoundDeviceEntity> list, List<ShortcutEntity> shortcutList) {
        mContext = context;
        mList = list;
        // A screen without shortcuts (the drawer test screen passes null) shows an empty grid.
        mShortcutList = shortcutList == null ? new ArrayList<>() : shortcutList;
    }

    /**
     * Only stores the index and redraws nothing, so the caller must notify the adapter for the
     * locate flag to move.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void setNavigationClickListener(IViewClickListener listener) {
        mNavigationClickListener = listener;
    }

    @Override
    public WatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WatchHolder(ItemSelectWatchBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(WatchHolder holder, int position) {
        ItemSelectWatchBinding binding = holder.binding;
        BoundDeviceEntity entity = mList.get(position);
        binding.tvName.setText(entity.getBabyName());
        Glide.with(mContext).load(entity.getBabyHead())
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .into(binding.ivHead);

        // A watch with no location yet shows an empty card.
        LocateData data = entity.getLocateData() == null ? new LocateData() : entity.getLocateData();
        binding.tvAddress.setText(data.getAddress());
        binding.tvBattery.setText(data.getBattery());
        binding.battery.setPower(data.getBatteryNumber());
        binding.tvLocateTime.setText(data.getLocateTime());
        binding.tvDistance.setText(data.getDistance());
        // A zero icon id means there is no locate type; the image is cleared because holders are
        // reused, and a recycled card would otherwise keep the previous watch's icon.
        if (data.getLocateTypeIconId() != 0) {
            binding.ivLocationType.setImageResource(data.getLocateTypeIconId());
        } else {
            binding.ivLocationType.setImageDrawable(null);
        }
        // INVISIBLE rather than GONE keeps the flag's space, so the cards line up whether or not
        // they are current.
        binding.ivLocateFlag.setVisibility(position == currentPosition ? View.VISIBLE : View.INVISIBLE);

        // A new grid layout and adapter are made on every bind, so every card shows the same
        // shortcut list in five columns.
        binding.funcRecyclerview.setLayoutManager(new GridLayoutManager(mContext, SHORTCUT_COLUMNS));
        binding.funcRecyclerview.setAdapter(new WatchFuncAdapter(mContext, mShortcutList));

        binding.ivEditFunc.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, CustomShortcutHintActivity.class)));
        binding.ivNavigation.setOnClickListener(v -> {
            if (mNavigationClickListener != null) {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after the list shifts; it can be NO_POSITION while the item is being removed.
                mNavigationClickListener.click(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class WatchHolder extends RecyclerView.ViewHolder {
        private final ItemSelectWatchBinding binding;

        WatchHolder(ItemSelectWatchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
