/*
 * Base fragment that builds its view from the ViewBinding class given as the subclass's type
 * argument. onCreateView stores the saved state, inflates the binding by reflection, runs the
 * subclass hooks initData and initView, then scales and returns the binding's root. The context it
 * uses is the one captured in onAttach, which the fragment lifecycle runs before onCreateView.
 */
package com.jx.jzmetronomeapp.common.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.jx.jzmetronomeapp.common.utils.ViewScaler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

public abstract class BaseBindingFragment<Binding> extends Fragment {

    /**
     * Uses the runtime subclass's simple name, so each concrete fragment gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Binding binding;

    private Context context;

    private static Toast toast;

    private Bundle bundle;

    private int currentSelectSize = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so its fields survive, while
        // onCreateView still inflates a fresh binding each time the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set first so initData and initView can read getBundle; it is null on a first creation
        // and holds the saved state when the view is recreated.
        setBundle(savedInstanceState);
        initLayout(container);
        initData(context);
        initView(((ViewBinding) binding).getRoot());
        ViewScaler.scaleView(((ViewBinding) binding).getRoot(), context);
        return ((ViewBinding) binding).getRoot();
    }
    
    /**
     * 通过反射调用泛型参数对应 ViewBinding 类的静态 inflate 方法，创建 binding.
     */
    private void initLayout(ViewGroup viewGroup) {
        //getGenericSuperclass 泛型超类, 获取到该类继承的超类的结构，包括类型参数的类型和实际类型参数
        Class bindingClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The runtime class must directly extend this class with a concrete binding type argument,
        // or the casts above fail before the try. The static inflate is called with attachToParent
        // false, so the fragment attaches the returned root.
        try {
            //invoke在指定类bindingClass中找到指定名为methodName的方法getDeclaredMethod，来进行调用执行
            binding = (Binding) bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, getLayoutInflater(), viewGroup, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // If no matching inflate is found or it fails, the error is rethrown with its cause.
            throw new IllegalStateException("Cannot inflate binding " + bindingClass.getName(), e);
        }
    }

    protected abstract void initData(Context context);

    protected abstract void initView(View root);

    protected abstract int getLayoutId();

    protected void StartActivity(String cls) {
        try {
            // cls must be a fully qualified activity class name; a failed lookup or start is
            // printed and swallowed, and nothing is launched.
            Intent intent = new Intent(getActivity(), Class.forName(cls));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*===========================
     * 数据传递 *
     ===========================*/
    private void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    protected Bundle getBundle() {
        return bundle;
    }

}
