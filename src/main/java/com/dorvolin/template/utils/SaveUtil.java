/*
 * Keeps the login token, channel user id and user id as string entries under fixed keys in the
 * "min77_sp" store through SPUtil. It also keeps one RoleParam object by Java serialization in a
 * file named "roleParam" inside the app-private "min77" directory. getRoleParam reads back what
 * saveRoleParam last wrote, and returns null when nothing can be read. Errors are only printed,
 * and callers are never told.
 */
package com.dorvolin.template.utils;

import android.content.Context;

import com.dorvolin.template.bean.RoleParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SaveUtil {

    public static void saveToken(Context context, String token) {
        SPUtil.saveSimpleInfo(context, "min77_sp", "min77_token", token);
    }

    public static String getToken(Context context) {
        return SPUtil.getSimpleString(context, "min77_sp", "min77_token");
    }

    public static void saveChannelUserId(Context context, String channelUserId) {
        SPUtil.saveSimpleInfo(context, "min77_sp", "channel_user_id", channelUserId);
    }

    public static void saveUserId(Context context, String userId) {
        SPUtil.saveSimpleInfo(context, "min77_sp", "min77_user_id", userId);
    }

    public static String getChannelUserId(Context context) {
        return SPUtil.getSimpleString(context, "min77_sp", "channel_user_id");
    }

    public static String getUserId(Context context) {
        return SPUtil.getSimpleString(context, "min77_sp", "min77_user_id");
    }

    /**
     * RoleParam and everything it references must be Serializable or writeObject fails with an
     * IOException, which is only printed. FileOutputStream truncates the file when it opens, so
     * each call replaces the previous save.
     */
    public static void saveRoleParam(Context context, RoleParam roleParam) {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            // getDir creates the directory when it is missing, so this guard only returns early if
            // creation failed.
            File parent = context.getDir("min77", Context.MODE_PRIVATE);
            if (parent == null || !parent.exists()) {
                return;
            }

            File file = new File(parent.getAbsolutePath(), "roleParam");
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(roleParam);
            oos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing oos also closes the wrapped fos, so the second close has no further
                // effect.
                if (oos != null)
                    oos.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when no file exists (FileNotFoundException is an IOException), when reading
     * fails, or when the stored class cannot be resolved.
     */
    public static RoleParam getRoleParam(Context context) {
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        RoleParam roleParam = null;
        try {

            File parent = context.getDir("min77", Context.MODE_PRIVATE);
            if (parent == null || !parent.exists()) {
                return roleParam;
            }
            File file = new File(parent.getAbsolutePath(), "roleParam");
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            // If the file holds another type, the cast throws ClassCastException, which is not
            // caught here.
            roleParam = (RoleParam) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null)
                    ois.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return roleParam;
    }


}
