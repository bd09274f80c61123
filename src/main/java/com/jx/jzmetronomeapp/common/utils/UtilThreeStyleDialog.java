/*
 * Wraps an AlertDialog that holds a title, a character-filtered text field and two buttons, and
 * reports taps to a caller-supplied listener; the right button also passes the field's current
 * text. create must run first, because show, setCanceledOnTouchOutside and setCancelable all use
 * the dialog and field it builds. The click handlers call listen directly, so setBtnOnclickListen
 * must be called before any tap.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jx.jzmetronomeapp.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilThreeStyleDialog {
    private final Activity activity;
    private AlertDialog Dialog;
    private BtnOnclickListen listen;
    private EditText editText;
    public void setBtnOnclickListen(BtnOnclickListen listen) {
        this.listen = listen;
    }

    public interface BtnOnclickListen {
         void leftBtn();

         void rightBtn(String content);

    }

    public UtilThreeStyleDialog(Activity activity) {
        this.activity = activity;
    }

    public  void create(String title,String hint,String leftContent,String rightContent){
        // Each call builds a new dialog and replaces the Dialog and editText fields.
        Dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_common_three, null);
        Dialog.setView(view);
        //标题
        TextView title_TextView = view.findViewById(R.id.dialog_title_threeStyle);
        title_TextView.setText(title);
        //输入框
        editText = view.findViewById(R.id.dialog_edit_threeStyle);
        editText.setHint(hint);

        //编辑框过滤成 显示 字母 下划线 数字和中文
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // Matches any character that is not an ASCII letter, digit, underscore or CJK
                // ideograph in U+4E00–U+9FA5; every match is deleted, so pasting "ab c-1" leaves
                // "abc1".
                String regex = "[^a-zA-Z0-9\u4E00-\u9FA5_]";
                Pattern compile = Pattern.compile(regex);
                Matcher matcher = compile.matcher(charSequence.toString());
                String replaceAll = matcher.replaceAll("");
                return replaceAll.trim();
            }
        };
        editText.setFilters(new InputFilter[]{inputFilter});

        // Losing focus closes the soft keyboard through hideInput, which uses the activity's decor
        // window token.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    hideInput();
                }
            }
        });
        //左边按钮
        Button leftBtn = view.findViewById(R.id.dialog_leftBtn_threeStyle);
        leftBtn.setText(leftContent);
        //右边按钮
        Button rightBtn = view.findViewById(R.id.dialog_rightBtn_threeStyle);
        rightBtn.setText(rightContent);

        leftBtn.setOnClickListener((view1)->{
            listen.leftBtn();
        });
        rightBtn.setOnClickListener((view1)-> {
            listen.rightBtn(getEditTestContent());
        });
    }

    public  void show(String content){
        editText.setText(content);
        // Selecting the whole preset text means the first keystroke replaces it.
        Selection.selectAll(editText.getText());//文本选中
        // The keyboard request is posted 500 ms ahead, so it runs after Dialog.show() below has
        // put the window on screen.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                //dialog弹出时将焦点获取
                showInput(editText);
            }
        }, 500);
        Dialog.show();
        // The window is adjusted after show(): it gets a transparent background, is centred with
        // no offset, and is set to widthPixels/1.28, so a 1080-pixel-wide screen gives 843.
        Window window = Dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.x = 0;
        params.y = 0;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        params.width = (int) (width / 1.28);

        window.setAttributes(params);
    }


    /**
     * hide keeps the dialog so it can be shown again, while finish dismisses it; both do nothing
     * if create was never called.
     */
    public  void hide(){
        if (Dialog != null) {
            Dialog.hide();
        }
    }

    public  void finish(){
        if (Dialog != null) {
            Dialog.dismiss();//销毁对象
        }
    }

    public void setCanceledOnTouchOutside(boolean isTouch){
        Dialog.setCanceledOnTouchOutside(isTouch);
    }

    public void setCancelable(boolean isCancel){
        Dialog.setCancelable(isCancel);
    }

    /**
     * Returns null only before create has run.
     */
    public String getEditTestContent(){
        if(editText!=null){
            return editText.getText().toString();
        }
        return null;
    }

    public void showInput(final EditText editText) {
        editText.requestFocus();             //获得焦点
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);  //显示软键盘
    }

    protected void hideInput() {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the activity's decor view does not exist yet, and in
        // that case no hide request is sent.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


}
