/*
 * Carries one event whose int from tells the reader what kind it is, plus a payload chosen by the
 * constructor: a height, a map of string keys to Boolean flags, an AMap LatLng, a ChatMsgBean, or
 * up to four strings. Each constructor sets from and its own payload only, so every other field
 * stays null or 0 until a setter fills it. Nothing else marks which payload is present, so a
 * reader must check getFrom() to know which getter holds data.
 */
package tk.galnorix.dev.bean;

import com.amap.api.maps.model.LatLng;

import java.util.Map;

public class NormalEvent {
    private String message;
    private String message2;
    private String message3;
    private String message4;
    private int from;
    private int height;
    /**
     * The constructor and setter store the caller's map as given, and the getter returns that same
     * reference, so changes the sender makes after posting are seen by readers.
     */
    private Map<String, Boolean> watchMap;
    private ChatMsgBean chatBean;
    private LatLng mLatLng;


    public NormalEvent(int from) {
        this.from = from;
    }

    public NormalEvent(int from, int height) {
        this.from = from;
        this.height = height;
    }

    public NormalEvent(int from, Map<String, Boolean> watchMap) {
        this.from = from;
        this.watchMap = watchMap;
    }

    public NormalEvent(int from, LatLng latLng) {
        this.from = from;
        mLatLng = latLng;
    }

    public NormalEvent(int from, ChatMsgBean bean) {
        this.from = from;
        chatBean = bean;
    }

    /**
     * A bare null as the second argument does not compile, because the Map, LatLng, ChatMsgBean
     * and String overloads all accept it; cast it to the wanted type.
     */
    public NormalEvent(int from, String message) {
        this.from = from;
        this.message = message;
    }

    public NormalEvent(int from, String message, String message2) {
        this.from = from;
        this.message = message;
        this.message2 = message2;
    }

    /**
     * There is no three-string form; pass null for message3 or message4 when only three strings
     * are needed.
     */
    public NormalEvent(int from, String message, String message2, String message3, String message4) {
        this.from = from;
        this.message = message;
        this.message2 = message2;
        this.message3 = message3;
        this.message4 = message4;
    }


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Map<String, Boolean> getWatchMap() {
        return watchMap;
    }

    public void setWatchMap(Map<String, Boolean> watchMap) {
        this.watchMap = watchMap;
    }

    public String getMessage4() {
        return message4;
    }

    public void setMessage4(String message4) {
        this.message4 = message4;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(LatLng latLng) {
        mLatLng = latLng;
    }

    public ChatMsgBean getChatBean() {
        return chatBean;
    }

    public void setChatBean(ChatMsgBean chatBean) {
        this.chatBean = chatBean;
    }

    public String getMessage3() {
        return message3;
    }

    public void setMessage3(String message3) {
        this.message3 = message3;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
