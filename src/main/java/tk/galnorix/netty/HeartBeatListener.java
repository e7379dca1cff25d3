/*
 * Supplies the bytes the client sends as its periodic heartbeat.
 */
package tk.galnorix.netty;

public interface HeartBeatListener {

    /**
     * 获取心跳包数据
     */
    public byte[] getHeartBeat();
}
