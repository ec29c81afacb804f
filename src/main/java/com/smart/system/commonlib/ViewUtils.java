package com.smart.system.commonlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class ViewUtils
{
    /**
     * 状态栏高度
     */
    private static int mStatusBarHeight = 0;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     *
     * @param context 上下文
     * @param dp      dp值
     * @return 转换后的px值
     */
    public static int dp2px(Context context, int dp)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取GradientDrawable
     *
     * @param context     上下文
     * @param radius      圆角
     * @param colors      渐变色
     * @param borderWidth 边界宽度
     * @param borderColor 边界颜色
     */
    public static Drawable getGradientDrawable(Context context, int radius, @ColorInt int[] colors, int borderWidth, @ColorInt int borderColor)
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        // A borderColor of -1 (opaque white as an int) is used as a "no border" marker, so a pure
        // white border can never be drawn.
        if ((borderWidth > 0) && (borderColor != -1))
        {
            gradientDrawable.setStroke(borderWidth, borderColor);
        }
        gradientDrawable.setCornerRadius(dp2px(context, radius));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(@Nullable Context context)
    {
        // A positive value is cached permanently; the context of the first call decides it.
        if (mStatusBarHeight > 0)
        {
            return mStatusBarHeight;
        }

        // Without a context, 0 is returned if nothing is cached yet.
        if (context == null)
        {
            return mStatusBarHeight;
        }
        // 获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            // 根据资源ID获取响应的尺寸值
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        else
        {
            try
            {
                // Fallback through the internal dimen class when the public resource lookup finds
                // no id.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                field.setAccessible(true);
                int dimen = Integer.parseInt(field.get(o).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(dimen);
            }
            catch (Throwable error)
            {
                error.printStackTrace();
            }
        }
        if (mStatusBarHeight <= 0)
        {
            // The last resort is 25dp converted with the current density, e.g. 25 * 3.0 + 0.5
            // gives 75px.
            mStatusBarHeight = 25;
            mStatusBarHeight = dp2px(context, mStatusBarHeight);
        }
        return mStatusBarHeight;
    }

    /**
     * 判断view是否为viewGroup的子view
     *
     * @param viewGroup viewGroup
     * @param view      view
     * @return true表示view是viewGroup的子view
     */
    public static boolean isChildView(ViewGroup viewGroup, View view)
    {
        if ((viewGroup != null) && (view != null) && (viewGroup.indexOfChild(view) != -1))
        {
            return true;
        }
        return false;
    }

    /**
     * 将px值转换成dp值
     *
     * @param context 上下文
     * @param pxValue 像素
     * @return 转成dp的int值
     */
    public static int px2dp(Context context, int pxValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds away from zero for negative values, e.g. -5px at density 2 gives -2.5 - 0.5 = -3.
        return (int) (pxValue / scale + (pxValue >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     *
     * @param context 上下文
     * @param pxValue 像素px值
     * @return 转换后的sp值
     */
    public static int px2sp(Context context, float pxValue)
    {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 从父组件中移除指定的子视图
     *
     * @param child 子视图
     */
    public static void removeFromParent(@Nullable View child)
    {
        if (child != null && (child.getParent() instanceof ViewGroup))
        {
            ((ViewGroup) child.getParent()).removeView(child);
        }
    }

    /**
     * 设置view背景
     *
     * @param view       view
     * @param background 背景
     */
    public static void setBackground(@Nullable View view, Drawable background)
    {
        if (view != null)
        {
            view.setBackground(background);
        }
    }

    /**
     * 设置view背景
     *
     * @param view  view
     * @param color 颜色
     */
    public static void setBackgroundColor(@Nullable View view, @ColorInt int color)
    {
        // A color of -1 (opaque white) is treated as "leave unchanged", so white can never be set
        // here.
        if (view != null && color != -1)
        {
            view.setBackgroundColor(color);
        }
    }

    /**
     * 设置view背景
     *
     * @param view   view
     * @param radius 背景圆角
     * @param color  背景颜色
     * @param width  边框宽度
     * @param color2 边框颜色
     */
    public static void setGradientDrawable(View view, int radius, @ColorInt int color, int width, @ColorInt int color2)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if ((width > 0) && (color2 != -1))
        {
            drawable.setStroke(width, color2);
        }
        drawable.setCornerRadius(ViewUtils.dp2px(view.getContext(), radius));
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(drawable);
    }

    /**
     * 设置view背景
     *
     * @param view   view
     * @param radii  背景圆角
     * @param color  背景颜色
     * @param width  边框宽度
     * @param color2 边框颜色
     */
    public static void setGradientDrawable(View view, float[] radii, @ColorInt int color, int width, @ColorInt int color2)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if ((width > 0) && (color2 != -1))
        {
            drawable.setStroke(width, color2);
        }
        drawable.setCornerRadii(radii);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(drawable);
    }

    /**
     * 设置view背景
     *
     * @param view   view
     * @param radius 背景圆角
     * @param width  边框宽度
     * @param color2 边框颜色
     */
    public static void setGradientDrawable(View view, int radius, int width, @ColorInt int color2)
    {
        // Fill color 0 is fully transparent, so only the border shows.
        setGradientDrawable(view, radius, 0, width, color2);
    }

    /**
     * 设置view背景
     *
     * @param view   view
     * @param radii  背景圆角
     * @param width  边框宽度
     * @param color2 边框颜色
     */
    public static void setGradientDrawable(View view, float[] radii, int width, @ColorInt int color2)
    {
        setGradientDrawable(view, radii, 0, width, color2);
    }

    /**
     * 设置statusBarColor、navigationBarColor和StatusBarIcon颜色
     *
     * @param activity activity
     * @param alpha    状态栏颜色
     * @param light    true表示使用黑色icon，false表示使用白色icon
     */
    public static void setStatusBarColor(Activity activity, int alpha, int navigationBarAlpha, boolean light)
    {
        // Does nothing below Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                View rootView = activity.getWindow().getDecorView();
                if (rootView != null)
                {
                    int visibility = rootView.getSystemUiVisibility();
                    // The light-icon flag exists from M onward; below M no light icons are
                    // possible.
                    visibility = light ? (visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    rootView.setSystemUiVisibility(visibility);
                }
            }
            else if (alpha == -1)
            {
                // 无法设置浅色状态栏图标时，默认使用半透明黑色
                alpha = 0x4C000000;
            }
            // Translucent flags must be cleared and system-bar drawing enabled, or
            // setStatusBarColor and setNavigationBarColor have no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(alpha);
            window.setNavigationBarColor(navigationBarAlpha);
        }
    }

    /**
     * 设置TextView文字
     *
     * @param textView TextView
     * @param text     文字描述
     */
    public static void setText(@Nullable TextView textView, @Nullable CharSequence text)
    {
        if (textView != null)
        {
            textView.setText(text);
        }
    }

    /**
     * 设置TextView文字颜色
     *
     * @param textView  TextView
     * @param textColor 颜色
     */
    public static void setTextColor(@Nullable TextView textView, int textColor)
    {
        if (textView != null)
        {
            textView.setTextColor(textColor);
        }
    }

    /**
     * 设置TextView文字大小
     *
     * @param textView TextView
     * @param unit     单位类型
     * @param textSize 文字尺寸
     */
    public static void setTextSize(@Nullable TextView textView, int unit, float textSize)
    {
        if (textView != null)
        {
            textView.setTextSize(unit, textSize);
        }
    }

    /**
     * 设置view可视状态
     *
     * @param view       view
     * @param visibility 可视状态
     */
    public static void setVisibility(@Nullable View view, int visibility)
    {
        if (view != null)
        {
            view.setVisibility(visibility);
        }
    }

    /**
     * 根据手机的分辨率从sp的单位 转成为 px
     *
     * @param context 上下文
     * @param spValue sp值
     * @return 转换后的px值
     */
    public static int sp2px(Context context, float spValue)
    {
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * 设置GradientDrawable
     *
     * @param view        view
     * @param radius      圆角
     * @param colors      渐变色
     * @param borderWidth 边界宽度
     * @param borderColor 边界颜色
     */
    public static void setGradientDrawable(@NonNull View view, int radius, @ColorInt int[] colors, int borderWidth, @ColorInt int borderColor)
    {
        setBackground(view, getGradientDrawable(view.getContext(), radius, colors, borderWidth, borderColor));
    }
}
