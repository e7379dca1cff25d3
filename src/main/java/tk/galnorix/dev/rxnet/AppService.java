/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit interface, which AloneNet turns
 * into a proxy bound to MagicNet.BASE_URL, Gson and RxJava 3. Each method's annotation gives the
 * verb and a path relative to the base URL. Its parameters become a raw request body, query
 * parameters, an Authorization header or multipart parts. An Observable sends its request only
 * when subscribed, once per subscription, on the subscribing thread, and emits one item before
 * completing. Most methods return the whole response with an unparsed body; a few let Gson parse a
 * BaseResponse, and one returns a plain Call.
 */
package tk.galnorix.dev.rxnet;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Return types decide how failures reach the caller. With Response<ResponseBody>, any HTTP status,
 * 200 or 500 alike, arrives through onNext, and only network or I/O failures go to onError; the
 * caller checks isSuccessful and reads the body or errorBody itself. With a bare BaseResponse,
 * Gson parses the body of a 2xx reply, and other statuses are signalled as an HttpException
 * through onError. RequestBody parameters bypass the Gson converter, so their content type and
 * bytes are exactly what the caller built.
 */
public interface AppService {
    @POST("app-api/auth/register")
    Observable<Response<ResponseBody>> register(@Body RequestBody body);

    /**
     * No Authorization header is sent here; register, login and the code endpoints take all their
     * input from the body, while loginOut below is the first method that carries a token.
     */
    @POST("app-api/auth/login")
    Observable<Response<ResponseBody>> login(@Body RequestBody body);

    @POST("app-api/auth/logout")
    Observable<Response<ResponseBody>> loginOut(@Header("Authorization") String token,
                                                @Body RequestBody body);


    /**
     * resetPwd and forgetSetPwd below hit different paths under app-api/auth even though both take
     * only a body. The mobile counterpart for the forgotten-password case is phoneForgetSetPwd; no
     * mobile form of reset-pwd is declared.
     */
    @POST("app-api/auth/reset-pwd")
    Observable<Response<ResponseBody>> resetPwd(@Body RequestBody body);

    @POST("app-api/auth/forget-set-pwd")
    Observable<Response<ResponseBody>> forgetSetPwd(@Body RequestBody body);

    /**
     * Codes are requested by sendRegisterCode or sendVerifyCode and submitted through verifyCode,
     * whose Java name differs from its check-verify-code path. Phone numbers use a parallel set
     * under the mobile paths, and account deletion has its own code senders near the end of the
     * interface.
     */
    @POST("app-api/auth/send-register-code")
    Observable<Response<ResponseBody>> sendRegisterCode(@Body RequestBody body);

    @POST("app-api/auth/send-verify-code")
    Observable<Response<ResponseBody>> sendVerifyCode(@Body RequestBody body);

    @POST("app-api/auth/check-verify-code")
    Observable<Response<ResponseBody>> verifyCode(@Body RequestBody body);

    /*****************谷歌账号*****************/
    @POST("app-api/auth/google-login")
    Observable<Response<ResponseBody>> googleLogin(@Body RequestBody body);

    /*******************手机版***************/
    @POST("app-api/auth/send-mobile-verify-code")
    Observable<Response<ResponseBody>> phoneSendCode(@Body RequestBody body);

    /**
     * phoneVerifyCode checks a code against check-mobile-verify-code and pairs with phoneSendCode
     * above; like the google-login call before it, it takes only a body.
     */
    @POST("app-api/auth/check-mobile-verify-code")
    Observable<Response<ResponseBody>> phoneVerifyCode(@Body RequestBody body);

    @POST("app-api/auth/mobile-register")
    Observable<Response<ResponseBody>> phoneRegister(@Body RequestBody body);

    /**
     * phoneLogin and phoneLoginByCode reach distinct paths, mobile-login and mobile-sms-login.
     * Nothing here types the body, so the caller decides which credential fields go into it.
     */
    @POST("app-api/auth/mobile-login")
    Observable<Response<ResponseBody>> phoneLogin(@Body RequestBody body);

    @POST("app-api/auth/mobile-sms-login")
    Observable<Response<ResponseBody>> phoneLoginByCode(@Body RequestBody body);

