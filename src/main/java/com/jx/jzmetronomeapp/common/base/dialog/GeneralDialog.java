/*
 * Builds a data-binding Dialog from a layout id: the Builder collects the layout, window geometry,
 * style, cancel flags, click view ids and callbacks, and Build or getDefault passes itself to the
 * private constructor. The constructor picks the theme, inflates the binding, hands it to the
 * intercept callback, applies the window attributes, then registers itself as click listener on
 * each listed view. Clicks on those views go to the plain callback and then to the binding
 * callback. Window settings come from DialogSet when one exists; otherwise fixed full-width,
 * wrap-height, centred defaults and the Builder's own cancel flags are used.
 */
package com.jx.jzmetronomeapp.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jx.jzmetronomeapp.common.R;

import java.util.ArrayList;

/**
 * UI组件类，通用的Dialog，布局View需要mvvm模式
 */
public class GeneralDialog<T extends ViewDataBinding> extends Dialog implements View.OnClickListener {
    private T mBinding;
    private OnClickCallback mClickEvent;
    private OnBindingClickCallback<T> mBindingClickEvent;

    /**
     * Steps run in a fixed order: the theme must be chosen in the super call before inflation, and
     * the intercept callback sees the binding before window attributes or listeners are set. The
     * callbacks are stored last, which works because they are read only inside onClick.
     */
    private GeneralDialog(Context context, Builder builder) {
        // Uses the DialogSet style when present (dialog_transparent_dim unless setStyle changed
        // it); getDefault always nulls DialogSet, so that path always gets dialog_transparent_dim.
        this(context, builder.mDialogSet != null ? builder.mDialogSet.Style : R.style.dialog_transparent_dim);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), builder.layoutId, null, false);
        setContentView(mBinding.getRoot());
        intercept(builder.event);
        // The Builder's own cancel flags are passed in, but initSetting reads them only when
        // DialogSet is null, that is, on the getDefault path.
        initSetting(builder.mDialogSet, builder.mCancelable, builder.canceledOnTouchOutside);
        setClickEvent(builder.clickViews);
        mClickEvent = builder.mClickEvent;
        mBindingClickEvent = builder.mBindingClickEvent;
    }

    private GeneralDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * 配置弹窗属性
     */
    private void initSetting(DialogSet dialogSet, boolean cancelable, boolean canceledOnTouchOutside) {
        final WindowManager.LayoutParams params;
        Window window = getWindow();
        params = window.getAttributes();
        // Only these two window types overwrite params.type; any other value, including
        // DialogSet's default TYPE_APPLICATION_OVERLAY, leaves the window's type unchanged.
        if (dialogSet != null && (WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY == dialogSet.WindowType || WindowManager.LayoutParams.TYPE_PHONE == dialogSet.WindowType)) {
            params.type = dialogSet.WindowType;
        }
        if (dialogSet != null) {
            // Width and height are copied as given; DialogSet fields never set stay 0, so a Build
            // that only set gravity passes width 0 and height 0.
            params.width = dialogSet.width;
            params.height = dialogSet.height;
            params.gravity = dialogSet.gravity;
            // DEFAULT (-1) marks that no animation was chosen, keeping whatever animation the
            // theme supplies.
            if (dialogSet.animId != DialogSet.DEFAULT) {
                params.windowAnimations = dialogSet.animId;
                window.setWindowAnimations(params.windowAnimations);
            }
            params.x = dialogSet.X;
            params.y = dialogSet.Y;
            // DialogSet flags start false, so a Build with neither setCancelable nor
            // setCanceledOnTouchOutside called gives a dialog that neither the back key nor
            // outside touches can cancel.
            setCancelable(dialogSet.mCancelable);
            setCanceledOnTouchOutside(dialogSet.canceledOnTouchOutside);
        } else {
            // Fallback used by getDefault: full width, height wrapping the content, centred.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            setCancelable(cancelable);
            setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        // Changes to params take effect only once they are written back to the window here.
        window.setAttributes(params);
    }

    /**
     * Ids whose view is not in the inflated layout are skipped without error; an id listed twice
     * just sets the same listener again.
     */
    private void setClickEvent(ArrayList<Integer> clickViews) {
        if (clickViews != null) {
            if (mBinding != null) {
                for (int id : clickViews) {
                    if (mBinding.getRoot().findViewById(id) != null) {
                        mBinding.getRoot().findViewById(id).setOnClickListener(this);
                    }
                }
            }
        }
    }

    private void intercept(GeneralDialogEvent<T> event) {
        if (event != null && mBinding != null) {
            event.getView(mBinding);
        }
    }

    private void clickCallback(OnClickCallback clickEvent) {
        if (clickEvent != null && mBinding != null) {
            mClickEvent = clickEvent;
        }
    }

    private void bindingClickCallback(OnBindingClickCallback<T> bindingClickEvent) {
        if (bindingClickEvent != null && mBinding != null) {
            mBindingClickEvent = bindingClickEvent;
        }
    }

    @Override
    public void onClick(View v) {
        // Both callbacks may be set, and both run on each click: the plain one first, then the
        // binding one.
        if (mClickEvent != null) {
            mClickEvent.onClick(this, v);
        }
        if (mBindingClickEvent != null) {
            mBindingClickEvent.onClick(this, mBinding, v);
        }
    }

    /**
     * The view found must be a TextView or the cast throws; an id not present in the layout does
     * nothing.
     */
    public void setText(Integer textViewId, String text) {
        if (mBinding != null && mBinding.getRoot().findViewById(textViewId) != null) {
            ((TextView) mBinding.getRoot().findViewById(textViewId)).setText(text);
        }
    }

    /**
     * Invoked once, from the constructor, with the freshly inflated binding, so views can be
     * filled in before the dialog is shown.
     */
    public interface GeneralDialogEvent<T> {
        void getView(T binding);
    }


    public static class Builder<T extends ViewDataBinding> {
        private ArrayList<Integer> clickViews;
        private GeneralDialogEvent event;
        private DialogSet mDialogSet;
        /**
         * These copies of the cancel flags serve getDefault, which drops DialogSet; outside-touch
         * cancelling starts true here, while mCancelable starts false.
         */
        private boolean mCancelable, canceledOnTouchOutside = true;
        private OnClickCallback mClickEvent;
        private OnBindingClickCallback mBindingClickEvent;
        private int layoutId;
        private Integer progressId;

        public Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * 进度条id
         */
        public Builder setProgressId(int progressId) {
            this.progressId = progressId;
            return this;
        }

        /**
         * 设置弹窗的宽
         */
        public Builder width(int width) {
            // Every geometry or flag setter lazily creates the DialogSet, and any single such call
            // is enough for Build to accept the builder.
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.width = width;
            return this;
        }

        /**
         * 设置弹窗的动画
         */
        public Builder setStyleAnim(int animId) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.animId = animId;
            return this;
        }

        /**
         * 设置弹窗x轴的偏移
         */
        public Builder setX(int x) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.X = x;
            return this;
        }

        /**
         * 设置弹窗属性的Y
         */
        public Builder setY(int Y) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.Y = Y;
            return this;
        }

        /**
         * 弹窗的style主题，默认dialog_transparent_dim
         */
        public Builder setStyle(@StyleRes int style) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.Style = style;
            return this;
        }

        /**
         * 窗体的高
         */
        public Builder height(int height) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.height = height;
            return this;
        }

        public Builder gravity(int gravity) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.gravity = gravity;
            return this;
        }

        /**
         * 是否点击外部消失
         *
         * @param canceledOnTouchOutside 是否可点击外部取消
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            // Written to both copies so the flag holds whether Build or getDefault is used.
            mDialogSet.canceledOnTouchOutside = canceledOnTouchOutside;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置生成弹窗的类型，仅以下类型生效
         * WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY；
         * WindowManager.LayoutParams.TYPE_PHONE；
         */
        public Builder setWindowType(int WindowType) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.WindowType = WindowType;
            return this;
        }

        /**
         * 弹窗是否可以被dismiss消失，未主动调用则一直显示
         * 不可取消时同时禁止点击外部取消
         */
        public Builder setCancelable(boolean cancelable) {
            if (mDialogSet == null) {
                mDialogSet = new DialogSet();
            }
            mDialogSet.mCancelable = cancelable;
            this.mCancelable = cancelable;
            // Order matters: setCancelable(false) clears the outside-touch flag, but a later
            // setCanceledOnTouchOutside(true) sets it back; setCancelable(true) leaves that flag
            // untouched.
            if (!cancelable) {
                mDialogSet.canceledOnTouchOutside = false;
                this.canceledOnTouchOutside = false;
            }
            return this;
        }

        /**
         * 创建后回传绑定对象
         */
        public Builder intercept(GeneralDialogEvent event) {
            this.event = event;
            return this;
        }

        /**
         * 暴露点击事件，由外部提供
         */
        public Builder callbackClickOn(OnClickCallback clickEvent) {
            mClickEvent = clickEvent;
            return this;
        }

        /**
         * 暴露点击事件，由外部提供，回调中带有绑定对象
         */
        public Builder bindingCallbackClickOn(OnBindingClickCallback bindingClickEvent) {
            mBindingClickEvent = bindingClickEvent;
            return this;
        }

        /**
         * 添加点击
         */
        public Builder addClickView(@IdRes int clickViewId) {
            if (clickViews == null) {
                clickViews = new ArrayList<>();
            }
            clickViews.add(clickViewId);
            return this;
        }

        /**
         * 添加多个点击
         */
        public Builder addClickViews(@IdRes int... clickViewIds) {
            // A null or empty varargs array leaves clickViews unchanged, possibly still null,
            // which setClickEvent tolerates.
            if (clickViewIds != null && clickViewIds.length > 0) {
                if (clickViews == null) {
                    clickViews = new ArrayList<>();
                }
                for (@IdRes int id : clickViewIds) {
                    clickViews.add(id);
                }
            }
            return this;
        }

        /**
         * 创建弹窗，主要是弹窗的大小和位置设置
         */
        public GeneralDialog Build(Context context) {
            // Throws unless at least one DialogSet setter was called; if only gravity was set, for
            // example, width and height stay 0.
            if (mDialogSet == null) {
                throw new RuntimeException("未设置窗体大小和位置信息");
            }
            GeneralDialog generalDialog = new GeneralDialog(context, this);
            return generalDialog;
        }

        /**
         * 创建一个自适应大小的dialog
         */
        public GeneralDialog getDefault(Context context) {
            // Discards any DialogSet, so width, height, gravity, offsets, style, animation and
            // window type set earlier are ignored, while the Builder's own cancel flags remain.
            // For example, setCancelable(false) followed by getDefault still yields a dialog that
            // cannot be cancelled.
            if (mDialogSet != null) {
                mDialogSet = null;
            }
            GeneralDialog generalDialog = new GeneralDialog(context, this);
            return generalDialog;
        }
    }

    /**
     * 弹窗的基本属性
     */
    public static class DialogSet {
        /**
         * Fields left unset are 0 (width, height, gravity, offsets); animId starts at DEFAULT and
         * Style at dialog_transparent_dim.
         */
        private int width, height, gravity, X, Y, animId = DEFAULT, Style = R.style.dialog_transparent_dim;
        private static final int DEFAULT = -1;
        /***
         * 默认是应用悬浮窗类型
         */
        private int WindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        /**
         * Package-private and false until set; initSetting reads them only on the Build path.
         */
        boolean mCancelable, canceledOnTouchOutside;
    }

    /**
     * 点击回调
     */
    public interface OnClickCallback {
        /**
         * 点击回调
         */
        void onClick(GeneralDialog generalDialog, View view);
    }

    /**
     * 点击回调Mvvm
     */
    public interface OnBindingClickCallback<T> {
        /**
         * 点击回调
         */
        void onClick(GeneralDialog generalDialog, T binding, View view);
    }
}
