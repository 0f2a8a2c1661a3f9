package com.jm.zhibei.bottommenupage.http;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jm.zhibei.bottommenupage.bean.ChattingMessage;
import com.jm.zhibei.bottommenupage.bean.ChattingUploadImage;
import com.jm.zhibei.bottommenupage.bean.ClaimAccount;
import com.jm.zhibei.bottommenupage.bean.ClaimCode;
import com.jm.zhibei.bottommenupage.bean.UnreadMessageCount;
import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.Model.ErrorType;
import com.jy.controller_yghg.net.Model.NetResponse;
import com.jy.controller_yghg.net.NetRequestUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class HttpUtil_java {

    /*
        账户认证获取验证码
     */
    public static void getClaimCode(Activity activity, String phone, JsonCallback<ClaimCode> jsonRequestListener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("Mobile", phone);

        NetRequestUtils.post()
                .url(API_java.TAOBAO_CODE)
                .tag(activity)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);

    }




    //帮助网链接地址
    public static void openAuthHelpUrl(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(API_java.URL_AUTH_HELP);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    //获取登录密码的验证码
    public static void getPwdCode(Activity activity, String phone, JsonCallback<ClaimCode> jsonRequestListener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("Mobile", phone);

        NetRequestUtils.post()
                .url(API_java.TAOBAO_LOGINCODE)
                .tag(activity)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);

    }

    //设置淘宝登录密码接口
    public static void setLoginPwd(Activity activity, String phone, String TaobaoPassword, JsonCallback<CybeDexResponseImp> jsonRequestListener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("TaobaoPassword", TaobaoPassword);

        NetRequestUtils.post()
                .url(API_java.SET_TAOBAO_LOGINPASSWORD)
                .tag(activity)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);

    }

    //获取支付宝验证码接口
    public static void getAlipayCode(Activity activity, String phone, JsonCallback<ClaimCode> jsonRequestListener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("Mobile", phone);

        NetRequestUtils.post()
                .url(API_java.ALIPAY_CODE)
                .tag(activity)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);

    }
    //设置提交认证信息接口
    public static void setSubmitAuthentication(Activity activity, String phone,String name, String TaobaoPassword, JsonCallback<CybeDexResponseImp> jsonRequestListener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("AlipayPassword", TaobaoPassword);
        params.put("Name", name);

        NetRequestUtils.post()
                .url(API_java.SET_TAOBAO_SUBMIT)
                .tag(activity)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);

    }

    /*
        获取认证淘宝帐号
     */
    public static void claimTaoBaoAccount(Activity activity, String phone, JsonCallback<ClaimAccount> jsonRequestListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Mobile", phone);
        NetRequestUtils.post()
                .url(API_java.CLAIM_TAOBAO_ACCOUNT)
                .tag(activity)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);
    }

    /**
     * 获取消息列表
     *
     * @param context         对象
     * @param index           页码1起
     * @param size            每页总数
     * @param isRead          是否请求已读消息
     * @param jsonRequestListener
     */

    public static void getMessage(final Activity context, int index, int size, boolean isRead, final JsonCallback<ChattingMessage> jsonRequestListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Index", index + "");
        params.put("Size", size + "");
        params.put("IsRead", isRead + "");
        NetRequestUtils.post()
                .url(API_java.IM_LIST_MESSAGE)
                .tag(context)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);
    }

    /**
     * 发送消息
     *
     * @param context         对象
     * @param content         文本消息
     * @param imageUrl        图片地址
     * @param jsonRequestListener
     */

    public static void sendMessage(final Activity context, String content, String imageUrl, JsonCallback<CybeDexResponseImp> jsonRequestListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Image", imageUrl);
        params.put("Content", content+"");
        NetRequestUtils.post()
                .url(API_java.IM_SEND_MESSAGE)
                .tag(context)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);
    }



    /**
     * 提交消息到聊天接口
     *
     * @param context         对象
     * @param RoomId          //ID
     * @param Content         提交内容
     * @param file            压缩后文件
     * @param jsonRequestListener
     */

    public static void sendChattingMessage(final Activity context, long RoomId, String Content, File file, JsonCallback<CybeDexResponseImp> jsonRequestListener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("RoomId", RoomId+"");
        params.put("Content", Content+"");
        NetRequestUtils.post()
                .url(API_java.CHATTING_SEND_MESSAGE)
                .tag(context)
                .param("file", file)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);

    }

    /**
     * 获取未读消息的数量
     *
     * @param context         对象
     * @param jsonRequestListener
     */

    public static void getMessageCount( final Activity context,  JsonCallback<UnreadMessageCount> jsonRequestListener) {
        HashMap<String, Object> params = new HashMap<>();
        NetRequestUtils.post()
                .url(API_java.UNREAD_MESSAGE_COUNT)
                .tag(context)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);
    }

    /**
     * 获取发现的系统通知
     *
     * @param context         对象
     * @param jsonRequestListener
     */

    public static void getSystemMessage( final Activity context,  JsonCallback<UnreadMessageCount> jsonRequestListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", "1");
        params.put("IsRead", "false");
        params.put("Type", "0");
        NetRequestUtils.post()
                .url(API_java.FIND_NOTIF_LIST)
                .tag(context)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonRequestListener);
    }


    /**
     * 上传图片
     *
     * @param file
     * @param activity
     * @param jsonRequestListener
     */
    public static void uploadImage(File file, final Activity activity, final JsonCallback<ChattingUploadImage> jsonRequestListener) {
        final PostRequest postRequest = OkGo.post(API_java.IM_UPLOAD_IMAGE);
        postRequest.tag(activity);
        postRequest.params("file", file);
        postRequest.params("language", "CH", new boolean[0]);
        postRequest.params("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign(), new boolean[0]);
        postRequest.params("VersionCode", "1", new boolean[0]);
        postRequest.params("from", "android", new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                NetResponse netResponse = new NetResponse();
                netResponse.setSuccess(true);
                netResponse.setData(s);
                jsonRequestListener.onResponse(netResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                e.printStackTrace();
                NetResponse netResponse = new NetResponse();
                netResponse.setSuccess(false);
                netResponse.setErrorMsg(new ErrorMsg(ErrorType.NET_ERROR,"网络访问失败"));
                jsonRequestListener.onResponse(netResponse);
            }
        });
    }

}
