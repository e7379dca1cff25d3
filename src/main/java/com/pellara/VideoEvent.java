package com.pellara;

/**
 * EventBus event of the video call screen. from 9012 (END_VIDEO_CALL) carries the room id in
 * message and the watch's imei in message2.
 */
public class VideoEvent {
    private int from;
    private String message;
    private String message2;

    public VideoEvent(int from, String message, String message2) {
        this.from = from;
        this.message = message;
        this.message2 = message2;
    }

    public int getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage2() {
        return message2;
    }
}
