package com.zenbetra.protectlovehomenurse.base.presenter;

import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.fragment.BaseFragment;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.lang.ref.WeakReference;

public class IBasePresenter<V> implements BasePresenter<V> {
    public V view;
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
        this.view = viewRef.get();
    }

    @Override
    public void detachView() {
     // Does nothing if the presenter was never attached or is already detached.
     if (viewRef!=null){
         viewRef.clear();
         viewRef = null;
     }
     view = null;
    }

    /**
     * view must be a BaseActivity or a BaseFragment, since anything else fails the cast. Before
     * attachView and after detachView it is null, and the call throws.
     */
    public <T>LifecycleTransformer<T> bindLifecycle(){
        return view instanceof BaseActivity?((BaseActivity) view).bindUntilDestroy():((BaseFragment)view).bindUntilDestroy();
    }
}
