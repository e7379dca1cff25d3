/*
 * Keeps a fixed two-element array of ChatRow that two separate server calls fill: getLastChat sets
 * each row's last message and getChatCount its unread count. Each call redraws the list by itself,
 * so for a moment one part can be new and the other old. The adapter always shows both rows and
 * reads the array directly. EventBus registration is paired between onCreateView and
 * onDestroyView. binding is nulled in onDestroyView, and both network callbacks check it, so
 * results that arrive late are dropped.
 */
package tk.galnorix.dev.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseFragment;
import tk.galnorix.dev.bean.ChatMsgBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.chat.msg.GroupChatActivity;
import tk.galnorix.dev.chat.msg.SingleChatActivity;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.FragmentDevChatBinding;
import tk.galnorix.watch.databinding.ItemMainChatBinding;

/**
 * Chat tab: one row for the chat with the current watch and one for the family chat, each with
 * its last message and unread count; a row opens its chat. Reloaded on resume, on every pushed
 * chat message (9050) and when the current watch changes (9009).
 */
public class ChatFragment extends DevBaseFragment {

    /**
     * The key for the watch row's unread count. Messages of any type other than FAMILY_CHAT also
     * go into the watch row.
     */
    private static final String WATCH_CHAT = "WATCH_TO_APP";
    /**
     * Compared with a message's chatType to choose row 1, and used as that row's key in the count
     * data.
     */
    private static final String FAMILY_CHAT = "FAMILY_CHAT";

    private FragmentDevChatBinding binding;
    /**
     * Kept from onAttach for the adapter's inflater, the Glide loads and the intents.
     */
    private Context mContext;
    /** Row 0 the watch chat, row 1 the family chat. */
    private final ChatRow[] mRows = {new ChatRow(WATCH_CHAT), new ChatRow(FAMILY_CHAT)};
    private ChatAdapter mAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDevChatBinding.inflate(inflater, container, false);
        // Registered once per view and unregistered in onDestroyView, so a recreated view
        // registers again without registering twice, which EventBus would reject with an
        // exception.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Any theme flag other than these three keeps the layout's own background.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.rlGradient.setBackgroundResource(R.drawable.dark_main_gradient);
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_GREEN) {
            binding.rlGradient.setBackgroundResource(R.drawable.green_top_gradient);
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_ORANGE) {
            binding.rlGradient.setBackgroundResource(R.drawable.orange_top_gradient);
        }
        binding.tvChat.setText(getString(R.string.chat));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChatAdapter();
        binding.recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The rows are filled in onResume, which follows.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads both the last messages and the counts.
        getData();
    }

    private void getData() {
        getLastChat();
        getChatCount();
    }

    /**
     * data: the newest message of each chat; a watch-chat message is either APP_TO_WATCH or
     * WATCH_TO_APP.
     */
    private void getLastChat() {
        MagicNet.getInstance().getAppService().getLastChatMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // Drops the result if the view was destroyed while the request was
                            // running.
                            if (binding == null) return;
                            JSONArray array = new JSONObject(data).getJSONArray("data");
                            Gson gson = new Gson();
                            for (ChatRow row : mRows) {
                                // Clears the rows first, so a chat missing from the new data shows
                                // as empty instead of keeping its old message.
                                row.lastMsg = null;
                            }
                            for (int i = 0; i < array.length(); i++) {
                                ChatMsgBean bean = gson.fromJson(array.getString(i), ChatMsgBean.class);
                                // Later entries overwrite earlier ones for the same row: an
                                // APP_TO_WATCH entry and a WATCH_TO_APP entry both go to row 0,
                                // and the one that comes second stays.
                                mRows[FAMILY_CHAT.equals(bean.getChatType()) ? 1 : 0].lastMsg = bean;
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // If data has no array, the exception comes before the clearing, so
                            // the rows keep their previous messages.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
    }

    /**
     * data: the unread count of each chat, keyed by WATCH_TO_APP and FAMILY_CHAT.
     */
    private void getChatCount() {
        MagicNet.getInstance().getAppService().getChatCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (binding == null) return;
                            JSONObject counts = new JSONObject(data).getJSONObject("data");
                            for (ChatRow row : mRows) {
                                // optInt gives 0 for a missing key; for example,
                                // {"WATCH_TO_APP":3} sets the watch row to 3 and the family row to
                                // 0, so the family row shows no badge.
                                row.count = counts.optInt(row.chatType);
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        // A pushed chat message or a change of watch reloads both parts; redrawing also reloads
        // the watch row's name and head from the database.
        if (JCConstant.CHAT_UPDATE_COUNT == event.getFrom() || JCConstant.CHANGE_WATCH == event.getFrom()) {
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The network callbacks check for this null and skip their work.
        binding = null;
    }

    /**
     * The mutable state of one chat; chatType is fixed when the row is made, while lastMsg and
     * count change with each reload.
     */
    private static class ChatRow {
        final String chatType;
        ChatMsgBean lastMsg;
        int count;

        ChatRow(String chatType) {
            this.chatType = chatType;
        }
    }

    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemMainChatBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The position is the array index: 0 is the watch row and 1 the family row.
            ChatRow row = mRows[position];
            ItemMainChatBinding item = holder.item;
            if (position == 0) {
                // Reads the current watch from the local database on every bind; with no watch,
                // the row shows the chat string and the default head.
                BoundDeviceEntity watch = DbManager.getInstance().getCurrentSelectWatch();
                String name = watch == null ? null : watch.getBabyName();
                item.tvName.setText(NormalUtil.isEmpty(name) ? getString(R.string.chat) : name);
                // A null watch gives Glide a null source, and the load ends on the default head
                // drawable set here.
                Glide.with(mContext).load(watch == null ? null : watch.getBabyHead())
                        .placeholder(R.drawable.baby_head_default)
                        .error(R.drawable.baby_head_default)
                        .into(item.ivHead);
                // Holders are reused, so each branch sets its own click target on every bind; a
                // reused holder never keeps the other row's target.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(mContext, SingleChatActivity.class)));
            } else {
                item.tvName.setText(getString(R.string.family_chat));
                item.ivHead.setImageResource(R.drawable.head_default);
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(mContext, GroupChatActivity.class)));
            }

            ChatMsgBean msg = row.lastMsg;
            if (msg == null) {
                item.tvMsg.setText("");
                item.tvTime.setText("");
            } else {
                // A "VOICE" message with mediaLength 5 shows "5″"; any other type shows its text.
                item.tvMsg.setText("VOICE".equals(msg.getMsgType()) ? msg.getMediaLength() + "″" : msg.getTxtContent());
                item.tvTime.setText(NormalUtil.parseTime(msg.getCreateTime()));
            }
            // Only a positive count shows the badge; for example, 12 shows "12", while 0 hides the
            // badge.
            if (row.count > 0) {
                item.tvCount.setVisibility(View.VISIBLE);
                item.tvCount.setText(String.valueOf(row.count));
            } else {
                item.tvCount.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mRows.length;
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemMainChatBinding item;

            Holder(ItemMainChatBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
