/*
 * Builds JSON request bodies from a fastjson object, treating null as an empty object.
 * createParams adds the current device imei, create adds the saved token, and createOldParams
 * sends the object unchanged.
 */
package tk.galnorix.dev.rxnet;

import com.pellara.commonlib.IConstant;
import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MagicRequestBodyCreator {
    /**
     * Params添加imei
     * @param jsonObject
     * @return
     */
    public static RequestBody createParams(JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // put writes into the caller's object, so the passed JSONObject keeps the imei key
        // afterwards, and an existing imei value is overwritten.
        jsonObject.put("imei", IConstant.CURRENT_IMEI);
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
    }
    /**
     * Body添加Token
     *
     * @param jsonObject
     * @return
     */
    public static RequestBody create(JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Takes MagicNet.TOKEN at call time; an existing token key in the object is replaced.
        jsonObject.put("token", MagicNet.TOKEN);
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
    }

    /**
     * Params
     *
     * @param jsonObject
     * @return
     */
    public static RequestBody createOldParams(JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
    }
}
