/*
 * Lists watch functions, each with a string protocol code, a display name and a layout view id
 * from R. Every code is distinct, so a code maps to exactly one constant. View ids repeat: the
 * five health entries share one, and ALARM, CLASS_DISABLE and BOOT_ON_OFF share theirs with their
 * old-protocol twins. Entries with -1 have no view id.
 */
package tk.galnorix.dev.bean;

import tk.galnorix.watch.R;

/**
 * 手表功能枚举
 */
public enum WatchFuncEnum {

    /**
     * Codes are strings, and the constants are not in numeric order of their codes, so lookups
     * must compare code strings rather than rely on position or ordinal.
     */
    E_SIM("27", "eSIM管家", R.id.ll_esim),
    CONTACTS("0", "通讯录", R.id.ll_contacts),
    SOS("1", "SOS号码设置", R.id.ll_sos),
    BIND_FAMILY("1000", "绑定家庭成员", R.id.ll_bind_family_member),
    HISTORY_TRACK("14", "历史轨迹", R.id.ll_history_track),
    FENCE("15", "电子围栏", R.id.ll_fence),
    REMOTE_LISTENER("6", "远程监听", R.id.ll_remote_monitor),
    REMOTE_PHOTO("18", "远程拍照/相册", R.id.ll_camera),
    ALARM("19", "闹钟", R.id.ll_alarm_clock),
    STEP("17", "健康计步", R.id.ll_health_step),
    CLASS_DISABLE("7", "上课禁用", R.id.ll_class_disable),
    REFUSE_STRANGE("8", "拒绝陌生人", R.id.ll_refuse_stranger),
    EMERGENCY_BAT("25", "预留紧急电量", R.id.ll_emergency_power),
    DIAL("5", "拨号盘", R.id.ll_dial_board),
    REMOTE_SHUT_DOWN("21", "远程关机", R.id.ll_remote_shut_down),
    BOOT_ON_OFF("22", "定时开关机", R.id.ll_time_switcher),
    LOCATE_FREQUENCY("16", "定位频率设置", R.id.ll_locate_frequency),
    REBOOT("24", "重启", R.id.ll_reboot),
    FACTORY("26", "恢复出厂设置", R.id.ll_reset),
    HEALTH_MANAGE1("28", "健康-新跳绳", R.id.ll_app_health),
    HEALTH_MANAGE2("29", "健康-心率血氧", R.id.ll_app_health),
    HEALTH_MANAGE3("30", "健康-血压", R.id.ll_app_health),
    HEALTH_MANAGE4("31", "健康-体温", R.id.ll_app_health),
    HEALTH_MANAGE5("32", "健康-睡眠", R.id.ll_app_health),
    APP_MANAGE("33", "应用管理", R.id.ll_app_manage),
    RECEIVE_SMS2("34", "代收手表短信", R.id.ll_sms),
    TIME_ZONE("35", "时区设置", -1),
    LANGUAGE_SET("36", "语言设置", -1),
    INPUT_WIFI("37", "为手表连接Wifi", R.id.ll_connect_wifi),
    CHAT_OLD("-9", "旧协议-微聊", -1),
    VIDEO_OLD("10", "旧协议-视频通话", -1),
    ALARM_OLD("20", "旧协议-闹钟", R.id.ll_alarm_clock),
    CLASS_DISABLE_OLD("11", "旧协议-上课禁用", R.id.ll_class_disable),
    BOOT_ON_OFF_OLD("23", "旧协议-定时开关机", R.id.ll_time_switcher),


    //手机APP扩展协议
    WATCH_LOCATE("-100", "手表定位", -1),
    /**
     * The app-side entries, starting with WATCH_LOCATE above, use codes -100 through -108, and
     * none has a view id.
     */
    PHONE_LOCATE("-101", "手机定位", -1),
    WECHAT("-102", "微聊", -1),
    START_VIDEO("-103", "视频", -1),
    END_VIDEO("-104", "结束视频", -1),
    NOTIFICATION("-105", "消息中心", -1),
    BABY_INFO("-106", "宝贝资料", -1),
    SELF_INFO("-107", "个人资料", -1),
    GROUP_WECHAT("-108", "群聊", -1);

    public final String code;
    public final String name;
    public final int rId;

    /**
     * The fields are public and final, so callers read code, name and rId directly, and these
     * values never change after the constant is built.
     */
    WatchFuncEnum(String code, String name, int rId) {
        this.code = code;
        this.name = name;
        this.rId = rId;
    }
}
