/*
 * Each public method checks its input and shows a loading message. It then posts to a server path
 * through HttpClient, and its callback hides the loading, writes a LiveData field or the stored
 * user in UserInfoUtils, and may post an EventBus event. WeChat identity comes from the Umeng
 * share API. One-key login runs in two passes through a single PhoneNumberAuthHelper listener: an
 * environment check, then a token request. A purchase creates an order, runs the blocking PayTask
 * on a background executor, and records the paid order id. updateUserInfo then sends that recorded
 * id to the server, so it works only after pay or handlerZfbSubscribeResult has set it.
 */
package com.zaltabex.module_user.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.ThirdLoginInfoEntity;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.listener.VertificationCodeListener;
import com.zaltabex.libbasecoreui.net.HttpClient;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.CommonUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.libbasecoreui.viewmodel.data.OtherCodeData;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用户模块的 ViewModel：登录注册、一键登录、微信登录、验证码、找回密码、注销、绑定手机号与会员购买。
 * 请求都发往服务端（HttpClient，后台线程），结果在主线程处理。
 * 登录与开通会员只在服务端 / 第三方 SDK 回答成功后生效。
 */
public class UserViewModel extends BaseViewModel {

    /** 支付结果页带回的订单号（Intent extra，或 data Uri 的 out_trade_no 参数） */
    public static final String KEY_ORDER_ID = "order_id";
    /** otherStatusData：订单已支付 */
    public static final int CODE_PAY_SUCCESS = 2;

    /**
     * Countdown length in seconds; startCountDown emits 60, then one lower value per second down
     * to 0.
     */
    private static final int CODE_COUNT_DOWN = 60;
    /**
     * Shown when the SDK was never initialized, or when the environment check fails while
     * gettingOneKeyToken is false.
     */
    private static final String ONE_KEY_UNAVAILABLE = "当前环境不支持一键登录，请使用其他方式登录";
    /**
     * Shown when the token request fails after a passed environment check, and when
     * loginByAccessToken gets an empty token.
     */
    private static final String ONE_KEY_FAILED = "一键登录授权失败，请使用其他方式登录";
    /**
     * Shared message for a failed or unfinished payment, an order reply without an id, and
     * updateUserInfo with no recorded order.
     */
    private static final String PAY_NOT_DONE = "支付未完成";

    /** 一键登录拿到的 access token */
    public final MutableLiveData<String> oneKeyLoginAuthSuccess = new MutableLiveData<>();
    /** 刷新后的用户信息 */
    public final MutableLiveData<UserInfoEntity> userInfoGetSuccess = new MutableLiveData<>();
    /** 会员商品 */
    public final MutableLiveData<List<GoodsEntity>> goodsList = new MutableLiveData<>();
    /** 其他状态（code 2：支付结果页带回的订单已支付） */
    public final MutableLiveData<OtherCodeData> otherStatusData = new MutableLiveData<>();
    /** 当前订单的状态 */
    public final MutableLiveData<SignStatusEntity> signStatus = new MutableLiveData<>();
    /** 手机号是否已注册 */
    public final MutableLiveData<Boolean> phoneIsRegister = new MutableLiveData<>();
    /** 重新获取验证码的倒计时（60 到 0） */
    public final MutableLiveData<Integer> verificationCodeTime = new MutableLiveData<>();