    /**
     * The device section after this names its parameters map or jsonObject, but each is still a
     * raw RequestBody, never a Map or object that Retrofit would convert.
     */
    @POST("app-api/auth/mobile-forget-set-pwd")
    Observable<Response<ResponseBody>> phoneForgetSetPwd(@Body RequestBody body);
/**************************************设备相关*****************************************/

    /**
     * 1. 用户绑定设备
     *
     * @param map Imei device imei
     */
    @POST("app-api/watch/bind-watch-device")
    Observable<Response<ResponseBody>> bindWatchDevice(@Body RequestBody map);

    @POST("app-api/watch/get-bind-apply-admin-info")
    Observable<Response<ResponseBody>> getBindAdminInfo(@Body RequestBody map);

    /**
     * 1. 辅助账号申请绑定管理员处理结果
     */
    @POST("app-api/watch/examine-watch-bind-apply")
    Observable<Response<ResponseBody>> manageApplyMsg(@Body RequestBody map);

    /**
     * 1. 获取权限转移
     */
    @GET("app-api/watch/replace-assistant/get-watch-info-list")
    Observable<Response<ResponseBody>> getBindWatchAdmin();

    /**
     * 1. 手表状态
     */
    @POST("app-api/watch/get-success-fail-tip")
    Observable<Response<ResponseBody>> getBindState();

    /**
     * 6. 获取更换管理员的手表信息
     */
    @GET("app-api/watch/replace-assistant/get-watch-info")
    Observable<Response<ResponseBody>> getWatchChangeInfo();

    /**
     * 1. 开始更换
     */
    @POST("app-api/watch/replace-assistant/watch-replace")
    Observable<Response<ResponseBody>> startChangeWatch(@Body RequestBody jsonObject);

    /**
     * 8. 获取设备列表
     */
    @POST("app-api/device/get-device-list")
    Observable<Response<ResponseBody>> getDeviceList(@Body RequestBody jsonObject);

    /**
     * 10. 申请绑定手机号码
     */
    @POST("app-api/watch/bind-phone")
    Observable<Response<ResponseBody>> bindPhone(@Body RequestBody jsonObject);

    /**
     * 11. 设备响铃
     */
    @POST("app-api/device/ring")
    Observable<Response<ResponseBody>> deviceRing();

    /**
     * 12. 获取设备配置项
     */
    @GET("app-api/device/get-setting")
    Observable<Response<ResponseBody>> getDeviceConfigData();

    /**
     * 13. 设置拨号状态
     */
    @POST("app-api/device/set-dial-status")
    Observable<Response<ResponseBody>> setDialPad(@Body RequestBody body);

    /**
     * 14. 设置陌生人状态
     */
    @POST("app-api/device/set-stranger-status")
    Observable<Response<ResponseBody>> refuseStranger(@Body RequestBody body);

    /**
     * 15. 卡片信息
     */
    @GET("app-api/device/get-card-info")
    Observable<Response<ResponseBody>> getCardInfo();

    /**
     * 16. 最后定位
     */
    @GET("app-api/location/last-location")
    Observable<Response<ResponseBody>> getLastLocation();

    /**
     * 17. sos
     */
    @GET("app-api/sos/get-sos")
    Observable<Response<ResponseBody>> getSos();

    /**
     * 18. get class disable data
     */
    @GET("app-api/disturb/get-disturb")
    Observable<Response<ResponseBody>> getClassDisableData();

    /**
     * 19. add class disable
     */
    @POST("app-api/disturb/save-disturb")
    Observable<Response<ResponseBody>> addClassDisable(@Body RequestBody body);

    /**
     * 20. delete class disable
     */
    @DELETE("app-api/disturb/del-disturb")
    Observable<Response<ResponseBody>> delClassDisable(@Query("id") long id);

    /**
     * 21. update class disable
     */
    @POST("app-api/disturb/update-disturb")
    Observable<Response<ResponseBody>> updateClassDisable(@Body RequestBody body);

    /**
     * 22. change class disable state
     */
    @POST("app-api/disturb/disturb-enable")
    Observable<Response<ResponseBody>> classDisChangeState(@Body RequestBody body);

