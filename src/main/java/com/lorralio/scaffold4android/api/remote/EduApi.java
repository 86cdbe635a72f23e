/*
 * Thin static wrappers over ApiHttpClient, one per server endpoint. Parameterless lookups go out
 * as GET and everything else as a POST of form fields, and the caller's handler receives the
 * reply. Every call that sends a token builds it through tokenParams, so the token always travels
 * in the field named token.
 */
package com.lorralio.scaffold4android.api.remote;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lorralio.scaffold4android.api.ApiHttpClient;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 学习平台接口，路径相对于 ApiHttpClient 的 API 地址
 */
public class EduApi {

    /**
     * 获取服务端 Android 版本号
     */
    public static void getAndroidNo(AsyncHttpResponseHandler handler) {
        ApiHttpClient.get("Api/AndroidNo", handler);
    }

    /**
     * 获取登录类型
     */
    public static void getLoginTypeList(AsyncHttpResponseHandler handler) {
        ApiHttpClient.get("Api/LoginType", handler);
    }

    /**
     * 登录
     */
    public static void login(String account, String password, String typeId, AsyncHttpResponseHandler handler) {
        // Login sends no token; account, password and typeId are its only fields.
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("password", password);
        params.put("typeId", typeId);
        ApiHttpClient.post("Api/Login", params, handler);
    }

    /**
     * 用户信息
     */
    public static void userInfo(String token, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post("Api/UserInfo", tokenParams(token), handler);
    }

    /**
     * 考试成绩查询
     */
    public static void searchExam(String token, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post("Api/SearchExam", tokenParams(token), handler);
    }

    /**
     * 获取切换线路
     */
    public static void settingConfig(AsyncHttpResponseHandler handler) {
        ApiHttpClient.get("Api/SettingConfig", handler);
    }

    /**
     * 实名认证信息
     */
    public static void verify(String token, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post("Api/Verify", tokenParams(token), handler);
    }

    /**
     * 视频列表，type 为视频类型
     */
    public static void videoList(String token, String type, AsyncHttpResponseHandler handler) {
        // The video type travels as the field type, next to the token.
        RequestParams params = tokenParams(token);
        params.put("type", type);
        ApiHttpClient.post("Api/VideoList", params, handler);
    }

    /**
     * 标记视频已学完
     */
    public static void updateRecord(String time, String token, String videoId, AsyncHttpResponseHandler handler) {
        // updateRecord and updateRecording send the same three fields from recordParams and differ
        // only in path, so the endpoint alone tells a finished video from saved progress.
        ApiHttpClient.post("Api/UpdateRecord", recordParams(time, token, videoId), handler);
    }

    /**
     * 保存学习进度（秒）
     */
    public static void updateRecording(String time, String token, String videoId, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post("Api/UpdateRecording", recordParams(time, token, videoId), handler);
    }

    /**
     * 上传学习抓拍照片
     */
    public static void UpLoadImage(String token, File file, String id, String time, String status, AsyncHttpResponseHandler handler) {
        // Builds a form with the token, the photo as the field file, and the id, time and status
        // fields.
        RequestParams params = tokenParams(token);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("id", id);
        params.put("time", time);
        params.put("status", status);
        ApiHttpClient.post("Api/UpLoadImage", params, handler);
    }

    /**
     * 获取本机 IP
     */
    public static void getIP(AsyncHttpResponseHandler handler) {
        ApiHttpClient.get("Api/GetIP", handler);
    }

    /**
     * 通知列表
     */
    public static void noticeList(String token, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post("Api/NoticeList", tokenParams(token), handler);
    }

    /**
     * 常用电话
     */
    public static void phoneList(String token, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post("Api/PhoneList", tokenParams(token), handler);
    }

    /**
     * 上传人脸照片
     */
    public static void upLoadFace(String token, File file, AsyncHttpResponseHandler handler) {
        // This has the same shape as UpLoadImage with only the token and the file; a missing file
        // likewise only prints the trace.
        RequestParams params = tokenParams(token);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ApiHttpClient.post("Api/UpLoadFace", params, handler);
    }

    /**
     * 发送短信验证码
     */
    public static void sendCode(String phone, AsyncHttpResponseHandler handler) {
        // This sends no token, only the phone; register and resetPassword then post the same phone
        // with the received code and the new password.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        ApiHttpClient.post("Api/SendCode", params, handler);
    }

    /**
     * 注册
     */
    public static void register(String phone, String code, String password, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post("Api/Register", codeParams(phone, code, password), handler);
    }

    /**
     * 找回密码
     */
    public static void resetPassword(String phone, String code, String password, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post("Api/ResetPassword", codeParams(phone, code, password), handler);
    }

    /**
     * Returns fresh params holding just the token; callers add their own fields on top.
     */
    private static RequestParams tokenParams(String token) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        return params;
    }

    /**
     * These are the fields shared by both record updates: the token, time and videoId, with time
     * passed through as the caller's string.
     */
    private static RequestParams recordParams(String time, String token, String videoId) {
        RequestParams params = tokenParams(token);
        params.put("time", time);
        params.put("videoId", videoId);
        return params;
    }

    /**
     * These are the fields shared by register and resetPassword; neither sends a token.
     */
    private static RequestParams codeParams(String phone, String code, String password) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        return params;
    }
}
