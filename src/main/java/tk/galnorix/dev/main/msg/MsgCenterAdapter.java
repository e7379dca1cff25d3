/*
 * Backs a RecyclerView message list in which each MsgCenterBean becomes either a plain
 * notification row or a bind-application row, chosen in getItemViewType from the bean's
 * operateType. onCreateViewHolder inflates the layout for type 1 or 2, and onBindViewHolder parses
 * the bean's msgInfo JSON string to build the row from string resources. Plain rows pick icon and
 * text by msgType, then operateType; application rows pick by operateType, then applyStatus.
 * Application rows get a click listener that opens an apply-success or manage-apply screen through
 * goDetail and goCheck, or shows a toast. The relation list is fetched once in the constructor and
 * indexed by the JSON relation number during binding.
 */
package tk.galnorix.dev.main.msg;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.adpter.BlankHolder;
import tk.galnorix.dev.bean.MsgCenterBean;
import tk.galnorix.dev.bean.RelationBean;
import tk.galnorix.dev.login.bind.ShowApplyRefuseActivity;
import tk.galnorix.dev.login.bind.ShowApplySuccessActivity;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;

/**
 * The adapter never changes mList itself; getItemCount, getItemViewType and onBindViewHolder all
 * read it by position, so for a given index all three see the same bean.
 */