    /**
     * 23. get my alarm clock data
     */
    @GET("app-api/alarm/get-alarm")
    Observable<Response<ResponseBody>> getAlarmClockData();

    /**
     * 24. add alarm clock data
     */
    @POST("app-api/alarm/save-alarm")
    Observable<Response<ResponseBody>> addAlarmClockData(@Body RequestBody body);

    /**
     * 25. del alarm clock data
     */
    @DELETE("app-api/alarm/del-alarm")
    Observable<Response<ResponseBody>> delAlarmClockData(@Query("id") long id);

    /**
     * 26. update alarm clock data
     */
    @POST("app-api/alarm/update-alarm")
    Observable<Response<ResponseBody>> updateAlarmClockData(@Body RequestBody body);

    /**
     * 27. change alarm clock state
     */
    @POST("app-api/alarm/alarm-enable")
    Observable<Response<ResponseBody>> changeClockState(@Body RequestBody body);


    /**
     * 28. get boot timer data
     */
    @GET("app-api/bootup/get-boot-off")
    Observable<Response<ResponseBody>> getBootTimerData();

    /**
     * 29. add boot timer
     */
    @POST("app-api/bootup/save-boot-off")
    Observable<Response<ResponseBody>> addBootTimer(@Body RequestBody body);

    /**
     * 30. del boot timer
     */
    @DELETE("app-api/bootup/del-boot-off")
    Observable<Response<ResponseBody>> deleteBootTimer(@Query("id") long id);

    /**
     * 31. update boot timer
     */
    @POST("app-api/bootup/update-boot-off")
    Observable<Response<ResponseBody>> updateBootTimer(@Body RequestBody body);

    /**
     * 32. change boot timer state
     */
    @POST("app-api/bootup/boot-off-enable")
    Observable<Response<ResponseBody>> bootTimerChangeState(@Body RequestBody body);

    /**
     * 33. reboot
     */
    @POST("app-api/device/restart")
    Observable<Response<ResponseBody>> reboot();

    /**
     * 34. shutDown
     */
    @POST("app-api/device/power-off")
    Observable<Response<ResponseBody>> remoteShutDown();

    /**
     * 35. resetFactory
     */
    @POST("app-api/device/factory")
    Observable<Response<ResponseBody>> resetFactory();

    /**
     * 36. upload file
     */
    @Multipart
    @POST("app-api/device/upload")
    Observable<Response<ResponseBody>> uploadFile(@Part MultipartBody.Part minFiles);

    /**
     * 38. set location frequency
     */
    @POST("app-api/location/save-location-frequency")
    Observable<Response<ResponseBody>> setLocFrequency(@Body RequestBody body);

    /**
     * 39. locate now
     */
    @POST("app-api/location/location-now")
    Observable<Response<ResponseBody>> nowLocation();

    /**
     * 40. take photo
     */
    @POST("app-api/photo/rcapture")
    Observable<Response<ResponseBody>> takePhoto();

