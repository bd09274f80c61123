/*
 * Resizes an inflated view tree to fit the device screen. A scale factor is computed by comparing
 * the screen size in dp with design dimensions, taken from config constants or passed in by the
 * caller. The factor is then applied in place, depth-first, to each view's positive width and
 * height, margins, padding, TextView text size and background drawable. Each value is multiplied
 * from what the view currently holds, so running a tree through twice compounds the scale; each
 * tree should be scaled once, after inflation.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jx.jzmetronomeapp.common.config.AppAllSingConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewScaler {

    // 设计稿尺寸（单位：dp）
    private static final float DESIGN_WIDTH = AppAllSingConfig.floatWidth;  // 设计稿宽度
    /**
     * The design size in dp comes from AppAllSingConfig. Only the one-argument getScreenScale
     * reads these constants, and through it scaleContentView and scaleView.
     */
    private static final float DESIGN_HEIGHT = AppAllSingConfig.floatHeight;  // 设计稿高度

    /**
     * 从Activity 的内容视图开始缩放
     */
    public static void scaleContentView(Activity activity) {
        // android.R.id.content is the parent of the layout given to setContentView, so the whole
        // activity layout under it is scaled.
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        float scale = getScreenScale(activity);
        scaleViewAndChildren(rootView, scale);
    }

    public static void scaleView(View view,Context context) {

        float scale = getScreenScale(context);
        scaleViewAndChildren(view, scale);
    }

    /**
     * Works like scaleContentView, but the design width and height come from the caller and hide
     * the class constants.
     */
    public static void scaleReleaseContentView(Activity activity,float DESIGN_WIDTH,float DESIGN_HEIGHT) {
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        float scale = getReleaseScreenScale(activity,DESIGN_WIDTH,DESIGN_HEIGHT);
        scaleViewAndChildren(rootView, scale);
    }

    public static void releaseScaleView(View view,Context context,float DESIGN_WIDTH,float DESIGN_HEIGHT) {

        float scale = getReleaseScreenScale(context,DESIGN_WIDTH,DESIGN_HEIGHT);
        scaleViewAndChildren(view, scale);
    }
    /**
     * Converts screen pixels to dp, divides by the design size on each axis, averages the two and
     * caps the result at 1.2, with no lower limit. For example, 1080×2400 px at density 3 is
     * 360×800 dp. Against a 360×640 design that gives 1.0 and 1.25, which average to 1.125. A
     * design size of 0 gives Infinity, which the cap turns into 1.2.
     */
    public static float getReleaseScreenScale(Context context,float DESIGN_WIDTH,float DESIGN_HEIGHT) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthPx = metrics.widthPixels;
        float heightPx = metrics.heightPixels;
        float density = metrics.density;

        // 换算为 dp 宽高
        float screenWidthDp = widthPx / density;
        float screenHeightDp = heightPx / density;

        // 分别计算宽高的缩放比例
        float scaleX = screenWidthDp / DESIGN_WIDTH;
        float scaleY = screenHeightDp / DESIGN_HEIGHT;

        // 平均两者比例，作为最终缩放比例（避免突兀）
        float scale = (scaleX + scaleY) / 2f;

        // 限制不要缩放太大（可选）

        return Math.min(scale, 1.2f);
    }

    /**
     * 计算屏幕宽高与设计稿比例的平均缩放值
     * 最大不超过 1.2。
     */
    public static float getScreenScale(Context context) {
        // Same formula as getReleaseScreenScale, using the config design size. Rotation swaps
        // widthPixels and heightPixels, which changes scaleX and scaleY but not always their
        // average.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthPx = metrics.widthPixels;
        float heightPx = metrics.heightPixels;
        float density = metrics.density;

        // 换算为 dp 宽高
        float screenWidthDp = widthPx / density;
        float screenHeightDp = heightPx / density;

        // 分别计算宽高的缩放比例
        float scaleX = screenWidthDp / DESIGN_WIDTH;
        float scaleY = screenHeightDp / DESIGN_HEIGHT;

        // 平均两者比例，作为最终缩放比例（避免突兀）
        float scale = (scaleX + scaleY) / 2f;

        // 限制不要缩放太大（可选）

        return Math.min(scale, 1.2f);
    }

    /**
     * 根据缩放比例，递归缩放 View 和其子 View（支持自定义背景）
     */
    public static void scaleViewAndChildren(View view, float scale) {
        // Null views are skipped, so the recursion stops cleanly on an empty slot.
        if (view == null) return;

        // 缩放 View 的 LayoutParams
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are left
            // as they are. The cast truncates, so 100 px × 1.125 gives 112.
            if (params.width > 0) {
                params.width = (int) (params.width * scale);
            }
            if (params.height > 0) {
                params.height = (int) (params.height * scale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                // Compound assignment converts back to int by truncation, so a 15 px margin at
                // 1.125 becomes 16.
                marginParams.leftMargin   *= scale;
                marginParams.topMargin    *= scale;
                marginParams.rightMargin  *= scale;
                marginParams.bottomMargin *= scale;
            }
            // Setting the params back makes the view request a new layout with the changed values.
            view.setLayoutParams(params);
        }

        // 缩放 padding
        view.setPadding(
                (int) (view.getPaddingLeft() * scale),
                (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale),
                (int) (view.getPaddingBottom() * scale)
        );

        // 缩放文字大小（如果是 TextView）
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            float originalTextSize = textView.getTextSize(); // 单位是 px
            // getTextSize is in px, so the size is set back in px. The one-argument setTextSize
            // would treat the number as sp and apply the font density again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize * scale);
        }

        // 缩放背景（支持各种 Drawable 类型）
        scaleDrawable(view.getBackground(), scale);

        // 如果是 ViewGroup，递归处理每一个子 View
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleViewAndChildren(group.getChildAt(i), scale);
            }
        }
    }

    /**
     * 根据缩放比例对 Drawable 做缩放处理，包括：
     * - GradientDrawable (圆角 + 描边)
     * - StateListDrawable
     * - RippleDrawable (API 21+)
     * - LayerDrawable（递归处理每个子层）
     */
    private static void scaleDrawable(Drawable drawable, float scale) {
        if (drawable == null) return;

        // 防止缓存的 Drawable 被共享影响（mutate 使其不再与其他实例共享状态）
        drawable.mutate();

        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradient = (GradientDrawable) drawable;

            // 优先尝试按各角缩放（获取各角圆角半径数组）
            float[] radii = null;
            // Per-corner radii are tried first; getCornerRadii returns null when none are set.
            // Catching Throwable means a platform that lacks or fails the call falls back to the
            // single radius, which is scaled only when it is positive.
            try {
                radii = gradient.getCornerRadii();
            } catch (Throwable ignored) {
            }

            if (radii != null) {
                for (int i = 0; i < radii.length; i++) {
                    radii[i] *= scale;
                }
                gradient.setCornerRadii(radii);
            } else {
                // 否则按统一圆角缩放
                float cornerRadius = gradient.getCornerRadius();
                if (cornerRadius > 0) {
                    gradient.setCornerRadius(cornerRadius * scale);
                }
            }

            // 缩放描边（通过反射获取私有字段）
            try {
                // Stroke width and color are read through reflection by private field name. If a
                // lookup or read fails, or the color is not a ColorStateList, the stroke keeps its
                // size.
                Field strokeWidthField = GradientDrawable.class.getDeclaredField("mStrokeWidth");
                Field strokeColorField = GradientDrawable.class.getDeclaredField("mStrokeColor");
                strokeWidthField.setAccessible(true);
                strokeColorField.setAccessible(true);

                int strokeWidth = strokeWidthField.getInt(gradient);
                Object strokeColor = strokeColorField.get(gradient);

                if (strokeWidth > 0 && strokeColor instanceof ColorStateList) {
                    gradient.setStroke((int) (strokeWidth * scale), (ColorStateList) strokeColor);
                }
            } catch (Exception ignored) {
            }

        } else if (drawable instanceof StateListDrawable) {
            // 多状态的 drawable（如 selector）
            StateListDrawable stateList = (StateListDrawable) drawable;
            // getStateCount and getStateDrawable are called reflectively. Any failure leaves every
            // state drawable unscaled; success recurses into each state in turn.
            try {
                Method getCount = StateListDrawable.class.getDeclaredMethod("getStateCount");
                Method getDrawable = StateListDrawable.class.getDeclaredMethod("getStateDrawable", int.class);
                getCount.setAccessible(true);
                getDrawable.setAccessible(true);

                int count = (int) getCount.invoke(stateList);
                for (int i = 0; i < count; i++) {
                    Drawable child = (Drawable) getDrawable.invoke(stateList, i);
                    scaleDrawable(child, scale); // 递归缩放子层
                }
            } catch (Exception ignored) {
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                drawable instanceof RippleDrawable) {
            // 点击波纹背景
            RippleDrawable rippleDrawable = (RippleDrawable) drawable;
            // RippleDrawable extends LayerDrawable, so this branch must come before the
            // LayerDrawable test or it would never be reached. The SDK check keeps the class
            // reference off pre-Lollipop devices. Each layer is scaled recursively.
            for (int i = 0; i < rippleDrawable.getNumberOfLayers(); i++) {
                Drawable child = rippleDrawable.getDrawable(i);
                scaleDrawable(child, scale);
            }
        } else if (drawable instanceof LayerDrawable) {
            // 组合层背景
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // Recurses into each layer's drawable. Insets and sizes stored on the LayerDrawable
            // itself are not changed.
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                Drawable child = layerDrawable.getDrawable(i);
                scaleDrawable(child, scale);
            }
        }
        // 其他 Drawable 类型（如 BitmapDrawable）暂不处理；如果有需要可扩展
    }

    /**
     * Computes the same result as getReleaseScreenScale under another name. Its parameters hide
     * the class's design constants.
     */
    public static float getScreenScale(Context context,float DESIGN_WIDTH,float DESIGN_HEIGHT) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthPx = metrics.widthPixels;
        float heightPx = metrics.heightPixels;
        float density = metrics.density;

        // 换算为 dp 宽高
        float screenWidthDp = widthPx / density;
        float screenHeightDp = heightPx / density;

        // 分别计算宽高的缩放比例
        float scaleX = screenWidthDp / DESIGN_WIDTH;
        float scaleY = screenHeightDp / DESIGN_HEIGHT;

        // 平均两者比例，作为最终缩放比例（避免突兀）
        float scale = (scaleX + scaleY) / 2f;

        // 限制不要缩放太大（可选）

        return Math.min(scale, 1.2f);
    }
}
