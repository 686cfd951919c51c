/*
 * Shows the floating user-center panel reached from the floating ball, covering notices, a
 * security-token link, password change, phone binding, gift and support pages, and logout. show()
 * inflates the panel, wires every click handler, adds it to the WindowManager and starts a notice
 * check. That check and the password, SMS-code and bind requests report back through
 * onModelSuccesses, keyed by a tag string. The window, panel, anchor and ball controller are
 * static so the static hide methods work without an instance. Pages with text fields clear the
 * window's not-focusable flags while open and restore them on leaving.
 */
package com.dorvolin.sdk.ui.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.app.home_page.GameNoticeWebviewActivity;
import com.dorvolin.sdk.app.home_page.MainActivity;
import com.dorvolin.sdk.model.ApiTask;
import com.dorvolin.sdk.model.BindPhoneTask;
import com.dorvolin.sdk.model.FloatTask;
import com.dorvolin.sdk.model.GetCodeTask;
import com.dorvolin.sdk.model.ModifyPasswordTask;
import com.dorvolin.sdk.callback.LogoutCallback;
import com.dorvolin.sdk.callback.ModelCallback;
import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.entity.request.BindPhoneRequest;
import com.dorvolin.sdk.entity.request.EditPasswordRequest;
import com.dorvolin.sdk.entity.request.SmsRequest;
import com.dorvolin.sdk.entity.request.UserGameNoticeRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.ChangePasswordResponse;
import com.dorvolin.sdk.entity.response.CheckCodeResponse;
import com.dorvolin.sdk.entity.response.GetCodeResponse;
import com.dorvolin.sdk.entity.response.NoticeResponse;
import com.dorvolin.sdk.view.BaseView;
import com.dorvolin.sdk.presenter.Presenter;
import com.dorvolin.sdk.util.AccountUtil;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.StatisticsUtil;

public class FloatAccountView extends FloatViewBase implements Presenter, ModelCallback {
    private Activity activity;
    private static WindowManager windowManager;
    /**
     * Starts as the params passed to show(), whose x and y place the panel, then is replaced by
     * the panel's own params. Its flags are toggled as pages change and applied with
     * updateViewLayout.
     */
    private WindowManager.LayoutParams secondFloatParams; // 用于控制二级悬浮窗弹出位置的布局参数
    /**
     * Static like windowManager, anchorView and floatController, so hideFloatView and
     * dismissFloatView reach the panel last shown by any instance; each show() call overwrites all
     * four.
     */
    private static View floatView;
    private static View anchorView;
    private static FloatBallController floatController; // 悬浮控制器
    private ImageView floatIcon;
    private ImageView floatSeven;
    private TextView accountNameText;
    private LinearLayout accountManageLayout; // 账号管理页面
    private LinearLayout modifyPasswordLayout; // 修改密码页面
    private LinearLayout boundPhoneLayout; // 绑定手机号按钮
    private TextView boundPhoneText;
    private LinearLayout modifyPasswordCommitLayout; // 修改密码确定按钮
    private LinearLayout boundPhonePage;// 绑定手机号页面
    private LinearLayout getCodeLayout;
    private LinearLayout boundCommitLayout;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText newPasswordEdit;
    private EditText oldPasswordEdit;
    private EditText confirmPasswordEdit;
    private LinearLayout backPasswordLayout;// 返回(修改密码)
    private LinearLayout backBoundLayout;// 返回(绑定手机)
    private LinearLayout giftLayout; // 二级悬浮窗礼包按钮
    private LinearLayout customerServiceLayout; // 二级悬浮窗客服按钮
    private LinearLayout accountLayout; // 二级悬浮窗账号按钮
    private LinearLayout backFloatLayout; // 二级悬浮窗返回按钮
    private LinearLayout topTipLayout;
    private LinearLayout safeTokenLayout;
    private TextView accountNameTextP;
    private TextView getCodeText;
    private ImageView topTipIcon;
    private ImageView topSpotIcon;
    private ApiTask noticeTask;
    private ApiTask modifyPasswordTask;
    /**
     * A new Handler and Runnable are made for each successful code request, after callbacks on the
     * previous handler are removed.
     */
    private Handler countdownHandler;
    private Runnable countdownRunnable;
    private ApiTask getCodeTask;
    private ApiTask bindPhoneTask;
    private String newPassword;
    /**
     * Seconds left on the SMS-code countdown. The label shows the value before each decrement, and
     * the countdown stops when it reaches 0.
     */
    private int countdownSeconds;
    /**
     * 0 when no phone is stored for the account, 1 otherwise. It is set from preferences in show()
     * and switched to 1 after a successful bind. It decides whether the bind button opens the
     * in-panel bind page or MainActivity.
     */
    private int boundState;

