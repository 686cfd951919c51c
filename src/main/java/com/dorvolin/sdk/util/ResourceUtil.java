/*
 * Resolves resource ids by name at runtime through getIdentifier in the app's own package, so SDK
 * code can run without its own R class. Each pair of getters for the same type returns identical
 * results. Styleable data is read by reflection from the package's R$styleable class, with an
 * empty array or index 0 as the fallback on any failure.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

/**
 * 按名字查找资源 id
 */
public class ResourceUtil {
    private static final String STYLEABLE = "Min77WithPasswordEditText";

    private static int getIdentifier(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawable(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    /** R.styleable.Min77WithPasswordEditText */
    public static int[] getStyleableArray(Context context) {
        try {
            // The field name must match the declared styleable exactly. Any reflection failure is
            // logged and gives an empty array.
            return (int[]) Class.forName(context.getPackageName() + ".R$styleable").getField(STYLEABLE).get(null);
        } catch (Exception e) {
            e.printStackTrace();
            return new int[0];
        }
    }

    /** R.styleable.Min77WithPasswordEditText_name */
    public static int getStyleableIndex(Context context, String name) {
        try {
            // The index field is the styleable name, an underscore and the attribute name: for
            // hint it reads Min77WithPasswordEditText_hint.
            return Class.forName(context.getPackageName() + ".R$styleable").getField(STYLEABLE + "_" + name).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