    /** 支付 SDK 回答已支付、还没在服务端开通的订单（本进程内） */
    private static final Set<String> PAID_ORDERS = Collections.synchronizedSet(new LinkedHashSet<>());
    /** 支付 SDK 会阻塞，放到后台线程 */
    private static final ExecutorService PAY_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        // The pay thread gets its own name so it can be told apart from other threads.
        Thread t = new Thread(r, "pay-task");
        // A daemon thread does not keep the process alive while it is idle. Because the executor
        // has a single thread, payments run one at a time in the order they were submitted.
        t.setDaemon(true);
        return t;
    });

    /**
     * The countdown ticks run on the UI thread through this handler, so setValue is legal there
     * and stopCountDown can remove them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while a countdown tick is pending; getVerificationCode uses it as the
     * "countdown running" flag.
     */
    private Runnable countDownRunnable;
    private int countDownLeft;

    /** 本页面待开通的已支付订单 */
    private String paidOrderId;

    /**
     * Null before initOneKeyLogin and after destroyOneKeyLogin; every one-key path checks for null
     * first.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * Kept from initOneKeyLogin because getLoginToken needs it later.
     */
    private Application application;
    /** 已检测环境通过、正在取 token */
    private boolean gettingOneKeyToken;

    // ======================= 登录 / 注册 =======================

    /**
     * 注册：手机号与确认手机号、密码与确认密码须一致。
     */
    public void register(Activity activity, String phone, String password, String confirmPhone, String confirmPassword) {
        // TextUtils.isEmpty also treats null as empty. Once phone and password are known to be
        // non-null, a null confirmation simply fails equals and produces the mismatch message.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (!phone.equals(confirmPhone)) {
            showToast("两次输入的手机号不一致");
            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast("两次输入的密码不一致");
            return;
        }
        showLoading("注册中...");
        // The reply is handled by loginCallback, which also rejects a success reply that lacks a
        // user or a token.
        HttpClient.post("api/user/register", HttpClient.params("phone", phone, "password", password),
                UserInfoEntity.class, loginCallback("注册成功"));
    }

    /**
     * 手机号 + 密码登录。type 为登录页的来源，登录后的跳转由页面处理。
     */
    public void loginByPhone(Activity activity, String type, String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        showLoading("登录中...");
        HttpClient.post("api/user/login", HttpClient.params("phone", phone, "password", password),
                UserInfoEntity.class, loginCallback("登录成功"));
    }

    /**
     * 用一键登录的 access token 换登录。
     */
    public void loginByAccessToken(Activity activity, String token, String type) {
        // An empty token is reported as a failed authorization and no request is sent.
        if (TextUtils.isEmpty(token)) {
            showToast(ONE_KEY_FAILED);
            return;
        }
        showLoading("登录中...");
        HttpClient.post("api/user/login_onekey", HttpClient.params("access_token", token),
                UserInfoEntity.class, loginCallback("登录成功"));
    }

    /**
     * 微信登录：先经友盟取得微信用户，再由服务端登录（新用户自动注册）。
     */
    public void wxLogin(Activity activity, String type) {
        // Checked before the Umeng call, so a device without WeChat gets a message instead of an
        // SDK error.
        if (!CommonUtils.isWeixinAvilible(activity)) {
            showToast("请先安装微信客户端！");
            return;
        }
        // The loading message stays up across both steps; authWechat hides it on failure, and
        // loginCallback hides it once the server answers.
        showLoading("微信授权中...");
        // Runs only with a non-empty openid; the name can still be an empty string.
        authWechat(activity, "微信授权失败", (openid, name) -> {
            showLoading("登录中...");
            HttpClient.post("api/user/login_third",
                    HttpClient.params("type", ThirdLoginInfoEntity.TYPE_WECHAT, "openid", openid, "name", name),
                    UserInfoEntity.class, loginCallback("登录成功"));
        });
    }

    /** 微信授权拿到的用户 */
    private interface WechatUser {
        /**
         * A single-method interface, so callers can pass a lambda.
         */
        void onUser(String openid, String name);
    }

    /**
     * 经友盟取微信用户；拿不到 openid、出错或取消时关闭加载弹窗并提示 failToast。
     */
    private void authWechat(Activity activity, final String failToast, final WechatUser onUser) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Falls back from "openid" to "uid" and from "name" to "screen_name"; a key that
                // is missing or empty yields "".
                String openid = firstNotEmpty(data, "openid", "uid");
                if (TextUtils.isEmpty(openid)) {
                    // A missing openid goes through onError, so every failure path hides the
                    // loading and shows failToast the same way.
                    onError(platform, action, null);
                    return;
                }
                onUser.onUser(openid, firstNotEmpty(data, "name", "screen_name"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                hideLoading();
                showToast(failToast);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancellation is handled exactly like an error.
                onError(platform, action, null);
            }
        });
    }

    /** 登录 / 注册成功：保存用户并通知 REGISTER_SUCCESS */
    private HttpClient.Callback<UserInfoEntity> loginCallback(final String successToast) {
        // Answer supplies the failure path, which hides the loading and shows the server message.
        return new Answer<UserInfoEntity>() {
            @Override
            public void success(UserInfoEntity data) {
                hideLoading();
                // Nothing is stored unless the reply holds both user info and a non-empty token.
                if (data == null || data.getUserInfo() == null || TextUtils.isEmpty(data.getToken())) {
                    showToast("登录失败，请稍后重试");
                    return;
                }
                // The user is saved before the event is posted, so subscribers that read
                // UserInfoUtils already see the new login.
                UserInfoUtils.getInstance().setUserInfoEntity(data);
                showToast(successToast);
                EventBus.getDefault().post(new EventEntity(EventBusConstants.REGISTER_SUCCESS, data));
            }
        };
    }

    // ======================= 一键登录 =======================

    /**
     * 初始化一键登录 SDK（同意隐私协议后调用）。
     */
    public void initOneKeyLogin(Application application, String key, boolean debug) {
        this.application = application;
        // The single tokenResultListener receives both the environment-check result and the token
        // result.
        authHelper = PhoneNumberAuthHelper.getInstance(application, tokenResultListener);
        authHelper.setAuthSDKInfo(key);
    }

    /**
     * 检测一键登录环境，可用则取 token；拿到的 token 经 oneKeyLoginAuthSuccess 交给页面。
     */
    public void checkOneKeyLoginEnv() {
        if (authHelper == null) {
            showToast(ONE_KEY_UNAVAILABLE);
            return;
        }
        // Cleared here so that a failed environment check is reported as "unavailable" and not as
        // a failed login.
        gettingOneKeyToken = false;
        showLoading("正在检测环境...");
        // The outcome reaches tokenResultListener, and a passed check leads handleOneKeySuccess on
        // to request the token.
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    public void destroyOneKeyLogin() {
        if (authHelper != null) {
            authHelper.quitLoginPage();
            // The listener is detached and the field cleared, so handleOneKeySuccess drops any
            // callback that arrives afterwards.
            authHelper.setAuthListener(null);
            authHelper = null;
        }
    }

    /** SDK 在子线程回调，转到主线程处理 */
    private final TokenResultListener tokenResultListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(final String ret) {
            // The SDK calls back off the main thread, while LiveData.setValue and the loading
            // dialog both need the main thread.
            HttpClient.runOnMain(() -> handleOneKeySuccess(ret));
        }

        @Override
        public void onTokenFailed(final String ret) {
            HttpClient.runOnMain(() -> {
                hideLoading();
                // If the flag is true the environment check had passed, so the failure happened
                // while fetching the token.
                showToast(gettingOneKeyToken ? ONE_KEY_FAILED : ONE_KEY_UNAVAILABLE);
                gettingOneKeyToken = false;
            });
        }
    };

    private void handleOneKeySuccess(String ret) {
        // Ignores callbacks that arrive after destroyOneKeyLogin.
        if (authHelper == null) {
            return;
        }
        String code = "";
        String token = "";
        // A reply that cannot be parsed, or that lacks these fields, leaves code as "" and falls
        // through to the failure branch.
        try {
            JsonObject json = new JsonParser().parse(ret).getAsJsonObject();
            code = json.has("code") ? json.get("code").getAsString() : "";
            token = json.has("token") ? json.get("token").getAsString() : "";
        } catch (RuntimeException ignored) {
            // 无法解析按失败处理
        }
        // Trace: a first reply with CODE_ENV_CHECK_SUCCESS sets the flag and requests the token. A
        // second reply with CODE_SUCCESS and a token clears the flag and publishes the token.
        if (PhoneNumberAuthHelper.CODE_ENV_CHECK_SUCCESS.equals(code)) {
            // 环境可用，取 token
            gettingOneKeyToken = true;
            showLoading("一键登录中...");
            authHelper.getLoginToken(application, 5000);
        } else if (PhoneNumberAuthHelper.CODE_SUCCESS.equals(code) && !TextUtils.isEmpty(token)) {
            gettingOneKeyToken = false;
            hideLoading();
            // The SDK login page is closed before the token is handed to the page.
            authHelper.quitLoginPage();
            oneKeyLoginAuthSuccess.setValue(token);
        } else {
            hideLoading();
            showToast(gettingOneKeyToken ? ONE_KEY_FAILED : ONE_KEY_UNAVAILABLE);
            gettingOneKeyToken = false;
        }
    }

    // ======================= 用户信息 / 注销 =======================

    /**
     * 从服务端刷新用户信息并保存；登录失效时清除登录并通知 LOGIN_OUT。
     */
    public void getUserInfo(Activity activity, final String token) {
        // Without a token the method returns at once; no loading was shown, so there is nothing to
        // hide.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        HttpClient.post("api/user/info", HttpClient.params("token", token), UserInfoEntity.class,
                new HttpClient.Callback<UserInfoEntity>() {
                    @Override
                    public void success(UserInfoEntity data) {
                        if (data == null || data.getUserInfo() == null) {
                            return;
                        }
                        // The user is stored under the token that was sent with the request.
                        UserInfoUtils.getInstance().saveRefreshedUser(data, token);
                        userInfoGetSuccess.setValue(data);
                    }

                    @Override
                    public void failure(int code, String msg) {
                        showToast(msg);
                        // Only an invalid token logs the user out; any other failure just shows
                        // its message.
                        if (code == HttpClient.CODE_TOKEN_INVALID) {
                            UserInfoUtils.getInstance().clearLoginInfo();
                            EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT, null));
                        }
                    }
                });
    }

    /**
     * 注销微信登录的账号：再次经友盟验证微信身份，服务端核对 openid 后删除账号，
     * 成功后清除登录并通知 DELETE_USER。
     */
    public void verificationWxToLogOut(Activity activity) {
        final UserInfoEntity entity = UserInfoUtils.getInstance().getUserInfoEntity();
        // The login state is checked before entity is dereferenced for its token.
        if (!UserInfoUtils.getInstance().isLogin()) {
            showToast("当前状态未登录");
            return;
        }
        // The token is captured before the WeChat step, so the deletion request uses the login
        // that was current when it started.
        final String token = entity.getToken();
        showLoading("微信验证中...");
        authWechat(activity, "微信验证失败", (openid, name) -> {
            showLoading("账户注销中...");
            HttpClient.post("api/user/delete_third",
                    HttpClient.params("token", token, "type", ThirdLoginInfoEntity.TYPE_WECHAT, "openid", openid),
                    new Answer<JsonElement>() {
                        @Override
                        public void success(JsonElement data) {
                            hideLoading();
                            // Login data is cleared before DELETE_USER is posted, so subscribers
                            // see a logged-out state.
                            UserInfoUtils.getInstance().clearLoginInfo();
                            EventBus.getDefault().post(new EventEntity(EventBusConstants.DELETE_USER, null));
                        }
                    });
        });
    }

    /**
     * 注销手机号账号：结果经 listener 回调（onHandlerStart，然后 onSuccess 或 onFailed）。
     */
    public void deleteAccount(final BaseCallBackListener<String> listener, String token, int user_id, String phone, String code) {
        // The listener receives onHandlerStart even when validation then fails through onFailed.
        // This method shows no loading or messages of its own.
        listener.onHandlerStart();
        if (TextUtils.isEmpty(phone)) {
            listener.onFailed("请先输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            listener.onFailed("请先获取验证码");
            return;
        }
        // user_id is sent as its decimal string.
        HttpClient.post("api/user/delete",
                HttpClient.params("token", token, "user_id", String.valueOf(user_id), "phone", phone, "code", code),
                new HttpClient.Callback<JsonElement>() {
                    @Override
                    public void success(JsonElement data) {
                        listener.onSuccess("注销成功");
                    }

                    @Override
                    public void failure(int code, String msg) {
                        listener.onFailed(msg);
                    }
                });
    }

    // ======================= 手机号 / 验证码 / 密码 =======================

    /** 查询手机号是否已注册，结果经 phoneIsRegister */
    public void checkPhoneIsRegister(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请先输入手机号");
            return;
        }
        showLoading("查询中...");
        HttpClient.post("api/user/check_phone", HttpClient.params("phone", phone), new Answer<JsonElement>() {
            @Override
            public void success(JsonElement data) {
                hideLoading();
                // The result is true only when the reply is an object whose "registered" field is
                // true; a null reply, a non-object or a missing field all give false.
                boolean registered = data != null && data.isJsonObject()
                        && data.getAsJsonObject().has("registered")
                        && data.getAsJsonObject().get("registered").getAsBoolean();
                phoneIsRegister.setValue(registered);
            }
        });
    }

    /**
     * 发送验证码：服务端（短信网关）下发的验证码交给 listener，并开始 60 秒倒计时。
     */
    public void getVerificationCode(Activity activity, String phone, final VertificationCodeListener listener) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请先输入手机号");
            return;
        }
        // While a countdown runs, a repeated request returns without any message or network call.
        if (countDownRunnable != null) {
            // 倒计时中不重复发送
            return;
        }
        showLoading("验证码发送中...");
        HttpClient.post("api/sms/send", HttpClient.params("phone", phone), new Answer<JsonElement>() {
            @Override
            public void success(JsonElement data) {
                hideLoading();
                String code = "";
                // A "code" field in the reply is optional; the listener is called only when it is
                // present and non-empty.
                if (data != null && data.isJsonObject() && data.getAsJsonObject().has("code")) {
                    code = data.getAsJsonObject().get("code").getAsString();
                }
                showToast("验证码已发送");
                // The countdown starts only after a successful send; after a failure the user can
                // request a code again at once.
                startCountDown();
                if (listener != null && !TextUtils.isEmpty(code)) {
                    listener.getCode(code);
                }
            }
        });
    }

    private void startCountDown() {
        // Clears any pending tick so two countdowns can never run together.
        stopCountDown();
        countDownLeft = CODE_COUNT_DOWN;
        // 60 is emitted at once and the first tick, one second later, emits 59.
        verificationCodeTime.setValue(countDownLeft);
        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                countDownLeft--;
                // On the 60th tick the runnable is cleared before 0 is emitted, so an observer
                // that sees 0 can already request a new code.
                if (countDownLeft <= 0) {
                    countDownLeft = 0;
                    countDownRunnable = null;
                } else {
                    // Each tick re-posts itself; stopCountDown removes whichever post is still
                    // pending.
                    mainHandler.postDelayed(this, 1000);
                }
                verificationCodeTime.setValue(countDownLeft);
            }
        };
        mainHandler.postDelayed(countDownRunnable, 1000);
    }

    private void stopCountDown() {
        if (countDownRunnable != null) {
            mainHandler.removeCallbacks(countDownRunnable);
            countDownRunnable = null;
        }
    }

    /**
     * 找回密码：手机号 + 新密码 + 验证码，成功后关闭页面。
     */
    public void editPassWord(final Activity activity, String phone, String password, String confirmPassword, String code) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请先输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请先设置密码");
            return;
        }
        // A null confirmation fails equals and counts as a mismatch.
        if (!password.equals(confirmPassword)) {
            showToast("两次输入的密码不一致");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请先获取验证码");
            return;
        }
        showLoading("提交中...");
        HttpClient.post("api/user/reset_password",
                HttpClient.params("phone", phone, "password", password, "code", code),
                new Answer<JsonElement>() {
                    @Override
                    public void success(JsonElement data) {
                        hideLoading();
                        showToast("密码修改成功");
                        // The page closes only on success; a failure keeps it open with the server
                        // message.
                        activity.finish();
                    }
                });
    }

    /** 激活手机号（账号设为该手机号） */
    public void activePhone(Activity activity, String token, String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请先输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请先获取验证码");
            return;
        }
        showLoading("提交中...");
        HttpClient.post("api/user/active_phone", HttpClient.params("token", token, "phone", phone, "code", code),
                UserInfoEntity.class, userUpdateCallback(activity, token, "手机号激活成功"));
    }

    /** 第三方账号绑定手机号并设置密码 */
    public void bindPhone(Activity activity, String token, String phone, String code, String password) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请先输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请先设置密码");
            return;
        }
        showLoading("提交中...");
        HttpClient.post("api/user/bind_phone",
                HttpClient.params("token", token, "phone", phone, "code", code, "password", password),
                UserInfoEntity.class, userUpdateCallback(activity, token, "手机号绑定成功"));
    }

    /** 服务端返回新的用户信息：保存、通知 UPDATE_USER_INFO、提示并关闭页面 */
    private HttpClient.Callback<UserInfoEntity> userUpdateCallback(final Activity activity, final String token,
                                                                  final String successToast) {
        return new Answer<UserInfoEntity>() {
            @Override
            public void success(UserInfoEntity data) {
                hideLoading();
                // A reply without user info is neither saved nor announced, but the success
                // message and finish still follow.
                if (data != null && data.getUserInfo() != null) {
                    UserInfoUtils.getInstance().saveRefreshedUser(data, token);
                    EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_USER_INFO, data));
                }
                showToast(successToast);
                activity.finish();
            }
        };
    }

    // ======================= 会员购买 =======================

    /** 会员商品列表，结果经 goodsList */
    public void getGoodsList(Activity activity) {
        showLoading("加载中...");
        UserInfoEntity entity = UserInfoUtils.getInstance().getUserInfoEntity();
        // The token is null when nobody is logged in and is sent that way.
        String token = entity == null ? null : entity.getToken();
        // A TypeToken is needed because a class literal cannot express List<GoodsEntity>.
        HttpClient.post("api/goods/list", HttpClient.params("token", token),
                new TypeToken<List<GoodsEntity>>() {
                }.getType(),
                new Answer<List<GoodsEntity>>() {
                    @Override
                    public void success(List<GoodsEntity> data) {
                        hideLoading();
                        // The list is published as received, so observers may get null.
                        goodsList.setValue(data);
                    }
                });
    }

    /**
     * 购买会员：服务端下单，再交给支付 SDK（后台线程）。
     * 支付 SDK 回答已支付 -> PAY_SUCCESS；否则 PAY_ERROR 并提示支付未完成。
     */
    public void checkIsSubscribeZfbActive(final Activity activity, GoodsEntity goods, String payChannel) {
        // Every early exit posts PAY_ERROR, so code waiting on the payment outcome always gets an
        // answer.
        if (goods == null) {
            showToast("请选择会员类型");
            EventBus.getDefault().post(new EventEntity(EventBusConstants.PAY_ERROR, null));
            return;
        }
        if (!UserInfoUtils.getInstance().isLogin()) {
            showToast("请先登录");
            EventBus.getDefault().post(new EventEntity(EventBusConstants.PAY_ERROR, null));
            return;
        }
        // Any value other than the WeChat constant, null included, selects the ZFB channel.
        String channel = AppConfigInfo.PAY_CHANNEL_WECHAT.equals(payChannel)
                ? AppConfigInfo.PAY_CHANNEL_WECHAT : AppConfigInfo.PAY_CHANNEL_ZFB;
        showLoading("正在创建订单...");
        // getUserInfoEntity is used directly because isLogin has just been checked.
        HttpClient.post("api/order/create",
                HttpClient.params("token", UserInfoUtils.getInstance().getUserInfoEntity().getToken(),
                        "goods_id", String.valueOf(goods.getId()), "pay_channel", channel),
                SignStatusEntity.class,
                new HttpClient.Callback<SignStatusEntity>() {
                    @Override
                    public void success(SignStatusEntity order) {
                        // An order without an id ends the purchase before payment starts.
                        if (order == null || TextUtils.isEmpty(order.getOrder_id())) {
                            hideLoading();
                            showToast(PAY_NOT_DONE);
                            EventBus.getDefault().post(new EventEntity(EventBusConstants.PAY_ERROR, null));
                            return;
                        }
                        // signStatus first carries the new order; pay publishes it again once it
                        // is marked paid.
                        signStatus.setValue(order);
                        // The loading message is replaced, not hidden, between creating the order
                        // and paying.
                        showLoading("支付中...");
                        pay(activity, order);
                    }

                    @Override
                    public void failure(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                        EventBus.getDefault().post(new EventEntity(EventBusConstants.PAY_ERROR, null));
                    }
                });
    }

    private void pay(final Activity activity, final SignStatusEntity order) {
        // payV2 blocks until the user finishes, so it runs on the pay executor and never on the UI
        // thread.
        PAY_EXECUTOR.execute(() -> {
            Map<String, String> result;
            try {
                result = new PayTask(activity).payV2(order.getOrder_info(), true);
            } catch (RuntimeException e) {
                result = null;
            }
            // status becomes "" when there is no result, and it can also be null when resultStatus
            // is absent.
            final String status = result == null ? "" : result.get("resultStatus");
            HttpClient.runOnMain(() -> {
                hideLoading();
                // Only the exact string "9000" counts as paid; any other value, including "" and
                // null, goes to the error branch and is sent with PAY_ERROR.
                if ("9000".equals(status)) {
                    // The id goes into the process-wide set for handlerZfbSubscribeResult and into
                    // paidOrderId, which updateUserInfo reads.
                    PAID_ORDERS.add(order.getOrder_id());
                    paidOrderId = order.getOrder_id();
                    order.setStatus(SignStatusEntity.STATUS_PAID);
                    signStatus.setValue(order);
                    EventBus.getDefault().post(new EventEntity(EventBusConstants.PAY_SUCCESS, order.getOrder_id()));
                } else {
                    EventBus.getDefault().post(new EventEntity(EventBusConstants.PAY_ERROR, status));
                    showToast(PAY_NOT_DONE);
                }
            });
        });
    }

    /**
     * 支付结果页回到本页面：只有 Intent 带回的订单号是支付 SDK 回答过已支付的订单，才报 code 2。
     */
    public void handlerZfbSubscribeResult(Intent intent, Activity activity, GoodsEntity goods) {
        if (intent == null) {
            return;
        }
        // The extra takes priority. The Uri is consulted only when the extra is empty, and only if
        // it is hierarchical, since getQueryParameter throws on an opaque Uri.
        String orderId = intent.getStringExtra(KEY_ORDER_ID);
        Uri uri = intent.getData();
        if (TextUtils.isEmpty(orderId) && uri != null && uri.isHierarchical()) {
            orderId = uri.getQueryParameter("out_trade_no");
        }
        // An id this process never saw reported as paid, or one already applied, is ignored
        // without any message.
        if (TextUtils.isEmpty(orderId) || !PAID_ORDERS.contains(orderId)) {
            return;
        }
        // Example: if pay recorded order A and the intent carries A, paidOrderId becomes A and
        // observers receive code 2.
        paidOrderId = orderId;
        otherStatusData.setValue(new OtherCodeData(CODE_PAY_SUCCESS, "支付成功"));
    }

    /**
     * 开通会员：服务端对已支付的订单开通（未支付的订单服务端拒绝），保存新的用户信息，
     * 通知 UPDATE_USER_INFO，提示并关闭页面。
     */
    public void updateUserInfo(final Activity activity, GoodsEntity goods) {
        // Taken as a snapshot so the callback removes and compares the id that was actually sent.
        final String orderId = paidOrderId;
        if (TextUtils.isEmpty(orderId)) {
            // The loading is hidden on these early exits in case the caller showed it before
            // calling.
            hideLoading();
            showToast(PAY_NOT_DONE);
            return;
        }
        if (!UserInfoUtils.getInstance().isLogin()) {
            hideLoading();
            showToast("请先登录");
            return;
        }
        final String token = UserInfoUtils.getInstance().getUserInfoEntity().getToken();
        showLoading("开通中...");
        HttpClient.post("api/order/apply", HttpClient.params("token", token, "order_id", orderId),
                UserInfoEntity.class, new Answer<UserInfoEntity>() {
                    @Override
                    public void success(UserInfoEntity data) {
                        hideLoading();
                        // Once applied, the id leaves the set, so the same result page can no
                        // longer report it again.
                        PAID_ORDERS.remove(orderId);
                        // paidOrderId is cleared only if it still holds this order, so a newer
                        // paid order recorded meanwhile survives. On failure the id stays in both
                        // places and the apply can be retried.
                        if (orderId.equals(paidOrderId)) {
                            paidOrderId = null;
                        }
                        if (data != null && data.getUserInfo() != null) {
                            UserInfoUtils.getInstance().saveRefreshedUser(data, token);
                        }
                        // UPDATE_USER_INFO is posted even when the reply holds no user info, in
                        // which case data may be null.
                        EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_USER_INFO, data));
                        showToast("开通成功");
                        activity.finish();
                    }
                });
    }

    // ======================= 其他 =======================

    /** 请求失败时关闭加载弹窗并提示服务端的信息 */
    private abstract class Answer<T> implements HttpClient.Callback<T> {
        @Override
        public void failure(int code, String msg) {
            hideLoading();
            showToast(msg);
        }
    }

    /**
     * Returns the first non-empty value in key order, or "" for a null map or when no key has one;
     * for example {"uid":"u1"} with keys openid and uid gives "u1".
     */
    private static String firstNotEmpty(Map<String, String> data, String... keys) {
        if (data == null) {
            return "";
        }
        for (String key : keys) {
            String v = data.get(key);
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return "";
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes any pending countdown tick and releases the one-key helper and its listener when
        // the ViewModel is cleared.
        stopCountDown();
        destroyOneKeyLogin();
    }
}
