/*
 * Shared constants: message type strings, platform and map codes, push kinds, numeric event codes
 * from 9000 up, theme ids and a few feature flags. Every field is implicitly public static final.
 * All except APP_NAME are compile-time constants, which Java copies into the code that reads them.
 */
package tk.galnorix.dev.util;

import io.agora.rtc.R;

import tk.galnorix.dev.app.JCApplication;

public interface JCConstant {



    /**
     * Not a compile-time constant, so reading it initialises this interface and calls getString on
     * JCApplication's context. That context must already exist by then. The name is resolved once,
     * in the language configured at that moment.
     */
    String APP_NAME = JCApplication.getContext().getString(R.string.app_name);

    String VOICE ="VOICE";
    String TXT ="TXT";

    String WATCH_TO_APP = "WATCH_TO_APP";
    String APP_TO_WATCH="APP_TO_WATCH";
    /**
     * APP_TYPE and TYPE_GOOGLE hold the same string, so a received value cannot tell which of the
     * two was meant.
     */
    String APP_TYPE = "ANDROID";
    String TYPE_GOOGLE = "ANDROID";
    String TYPE_ALI = "ANDROID_ALIYUN";

    String FAMILY_CHAT ="FAMILY_CHAT";
    /**
     * GAO_DE and GOOGLE reuse the values 1 and 2, as do PUSH_VIDEO_CALL and PUSH_VOICE, so these
     * codes are distinct only within their own group.
     */
    int GAO_DE = 1;
    int GOOGLE = 2;

    String WATCHOS_ANDROID = "ADOS";


    int PUSH_VIDEO_CALL = 1;
    int PUSH_VOICE = 2;


    /****              Event Handle              ****/
    int SIGN_OUT = 9000;
    /**
     * Event codes run from 9000 to 9054, with 9004 unused and 9049 taken by THEME_CHANGE below.
     * Handlers tell events apart only by number, so a new event needs a value not already used in
     * this range.
     */
    int CREATE_ACCOUNT_OVER = 9001;
    int BIND_FLOW_CLOSE = 9002;
    int CLOSE_LOGIN = 9003;
    int INIT_CURRENT_HEAD = 9005;
    int UPDATE_USER_INFO = 9006;
    int GET_BOUND_WATCH_FAILED = 9007;
    /*完善宝贝信息之后数据要通用*/
    int EDIT_REFRESH = 9008;
    /*修改绑定手表*/
    int CHANGE_WATCH = 9009;
    /*跳转到宝贝信息Fragment*/
    int BABY_INFO = 9010;
    /*跳转到卫士Fragment*/
    int JUMP_WATCH_FRAGMENT = 9011;
    int END_VIDEO_CALL = 9012;
    int GO_VIDEO_CALL = 9013;
    int RESET_CALL_ICON = 9014;
    int GO_CALL_PHONE = 9015;
    int UPDATE_DEVICE_LIST = 9016;
    /*聊天的消息数量统计*/
    int PUSH_CHAT_SINGLE = 9017;
    /*接收亲友的群聊消息*/
    int PUSH_CHAT_FAMILY = 9018;
    /*推送宝贝申请绑定*/
    int PUSH_APPLY_BIND = 9019;
    /*绑定提醒检查*/
    int PUSH_CHECK_OVER = 9020;
    /*消息中心更新*/
    int UPDATE_MSG_CENTER = 9021;

    /*设备详情数据更新*/
    int REFRESH_DEVICE_DATA = 9022;

    /*主界面重载*/
    int RELOAD_MAIN_UI = 9023;
    /*地图准备就绪*/
    int MAP_READY = 9024;
    /*通用的挂断电话*/
    int PUSH_END_VIDEO = 9025;
    /*删除围栏*/
    int DEL_FENCE = 9026;
    int MSG_UNREAD_COUNT = 9027;
    int PUSH_WATCH_LOCATION = 9028;
    int UPDATE_PROTECTOR_HEAD = 9029;
    int E_SIM_REBOOT = 9030;
    int E_SIM_CONNECT_STATE = 9031;
    int E_SIM_CLOSE_DEVICE = 9032;
    int E_SIM_CLOSE_FIRST = 9033;

    // ################### H5 使用 ########################
    int MAP_LOCATION = 9034;
    int MAP_START_LOCATION = 9035;
    int MAP_CLICK = 9036;
    int GOOGLE_MAP_READY = 9037;
    int SIDE_CHANGE_WATCH = 9038;
    int MAP_CAMERA_OVER = 9039;
    int GO_CALL_PHONE_OFF_LINE = 9040;

    int SHORTCUT_UPDATE = 9041;
    int SHORTCUT_RA = 9042;
    int SHORTCUT_SHUTDOWN = 9043;
    int SHORTCUT_REBOOT = 9044;
    int SHORTCUT_FACTORY = 9045;
    int WATCH_TOP_HEIGHT = 9046;
    int WATCH_PUSH_END_VIDEO = 9047;
    int GO_VIDEO_REAL = 9048;

    //实时通话界面统计来电、IM消息支持多账号
    int CHAT_UPDATE_COUNT = 9050;
    int ACCOUNT_OFFLINE = 9051;
    int MAIN_MSG_FLAG = 9052;

    int REFRESH_WIFI_LIST = 9053;

    int UPDATE_ACCOUNT = 9054;

    String APP_DOWN_URL = "https://www.watchapp.example/app/download/";

    /*主题变化*/
    int THEME_DARK = 11;
    /**
     * Theme ids use 10 to 13, outside the event range. The event announcing a theme change uses
     * 9049, the gap between 9048 and 9050.
     */
    int THEME_GREEN = 12;
    int THEME_ORANGE = 13;
    int THEME_DEFAULT = 10;
    int THEME_CHANGE = 9049;

    /*需要打开切换手表页面*/
    boolean OPEN_CHANGE_WATCH = false;

    /**
     * The boolean flags are compile-time constants, so any branch that tests them is fixed when
     * the reading class is compiled.
     */
    boolean PHONE_LOGIN = true;

    /*手表远端显示采集*/
    boolean HIDE_REMOTE_GUARD = false;

}
