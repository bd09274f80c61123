/*
 * Draws three fixed white dots and paints one of them gray, moving the gray dot one place every
 * 200 ms to show loading. onDraw posts a delayed Handler message. The handler advances mIndex and
 * redraws, and that redraw posts the next message. The loop runs until the view is detached.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jx.jzmetronomeapp.common.R;

/**
 * 加载的3个点
 */

public class LoadingView extends View {

    /**
     * Position of the gray dot: 0, 1 or 2. It wraps back to 0 after 2.
     */
    private int mIndex;
    private Paint mWhitePaint;
    private Paint mGrayPaint;
    private int mRadius;
    //点的半径

    public static final int MESSAGE_ID = 0x00;


    public LoadingView(Context context) {
        this(context,null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParmas(context);
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mIndex++;
            if(mIndex == 3){
                mIndex = 0;
            }
            postInvalidate();
        }
    };

    private void initParmas(Context context) {
        mWhitePaint = new Paint();
        mWhitePaint.setAntiAlias(true);//设置抗锯齿
        mWhitePaint.setStyle(Paint.Style.FILL);//设置画笔的样式为实心
        mWhitePaint.setColor(ContextCompat.getColor(context,R.color.white));

        mGrayPaint = new Paint();
        mGrayPaint.setAntiAlias(true);//设置抗锯齿
        mGrayPaint.setStyle(Paint.Style.FILL);//设置画笔的样式为实心
        mGrayPaint.setColor(ContextCompat.getColor(context,R.color.small_ball_gray));

        mRadius = (int) UtilsSystem.dp2px(context,2.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(int i = 0;i<3;i++){
            //三个白点依次排开
            canvas.drawCircle(getHeight()/2 + mRadius*i*2 + i*5,getHeight()/2, mRadius,mWhitePaint);
        }

        //灰色的部分
        canvas.drawCircle(getHeight()/2 + mRadius*mIndex*2 + mIndex*5,getHeight()/2, mRadius,mGrayPaint);

        //每隔200毫秒执行一次
        if(!mHandler.hasMessages(MESSAGE_ID)){
            mHandler.sendEmptyMessageDelayed(MESSAGE_ID,200);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending message breaks the redraw loop once the view leaves the window.
        mHandler.removeMessages(MESSAGE_ID);
    }
}
