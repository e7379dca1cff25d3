/*
 * Fills a RecyclerView grid of relations from a list of RelationBean. Each item shows its icon and
 * name, and only the item whose index equals the selected position gets a visible highlight. Taps
 * are handed to an optional listener together with the item's position. The list reference is
 * kept, not copied, so the owner's edits appear after a notify.
 */
package tk.galnorix.dev.login.bind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tk.galnorix.dev.bean.RelationBean;
import tk.galnorix.dev.listener.IViewClickListener;
import tk.galnorix.watch.R;

public class SelectRelationAdapter extends RecyclerView.Adapter<SelectRelationAdapter.SelectRelationHolder> {

    private Context mContext;
    private List<RelationBean> list;
    private IViewClickListener mViewClickListener;
    /**
     * Defaults to 0, so the first item is highlighted before any selection is set.
     */
    private int selectPosition;

    public SelectRelationAdapter(Context context, List<RelationBean> data) {
        this.mContext = context;
        // The caller's list is stored as is; size and contents are read live on every bind.
        this.list = data;
    }

    @Override
    public SelectRelationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the view and use the
        // parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_relation,parent,false);
        return new SelectRelationHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectRelationHolder holder, int position) {
        // The position at bind time is captured for the click handler; it stays correct because
        // every change goes through notifyDataSetChanged, which rebinds all items.
        final int index = position;
        RelationBean bean = list.get(position);
        holder.ivIcon.setImageResource(bean.getIconId());
        holder.tvRelation.setText(bean.getRelation());
        // INVISIBLE rather than GONE keeps the highlight's space, so items keep the same size
        // whether selected or not.
        if ((selectPosition == position)) {
            holder.ivBg.setVisibility(View.VISIBLE);
        } else {
            holder.ivBg.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            // Taps are ignored until a listener has been set.
            if (mViewClickListener != null) {
                mViewClickListener.click(v,index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the shared list, so an owner that adds or removes entries must
        // notify the adapter.
        return list.size();
    }

    static class SelectRelationHolder extends RecyclerView.ViewHolder {
        public ImageView ivBg;
        public ImageView ivIcon;
        public TextView tvRelation;

        public SelectRelationHolder(View itemView) {
            super(itemView);
            ivBg = (ImageView) itemView.findViewById(R.id.sr_iv_select_bg);
            ivIcon = (ImageView) itemView.findViewById(R.id.sr_iv_icon);
            tvRelation = (TextView) itemView.findViewById(R.id.sr_tv_relation);
        }
    }

    public void setViewClickListener(IViewClickListener mViewClickListener) {
        this.mViewClickListener = mViewClickListener;
    }

    /**
     * A full refresh is needed because both the old and the new highlighted items must rebind,
     * e.g. going from 0 to 5 hides item 0's background and shows item 5's.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
