/*
 * Reports a game role to the server. Creating the object immediately sends a create-role report
 * built from the device id, app id, user id, role id and platform. It never has a view; the only
 * callback that acts is onModelSuccesses, which tells the two responses apart by tag. When the
 * create reply's status is not "0", a single role-online report with the same identifiers is sent
 * five minutes later.
 */
package com.dorvolin.sdk.presenter;

import android.content.Context;
import android.os.Handler;

import com.dorvolin.sdk.entity.request.CreateRoleRequest;
import com.dorvolin.sdk.entity.request.RoleOnlineRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.CreateRoleResponse;
import com.dorvolin.sdk.entity.response.RoleOnlineResponse;
import com.dorvolin.sdk.model.ApiTask;
import com.dorvolin.sdk.model.CreateRoleTask;
import com.dorvolin.sdk.model.RoleOnlineTask;
import com.dorvolin.sdk.util.ChannelUtil;
import com.dorvolin.sdk.util.MetadataHelper;
import com.dorvolin.sdk.view.BaseView;

/**
 * 创建角色
 * 角色上报
 * <p>
 */
public class RoleReportPresenter implements Presenter {

    private ApiTask task;
    private ApiTask roleOnlineTask;
    private Context context;
    /**
     * Captured once in the constructor and reused unchanged by the delayed role-online request.
     */
    private String deviceId, appId, userId, roleId, platform;
    private Handler handler;
    private Runnable roleTask;

    public RoleReportPresenter(Context context, String userId, String roleId) {
        this.context = context;
        this.deviceId = ChannelUtil.getDeviceId(context);
        this.appId = MetadataHelper.getAppId(context);
        this.userId = userId;
        this.roleId = roleId;
        this.platform = "android";
        // The request starts inside the constructor, so each new instance sends one create-role
        // report.
        CreateRoleRequest createRoleRequest = new CreateRoleRequest(this.context, deviceId, appId, userId, roleId, platform);
        task = new CreateRoleTask(this, createRoleRequest);
        task.start();
    }


    @Override
    public void detachView(BaseView view) {

    }

    @Override
    public void attachView(BaseView view) {

    }

    @Override
    public boolean isViewAttached() {
        // Always false, so this presenter has no view to update.
        return false;
    }

    @Override
    public void cancelTask(int requestType) {

    }

    @Override
    public void onModelSuccess(BaseResponse response) {


    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {
        try {
            // Both tasks report to this one callback, so the tag decides which response type the
            // cast expects.
            if (tag.equals("CreateRoleResponseData")) {
                String status = ((CreateRoleResponse) response).getStatus();
                if (!status.equals("0")) {
                    //延时5分钟上报角色在线
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RoleOnlineRequest request = new RoleOnlineRequest(context, deviceId, appId, userId, roleId, platform);
                            roleOnlineTask = new RoleOnlineTask(RoleReportPresenter.this, request);
                            roleOnlineTask.start();
                        }
                    }, 300000L);

                }
            } else if (tag.equals("RoleOnlineResponseData")) {
                String status = ((RoleOnlineResponse) response).getStatus();
                if (status.equals("0")) {
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onModelFail(com.dorvolin.sdk.entity.Error error) {

    }


}
