/*
 * Builds OkHttp request bodies, either a fastjson map serialized as application/json and
 * optionally stamped with IConstant values, or a file sent as multipart form data.
 */
package com.pellara.commonlib.net.service;

import com.pellara.commonlib.IConstant;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyRequestBodyCreator {
    public static RequestBody createParams(JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        // Writes into the caller's map, replacing any existing imei entry.
        params.put("imei", IConstant.CURRENT_IMEI);
        return RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
    }

    public static RequestBody create(JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        // Unlike createParams, this also adds token; both values are read from IConstant on each
        // call.
        params.put("token", IConstant.TOKEN);
        params.put("imei", IConstant.CURRENT_IMEI);
        return RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
    }

    public static RequestBody create(File file) {
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return requestBody;
    }

    public static RequestBody createOldParams(JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        // Sends the map as given, with no token or imei added.
        return RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
    }
}
