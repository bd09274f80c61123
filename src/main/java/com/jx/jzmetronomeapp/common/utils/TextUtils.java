/*
 * Text helpers for views, with no shared state between them. One builds a string with two
 * clickable, blue, non-underlined ranges that call back into a SpannableCallBack. One reads a
 * prefixed code from the clipboard into ProServiceInfo and preferences. One counts a TextView up
 * to a number, and one paints text with a two-color gradient.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.common.utils.callBack.SpannableCallBack;

public class TextUtils {

    /**
     * Both ranges come from spanIndexes and must lie within text, because setSpan rejects
     * out-of-range indices. Clicks reach these spans only if the TextView showing them has a link
     * movement method.
     */
    public static SpannableString getClickableSpan(SpannableCallBack callBack, String text,SpanStartAndEnd spanIndexes) {

        SpannableString spannableString = new SpannableString(text);

        //通过下标来动态赋值点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Log.d("devlog", "onClick: 点击了一次");
                callBack.clickUserProtocol();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Turning off the underline removes the default link styling. The
                // ForegroundColorSpan set next supplies the color.
                ds.setUnderlineText(false);//去除链接样式
            }
        }, spanIndexes.getUserProtocolStartIndex(), spanIndexes.getUserProtocolEndIndex(), 0x22);

        //协议文字颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2F80ED")), spanIndexes.getUserProtocolStartIndex(), spanIndexes.getUserProtocolEndIndex(), 0x22);

        //通过下标来动态赋值点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Log.d("devlog", "onClick: 点击了一次");
                callBack.clickPrivacyProtocol();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除链接样式
            }
        }, spanIndexes.getPrivacyProtocolStartIndex(), spanIndexes.getPrivacyProtocolEndIndex(), 0x22);

        //协议文字颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2F80ED")), spanIndexes.getPrivacyProtocolStartIndex(), spanIndexes.getPrivacyProtocolEndIndex(), 0x22);



        return spannableString;
    }

    public static void getCmData(Context context) {

        ClipboardManager mClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboard != null) {
            try {
                ClipData clipData = mClipboard.getPrimaryClip();
                // Only the first clip item is read. Any exception while reading the clipboard is
                // swallowed, so the call then does nothing.
                if (clipData != null && clipData.getItemAt(0) != null && clipData.getItemAt(0).getText() != null) {
                    String pasteData = clipData.getItemAt(0).getText().toString();
                    if(pasteData != null) {
                        UtilLog.debug("TAG","getCmData: "+pasteData);

                        // Accepts only an 11-character clip that starts with "466". The remaining
                        // 8 characters become the pack name: "466abcdefgh" stores "abcdefgh" in
                        // ProServiceInfo and under "numberString" in preferences.
                        if (pasteData.length() == 11) {
                            if (pasteData.startsWith("466")) {

                                String packname = pasteData.substring(3);

                                ProServiceInfo.getInstance().setPack_name(packname);
                                UtilLog.debug("TAG","setPack_name: "+ ProServiceInfo.getInstance().getPack_name());
                                SharedPreferencesConfig.getInstance().putStringValue("numberString",packname);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void animateNumber(final TextView textView, final int targetNumber, final long duration) {
        // Counts from 0 to targetNumber and slows down near the end. A negative target counts
        // downward.
        ValueAnimator animator = ValueAnimator.ofInt(0, targetNumber);
        animator.setDuration(duration);
        // 添加减速动画
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            textView.setText(String.valueOf(currentValue));
        });

        animator.start();
    }

    public static void setTextGradient(TextView textView,String color1,String color2) {
        // The gradient spans the measured width of the current text, so apply it after the text is
        // set. Longer text set later runs past the gradient and is drawn in the end color, because
        // of CLAMP.
        LinearGradient shader = new LinearGradient(
                0, 0,
                textView.getPaint().measureText(textView.getText().toString()),
                textView.getTextSize(),
                new int[]{Color.parseColor(color1), Color.parseColor(color2)},
                null,
                Shader.TileMode.CLAMP
        );
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

}
