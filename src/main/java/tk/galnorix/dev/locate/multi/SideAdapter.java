/*
 * Supplies one row per device in the given list, loading its head image and passing taps with the
 * row position to a listener set through setHeadClickListener.
 */
package tk.galnorix.dev.locate.multi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.listener.IViewClickListener;
import tk.galnorix.watch.R;

public class SideAdapter extends RecyclerView.Adapter<SideAdapter.SideHolder> {
    private Context mContext;
    private IViewClickListener mHeadClickListener;
    /**
     * The adapter keeps this list as given; changes to it show only after the adapter is notified.
     */
    private List<BoundDeviceEntity> list;

    public SideAdapter(Context mContext, List<BoundDeviceEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public SideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_side, parent, false);
        SideHolder holder = new SideHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SideHolder holder, final int position) {
        BoundDeviceEntity bean = list.get(position);
        // The default head is shown while the image loads and when it fails, so a row is never
        // left blank.
        Glide.with(mContext).load(bean.getBabyHead())
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .into(holder.ivHead);
        // The listener is read when the tap happens, so it may be set after binding. The position
        // reported is the one captured at bind time.
        holder.rlParent.setOnClickListener(view->{
            if (mHeadClickListener != null) {
                mHeadClickListener.click(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class SideHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlParent;
        private ImageView ivHead;

        public SideHolder(View itemView) {
            super(itemView);
            // rl_parent is the tap target and iv_head receives the image; both must exist in
            // item_side.
            rlParent = (RelativeLayout)itemView.findViewById(R.id.rl_parent);
            ivHead = (ImageView)itemView.findViewById(R.id.iv_head);
        }
    }

    public void setHeadClickListener(IViewClickListener listener){
        mHeadClickListener = listener;
    }
}
