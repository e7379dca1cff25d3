package tk.galnorix.dev.rxnet;

import com.alibaba.fastjson.JSONObject;

import okhttp3.RequestBody;

/**
 * Request helpers.
 */
public class MagicUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * A JSON body from keys and values laid out flat: key, value, key, value... A lone array
     * argument (as Kotlin passes arrayOf(...) without a spread) is taken as that list.
     */
    public static RequestBody getParamsBody(Object... keyValues) {
        Object[] params = keyValues;
        if (keyValues.length == 1 && keyValues[0] instanceof Object[]) {
            params = (Object[]) keyValues[0];
        }
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i + 1 < params.length; i += 2) {
            jsonObject.put(String.valueOf(params[i]), params[i + 1]);
        }
        return MagicRequestBodyCreator.createOldParams(jsonObject);
    }
}
