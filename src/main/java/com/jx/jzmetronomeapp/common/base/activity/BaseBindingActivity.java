/*
 * Base activity that builds its view binding by reflection in onCreate and sets the binding root
 * as its content view before handing over to the subclass hooks. onResume records the activity as
 * current in TopActivityManager.
 */
package com.jx.jzmetronomeapp.common.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.jx.jzmetronomeapp.common.utils.TopActivityManager;

import java.lang.reflect.ParameterizedType;

/**
 * Subclasses must extend this class directly with a ViewBinding class as the type argument: the
 * binding is made from that class's static inflate(LayoutInflater), then initData() runs before
 * initView().
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, e.g. "FooActivity" for a subclass named FooActivity.
     */
    protected final String TAG = getClass().getSimpleName();

    protected B binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned before initData and initView run, so both may use it.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initData();
        initView();
    }

    @SuppressWarnings("unchecked")
    private B inflateBinding() {
        // A subclass of a subclass gets a plain Class from getGenericSuperclass, and a type
        // variable as the argument is not a Class, so either case throws ClassCastException here.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (B) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TopActivityManager.getInstance().setCurrentActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
