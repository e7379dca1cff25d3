/*
 * Strips the frame from server text and posts an event when the payload asks for the watch
 * location. getLegalData checks the user-specific prefix and the hex length field and returns the
 * body or an empty string. parseData reads that body as JSON.
 */
package tk.galnorix.netty;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.util.JCConstant;

public class NettyDataParse {
    public static final String TAG = "NettyDataParse";

    public static void parseData(String data){
        data = getLegalData(data);
        try{
            if (!TextUtils.isEmpty(data) && !data.startsWith("LK")){
                JSONObject obj = JSONObject.parseObject(data);
                String title = obj.getString("title");
                obj.getString("body");
                if ("WATCH_LOCATION".equals(title)){ //服务器返回的手表位置
                    //发定位
                    EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_WATCH_LOCATION));
                }
            }
        }catch (Exception e){
            // If the body is not valid JSON, a substring search still catches a location request.
            e.printStackTrace();
            if (data.contains("WATCH_LOCATION")){ //服务器返回的手表位置
                //发定位
                EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_WATCH_LOCATION));
            }
        }
    }

    /**
     * 截取指令中有用的部分
     */
    public static String getLegalData(String data){
        String body = "";
        try {
            String prefix = "AP*"+ NettyConfig.userId +"*";
            int contentLength = data.length();
            int datLengthStart = prefix.length();
            // The four characters after the prefix are read as a hex payload length; a short or
            // non-hex string throws, and the method returns an empty string.
            String lengthNum = data.substring(datLengthStart, datLengthStart+4);
            int dataLength = Integer.parseInt(lengthNum,16);
            //判断数据包是否合法
            if (data.startsWith(prefix)){
                // With a 15-character user id the prefix is 19 characters, so a 26-character
                // packet, the size of the heartbeat NettyConfig sends, returns no body.
                if (contentLength == prefix.length()+5+2){ //这是一个心跳包
                    Logger.d("这是一个心跳包：");
                }else if (contentLength == prefix.length()+5+dataLength){ //数据足够，有正常数据
                    // With length field 0010, that is 16, a 40-character packet yields its last 16
                    // characters, skipping the length digits and one separator.
                    body = data.substring(prefix.length() +5);
                    Logger.e("netty 提取有效数据："+body);
                }else{
                    Logger.e("netty 数据不合法，需要根据情况组装：" +
                            "contentLength：" + contentLength +
                            "   dataLength：" + (prefix.length()+dataLength));
                }
            }else{ //数据不合法
                Logger.e("netty 数据不合法，需要根据情况组装：" +
                        "contentLength：" + contentLength +
                        "   dataLength：" + (prefix.length()+dataLength));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return body;
    }

    /**
     * 当前始终视为完整数据
     */
    public static boolean isLegal(String data){
        return true;
    }
}
