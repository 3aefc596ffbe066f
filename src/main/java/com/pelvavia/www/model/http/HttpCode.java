package com.pelvavia.www.model.http;

/**
 * Business result codes read from the response body, not HTTP statuses. MySubscriber uses these as
 * switch labels, so every value it uses must stay distinct or that switch will not compile.
 */
public interface HttpCode {

    //接口成功
    String SUCCESS = "00000";

    //参数为空
    String NO_PARAMETER = "1";

    //服务器错误
    String SERVER_ERR = "3";

    String HEAD_DEVICE_ERR = "-4";

    //请求不合法
    String HEAD_APPTYPE_ERR = "-5";

    //缺省参数
    String LACK_PARAMETER = "-6";

    //请求不合法
    String NO_POST = "-2";

    //请不要重复获取验证码
    String MSR_ERR = "-3";
    //签名错误
    String SIGN_ERR = "-7";
    //TOKEN错误
    String TOKEN_ERR = "-8";

    //TOKEN过期
    String TOKEN_OVERDUE = "-9";

    //账号或密码错误无法获取
    String ACCOUNT_FAILURE = "40001";

    //手机号码错误,或者手机号码为空
    String PHONE_ERR = "40002";

    //密码长度最小6位
    String PSD_SHORT = "40003";

    //短信验证码错误
    String CODE_ERR = "40004";

    //账号不存在
    String NO_ACCOUNT = "40005";

    //账号已被封禁
    String ACCOUNT_BANNED = "40006";

    //设备以注册
    String ACCOUNT_REGISTRATION = "40007";

    //密码错误
    String PSD_ERR = "40008";

    //验证码超时
    String CODE_TIMEOUT = "40009";

    //账号或者密码不可以为空
    String EMPTY = "40010";

    //账号或者密码错误
    String ACCOUNT_ERR = "40011";

    //账号已存在,无法重新注册
    String ACCOUNT_EXISTED = "40012";

    //参数为空
    String ACCOUNT_F = "10002";

    //设备注册唯一性错误
    String LOGIN_TW = "10003";

    //服务器异常
    String API_ERR = "99999";


}
