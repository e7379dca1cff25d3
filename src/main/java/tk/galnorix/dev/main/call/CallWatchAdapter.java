/*
 * Lists bound devices as round head images and draws the item at selectPosition with the selected
 * background. The list is held by reference, so changes the owner makes to it appear after a
 * notify call.
 */
package tk.galnorix.dev.main.call;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.watch.R;

public class CallWatchAdapter extends RecyclerView.Adapter<CallWatchAdapter.CallWatchHolder> {

	private Context mContext;
	private List<BoundDeviceEntity> list;
	/**
	 * The default is 0, so the first item is highlighted until setSelectPosition is called.
	 */
	private int selectPosition;

	public CallWatchAdapter(Context context, List<BoundDeviceEntity> list) {
		this.mContext = context;
		this.list = list;
	}

	@NonNull
	@Override
	public CallWatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_call_watch, parent, false);
		return new CallWatchHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull CallWatchHolder holder, int position) {
		BoundDeviceEntity bindDeviceBean = list.get(position);
		// The default head image shows while loading and also replaces a head that cannot be
		// loaded.
		Glide.with(mContext).load(bindDeviceBean.getBabyHead()).placeholder(R.drawable.baby_head_default).error(R.drawable.baby_head_default).into(holder.ivHead);
		if (selectPosition == position) {
			holder.bg.setBackgroundResource(R.drawable.circle_130dp_p);
		} else {
			holder.bg.setBackgroundResource(R.drawable.circle_130dp_n);
		}
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public void setSelectPosition(int position) {
		this.selectPosition = position;
		// Every row is rebound, because both the old and the new selected rows must change their
		// background.
		notifyDataSetChanged();
	}

	static class CallWatchHolder extends RecyclerView.ViewHolder {

		public ImageView ivHead;
		private View bg, bg2;

		public CallWatchHolder(View itemView) {
			super(itemView);
			ivHead = itemView.findViewById(R.id.iv_head);
			bg = itemView.findViewById(R.id.view_bg);
			bg2 = itemView.findViewById(R.id.view_bg2);
		}
	}

}
