/*
 * Runs a one-tap guest login and, for a newly created account, shows the generated credentials
 * before handing the result to the view. guestLogin registers this object as a ResultCallback and
 * starts a login task. onModelSuccess stores the account, then either reports success at once when
 * no password came back, or covers the screen with an overlay showing a rendered image of account
 * and password. The overlay closes after a five-second countdown, a tap on the countdown text, the
 * save icon or the close icon. Every exit removes the overlay, stops the timer and reports request
 * type 1 to the view.
 */
package com.dorvolin.sdk.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.android.common.lib.EventUtils;
import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.callback.ActionListener;
import com.dorvolin.sdk.callback.ResultCallback;
import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.entity.request.GuestLoginRequest;
import com.dorvolin.sdk.entity.response.AccountResponse;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.model.ApiTask;
import com.dorvolin.sdk.model.LoginTask;
import com.dorvolin.sdk.report.SdkStatistics;
import com.dorvolin.sdk.util.AccountUtil;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.DeviceUtil;
import com.dorvolin.sdk.util.LogUtil;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.util.StatisticsUtil;
import com.dorvolin.sdk.util.TimeUtil;
import com.dorvolin.sdk.view.BaseView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * 游客登录
 * 可处理一键注册/游客登录
 */
public class ChooseLoginPresenter implements Presenter, ResultCallback {
    private BaseView view;
    private Context context;
    private ApiTask task;
    /**
     * Maps each account to its stored password token; loaded from AccountUtil only when a login
     * succeeds.
     */
    private Map<String, String> tokenMap;
    int margin = 40;
    private WindowManager windowManager;
    private View floatView;
    private ImageView floatImage, closeImage, saveImage;
    private Activity activity;
    private TextView countdownText;
    /**
     * Seconds still shown on countdownText; set to 5 each time the overlay opens.
     */
    int countdown;
    private Handler handler;
    private ActionListener listener;
    private Runnable mRunnable;
    /**
     * Bitmap drawn by createAccountImage and shared by the overlay and saveBitmap; assigned only
     * in the overlay branch of onModelSuccess.
     */
    private Bitmap screenshot;
    private Bitmap background;
    /**
     * width and height are copied from the background bitmap before createAccountImage runs,
     * because that method sizes its canvas from them.
     */
    private int width;
    private int height;
    /**
     * Kept so the delayed exits (timer, clicks, onSaveClick, onCloseClick) can hand the login
     * response to the view after onModelSuccess has returned.
     */
    private BaseResponse baseResponse;

