/*
 * Keeps one shared NettyClient and its settings as static state. startConnect builds the client
 * with a heartbeat that rebuilds its packet from the stored user id, and routes client messages to
 * a handler. The handler passes data to NettyDataParse, and on disconnect or failure codes it
 * schedules a delayed restart. releaseNetty stops and clears the client, so startConnect can then
 * build a new one.
 */
package tk.galnorix.netty;

import android.os.Handler;
import android.os.Message;

import com.orhanobut.logger.Logger;

import tk.galnorix.dev.util.MagicSPUtil;

public class NettyConfig {
    public static final String address = "https://server.example/";
    public static final int port = 8877;


    /**
     * 用户Id
     */
    public static String userId = "000000000000000";
    /**
     * 间隔多久发送心跳包
     */
    public static final int allIdleTime = 2*60*1000;
    /**
     * 多久检查一次读，读心跳包
     */
    public static final int readerIdleTime = 2*60*1000;
    /**
     * 多久发检查一次心跳包
     */
    public static final int writerIdleTime = 2*60*1000;
    /**
     * 重连时间
     */
    public static final int reconnectTime = 5*1000;
    /**
     * Null means released or never started; the heartbeat and the delayed reconnect both check it
     * before acting.
     */
    public static NettyClient client;

    /**
     * 上次开始连接的时间
     */
    public static long lastReconnectTime = 0;
    /**
     * Does nothing while a client exists, so calling it twice opens no second connection.
     */
    public static void startConnect(){
        if (client == null){
            client = new NettyClient();
            //设置心跳包
            client.addHeartBeat(new HeartBeatListener() {
                @Override
                public byte[] getHeartBeat() {
                    if (client == null){ //释放了 netty 直接退出
                        return null;
                    }
                    // Updating the static userId also changes the prefix NettyDataParse expects on
                    // incoming packets.
                    userId = MagicSPUtil.getUserId();
                    String heartbeat = "AP*"+userId+"*0002*LK";
                    try {
                        // Sends the UTF-8 bytes directly and returns the GBK encoding; any
                        // exception yields null.
                        client.sentData(heartbeat.getBytes("utf8"));
                        return heartbeat.getBytes("GBK");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
            client.setHandler(handler);
            Logger.d("开始 netty 连接");
            client.start();
            lastReconnectTime = System.currentTimeMillis();
        }
    }

    private static final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                String content = getMsg(msg.obj);
                switch (msg.what){
                    case 1:
                        NettyDataParse.parseData(content);
                        break;
                    //这些状态下延迟后重新连接
                    case NettyClient.DISCONNECTED:
                    case NettyClient.CONNECT_FAILED:
                    case 106:
                    case 204:
                    case 205:
                    case 206:
                        // Waits reconnectTime, five seconds, on a new handler whose callbacks
                        // releaseNetty does not remove.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This check stops a pending reconnect from restarting a client
                                // that releaseNetty has since dropped.
                                if (NettyConfig.client != null){
                                    // When several disconnect messages arrive together, the first
                                    // restart records the time and later ones within 100 ms are
                                    // skipped.
                                    if (System.currentTimeMillis() - lastReconnectTime > 100){
                                        Logger.d("重新开始 netty 连接");
                                        client.start();
                                        lastReconnectTime = System.currentTimeMillis();
                                    }else{
                                        Logger.d("收到重复的断开指令");
                                    }

                                }
                            }
                        }, reconnectTime);
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Bytes are decoded with the platform default charset; any type other than String or byte
        // array fails the cast and gives an empty string.
        public String getMsg(Object obj){
            String content = "";
            try {
                /**
                 * 接收服务器传过来的消息
                 */
                if (obj instanceof String){
                    content = (String) obj;
                }else{
                    byte[] bts = (byte[]) obj;
                    content = new String(bts);
                }
                Logger.d("netty 返回值："+content);
            }catch (Exception e){
                e.printStackTrace();
            }
            return content;
        }
    };

    /**
     * 释放 netty 连接
     */
    public static void releaseNetty(){
        try {
            if (client != null){
                Logger.d("释放 netty");
                client.stop();
                client = null;
                // Clears queued messages so none are parsed after release.
                handler.removeCallbacksAndMessages(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
