/*
 * Shows a one-to-one chat as a list in which each message becomes a text or voice bubble for one
 * of two sides. getItemViewType picks one of four layouts from the message and chat types, or a
 * blank row. onCreateViewHolder inflates that layout and onBindViewHolder fills it. One shared
 * MediaPlayer and the two frame animations last started are held in fields, so starting a clip
 * first stops the previous one and resets every icon. A long press on any row opens a confirm
 * dialog that sends a report request for that message.
 */
package tk.galnorix.dev.chat.msg;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

import tk.galnorix.dev.adpter.BlankHolder;
import tk.galnorix.dev.bean.ChatMsgBean;
import tk.galnorix.dev.dialog.ConfirmOperateDialog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;

public class SingleChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; any other value, such as -1, falls through to
     * the blank row in onCreateViewHolder.
     */
    private final int SELF_TXT = 1;
    private final int SELF_VOICE = 2;
    private final int OTHER_TXT = 3;
    private final int OTHER_VOICE = 4;
    /**
     * The Activity is kept, not a plain Context, because report checks isFinishing before touching
     * the UI.
     */
    private Activity mContext;
    /**
     * Holds at most one live player; playAudio releases the old one before it makes a new one.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Kept by reference, not copied, so the caller's changes to this list show after a notify
     * call.
     */
    private List<ChatMsgBean> mMsgList;
    /**
     * The animations last started for each side, kept so resetAnim can stop them and return them
     * to frame 0.
     */
    private AnimationDrawable mAnimOther;
    private AnimationDrawable mAnimSelf;

    public SingleChatAdapter(Activity context, List<ChatMsgBean> msgList) {
        mContext = context;
        mMsgList = msgList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each viewType is mapped to its layout and holder; a value matching none of the four
        // constants gets an empty row.
        if (viewType == SELF_TXT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_self_txt, parent, false);
            return new SelfTxtHolder(view);
        } else if (viewType == SELF_VOICE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_self_voice, parent, false);
            return new SelfVoiceHolder(view);
        } else if (viewType == OTHER_TXT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_other_txt, parent, false);
            return new OtherTxtHolder(view);
        } else if (viewType == OTHER_VOICE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_other_voice, parent, false);
            return new OtherVoiceHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_blank, parent, false);
            return new BlankHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The time label is only shown on every fifth message
        if (holder instanceof SelfTxtHolder) {
            ChatMsgBean bean = mMsgList.get(position);
            SelfTxtHolder selfTxtHolder = (SelfTxtHolder) holder;
            selfTxtHolder.tvContent.setText(bean.getTxtContent());
            selfTxtHolder.tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
            loadImage(bean.getHeadImg(), selfTxtHolder.ivHead);
            if (position % 5 == 0) {
                selfTxtHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                selfTxtHolder.tvTime.setVisibility(View.GONE);
            }
        } else if (holder instanceof SelfVoiceHolder) {
            ChatMsgBean bean = mMsgList.get(position);
            SelfVoiceHolder selfVoiceHolder = (SelfVoiceHolder) holder;
            // The length is printed followed by a double-prime mark, so a media length of 5 shows
            // as 5″.
            selfVoiceHolder.tvLength.setText(bean.getMediaLength() + "″");
            selfVoiceHolder.tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
            loadImage(bean.getHeadImg(), selfVoiceHolder.ivHead);
            // Flag 1 tells playAudio to run the self-side animation on this row's voice icon once
            // playback starts.
            selfVoiceHolder.llItem.setOnClickListener(view -> playAudio(bean.getMediaUrl(), ((SelfVoiceHolder) holder).ivVoice, 1));
            if (position % 5 == 0) {
                selfVoiceHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                selfVoiceHolder.tvTime.setVisibility(View.GONE);
            }
        } else if (holder instanceof OtherTxtHolder) {
            ChatMsgBean bean = mMsgList.get(position);
            OtherTxtHolder otherTxtHolder = (OtherTxtHolder) holder;
            // The name label is always hidden in the other-side layouts.
            otherTxtHolder.tvName.setVisibility(View.GONE);
            otherTxtHolder.tvContent.setText(bean.getTxtContent());
            otherTxtHolder.tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
            // A sender equal to MagicSPUtil.getImei() selects the child default head if the image
            // fails to load.
            boolean equals = bean.getSender().equals(MagicSPUtil.getImei());
            loadImage(bean.getHeadImg(), otherTxtHolder.ivHead, equals);
            if (position % 5 == 0) {
                otherTxtHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                otherTxtHolder.tvTime.setVisibility(View.GONE);
            }
        } else if (holder instanceof OtherVoiceHolder) {
            ChatMsgBean bean = mMsgList.get(position);
            OtherVoiceHolder otherVoiceHolder = (OtherVoiceHolder) holder;
            otherVoiceHolder.tvName.setVisibility(View.GONE);
            otherVoiceHolder.tvLength.setText(bean.getMediaLength() + "″");
            otherVoiceHolder.tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
            boolean equals = bean.getSender().equals(MagicSPUtil.getImei());
            loadImage(bean.getHeadImg(), otherVoiceHolder.ivHead, equals);
            // Flag 2 selects the other-side animation for this row's voice icon.
            otherVoiceHolder.llItem.setOnClickListener(view -> playAudio(bean.getMediaUrl(), ((OtherVoiceHolder) holder).ivVoice, 2));
            // For this type the time is also shown on the last row; in a list of 8 messages,
            // positions 0, 5 and 7 show it.
            if (position % 5 == 0 || position == mMsgList.size() - 1) {
                otherVoiceHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                otherVoiceHolder.tvTime.setVisibility(View.GONE);
            }
        }
        // The listener is set for every holder type, including the blank row, and returning false
        // leaves the long click unconsumed.
        holder.itemView.setOnLongClickListener(view -> {
            showReportDialog(position);
            return false;
        });
    }

    private void loadImage(String url, ImageView iv) {
        // If the URL fails to load, Glide shows the default head image instead.
        Glide.with(mContext).load(url).error(R.drawable.head_default).into(iv);
    }

    // child: the message was sent by the watch, so the child's default head is used
    private void loadImage(String url, ImageView iv, boolean child) {
        if (child) {
            Glide.with(mContext).load(url).error(R.drawable.baby_head_default).into(iv);
        } else {
            Glide.with(mContext).load(url).error(R.drawable.head_default).into(iv);
        }
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getMsgType must not be null, since equals is called on it; getChatType must not be null
        // whenever the type is TXT or VOICE.
        String msgType = mMsgList.get(position).getMsgType();
        String chatType = mMsgList.get(position).getChatType();
        // TXT with chat type APP_TO_WATCH gives SELF_TXT, while TXT with any other chat type gives
        // OTHER_TXT; VOICE splits the same way.
        if (msgType.equals("TXT")) {
            if (chatType.equals("APP_TO_WATCH")) {
                return SELF_TXT;
            } else {
                return OTHER_TXT;
            }
        } else if (msgType.equals("VOICE")) {
            if (chatType.equals("APP_TO_WATCH")) {
                return SELF_VOICE;
            } else {
                return OTHER_VOICE;
            }
        } else {
            // Unknown message types get -1, which onCreateViewHolder turns into a blank row.
            return -1;
        }
    }

    /**
     * View lookups run once per inflated row, so binding only sets values on the stored views.
     */
    static class SelfTxtHolder extends RecyclerView.ViewHolder {

        public TextView tvTime;
        public TextView tvContent;
        public ImageView ivHead;

        public SelfTxtHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
    }

    static class OtherTxtHolder extends RecyclerView.ViewHolder {

        public TextView tvTime;
        public TextView tvContent;
        public ImageView ivHead;
        public TextView tvName;

        public OtherTxtHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    static class SelfVoiceHolder extends RecyclerView.ViewHolder {

        public TextView tvTime;
        public TextView tvLength;
        public ImageView ivHead;
        public ImageView ivVoice;
        public LinearLayout llItem;

        public SelfVoiceHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLength = itemView.findViewById(R.id.tv_length);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivVoice = itemView.findViewById(R.id.iv_voice);
            llItem = itemView.findViewById(R.id.ll_item);
        }
    }

    static class OtherVoiceHolder extends RecyclerView.ViewHolder {

        public TextView tvTime;
        public TextView tvLength;
        public ImageView ivHead;
        public ImageView ivVoice;
        public LinearLayout llItem;
        public TextView tvName;

        public OtherVoiceHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLength = itemView.findViewById(R.id.tv_length);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivVoice = itemView.findViewById(R.id.iv_voice);
            llItem = itemView.findViewById(R.id.ll_item);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    private void showReportDialog(int position) {
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(mContext);
        dialog.initDialog("举报", "是否确认举报这条消息？");
        // The message id is read when the user confirms, using the position captured when the row
        // was bound.
        dialog.setConfirmListener((view, i) -> report(mMsgList.get(position).getId()));
        dialog.showDialog();
    }

    private void report(int id) {
        // The loading dialog shown here is dismissed in both callbacks, but onSuccess skips the
        // dismiss once the activity is finishing.
        LoadDataDialog.getInstance().showDialog(mContext);
        RequestBody paramsBody = MagicUtil.getParamsBody("id", id);
        // The request is sent on the io scheduler and its result arrives on the main thread,
        // because the callbacks touch dialogs and toasts.
        MagicNet.getInstance().getAppService().reportChatMsg(paramsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // Once the activity is finishing, no dialog or toast is touched; any
                            // other exception in this block is only printed.
                            if (mContext.isFinishing()) return;
                            LoadDataDialog.getInstance().dismiss();
                            ToastUtil.showToast("举报成功，我们会对这条消息进行严格审核！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // The failure message from the observer is shown to the user as it is.
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(message);
                    }
                });
    }

    private void playAudio(String url, ImageView view, int animFlag) {
        try {
            // Releasing first ensures only one clip plays; a new player is then stored even when
            // the URL is empty, and the next call releases it.
            releaseVoice();
            mMediaPlayer = new MediaPlayer();
            if (NormalUtil.isEmpty(url))
                return;
            // Both animations are stopped before the new clip prepares, so at most the new row's
            // icon animates.
            resetAnim();
            mMediaPlayer.setDataSource(url);
            // Playback and the icon animation start only after asynchronous preparation ends, so
            // the UI thread does not wait on the network.
            mMediaPlayer.setOnPreparedListener(player -> {
                player.start();
                if (animFlag == 1) {
                    playAnimSelf(view);
                } else if (animFlag == 2) {
                    playAnimOther(view);
                }
            });
            // Finishing a clip stops both animations, but the player stays in the field until the
            // next playAudio or releaseVoice.
            mMediaPlayer.setOnCompletionListener(player -> resetAnim());
            // Errors thrown while setting the source or starting preparation are caught below and
            // only printed.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseVoice() {
        try {
            if (mMediaPlayer != null) {
                // The finally block releases and clears the player even if stop throws because the
                // player is in a state where stop is not allowed.
                try {
                    mMediaPlayer.stop();
                } finally {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void playAnimOther(ImageView imageView) {
        // The voice icon's background must be an AnimationDrawable, or this cast fails inside the
        // prepared callback.
        mAnimOther = (AnimationDrawable) imageView.getBackground();
        mAnimOther.start();
    }

    private void playAnimSelf(ImageView imageView) {
        mAnimSelf = (AnimationDrawable) imageView.getBackground();
        mAnimSelf.start();
    }

    /**
     * Each side stops its last-started animation and shows frame 0 again, so icons go back to
     * their resting image.
     */
    public void resetAnim() {
        if (mAnimOther != null) {
            mAnimOther.stop();
            mAnimOther.selectDrawable(0);
        }
        if (mAnimSelf != null) {
            mAnimSelf.stop();
            mAnimSelf.selectDrawable(0);
        }
    }

}