public class MsgCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These six operateType values mark bind-application messages; getItemViewType routes exactly
     * these to view type 2, and the ApplyMsgHolder branch and click listener compare against the
     * same constants.
     */
    private final static String APPLY = "CHILD_EXAMINE_BIND";
    private final static String APPLY2 = "CHILD_EXAMINE_BIND_BEFORE";
    private final static String APPLY3 = "CHILD_EXAMINE_BIND_AFTER";
    /**
     * ADMIN rows always show the applicant-name layout, and clicking them is the only case that
     * calls goCheck to open ManageApplyActivity.
     */
    private final static String ADMIN = "APPLY_BIND_WATCH";
    private final static String AGREE = "AGREE_EXAMINE_BIND";
    private final static String REJECT = "REJECT_EXAMINE_BIND";
    /**
     * Used to inflate layouts, resolve strings and colors, and start activities from click
     * handlers.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so if the caller changes this list, the adapter sees the
     * change once it is notified.
     */
    private List<MsgCenterBean> mList;
    /**
     * Read once in the constructor rather than on each bind; onBindViewHolder indexes it with the
     * JSON relation number to get the head icon.
     */
    private final List<RelationBean> mRelationList;
    public MsgCenterAdapter(Context con, List<MsgCenterBean> list) {
        mContext = con;
        mList = list;
        mRelationList = NormalUtil.getRelationList();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The values 1 and 2 must match what getItemViewType returns: 1 inflates the plain
        // notification layout and 2 inflates the application layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_center_normal, parent, false);
            NormalMsgHolder normalMsgHolder = new NormalMsgHolder(view);
            return normalMsgHolder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_center_apply, parent, false);
            ApplyMsgHolder applyMsgHolder = new ApplyMsgHolder(view);
            return applyMsgHolder;
        } else {
            // Any other view type gets the blank layout wrapped in BlankHolder, which
            // onBindViewHolder leaves untouched because it matches neither instanceof check.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_blank, parent, false);
            BlankHolder blankHolder = new BlankHolder(view);
            return blankHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on position, which gives the same result
        // because the view type decided which holder class was created.
        if (holder instanceof NormalMsgHolder) {
            MsgCenterBean bean = mList.get(position);
            String msgType = bean.getMsgType();
            String operateType = bean.getOperateType();
            ((NormalMsgHolder) holder).tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
            // These default to empty strings, so any key missing from msgInfo just drops that part
            // from the concatenated text instead of printing null.
            String babyName = "";
            String fenceName = "";
            String operator = "";
            String content = "";
            try {
                // If msgInfo is not valid JSON the constructor throws, and all four parts stay
                // empty; the row is still bound below using those empty values.
                JSONObject object = new JSONObject(bean.getMsgInfo());
                if (object.has("babyName")) {
                    // The trailing space separates the name from the following resource text;
                    // babyName "Tom" gives "Tom " followed by the alert string.
                    babyName = object.getString("babyName") + " ";
                }
                if (object.has("fenceName")) {
                    // Wrapped as " [name]" because it is appended after the alert text, so
                    // fenceName "School" ends up at the end as " [School]".
                    fenceName = " [" + object.getString("fenceName") + "]";
                }
                // Unlike babyName, the operator is used only when present and non-empty, so an
                // empty operator adds no stray leading space.
                if (object.has("operator")&& !NormalUtil.isEmpty(object.getString("operator"))) {
                    operator = object.getString("operator") + " ";
                }
                // Shown verbatim, with no resource lookup, for the APP_MESSAGE_BATCH case.
                if (object.has("content")) {
                    content = object.getString("content");
                }
            } catch (JSONException e) {
                // The exception is only logged; whatever fields were read before the failure keep
                // their values and binding continues.
                e.printStackTrace();
            }
            // Either the operator followed by a space, or empty; most setting-change texts are
            // built as this prefix plus a resource string.
            String finalOperator = operator;
            // The outer switch on msgType picks the icon and the family of texts, and each case
            // then narrows by operateType; an unknown operateType falls back to a generic
            // per-family hint with no operator or baby name.
            switch (msgType) {
                case "WATCH_SET_CHANGE":
                    ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                    // Every listed operateType here sets text as operator prefix plus a fixed
                    // string, so operator "Mum" and FACTORY yield "Mum " followed by the
                    // factory-reset string.
                    switch (operateType) {
                        case "LOW_BAT_LEFT_SET":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.set_low_bat));
                            break;
                        case "EDIT_BOOT_OFF":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.modify_the_timing_switch));
                            break;
                        case "DEL_WIFI":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.delete_wifi));
                            break;
                        case "FREQUENCY":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.set_positioning_frequency));
                            break;
                        case "SET_APP_STATUS":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.app_switch_status));
                            break;
                        case "EDIT_SILENCE_TIME":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.modify_class_disable));
                            break;
                        case "EDIT_ALARM":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.msg_edit_alarm));
                            break;
                        case "FACTORY":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.restore_factory_settings));
                            break;
                        case "DEL_APP_STATUS_CONFIG":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.delete_apm_time));
                            break;
                        case "OPEN_DIAL":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.open_dial));
                            break;
                        case "POWER_OFF":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.remote_shutdown));
                            break;
                        case "OPEN_SMS_STATUS":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.open_sms_status));
                            break;
                        case "ADD_ALARM":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.add_an_alarm_clock));
                            break;
                        case "DISABLE_SILENCE_TIME":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.disable_classes));
                            break;
                        case "CLOSE_SMS_STATUS":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.close_sms_status));
                            break;
                        case "DEL_ALARM":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.delete_alarm_clock));
                            break;
                        case "OPEN_REJECT_CALL":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.stranger_btn_on));
                            break;
                        case "HEALTH_FREQUENCY":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.set_health_frequency));
                            break;
                        case "DISABLE_ALARM":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.disable_alarm_clock));
                            break;
                        case "CLOSE_DIAL":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.turn_off_the_dial));
                            break;
                        case "UPDATE_HOME_SCHOOL":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.msg_edit_baby_info));
                            break;
                        case "SET_APP_STATUS_CONFIG":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.switch_apm_time));
                            break;
                        case "DISABLE_BOOT_OFF":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.disable_timed_switch_on_off));
                            break;
                        case "RESET":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.restart_the_watch));
                            break;
                        case "CLOSE_REJECT_CALL":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.stranger_btn_off));
                            break;
                        case "UPDATE_APP_STATUS_CONFIG":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.update_apm_time));
                            break;
                        case "DEL_BOOT_OFF":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.delete_timed_switch_on_off));
                            break;
                        case "DEL_SILENCE_TIME":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.delete_class_disable));
                            break;
                        case "ADD_APP_STATUS_CONFIG":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.add_apm_time));
                            break;
                        case "ADD_WIFI":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.add_wifi));
                            break;
                        case "ADD_SILENCE_TIME":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.add_class_ban));
                            break;
                        case "ADD_BOOT_OFF":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.add_a_timing_switch));
                            break;
                        case "ENABLE_ALARM":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.enable_alarm_clock));
                            break;
                        case "ENABLE_SILENCE_TIME":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.enable_class_disable));
                            break;
                        case "ENABLE_BOOT_OFF":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.enable_timed_switch_on_off));
                            break;
                        // Both baby-info updates share one text in this family, whereas under
                        // OTHER the head update gets its own avatar string.
                        case "UPDATE_BABY_INFO":
                        case "UPDATE_BABY_HEAD":
                            ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.modify_baby_information));
                            break;
                        // The fallback shows only the generic watch-settings-changed text, with no
                        // operator prefix.
                        default:
                            ((NormalMsgHolder) holder).tvDesc.setText(mContext.getString(R.string.watch_set_change));
                            break;
                    }
                    break;
                case "FENCE_REMIND":
                    ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_geofence);
                    // Add, update and delete edits are prefixed with the operator, while the in
                    // and out alerts use babyName and append fenceName; for example, babyName
                    // "Tom" and fenceName "School" with OUT_FENCE_ALERT gives "Tom " plus the
                    // leaving text plus " [School]".
                    if (operateType.equals("DEL_FENCE")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.del_fence));
                    } else if (operateType.equals("ADD_FENCE")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.msg_add_fence));
                    } else if (operateType.equals("UPDATE_FENCE")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.update_fence));
                    } else if (operateType.equals("OUT_FENCE_ALERT")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(babyName + mContext.getString(R.string.leaving_the_electronic_fence) + fenceName);
                    } else if (operateType.equals("IN_FENCE_ALERT")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(babyName + mContext.getString(R.string.entering_the_electronic_fence) + fenceName);
                    } else {
                        ((NormalMsgHolder) holder).tvDesc.setText(mContext.getString(R.string.msg_fence_hint));
                    }
                    break;
                // Unlike the other cases, OTHER sets the icon inside each branch because SOS uses
                // the SOS icon and every other branch uses the timer-reboot icon.
                case "OTHER":
                    // The SOS text uses neither operator nor baby name; the unmatched final branch
                    // shows the literal "OTHER".
                    if (operateType.equals("SOS")) {
                        ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_sos);
                        ((NormalMsgHolder) holder).tvDesc.setText(mContext.getString(R.string.sos_hint));
                    } else if (operateType.equals("END_VIDEO")) {
                        ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                        ((NormalMsgHolder) holder).tvDesc.setText(babyName + mContext.getString(R.string.cancel_video));
                    }else if (operateType.equals("UPDATE_BABY_INFO")) {
                        ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.modify_baby_information));
                    }else if (operateType.equals("UPDATE_BABY_HEAD")) {
                        ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.modify_baby_avatar));
                    }else if (operateType.equals("UPDATE_BABY_SCHOOL")) {
                        ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.msg_edit_baby_info));
                    }else if (operateType.equals("CANCAL_SMS_SUB")) {
                        ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.cancel_subscribe_sms));
                    }else if (operateType.equals("SMS_SUB")) {
                        ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.subscribe_sms));
                    }else if (operateType.equals("APP_MESSAGE_BATCH")) {
                        ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator +content);
                    } else {
                        ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                        ((NormalMsgHolder) holder).tvDesc.setText("OTHER");
                    }
                    break;
                // SET_SOS is prefixed with the operator, FALL_WARN with babyName, and anything
                // else gets the plain SOS hint.
                case "SOS_REMIND":
                    ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_sos);
                    if (operateType.equals("SET_SOS")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.msg_set_sos));
                    } else if (operateType.equals("FALL_WARN")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(babyName + mContext.getString(R.string.fall_warn));
                    } else {
                        ((NormalMsgHolder) holder).tvDesc.setText(mContext.getString(R.string.sos_hint));
                    }
                    break;
                // Besides add, edit and delete of contacts, DEL_BIND is also shown here, with the
                // operator prefix and the unbind-success text.
                case "PHONE_BOOK":
                    ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_contact_book);
                    if (operateType.equals("DEL_PHONE_BOOK")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.msg_del_contact));
                    } else if (operateType.equals("ADD_PHONE_BOOK")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.msg_add_contact));
                    } else if (operateType.equals("EDIT_PHONE_BOOK")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.msg_edit_contact));
                    }else if (operateType.equals("DEL_BIND")) {
                        ((NormalMsgHolder) holder).tvDesc.setText(finalOperator + mContext.getString(R.string.unbind_suc));
                    } else {
                        ((NormalMsgHolder) holder).tvDesc.setText(mContext.getString(R.string.msg_contact_modify));
                    }
                    break;
                // Low-battery rows ignore both operateType and the parsed JSON and always show the
                // same hint.
                case "LOW_BAT":
                    ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_reserve_emergency_power);
                    ((NormalMsgHolder) holder).tvDesc.setText(mContext.getString(R.string.msg_low_bat_hint));
                    break;
                // An unrecognised msgType shows the literal text "OTHER" with the timer-reboot
                // icon.
                default:
                    ((NormalMsgHolder) holder).ivIcon.setImageResource(R.drawable.function_ic_timer_reboot);
                    ((NormalMsgHolder) holder).tvDesc.setText("OTHER");
                    break;
            }
        } else if (holder instanceof ApplyMsgHolder) {
            // Every field read here with getString or getInt is required: relation, name, and imei
            // in the branches that show it. If one is missing or msgInfo is not valid JSON, the
            // JSONException skips the rest of this row's binding, and the handler below blanks the
            // time, icon, texts and click listener.
            try {
                // Read inside the try so that the catch can still clear this holder when parsing
                // fails.
                MsgCenterBean bean = mList.get(position);
                String operateType = bean.getOperateType();
                // A parse failure here jumps straight to the catch, which resets the row so
                // recycled content from another message does not remain visible.
                JSONObject object = new JSONObject(bean.getMsgInfo());
                // The JSON relation value is used directly as a list index, so it must lie between
                // 0 and the relation list size minus one.
                RelationBean relationBean = mRelationList.get(object.getInt("relation"));
                String name = object.getString("name");
                // Defaults to empty when accountId is absent or empty; this value fills the
                // account slot in the name layout and is passed to goDetail on click.
                String account = "";
                if (object.has("accountId") && !NormalUtil.isEmpty(object.getString("accountId"))) {
                    account = object.getString("accountId");
                }
                // A missing applyStatus counts as "0"; in the AGREE and REJECT/APPLY3 branches,
                // "0" selects the device-IMEI layout and any other value selects the
                // applicant-name layout.
                String applyStatus = "0";
                if (object.has("applyStatus")) {
                    applyStatus = object.getString("applyStatus");
                }
                ((ApplyMsgHolder) holder).tvTime.setText(NormalUtil.parseTime(bean.getCreateTime()));
                ((ApplyMsgHolder) holder).ivHead.setImageResource(relationBean.getIconId());
                ((ApplyMsgHolder) holder).tvRelation.setText(name);
                // An agreed message always shows the pass text in the accent color; applyStatus
                // only decides which of the two layouts carries it.
                if (operateType.equals(AGREE)) {
                    // Each layout sets the visibility of all four toggled views, because holders
                    // are recycled and a row would otherwise keep the visibility left by whichever
                    // message it showed before.
                    if (applyStatus.equals("0")) {
                        ((ApplyMsgHolder) holder).tvDevice.setText(mContext.getString(R.string.phone_protect_imei, object.getString("imei")));
                        ((ApplyMsgHolder) holder).tvBe.setVisibility(View.VISIBLE);
                        ((ApplyMsgHolder) holder).tvMyApply.setVisibility(View.VISIBLE);
                        ((ApplyMsgHolder) holder).tvRelation.setVisibility(View.GONE);
                        ((ApplyMsgHolder) holder).tvApplyFlag.setVisibility(View.GONE);
                        ((ApplyMsgHolder) holder).tvState.setText(mContext.getString(R.string.check_pass));
                        ((ApplyMsgHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.clr_2150F5));
                    } else {
                        String finalName = name;
                        // Names of 21 or more characters are cut to their first 20 plus "...": a
                        // 25-character name becomes 23 characters, while a 20-character name is
                        // shown unchanged.
                        if (!NormalUtil.isEmpty(name) && name.length() >= 21) {
                            finalName = name.substring(0, 20) + "...";
                        }
                        ((ApplyMsgHolder) holder).tvDevice.setText(mContext.getString(R.string.phone_protect_imei2, finalName, account));
                        ((ApplyMsgHolder) holder).tvBe.setVisibility(View.GONE);
                        ((ApplyMsgHolder) holder).tvMyApply.setVisibility(View.GONE);
                        ((ApplyMsgHolder) holder).tvRelation.setVisibility(View.VISIBLE);
                        ((ApplyMsgHolder) holder).tvApplyFlag.setVisibility(View.VISIBLE);
                        ((ApplyMsgHolder) holder).tvState.setText(mContext.getString(R.string.check_pass));
                        ((ApplyMsgHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.clr_2150F5));
                    }
                } else if (operateType.equals(REJECT) || operateType.equals(APPLY3)) {
                    // Here applyStatus "0" shows the not-passed text and any other value shows the
                    // refused text, both in red; the click toast for these types always shows the
                    // refused text.
                    if (applyStatus.equals("0")) {
                        ((ApplyMsgHolder) holder).tvDevice.setText(mContext.getString(R.string.phone_protect_imei, object.getString("imei")));
                        ((ApplyMsgHolder) holder).tvBe.setVisibility(View.VISIBLE);
                        ((ApplyMsgHolder) holder).tvMyApply.setVisibility(View.VISIBLE);
                        ((ApplyMsgHolder) holder).tvRelation.setVisibility(View.GONE);
                        ((ApplyMsgHolder) holder).tvApplyFlag.setVisibility(View.GONE);
                        ((ApplyMsgHolder) holder).tvState.setText(mContext.getString(R.string.check_not_pass));
                        ((ApplyMsgHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else {
                        // Same 20-character truncation rule as in the AGREE branch.
                        String finalName = name;
                        if (!NormalUtil.isEmpty(name) && name.length() >= 21) {
                            finalName = name.substring(0, 20) + "...";
                        }
                        ((ApplyMsgHolder) holder).tvDevice.setText(mContext.getString(R.string.phone_protect_imei2, finalName, account));
                        ((ApplyMsgHolder) holder).tvBe.setVisibility(View.GONE);
                        ((ApplyMsgHolder) holder).tvMyApply.setVisibility(View.GONE);
                        ((ApplyMsgHolder) holder).tvRelation.setVisibility(View.VISIBLE);
                        ((ApplyMsgHolder) holder).tvApplyFlag.setVisibility(View.VISIBLE);
                        ((ApplyMsgHolder) holder).tvState.setText(mContext.getString(R.string.had_refuse));
                        ((ApplyMsgHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.red));
                    }
                } else if (operateType.equals(APPLY) || operateType.equals(APPLY2)) {
                    ((ApplyMsgHolder) holder).tvDevice.setText(mContext.getString(R.string.phone_protect_imei, object.getString("imei")));
                    ((ApplyMsgHolder) holder).tvBe.setVisibility(View.VISIBLE);
                    ((ApplyMsgHolder) holder).tvMyApply.setVisibility(View.VISIBLE);
                    ((ApplyMsgHolder) holder).tvRelation.setVisibility(View.GONE);
                    ((ApplyMsgHolder) holder).tvApplyFlag.setVisibility(View.GONE);
                    ((ApplyMsgHolder) holder).tvState.setText(mContext.getString(R.string.wait_check));
                    ((ApplyMsgHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.clr_2150F5));
                } else if (operateType.equals(ADMIN)) {
                    // ADMIN ignores applyStatus and always uses the name layout with a
                    // waiting-for-review state, truncating long names as above.
                    String finalName = name;
                    if (!NormalUtil.isEmpty(name) && name.length() >= 21) {
                        finalName = name.substring(0, 20) + "...";
                    }
                    ((ApplyMsgHolder) holder).tvDevice.setText(mContext.getString(R.string.phone_protect_imei2, finalName, account));
                    ((ApplyMsgHolder) holder).tvBe.setVisibility(View.GONE);
                    ((ApplyMsgHolder) holder).tvMyApply.setVisibility(View.GONE);
                    ((ApplyMsgHolder) holder).tvRelation.setVisibility(View.VISIBLE);
                    ((ApplyMsgHolder) holder).tvApplyFlag.setVisibility(View.VISIBLE);
                    ((ApplyMsgHolder) holder).tvState.setText(mContext.getString(R.string.waiting_check));
                    ((ApplyMsgHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.clr_2150F5));

                }
                // account is reassigned above, so it is not effectively final and cannot be
                // captured by the lambda; this copy can.
                String finalAccount = account;
                ((ApplyMsgHolder) holder).rlDetail.setOnClickListener(v -> {
                    // The listener is replaced on every bind and captures this bean and
                    // operateType, so a recycled holder always acts on the message it currently
                    // shows.
                    if (operateType.equals(APPLY) || operateType.equals(APPLY2)) {
                        // Always passes status "0", so goDetail opens the success screen with the
                        // account as adminMail.
                        goDetail(finalAccount, "0");
                    } else if (operateType.equals(ADMIN)) {
                        // Hands the message id and the raw msgInfo JSON string to the review
                        // screen, which is separate from the fields parsed here.
                        goCheck(bean.getId(), bean.getMsgInfo());
                    } else if (operateType.equals(AGREE)) {
                        ToastUtil.showToast(mContext.getString(R.string.check_pass));
                    } else if (operateType.equals(REJECT) || operateType.equals(APPLY3)) {
                        ToastUtil.showToast(mContext.getString(R.string.had_refuse));
                    }
                });
            } catch (JSONException e) {
                // The toggled views' visibility is not reset here, so they keep whatever state the
                // holder last had.
                e.printStackTrace();
                ((ApplyMsgHolder) holder).tvTime.setText("");
                ((ApplyMsgHolder) holder).ivHead.setImageDrawable(null);
                ((ApplyMsgHolder) holder).tvRelation.setText("");
                ((ApplyMsgHolder) holder).tvDevice.setText("");
                ((ApplyMsgHolder) holder).tvState.setText("");
                ((ApplyMsgHolder) holder).rlDetail.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per bean; an empty list shows no rows.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on operateType and must stay in step with the six constants that
        // the application binding branch handles.
        String operateType = mList.get(position).getOperateType();
        // 2: bind application messages, 1: ordinary notifications
        if (operateType.equals(AGREE) || operateType.equals(REJECT) || operateType.equals(APPLY) || operateType.equals(APPLY2) || operateType.equals(APPLY3) || operateType.equals(ADMIN)) {
            // Type 2 makes onCreateViewHolder build an ApplyMsgHolder.
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Each view is looked up once when the layout is inflated, and the fields are then reused
     * across every rebinding of this holder.
     */
    static class ApplyMsgHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public ImageView ivHead;
        public TextView tvRelation;
        public TextView tvDevice;
        public TextView tvBe;
        public TextView tvState;
        public RelativeLayout rlDetail;
        public TextView tvMyApply;
        public TextView tvApplyFlag;

        /**
         * The ids must exist in the item_msg_center_apply layout, or the matching field stays null
         * and binding fails when it is used.
         */
        public ApplyMsgHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvRelation = itemView.findViewById(R.id.tv_relation);
            tvDevice = itemView.findViewById(R.id.tv_device);
            tvBe = itemView.findViewById(R.id.tv_be);
            tvState = itemView.findViewById(R.id.tv_state);
            rlDetail = itemView.findViewById(R.id.rl_detail);
            tvMyApply = itemView.findViewById(R.id.tv_my_apply);
            tvApplyFlag = itemView.findViewById(R.id.tv_apply_flag);
        }
    }

    /**
     * Its fields are private, yet the enclosing adapter can still read them because Java lets an
     * outer class access a nested class's private members.
     */
    static class NormalMsgHolder extends RecyclerView.ViewHolder {
        private TextView tvDesc;
        private TextView tvTime;
        private ImageView ivIcon;

        public NormalMsgHolder(@NonNull View itemView) {
            super(itemView);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * The adminName parameter receives the application's accountId. Status "0" opens the success
     * screen and "2" opens the refuse screen; any other status starts nothing.
     */
    private void goDetail(String adminName, String status) {
        if (status.equals("0")) {
            Intent intent = new Intent(mContext, ShowApplySuccessActivity.class);
            // The fromDetail flag is set to true alongside the account so the success screen
            // receives both values from this adapter.
            intent.putExtra("adminMail", adminName);
            intent.putExtra("fromDetail", true);
            mContext.startActivity(intent);
        } else if (status.equals("2")) {
            // The refuse screen is started with no extras at all.
            Intent intent = new Intent(mContext, ShowApplyRefuseActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Passes the message id and its raw msgInfo JSON to ManageApplyActivity so that screen can act
     * on this specific application.
     */
    private void goCheck(int id, String object) {
        Intent intent = new Intent(mContext, ManageApplyActivity.class);
        intent.putExtra("msgInfo", object);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }
}
