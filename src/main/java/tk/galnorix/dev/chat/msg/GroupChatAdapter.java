/*
 * Shows a group chat message list in a RecyclerView, picking one of four row layouts from the
 * message type ("TXT" or "VOICE") and from whether the sender equals the stored user id, and a
 * blank row for any other type. getItemViewType chooses the type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills in text, time, avatar and click
 * listeners. Tapping a voice row plays its audio through one shared MediaPlayer and animates that
 * row's voice icon until playback completes. Long-pressing any row asks for confirmation and then
 * posts a report request for that message's id.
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

public class GroupChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * value, such as the -1 for unknown message types, falls through to a blank row.
     */
    private final int SELF_TXT = 1;
    private final int SELF_VOICE = 2;
    private final int OTHER_TXT = 3;
    private final int OTHER_VOICE = 4;

    /**
     * Holds the caller's list reference, not a copy, so the caller's later changes show up once
     * the adapter is notified.
     */
    private List<ChatMsgBean> mMsgList;
    /**
     * At most one player exists at a time: playAudio releases the previous one before creating a
     * new one.
     */
    private MediaPlayer mMediaPlayer;
    private Activity mContext;
    /**
     * Read once in the constructor, so a later change to the stored user id does not reclassify
     * rows of this adapter.
     */
    private String userId;

    /**
     * Last animations started for a voice icon, kept so resetAnim can stop them and rewind them to
     * their first frame.
     */
    private AnimationDrawable mAnimOther;
    private AnimationDrawable mAnimSelf;

    public GroupChatAdapter(Activity context, List<ChatMsgBean> list) {
        mContext = context;
        mMsgList = list;
        userId = MagicSPUtil.getUserId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == SELF_TXT) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_chat_self_txt, viewGroup, false);
            return new SelfTxtHolder(v);
        } else if (viewType == SELF_VOICE) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_chat_self_voice, viewGroup, false);
            return new SelfVoiceHolder(v);
        } else if (viewType == OTHER_TXT) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_chat_other_txt, viewGroup, false);
            return new OtherTxtHolder(v);
        } else if (viewType == OTHER_VOICE) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_chat_other_voice, viewGroup, false);
            return new OtherVoiceHolder(v);
        }
        // Reached for the -1 type, so rows with an unrecognised message type take up a blank view
        // instead of failing.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_blank, viewGroup, false);
        return new BlankHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelfTxtHolder) {
            ChatMsgBean bean = mMsgList.get(position);

            SelfTxtHolder selfTxtHolder = ((SelfTxtHolder) holder);
            selfTxtHolder.tvContent.setText(bean.getTxtContent());
            selfTxtHolder.tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
            loadImage(bean.getHeadImg(), selfTxtHolder.ivHead);

            // The timestamp shows only on every fifth position (0, 5, 10, ...); position 7, for
            // example, hides it. The else branch is needed because recycled holders keep the
            // visibility they were last given.
            if (position % 5 == 0) {
                selfTxtHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                selfTxtHolder.tvTime.setVisibility(View.GONE);
            }

        } else if (holder instanceof SelfVoiceHolder) {
            ChatMsgBean bean = mMsgList.get(position);

            SelfVoiceHolder selfVoiceHolder = ((SelfVoiceHolder) holder);
            // The length is printed as the raw media length followed by a seconds mark, e.g. 12
            // becomes 12″.
            selfVoiceHolder.tvLength.setText(bean.getMediaLength() + "″");
            selfVoiceHolder.tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
            loadImage(bean.getHeadImg(), selfVoiceHolder.ivHead);

            // msg voice click event
            selfVoiceHolder.llItem.setOnClickListener(v -> playAudio(bean.getMediaUrl(), ((SelfVoiceHolder) holder).ivVoice, 1));

            if (position % 5 == 0) {
                selfVoiceHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                selfVoiceHolder.tvTime.setVisibility(View.GONE);
            }

        } else if (holder instanceof OtherTxtHolder) {
            ChatMsgBean bean = mMsgList.get(position);

            OtherTxtHolder otherTxtHolder = ((OtherTxtHolder) holder);
            otherTxtHolder.tvContent.setText(bean.getTxtContent());
            otherTxtHolder.tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
            // An empty nickname falls back to the mine_protector string resource.
            otherTxtHolder.tvName.setText(NormalUtil.isEmpty(bean.getNickName()) ? mContext.getString(R.string.mine_protector) : bean.getNickName());
            // A sender equal to the stored IMEI gets the baby_head_default fallback avatar instead
            // of head_default.
            boolean equals = bean.getSender().equals(MagicSPUtil.getImei());
            loadImage(bean.getHeadImg(), otherTxtHolder.ivHead, equals);

            if (position % 5 == 0) {
                otherTxtHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                otherTxtHolder.tvTime.setVisibility(View.GONE);
            }

        } else if (holder instanceof OtherVoiceHolder) {
            ChatMsgBean bean = mMsgList.get(position);

            OtherVoiceHolder otherVoiceHolder = ((OtherVoiceHolder) holder);
            otherVoiceHolder.tvName.setText(NormalUtil.isEmpty(bean.getNickName()) ? mContext.getString(R.string.mine_protector) : bean.getNickName());
            otherVoiceHolder.tvLength.setText(bean.getMediaLength() + "″");
            otherVoiceHolder.tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
            boolean equals = bean.getSender().equals(MagicSPUtil.getImei());
            loadImage(bean.getHeadImg(), otherVoiceHolder.ivHead, equals);

            // msg voice click event
            otherVoiceHolder.llItem.setOnClickListener(v -> playAudio(bean.getMediaUrl(), ((OtherVoiceHolder) holder).ivVoice, 2));

            if (position % 5 == 0) {
                otherVoiceHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                otherVoiceHolder.tvTime.setVisibility(View.GONE);
            }
        }

        // long click for msg report
        holder.itemView.setOnLongClickListener(v -> {
            // The position captured at bind time picks the message whose id is reported. Returning
            // false means the long click is not marked as consumed.
            showReportDialog(position);
            return false;
        });

    }

    /**
     * Glide shows head_default when the avatar cannot be loaded.
     */
    private void loadImage(String avatar, ImageView iv) {
        Glide.with(mContext).load(avatar).error(R.drawable.head_default).into(iv);
    }

    /**
     * Same as the two-argument version, but when flagBaby is true the fallback image is
     * baby_head_default.
     */
    private void loadImage(String avatar, ImageView iv, boolean flagBaby) {
        if (flagBaby) {
            Glide.with(mContext).load(avatar).error(R.drawable.baby_head_default).into(iv);
        } else {
            Glide.with(mContext).load(avatar).error(R.drawable.head_default).into(iv);
        }


    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // msgType must be non-null, because equals is called on it directly. The sender is
        // compared with userId, so a row counts as self only when the two are equal.
        String msgType = mMsgList.get(position).getMsgType();
        String sender = mMsgList.get(position).getSender();
        if (msgType.equals("TXT")) {
            if (userId.equals(sender)) {
                return SELF_TXT;
            } else {
                return OTHER_TXT;
            }
        } else if (msgType.equals("VOICE")) {
            if (userId.equals(sender)) {
                return SELF_VOICE;
            } else {
                return OTHER_VOICE;
            }
        }
        return -1;
    }

    /**
     * Only the confirm button triggers report. Cancelling closes the dialog without sending
     * anything.
     */
    private void showReportDialog(int position) {
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(mContext);
        dialog.initDialog("举报", "是否确认举报这条消息？");
        dialog.setConfirmListener((dialog1, which) -> report(mMsgList.get(position).getId()));
        dialog.showDialog();
    }

    private void report(int id) {
        // The loading dialog shown here is dismissed in onFailed, and in onSuccess only while the
        // activity is not finishing.
        LoadDataDialog.getInstance().showDialog(mContext);

        RequestBody body = MagicUtil.getParamsBody(
                "id", id
        );

        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // dialog and toast calls in them touch the UI safely.
        MagicNet.getInstance().getAppService().reportChatMsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // If the activity is already finishing, the method returns before
                            // dismissing the dialog or showing the toast.
                            if (mContext.isFinishing()) return;
                            LoadDataDialog.getInstance().dismiss();

                            ToastUtil.showToast("举报成功，我们会对这条消息进行严格审核！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * Each holder caches its view lookups once. The ids must exist in the layout inflated for its
     * view type.
     */
    static class SelfTxtHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvContent;
        public ImageView ivHead;

        public SelfTxtHolder(View inflate) {
            super(inflate);
            this.tvTime = inflate.findViewById(R.id.tv_time);
            this.tvContent = inflate.findViewById(R.id.tv_content);
            this.ivHead = inflate.findViewById(R.id.iv_head);
        }
    }

    static class SelfVoiceHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvLength;
        public ImageView ivHead;
        public ImageView ivVoice;
        public LinearLayout llItem;

        public SelfVoiceHolder(View inflate) {
            super(inflate);
            this.tvTime = inflate.findViewById(R.id.tv_time);
            this.tvLength = inflate.findViewById(R.id.tv_length);
            this.ivHead = inflate.findViewById(R.id.iv_head);
            this.ivVoice = inflate.findViewById(R.id.iv_voice);
            this.llItem = inflate.findViewById(R.id.ll_item);
        }
    }

    static class OtherTxtHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvContent;
        public ImageView ivHead;
        public TextView tvName;

        public OtherTxtHolder(View inflate) {
            super(inflate);
            this.tvTime = inflate.findViewById(R.id.tv_time);
            this.tvContent = inflate.findViewById(R.id.tv_content);
            this.ivHead = inflate.findViewById(R.id.iv_head);
            this.tvName = inflate.findViewById(R.id.tv_name);
        }
    }

    static class OtherVoiceHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvLength;
        public ImageView ivHead;
        public ImageView ivVoice;
        public LinearLayout llItem;
        public TextView tvName;

        public OtherVoiceHolder(View inflate) {
            super(inflate);
            this.tvTime = inflate.findViewById(R.id.tv_time);
            this.tvLength = inflate.findViewById(R.id.tv_length);
            this.ivHead = inflate.findViewById(R.id.iv_head);
            this.ivVoice = inflate.findViewById(R.id.iv_voice);
            this.llItem = inflate.findViewById(R.id.ll_item);
            this.tvName = inflate.findViewById(R.id.tv_name);
        }
    }

    /**
     * Plays one voice message. Any current playback is released and all animations are rewound
     * first, so two clips never play at once. Playback and the icon animation start asynchronously
     * once preparation finishes, and completion rewinds the animations again. Errors from
     * setDataSource or prepareAsync are caught and only printed.
     */
    private void playAudio(String url, ImageView ivVoice, int flag) {
        try {
            releaseVoice();
            mMediaPlayer = new MediaPlayer();
            // For an empty url it returns here, after the old player is released but before any
            // animation is reset or the new player is prepared.
            if (NormalUtil.isEmpty(url)) return;
            resetAnim();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(mp -> {
                // 开始播放
                mp.start();
                // flag 1 animates as the user's own message, flag 2 as another user's message, and
                // any other value plays the audio without animation.
                if (flag == 1) {
                    playAnimSelf(ivVoice);
                } else if (flag == 2) {
                    playAnimOther(ivVoice);
                }
            });
            mMediaPlayer.setOnCompletionListener(mp -> resetAnim());
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放多媒体
     */
    public void releaseVoice() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } finally {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    /**
     * 播放其他用户语音动画
     * @param ivVoice 语音图标
     */
    private void playAnimOther(ImageView ivVoice) {
        // The icon's background must be an AnimationDrawable, otherwise this cast throws. The
        // instance is stored so resetAnim can stop it later.
        mAnimOther = (AnimationDrawable) ivVoice.getBackground();
        mAnimOther.start();
    }

    /**
     * 播放自己语音动画
     * @param ivVoice 语音图标
     */
    private void playAnimSelf(ImageView ivVoice) {
        mAnimSelf = (AnimationDrawable) ivVoice.getBackground();
        mAnimSelf.start();
    }

    /**
     * 重置语音播放动画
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