    public ChooseLoginPresenter(Context context, Activity activity,ActionListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void detachView(BaseView view) {
        this.view = null;
    }

    @Override
    public void attachView(BaseView view) {
        this.view = view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * 游客登陆
     */
    public void guestLogin() {
        LogUtil.log("ChooseLoginPresent guestLogin() is called");
        if (isViewAttached()) view.showLoading();

        //一键获取 存储权限  回调
        SYSSWLSDK.onWritePermissionCallbackListen(this);

        GuestLoginRequest request = new GuestLoginRequest(context);
        task = new LoginTask(this, request);
        task.start();
    }

    @Override
    public void cancelTask(int requestType) {
        LogUtil.log("user cancel the task of the ChooseLoginPresent");
        if (task != null) task.cancel();
        // The view is told about the cancel even when no task had been started.
        if (isViewAttached()) view.onRequestFail(requestType, SDKConstants.TASK_CANCELED);
    }

    @Override
    public void onModelSuccess(BaseResponse response) {

        this.baseResponse = response;
        if (isViewAttached()) {
            // The cast relies on the login task delivering a LoginResponseData; any other response
            // type throws ClassCastException here.
            AccountResponse data = new AccountResponse((LoginResponseData) baseResponse);

            SYSSWLSDK.getInstance().updateRegister();
            //上报注册登录
            SdkStatistics.reportLogin();

            //自动注册 直接登陆成功 统计注册
            if (SDKConstants.REPORT_SWITCH.equals("1")) {
                EventUtils.setRegister("一键登录",true);
            }


            tokenMap = AccountUtil.loadTokenMap(context);
            // An empty password in the reply reuses the token saved earlier for this account. If
            // the map has no entry, get returns null, equals throws, and the catch shows the toast
            // and saves a single space. A stored single space also triggers the toast but is saved
            // again as is.
            String passwordToken = tokenMap.get(data.getAccount());
            if (data.getPassword().isEmpty()) {
                try {
                    if (passwordToken.equals(" ")) {
                        Toast.makeText(activity, "保存密码文件丢失，可联系客服找回密码", Toast.LENGTH_LONG).show();
                    }
                    AccountUtil.saveAccount(context, data.getAccount(), passwordToken);
                } catch (Exception e) {
                    Toast.makeText(activity, "保存密码文件丢失，可联系客服找回密码", Toast.LENGTH_LONG).show();
                    AccountUtil.saveAccount(context, data.getAccount(), " ");
                }
            } else {
                AccountUtil.saveAccount(context, data.getAccount(), data.getPassword());
            }

            // Recorded in both branches, so the next start can offer this account.
            AccountUtil.saveLastLogin(context, data.getAccount());

            // With no new password there is nothing to show, so success is reported immediately
            // and no overlay is created.
            if (data.getPassword().isEmpty()) {
                view.hideLoading();
                view.onRequestSuccess(1, baseResponse);
            } else {
                windowManager = activity.getWindowManager();
                // The overlay and its child views are looked up by resource name at runtime; a
                // missing name fails here.
                floatView = activity.getLayoutInflater().inflate(ResourceUtil.getLayout(activity, "min77_image_ap_folat_layout"), null);
                floatImage = floatView.findViewById(ResourceUtil.getId(activity, "float_ib"));
                countdownText = floatView.findViewById(ResourceUtil.getId(activity, "jryx"));

                // Tapping the countdown text skips the wait: it removes the overlay, reports
                // success and stops the pending tick.
                countdownText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            windowManager.removeView(floatView);
                        } catch (Exception e) {

                        }
                        view.hideLoading();
                        view.onRequestSuccess(1, baseResponse);
                        handler.removeCallbacks(mRunnable);
                    }
                });

                // The save icon only records an event and closes; it does not call saveBitmap.
                saveImage = floatView.findViewById(ResourceUtil.getId(activity, "save_iv"));
                saveImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsUtil.recordEvent(activity, "游客账号图片_保存");
                        try {
                            windowManager.removeView(floatView);
                        } catch (Exception e) {

                        }
                        view.hideLoading();
                        view.onRequestSuccess(1, baseResponse);
                        handler.removeCallbacks(mRunnable);
                    }
                });

                closeImage = floatView.findViewById(ResourceUtil.getId(activity, "shut_iv"));
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsUtil.recordEvent(activity, "游客账号图片_关闭");
                        onCloseClick();
                    }
                });


                WindowManager.LayoutParams lp = createLayoutParams(activity);

                // Added with full-screen params before the image is drawn; the image is set on
                // floatImage right after.
                windowManager.addView(floatView, lp);

                // Must run before createAccountImage, which reads background, width and height.
                background = BitmapFactory.decodeResource(context.getResources(),ResourceUtil.getDrawable(activity,"min77_bg_1"));
                width = background.getWidth();
                height = background.getHeight();
                Drawable drawable = createAccountImage(DeviceUtil.getDeviceInfo(context), data.getAccount(),data.getPassword());
                floatImage.setBackgroundDrawable(drawable);

                // With write permission the rendered image is saved at once. Otherwise permission
                // is requested with request code 1 and nothing is saved here.
                int permission = activity.getPackageManager().checkPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE", activity.getPackageName());

                if (permission == PackageManager.PERMISSION_GRANTED) {
                    saveBitmap(screenshot);
                }else {
                    ActivityCompat.requestPermissions(activity, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }

                listener.onShow();

                countdown = 5;

                handler = new Handler();
                // Each tick reposts itself first, so the removeCallbacks in the exit branch also
                // cancels that repost. With countdown 5, ticks at 1 to 4 seconds show 4, 3, 2 and
                // 1, and the tick at 5 seconds sees 1 and exits.
                mRunnable = new Runnable() {
                    public void run() {
                        handler.postDelayed(this, 1000);
                        if (countdown > 1) {
                            --countdown;
                            countdownText.setText("进入游戏（" + countdown + "）");
                        } else {
                            try {
                                windowManager.removeView(floatView);
                            } catch (Exception e) {

                            }
                            view.hideLoading();
                            view.onRequestSuccess(1, baseResponse);
                            handler.removeCallbacks(mRunnable);
                        }
                    }
                };
                // The first tick runs one second after the overlay appears.
                handler.postDelayed(mRunnable, 1000);
            }

        }
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {

    }

    @Override
    public void onModelFail(com.dorvolin.sdk.entity.Error error) {
        if (isViewAttached()) {
            if (SDKConstants.REPORT_SWITCH.equals("1")) {
                EventUtils.setRegister("一键登录",false);
            }
            view.hideLoading();
            view.onRequestFail(1, error);
        }
    }

    /**
     * Builds a full-screen window anchored at the top-left corner with a translucent format, so
     * transparent parts of the layout show the activity beneath.
     */
    private WindowManager.LayoutParams createLayoutParams(Activity activity){
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        //设置图片格式，效果为背景透明
        lp.format = PixelFormat.TRANSLUCENT;

        lp.gravity = Gravity.LEFT | Gravity.TOP;

        // 设置悬浮窗口长宽数据
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = context.getResources().getDisplayMetrics().heightPixels;
        // 以屏幕左上角为原点，设置x、y初始值
        lp.x = 0;
        lp.y = 0;
        return lp;
    }

    // 保存图片到DCIM/Camera，写入失败时返回false且不通知图库
    public boolean saveBitmap(Bitmap bitmap) {

        // The file goes to DCIM/Camera on public external storage, named from TimeUtil's time
        // string plus ".png". A file with the same name is deleted first.
        String filePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera";
        ensureDirectory(filePath);

        String fileName = TimeUtil.getTimeString() + ".png";
        File file = new File(filePath, fileName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {

            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * 创建相册图片背景
     *
     * @param data 设备信息
     */
    private Drawable createAccountImage(String data, String account, String pwd) {
        // The background is copied 1:1 onto a new ARGB_8888 bitmap, and the two text lines are
        // drawn at x = width/3. For a 900x1500 background, text starts at x 300 with baselines at
        // y 600 (500+100) and 750 (600+150).
        screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        Paint bitmapPaint = new Paint();
        bitmapPaint.setDither(true); //获取跟清晰的图像采样
        bitmapPaint.setFilterBitmap(true);//过滤一些
        Rect src = new Rect(0, 0, width, height);//创建一个指定的新矩形的坐标
        Rect dst = new Rect(0, 0, width, height);//对应背景图
        canvas.drawBitmap(background, src, dst, bitmapPaint);//画出图

        // 游客账号
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // Text size is 27sp converted to pixels, so the drawn size depends on the device density
        // while the positions depend only on the background size.
        textPaint.setTextSize(DensityUtil.spToPx(context, 27));
        textPaint.setColor(0xFFFF6010);
        canvas.drawText("账号：" + account, width / 3,
                height / 3 + height / 15, textPaint);
        //正式密码
        canvas.drawText("密码：" + pwd, width / 3,
                height / 3 + height / 15 + height / 10, textPaint);

        canvas.save();
        canvas.restore();
        return new BitmapDrawable(context.getResources(), screenshot);
    }

    /**
     * Returns the external storage root path when storage is mounted, otherwise null.
     */
    public String getStorageRoot() {
        File storageRoot = null;
        // 判断外部储存是否可用
        boolean storageMounted = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (storageMounted) {
            storageRoot = Environment.getExternalStorageDirectory();
        } else {
            storageRoot = null;
        }

        return storageRoot == null ? null : storageRoot.toString();
    }

    /**
     * Uses mkdir, which creates only the last path segment; the parent must already exist, so for
     * ".../DCIM/Camera" the DCIM folder has to be present.
     */
    public static void ensureDirectory(String path) {

        File file = new File(path);

        if (!file.exists()) {
            // 创建文件夹
            file.mkdir();
        }
    }

    @Override
    public void onSaveClick() {
        // The toast appears only when the file was written; the overlay is closed and success
        // reported in either case.
        if (saveBitmap(screenshot)) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/Camera";
            Toast.makeText(activity, "图片保存至" + path, Toast.LENGTH_LONG).show();
        }
        // Both steps sit in one try, so an exception from removeCallbacks also skips removeView.
        try {
            handler.removeCallbacks(mRunnable);
            windowManager.removeView(floatView);
        } catch (Exception e) {

        }
        view.hideLoading();
        view.onRequestSuccess(1, baseResponse);
    }

    @Override
    public void onCloseClick() {
        // Shared exit used by the close icon: stops the countdown, removes the overlay and reports
        // request type 1 with the stored response.
        try {
            handler.removeCallbacks(mRunnable);
            windowManager.removeView(floatView);
        } catch (Exception e) {

        }
        view.hideLoading();
        view.onRequestSuccess(1, baseResponse);
    }

}