    private static int viewLevel;
    private static LogoutCallback logoutCallback;

    public FloatAccountView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be called before the exit action is used, because that handler calls this callback on
     * both success and failure.
     */
    public static void setLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    /**
     * Removes the panel only while it is still attached, since removeView on a view the
     * WindowManager does not hold throws, then hides the floating ball. Any exception is caught
     * and ignored, so callers can invoke it at any time.
     */
    public static void hideFloatView() {
        try {
            if (null != windowManager) {
                if (null != floatView && floatView.getParent() != null) {
                    windowManager.removeView(floatView);
                }
            }
            if (null != floatController) {
                if (null != anchorView) {
                    floatController.hideFloatBall(anchorView);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Performs exactly the same steps as hideFloatView.
     */
    public static void dismissFloatView() {
        try {
            if (null != windowManager) {
                if (null != floatView && floatView.getParent() != null) {
                    windowManager.removeView(floatView);
                }
            }
            if (null != floatController) {
                if (null != anchorView) {
                    floatController.hideFloatBall(anchorView);
                }
            }
        } catch (Exception e) {
        }

    }

    // 创建用户中心悬浮窗
    public void show(View view, WindowManager wndManager, WindowManager.LayoutParams params) {
        // view is the anchor the ball controller hides and shows. Only the x and y of params are
        // used, to put the panel at the same spot.
        floatController = new FloatBallController(activity);
        // Registers this object so GameNoticeWebviewActivity can call back into it; the
        // refreshNotice override answers by checking notices again.
        GameNoticeWebviewActivity.setNoticeCallback(this);
        UserGameNoticeRequest noticeRequest = new UserGameNoticeRequest(activity);
        noticeTask = new FloatTask(this, noticeRequest);
        // Runs asynchronously. The result arrives in onModelSuccesses under
        // CheckUserGameNoticeResponseData and toggles topSpotIcon.
        noticeTask.execute();
        anchorView = view;
        secondFloatParams = params;
        windowManager = wndManager;
        floatView = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "min77_third_folat_layout"), null);
        topTipIcon = floatView.findViewById(ResourceUtil.getId(activity, "second_float_top_tb"));
        topSpotIcon = floatView.findViewById(ResourceUtil.getId(activity, "second_float_top_spot"));
        topTipLayout = floatView.findViewById(ResourceUtil.getId(activity, "second_float_top_tb_ll"));
        topTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtil.onEvent(activity, "悬浮图标栏_公告");
                Intent intent = new Intent(activity, GameNoticeWebviewActivity.class);
                activity.startActivity(intent);
            }
        });
        safeTokenLayout = floatView.findViewById(ResourceUtil.getId(activity, "second_float_ling_iv"));
        safeTokenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtil.onEvent(activity, "悬浮图标栏_安全令牌");
                // Opens whatever URL is stored under appUrl in the SysInfo preferences with an
                // ACTION_VIEW intent, leaving the choice of handler to the system.
                SharedPreferences sysInfo = activity.getSharedPreferences("SysInfo", Context.MODE_PRIVATE);
                String url = sysInfo.getString("appUrl", "");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        });
        SharedPreferences preferences = activity.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
        boundPhoneText = floatView.findViewById(ResourceUtil.getId(activity, "bound_phone_tv"));
        boundPhoneLayout = floatView.findViewById(ResourceUtil.getId(activity, "LinearLayout_bound_phone"));
        // The initial bind state comes from the phone stored in AccountInfo: no phone gives state
        // 0 with the bind label, and any stored phone gives state 1 with the rebind label.
        if (preferences.getString("phone", "").isEmpty()) {
            boundPhoneText.setText("绑定手机");
            boundState = 0;
        } else {
            boundPhoneText.setText("改绑手机");
            boundState = 1;
        }
        modifyPasswordLayout = floatView.findViewById(ResourceUtil.getId(activity, "page_modification_password"));
        backPasswordLayout = floatView.findViewById(ResourceUtil.getId(activity, "icon_back_pas"));
        // Clears the three password fields so the page starts empty next time, then returns to the
        // account page. Restoring the not-focusable flags lets key input and outside touches go to
        // the window behind again.
        backPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent(activity, "修改密码_后退");
                oldPasswordEdit.setText("");
                newPasswordEdit.setText("");
                confirmPasswordEdit.setText("");
                accountManageLayout.setVisibility(View.VISIBLE);
                modifyPasswordLayout.setVisibility(View.GONE);
                boundPhonePage.setVisibility(View.GONE);
                secondFloatParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                windowManager.updateViewLayout(floatView, secondFloatParams);
            }
        });
        // These are assigned after the listeners that use them. That works because those listeners
        // only run on clicks, after show() has returned.
        oldPasswordEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_old_password"));
        newPasswordEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_new_password"));
        confirmPasswordEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_again_new_password"));
        accountNameText = floatView.findViewById(ResourceUtil.getId(activity, "text_account_name"));
        accountNameText.setText(AccountUtil.getAccountName(activity));
        modifyPasswordCommitLayout = floatView.findViewById(ResourceUtil.getId(activity, "change_tv"));
        modifyPasswordCommitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the new password as typed at submit time so the success branch of
                // onModelSuccesses can save it with the account name. Appending an empty string
                // turns each Editable into a String.
                newPassword = newPasswordEdit.getText() + "";
                EditPasswordRequest editPasswordRequest = new EditPasswordRequest(activity, SDKConstants.token, oldPasswordEdit.getText() + "", newPasswordEdit.getText() + "", confirmPasswordEdit.getText() + "");
                modifyPasswordTask = new ModifyPasswordTask(FloatAccountView.this, editPasswordRequest);
                modifyPasswordTask.execute();
                Toast.makeText(activity, "提交中...", Toast.LENGTH_SHORT).show();
                StatisticsUtil.onEvent(activity, "修改密码_确认修改");
            }
        });
        boundPhonePage = floatView.findViewById(ResourceUtil.getId(activity, "page_bound_phone"));
        backBoundLayout = floatView.findViewById(ResourceUtil.getId(activity, "icon_back_p"));
        backBoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent(activity, "绑定手机_后退");
                phoneEdit.setText("");
                codeEdit.setText("");
                accountManageLayout.setVisibility(View.VISIBLE);
                modifyPasswordLayout.setVisibility(View.GONE);
                boundPhonePage.setVisibility(View.GONE);
                secondFloatParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                windowManager.updateViewLayout(floatView, secondFloatParams);
            }
        });
        phoneEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_phone_et"));
        phoneEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit = floatView.findViewById(ResourceUtil.getId(activity, "text_code_et"));
        codeEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        getCodeText = floatView.findViewById(ResourceUtil.getId(activity, "getCode"));
        accountNameTextP = floatView.findViewById(ResourceUtil.getId(activity, "text_account_name_p"));
        accountNameTextP.setText(AccountUtil.getAccountName(activity));
        getCodeLayout = floatView.findViewById(ResourceUtil.getId(activity, "get_code_ll"));
        getCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the phone exactly as typed, with purpose bind_phone, and makes no local
                // check on it. The countdown starts only when the response message says the code
                // was sent.
                SmsRequest smsRequest = new SmsRequest(activity, SDKConstants.token, phoneEdit.getText() + "", "bind_phone");
                getCodeTask = new GetCodeTask(FloatAccountView.this, smsRequest);
                getCodeTask.execute();
                Toast.makeText(activity, "提交中...", Toast.LENGTH_SHORT).show();
                StatisticsUtil.onEvent(activity, "绑定手机_获取验证码");
            }
        });
        boundCommitLayout = floatView.findViewById(ResourceUtil.getId(activity, "bound_commit_ll"));
        boundCommitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits phone and code together. The reply arrives under
                // AccountCheckCodeResponseData, and on success it switches the button to rebind
                // mode.
                BindPhoneRequest bindPhoneRequest = new BindPhoneRequest(activity, SDKConstants.token, phoneEdit.getText() + "", codeEdit.getText() + "");
                bindPhoneTask = new BindPhoneTask(FloatAccountView.this, bindPhoneRequest);
                bindPhoneTask.execute();
                StatisticsUtil.onEvent(activity, "绑定手机_确认绑定");
            }
        });
        accountManageLayout = floatView.findViewById(ResourceUtil.getId(activity, "account_manage"));
        floatIcon = floatView.findViewById(ResourceUtil.getId(activity, "float_ib"));
        floatSeven = floatView.findViewById(ResourceUtil.getId(activity, "float_seven"));
        backFloatLayout = floatView.findViewById(ResourceUtil.getId(activity, "second_float_b_an"));
        accountManageLayout.setVisibility(View.VISIBLE);
        LinearLayout backLayout = floatView.findViewById(ResourceUtil.getId(activity, "icon_back"));
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtil.onEvent(activity, "账号管理_后退");
                // Only removes the panel. Unlike the return and ball-icon handlers, it does not
                // show the floating ball again.
                windowManager.removeView(floatView);
            }
        });
        LinearLayout modifyPasswordEntryLayout = floatView.findViewById(ResourceUtil.getId(activity, "LinearLayout_modification_password"));
        modifyPasswordEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountManageLayout.setVisibility(View.GONE);
                modifyPasswordLayout.setVisibility(View.VISIBLE);
                boundPhonePage.setVisibility(View.GONE);
                // Clearing all flags makes the panel focusable so its password fields can take
                // keyboard input. The back handlers and the success branch put the flags back.
                secondFloatParams.flags = 0;
                windowManager.updateViewLayout(floatView, secondFloatParams);
                StatisticsUtil.onEvent(activity, "账号管理_修改密码");
            }
        });
        boundPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boundState == 0) { // 0:未绑定，1：已绑定
                    accountManageLayout.setVisibility(View.GONE);
                    modifyPasswordLayout.setVisibility(View.GONE);
                    boundPhonePage.setVisibility(View.VISIBLE);
                    secondFloatParams.flags = 0;
                    windowManager.updateViewLayout(floatView, secondFloatParams);
                    StatisticsUtil.onEvent(activity, "账号管理_绑定手机");
                } else {
                    // Already bound: rebinding happens in MainActivity, which is told which page
                    // to open by the startFragmentNo extra, not in this panel.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("startFragmentNo", "changeBoundPhone");
                    activity.startActivity(intent);
                    StatisticsUtil.onEvent(activity, "账号管理_改绑手机");
                }
            }
        });
        LinearLayout exitLinearLayout = floatView.findViewById(ResourceUtil.getId(activity, "LinearLayout_exit"));
        exitLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs in order: remove the panel, hide the ball, shut down the SDK, then report
                // success. If any step throws, the rest are skipped and LOGOUT_FAILED is reported
                // instead. The statistics event below is logged in both cases.
                try {
                    windowManager.removeView(floatView);
                    floatController.hideFloatBall(anchorView);
                    SYSSWLSDK.getInstance().shutdown();
                    logoutCallback.onSuccess();
                } catch (Exception e) {
                    logoutCallback.onError(SDKConstants.LOGOUT_FAILED);
                }
                StatisticsUtil.onEvent(activity, "账号管理_退出登录");
            }
        });

        accountLayout = floatView.findViewById(ResourceUtil.getId(activity, "second_float_account"));
        customerServiceLayout = floatView.findViewById(ResourceUtil.getId(activity, "second_float_customer_service"));
        giftLayout = floatView.findViewById(ResourceUtil.getId(activity, "second_float_gift"));
        // The panel is sized 300 by 313 through DensityUtil.dip2px, and these pixel values replace
        // the size of the params passed in.
        int secondFloatWidth = DensityUtil.dip2px(activity, 300.0F); // 设定二级悬浮窗宽度
        int secondFloatHeight = DensityUtil.dip2px(activity, 313.0F); // 设定二级悬浮窗高度
        // Must come after secondFloatParams is taken from params, since it reads that object's x
        // and y. Passing 0 makes the new params not focusable, so the panel opens on the account
        // page without taking input focus.
        secondFloatParams = createLayoutParams(
                activity,
                secondFloatWidth,
                secondFloatHeight,
                secondFloatParams.x,
                secondFloatParams.y,
                0);
        // The panel becomes visible only here, after every handler is in place.
        windowManager.addView(floatView, secondFloatParams);

        backFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the ball before removing the panel, in the same order the ball icon's
                // touch handler uses.
                floatController.showFloatBall(anchorView);
                windowManager.removeView(floatView);
                StatisticsUtil.onEvent(activity, "悬浮图标栏_返回键");
            }
        });

        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the panel without showing the ball again.
                windowManager.removeView(floatView);
                StatisticsUtil.onEvent(activity, "悬浮图标栏_账号");
            }
        });

        customerServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                // MainActivity picks its page from the startFragmentNo extra: "3" here, "2" for
                // gifts and changeBoundPhone for rebinding.
                intent.putExtra("startFragmentNo", "3");
                activity.startActivity(intent);
                StatisticsUtil.onEvent(activity, "悬浮图标栏_客服");
            }
        });

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("startFragmentNo", "2");
                activity.startActivity(intent);
                StatisticsUtil.onEvent(activity, "悬浮图标栏_礼包");
            }
        });
        // Acts on ACTION_UP only, but returns true for every event, so the icon consumes the whole
        // gesture and no click listener on it fires.
        floatIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        floatController.showFloatBall(anchorView);
                        windowManager.removeView(floatView);
                        StatisticsUtil.onEvent(activity, "圆形悬浮图标");
                        break;
                    default:
                }
                return true;
            }
        });

    }


    @Override
    public void onModelSuccess(BaseResponse response) {
        //接口调用成功的回调方法
    }

    /**
     * Dispatches on the tag naming which request finished and casts the response to that request's
     * type. Success is judged differently per request: state "1" for password and notice, and an
     * exact message text for the SMS code and binding. Any exception, such as a wrong cast or a
     * null field, is caught and ignored, and the steps after it are skipped.
     */
    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {
        //tag:表示那个接口数据
        try {
            if (tag.equals("FloatChangePasResponseData")) {//修改密码
                ChangePasswordResponse changePasswordResponse = (ChangePasswordResponse) response;
                if (changePasswordResponse.getState().equals("1")) {
                    Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                    oldPasswordEdit.setText("");
                    newPasswordEdit.setText("");
                    confirmPasswordEdit.setText("");
                    // Saves the password captured at submit time, because the fields were just
                    // cleared.
                    AccountUtil.saveAccount(activity, AccountUtil.getAccountName(activity), newPassword);
                    accountManageLayout.setVisibility(View.VISIBLE);
                    modifyPasswordLayout.setVisibility(View.GONE);
                    boundPhonePage.setVisibility(View.GONE);
                    // Returns to the account page the same way the back handler does, restoring
                    // the not-focusable flags.
                    secondFloatParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                    windowManager.updateViewLayout(floatView, secondFloatParams);
                } else {
                    Toast.makeText(activity, changePasswordResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else if (tag.equals("AccountGetCodeResponseData")) {//获取验证码
                GetCodeResponse getCodeResponse = (GetCodeResponse) response;
                if (getCodeResponse.getMsg().equals("发送成功")) {
                    // Worked trace: the label shows 60 now and the counter drops to 59. Each run
                    // one second apart shows the counter and then drops it, so the label reads 59,
                    // 58 and on down to 1. The run that shows 1 leaves 0 and resets the label and
                    // colours.
                    countdownSeconds = 60;
                    getCodeLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity, "min77_shape_corner_textview"));
                    getCodeText.setTextColor(Color.LTGRAY);
                    getCodeText.setText("获取验证码(" + countdownSeconds-- + ")");//每递减一秒,改变TextView的文本
                    // Stops a countdown still running from an earlier request so two Runnables
                    // never update the same label.
                    if (countdownHandler != null) {
                        countdownHandler.removeCallbacks(countdownRunnable);
                    }
                    countdownHandler = new Handler();
                    countdownRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Reposts itself first. The removeCallbacks below cancels that pending
                            // post once the count reaches 0, which is what ends the loop.
                            countdownHandler.postDelayed(this, 1000);
                            getCodeText.setText("获取验证码(" + countdownSeconds-- + ")");//每递减一秒,改变TextView的文本
                            if (countdownSeconds == 0) {
                                countdownHandler.removeCallbacks(countdownRunnable);//移除Runnable回调
                                getCodeText.setText("获取验证码");
                                getCodeText.setTextColor(Color.WHITE);
                                getCodeLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity, "min77_shape_corner_textview_orange"));
                            }
                        }
                    };
                    countdownHandler.postDelayed(countdownRunnable, 1000);//每隔1000ms执行一次run()方法
                }
                // Shown for both outcomes, so on failure the server's message is the only
                // feedback.
                Toast.makeText(activity, getCodeResponse.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (tag.equals("AccountCheckCodeResponseData")) {//绑定手机
                CheckCodeResponse checkCodeResponse = (CheckCodeResponse) response;
                if (checkCodeResponse.getMsg().equals("验证成功")) {
                    phoneEdit.setText("");
                    codeEdit.setText("");
                    accountManageLayout.setVisibility(View.VISIBLE);
                    modifyPasswordLayout.setVisibility(View.GONE);
                    boundPhonePage.setVisibility(View.GONE);
                    secondFloatParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                    windowManager.updateViewLayout(floatView, secondFloatParams);
                    boundPhoneText.setText("改绑手机");
                    // Switching to 1 makes the next tap on the bind button open MainActivity for
                    // rebinding. The phone stored in AccountInfo is not changed here.
                    boundState = 1;
                    Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, checkCodeResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else if (tag.equals("CheckUserGameNoticeResponseData")) {//检测用户公告
                NoticeResponse noticeResponse = (NoticeResponse) response;
                if (noticeResponse.getState().equals("1")) {
                    // The unread dot shows only when state is "1" and hasNew is "yes"; every other
                    // reply hides it.
                    if (noticeResponse.getHasNew().equals("yes")) {
                        topSpotIcon.setVisibility(View.VISIBLE);
                    } else {
                        topSpotIcon.setVisibility(View.GONE);
                    }
                } else {
                    topSpotIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Failures of every request are ignored, so a failed call leaves the panel as it was and no
     * countdown starts.
     */
    @Override
    public void onModelFail(com.dorvolin.sdk.entity.Error error) {
        //接口调用失败的回调方法
    }

    @Override
    public void attachView(BaseView baseView) {
    }

    @Override
    public void detachView(BaseView baseView) {
    }

    /**
     * Always false; attachView and detachView do nothing.
     */
    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void cancelTask(int i) {

    }

    /**
     * Runs the same notice check that show() starts, with a fresh task, updating the unread dot
     * through onModelSuccesses.
     */
    @Override
    public void refreshNotice() {
        UserGameNoticeRequest noticeRequest = new UserGameNoticeRequest(activity);
        noticeTask = new FloatTask(this, noticeRequest);
        noticeTask.execute();
    }
}