    /**
     * 41. get photo list
     */
    @GET("app-api/photo/get-photo-record")
    Observable<Response<ResponseBody>> getPhotoList(@Query("imei") String imei, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 42. delete photo
     */
    @DELETE("app-api/photo/del-photo-record")
    Observable<Response<ResponseBody>> deletePhoto(@Query("id") int id);

    /**
     * 43. batch delete photos
     */
    @DELETE("app-api/photo/del-batch-photo-record")
    Observable<Response<ResponseBody>> batchDeletePhoto(@Query("ids") String ids);

    /**
     * 44. 解绑设备
     */
    @POST("app-api/watch/del-bind-watch")
    Observable<Response<ResponseBody>> unbindDevice(@Body RequestBody body);

    /**
     * 45. 上传wifi
     */
    @POST("app-api/location/app-upload-wifi")
    Observable<Response<ResponseBody>> uploadWifi(@Body RequestBody body);

    /**
     * 46. 获取宝贝信息
     */
    @GET("app-api/watch/school-student-baby/get-baby-info")
    Observable<Response<ResponseBody>> getBabyData(@Header("Authorization") String token);

    /**
     * 46. 修改宝贝信息
     */
    @POST("app-api/watch/school-student-baby/update-baby-info")
    Observable<Response<ResponseBody>> updateBabyData(@Header("Authorization") String token,
                                                      @Body RequestBody body);

    /**
     * 修改宝贝信息
     */
    @POST("app-api/watch/school-student-baby/update-baby-info")
    Observable<Response<ResponseBody>> updateBabyData(@Body RequestBody body);


    /**
     * 1. 修改宝贝信息
     */
    @POST("app-api/watch/school-student-baby/update-baby-info")
    Observable<BaseResponse> updateBabyInfo(@Body RequestBody body);

    /**
     * 1. 添加围栏
     */
    @POST("app-api/fence/save-fence")
    Observable<Response<ResponseBody>> saveFence(@Body RequestBody body);

    /**
     * 1. 修改围栏
     */
    @POST("app-api/fence/update-fence")
    Observable<BaseResponse> updateFence(@Body RequestBody body);

    /**
     * 1. 删除围栏
     */
    @DELETE("app-api/fence/del-fence")
    Observable<BaseResponse> delFence(@Query("id") long id);

    /**
     * 1. 设置围栏状态
     */
    @POST("app-api/fence/set-fence-status")
    Observable<BaseResponse> setFenceStatus(@Body RequestBody body);

    /**
     * 1. 获取围栏列表
     */
    @GET("app-api/fence/get-fence-list")
    Observable<Response<ResponseBody>> getFenceList();

    /**
     * 1. 头像上传
     */
    @Multipart
    @POST("admin-api/infra/file/upload")
    Observable<BaseResponse> uploadAvatar(@Part MultipartBody.Part image, @Query("path") String path);

    /**
     * 1. 获取家庭成员列表
     */
    @GET("app-api/chat/family-list")
    Observable<Response<ResponseBody>> getFamilyList();

    /**
     * 1. 保存sos
     */
    @POST("app-api/sos/save-sos")
    Observable<Response<ResponseBody>> saveSos(@Body RequestBody body);

    /**
     * 1 发送聊天消息
     */
    @POST("app-api/chat/send-msg")
    Observable<Response<ResponseBody>> sendChatMsg(@Body RequestBody body);

    /**
     * 1 发送聊天消息（旧版）
     */
    @POST("app-api/chat/send-msg-old")
    Observable<Response<ResponseBody>> sendChatMsgOld(@Body RequestBody body);

    /**
     * 2 上报通话记录
     */
    @POST("app-api/chat/report-one-chat-record")
    Observable<Response<ResponseBody>> reportChatMsg(@Body RequestBody map);

    /**
     * 2 获取最后一条通话记录
     */
    @GET("app-api/chat/get-one-chat-record")
    Observable<Response<ResponseBody>> getLastChatMsg();

    /**
     * 3 获取未读聊天数量
     */
    @GET("app-api/chat/un-read-count")
    Observable<Response<ResponseBody>> getChatCount();

    /**
     * 3 修改短信状态
     */
    @POST("app-api/device/set-sms-status")
    Observable<Response<ResponseBody>> setSmsStatus(@Body RequestBody map);

    /**
     * SMS and chat paging after this writes pageNo and pageSize as decimal strings, so
     * getSmsList(1, 20, 0) asks for get-sms-list?pageNo=1&pageSize=20&type=0. The two getChatData
     * overloads share one path; the shorter one leaves chatType out of the URL, as does passing
     * null, since Retrofit skips null query values. Date-range calls such as getTrackRecord send
     * beginCreateTime and endCreateTime exactly as the caller formatted them.
     */
    @GET("app-api/device/get-sms-status")
    Observable<Response<ResponseBody>> getSmsStatus();


    /**
     * 3 获取sms通知列表
     */
    @GET("app-api/device/get-sms-list")
    Observable<Response<ResponseBody>> getSmsList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * 4 订阅sms
     */
    @POST("app-api/device/sms-sub")
    Observable<Response<ResponseBody>> subscribeSms(@Body RequestBody map);

    /**
     * 4 获取聊天记录分页接口
     */
    @GET("app-api/chat/get-chat-record")
    Observable<Response<ResponseBody>> getChatData(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 4 获取聊天记录分页接口
     */
    @GET("app-api/chat/get-chat-record")
    Observable<Response<ResponseBody>> getChatData(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
            , @Query("chatType") String chatType);

    /**
     * 4 获取apk最新版本信息
     */
    @GET("app-api/device/get-app-version")
    Observable<Response<ResponseBody>> getAppVersion(@Query("appType") String appType);

    /**
     * 5 设置低电量
     */
    @POST("app-api/device/set-lowbat-left")
    Observable<Response<ResponseBody>> setEmerElectric(@Body RequestBody map);

    /**
     * 6 摄像头/瞭望模式
     */
    @POST("app-api/device/monitor")
    Observable<Response<ResponseBody>> remoteMonitor(@Body RequestBody map);

    /**
     * 6 举报
     */
    @POST("app-api/report/create")
    Observable<Response<ResponseBody>> reportNonage(@Body RequestBody map);

    /**
     * 7 获取轨迹记录
     */
    @GET("app-api/location/get-track-record")
    Observable<Response<ResponseBody>> getTrackRecord(@Query("beginCreateTime") String beginCreateTime, @Query("endCreateTime") String endCreateTime);

    /**
     * getTrackList2 is the only method returning a Call instead of an Observable, and its path has
     * no app-api prefix, so it resolves to location/track under the base URL. The caller runs it
     * with execute or enqueue, and a Call runs at most once; clone it to repeat. Below,
     * startVideoCall and startVideoCallToken reach the same path without and with an Authorization
     * header. getBabyInfo and updateBabyInfo2 reuse the baby-info paths declared earlier:
     * getBabyInfo sends an imei query instead of a token, and update-baby-info ends up declared
     * four times with differing headers and return types.
     */
    @POST("location/track")
    Call<ResponseBody> getTrackList2(@Body RequestBody object);

    /**
     * 7 开始视频通话
     */
    @POST("app-api/video/start-video")
    Observable<Response<ResponseBody>> startVideoCall();

    /**
     * 7 开始视频通话--带token
     */
    @POST("app-api/video/start-video")
    Observable<Response<ResponseBody>> startVideoCallToken(@Header("Authorization") String token);

    /**
     * 7 结束视频通话--带token
     */
    @POST("app-api/video/end-video")
    Observable<Response<ResponseBody>> endVideoCall(@Header("Authorization") String token, @Query("roomId") String roomId);

    /**
     * 7 获取宝贝信息
     */
    @GET("app-api/watch/school-student-baby/get-baby-info")
    Observable<Response<ResponseBody>> getBabyInfo(@Query("imei") String imei);

    /**
     * 7 修改宝贝信息
     */
    @POST("app-api/watch/school-student-baby/update-baby-info")
    Observable<Response<ResponseBody>> updateBabyInfo2(@Body RequestBody body);

    /**
     * 7 健康首页数据
     */
    @GET("app-api/health/index")
    Observable<Response<ResponseBody>> getHealthData();

    /**
     * 7 心率数据分页接口
     */
    @GET("app-api/health/get-day-health")
    Observable<Response<ResponseBody>> getHealthHistory(@Query("beginCreateTime") String beginCreateTime
            , @Query("endCreateTime") String endCreateTime
            , @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 7 体温数据分页接口
     */
    @GET("app-api/health/get-day-temperature")
    Observable<Response<ResponseBody>> getTemperatureHistory(@Query("beginCreateTime") String beginCreateTime
            , @Query("endCreateTime") String endCreateTime
            , @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 7 获取心率记录
     */
    @GET("app-api/health/get-health-record")
    Observable<Response<ResponseBody>> getHealthRecord();

    /**
     * 7 获取体温记录
     */
    @GET("app-api/health/get-temperature-record")
    Observable<Response<ResponseBody>> getTemperature();

    /**
     * 7 获取睡眠记录
     */
    @GET("app-api/health/get-sleep-record")
    Observable<Response<ResponseBody>> getSleepRecord();

    /**
     * 7 获取每日心率最大值
     */
    @GET("app-api/health/get-day-max-health")
    Observable<Response<ResponseBody>> getHealthDayMax(@Query("beginCreateTime") String beginCreateTime
            , @Query("endCreateTime") String endCreateTime);

    /**
     * getTemperateDayMax takes the same two time bounds as getHealthDayMax above, against the
     * temperature path. Among the remaining methods, deleteWifi takes a List, and Retrofit repeats
     * the ids parameter once per element, so [3, 5] becomes ids=3&ids=5, whereas batchDeletePhoto
     * above sends ids as one string as given. The old-style alarm, boot-timer and class-disable
     * calls at the end use their own paths, separate from the save, update and enable calls
     * declared earlier.
     */
    @GET("app-api/health/get-day-max-temperature")
    Observable<Response<ResponseBody>> getTemperateDayMax(@Query("beginCreateTime") String beginCreateTime
            , @Query("endCreateTime") String endCreateTime);

    /**
     * 7 步数距离热量时长
     */
    @GET("app-api/health/get-step-info")
    Observable<Response<ResponseBody>> getStepInfo();

    /**
     * 7 消息列表
     */
    @GET("app-api/msg/get-msg-record")
    Observable<Response<ResponseBody>> getCenterMsgData(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 7 申请消息列表
     */
    @GET("app-api/msg/get-apply-msg-record")
    Observable<Response<ResponseBody>> getChildAccountData(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
            , @Query("msgType") String msgType, @Query("operateType") String operateType);

    /**
     * 7 APP状态管理
     */
    @GET("app-api/app-status/detail")
    Observable<Response<ResponseBody>> getAppStatusDetail(@Query("deviceAppId") int deviceAppId);

    /**
     * 7 APP状态管理
     */
    @GET("app-api/app-status/list")
    Observable<Response<ResponseBody>> getAppStatusList();

    /**
     * 7 APP状态管理
     */
    @POST("app-api/app-status/set-app-status")
    Observable<Response<ResponseBody>> changeAppStatus(@Body RequestBody map);

    /**
     * 7 APP状态管理
     */
    @POST("app-api/app-status/set-config-status")
    Observable<Response<ResponseBody>> changeAppStatusPeriod(@Body RequestBody map);

    /**
     * 7 APP状态管理
     */
    @POST("app-api/app-status/add-config")
    Observable<Response<ResponseBody>> addAppManageTime(@Body RequestBody map);

    /**
     * 7 APP状态管理
     */
    @POST("app-api/app-status/update-config")
    Observable<Response<ResponseBody>> updateAppManageTime(@Body RequestBody map);

    /**
     * 7 APP状态管理
     */
    @DELETE("app-api/app-status/del-app-status-config")
    Observable<Response<ResponseBody>> delAppManageTime(@Query("id") long id);

    /**
     * 7 获取家长信息
     */
    @GET("app-api/user/get-parent-info")
    Observable<Response<ResponseBody>> getProtectorInfo();

    /**
     * 7 修改家长信息
     */
    @POST("app-api/user/update-parent-info")
    Observable<Response<ResponseBody>> saveProtectorInfo(@Body RequestBody map);

    /**
     * 7 设备附近wifi
     */
    @GET("app-api/wifi/near-wifi")
    Observable<Response<ResponseBody>> getDeviceNearWifi();

    /**
     * 7 已添加wifi
     */
    @GET("app-api/wifi/list")
    Observable<Response<ResponseBody>> getAddedWifi();

    /**
     * 7 添加wifi
     */
    @POST("app-api/wifi/add")
    Observable<Response<ResponseBody>> addWifi(@Body RequestBody map);

    /**
     * 7 删除wifi
     */
    @DELETE("app-api/wifi/del")
    Observable<Response<ResponseBody>> deleteWifi(@Query("ids") List<Integer> ids);

    /**
     * 7 通知开关（保存）
     */
    @POST("app-api/msg/save-msg-config")
    Observable<Response<ResponseBody>> saveMsgConfig(@Body RequestBody map);

    /**
     * 7 通知开关获取
     */
    @GET("app-api/msg/get-msg-config")
    Observable<Response<ResponseBody>> getMsgConfig();

    /**
     * 7 获取未读消息数量
     */
    @GET("app-api/msg/un-read-count")
    Observable<Response<ResponseBody>> getMsgUnreadCount();

    /**
     * 通知配置-保存
     */
    @POST("app-api/notify/save-notify-config")
    Observable<Response<ResponseBody>> saveMsgNoticeConfig(@Body RequestBody map);

    /**
     * 通知配置-获取
     */
    @GET("app-api/notify/get-notify-config")
    Observable<Response<ResponseBody>> getMsgNoticeConfig();

    /******************************蓝牙通讯录*************************************/

    /**
     * 蓝牙开关
     */
    @POST("app-api/health/set-bluetooth-status")
    Observable<Response<ResponseBody>> setBleStatus(@Body RequestBody body);

    /**
     * 设置健康检测频率
     */
    @POST("app-api/health/set-health-frequency")
    Observable<Response<ResponseBody>> setHealthFrequency(@Body RequestBody body);

    /**
     * 绑定跳绳
     */
    @POST("app-api/health/bind-rope-mac")
    Observable<Response<ResponseBody>> bindRopeMac(@Body RequestBody body);

    /**
     * 获取跳绳
     */
    @GET("app-api/health/get-rope-mac")
    Observable<Response<ResponseBody>> getRopeMac();

    /**
     * 跳绳记录
     */
    @GET("app-api/health/get-rope-record")
    Observable<Response<ResponseBody>> getRopeRecord();


    /**
     * 解绑跳绳
     */
    @DELETE("app-api/health/del-rope-mac")
    Observable<Response<ResponseBody>> delRopeMac();


    /**
     * 电话本
     */
    @GET("app-api/phone-book/get-phone-book-list")
    Observable<Response<ResponseBody>> getPhoneBookList();

    /**
     * 电话本
     */
    @POST("app-api/phone-book/add-phone-book")
    Observable<Response<ResponseBody>> addContacts(@Body RequestBody body);

    /**
     * 电话本
     */
    @POST("app-api/phone-book/update-phone-book")
    Observable<Response<ResponseBody>> updatePhoneBook(@Body RequestBody body);

    /**
     * 电话本
     */
    @DELETE("app-api/phone-book/del-phone-book")
    Observable<Response<ResponseBody>> delPhoneBook(@Query("id") int id);

    /**
     * 注销账号
     */
    @POST("app-api/auth/logoff")
    Observable<Response<ResponseBody>> delAccount(@Body RequestBody body);

    /**
     * 发送注销验证码
     */
    @POST("app-api/auth/send-logoff-code")
    Observable<Response<ResponseBody>> delAccountSendCode(@Body RequestBody body);

    /**
     * 发送手机注销验证码
     */
    @POST("app-api/auth/send-mobile-logoff-verify-code")
    Observable<Response<ResponseBody>> delAccountSendCodePhone(@Body RequestBody body);

    /**
     * 设置上课禁用（旧版）
     */
    @POST("app-api/disturb/set-disturb")
    Observable<Response<ResponseBody>> setClassDisableOld(@Body RequestBody body);

    /*****************************************闹钟****************************************/

    /**
     * 2. set boot timer old
     */
    @POST("app-api/bootup/set-old-boot-up")
    Observable<Response<ResponseBody>> setBootTimerOld(@Body RequestBody body);

    /**
     * 6 add alarm clock data old
     */
    @POST("app-api/alarm/save-old-alarm")
    Observable<Response<ResponseBody>> addAlarmClockOld(@Body RequestBody body);

    /**
     * 7 del alarm clock data old
     */
    @DELETE("app-api/alarm/del-old-alarm")
    Observable<Response<ResponseBody>> delAlarmClockOld(@Query("id") long id);

    /**
     * 8 update alarm clock data old
     */
    @POST("app-api/alarm/update-old-alarm")
    Observable<Response<ResponseBody>> updateAlarmClockOld(@Body RequestBody body);

    /**
     * 9 change alarm clock state old
     */
    @POST("app-api/alarm/alarm-old-enable")
    Observable<Response<ResponseBody>> changeClockStateOld(@Body RequestBody body);
}
