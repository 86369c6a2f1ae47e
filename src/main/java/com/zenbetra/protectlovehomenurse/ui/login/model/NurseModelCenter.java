/*
 * Sends requests named by an INetService.UserEnumApi entry and delivers their results to a
 * NurseCallback. buildObservable finds the service method by reflection from the entry's method
 * name and the argument's type, and sendRequest subscribes to the result, calling showMessage at
 * the start and then showWarning and onNurseResult for each result.
 */
package com.zenbetra.protectlovehomenurse.ui.login.model;

import com.zenbetra.common.retrofit.ServiceGenerator;
import com.zenbetra.common.retrofit.base.BaseNotBodyParam;
import com.zenbetra.common.retrofit.base.BaseParam;
import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.common.utils.Preconditions;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.utils.ModelNetWorkSubscriber;

import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分发中心
 */
public class NurseModelCenter {

    /**
     * The second null check covers buildObservable returning null after a failed lookup or call.
     */
    public <T> void sendRequest(Object object, final NurseCallback nurseCallback, final INetService.UserEnumApi api) {
        Preconditions.checkNotNull(nurseCallback, "nurseCallback is not null");
        Observable<T> observable = buildObservable(api, object);
        Preconditions.checkNotNull(observable, "observable is not null");
        nurseCallback.showMessage(api.name());
        // Work and unsubscription run on the io scheduler while onNext runs on the Android main
        // thread, so onNurseResult may touch views; errors and completion are left to
        // ModelNetWorkSubscriber.
        observable.compose(nurseCallback.<T>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelNetWorkSubscriber<T>(nurseCallback, api.name()) {

                    @Override
                    public void onNext(T t) {
                        nurseCallback.showWarning(api.name());
                        nurseCallback.onNurseResult(t, api);
                    }

                });
    }

    public static <T> Observable<T> buildObservable(INetService.UserEnumApi api, Object object) {
        //接口的方法名字,然后反射拿到
        final String methodName = api.getMethodName();
        final int parameterTypeSize = api.getParameterTypeSize();
        //拿到接口的实现
        INetService netService = ServiceGenerator.getInstance().createService(INetService.class);
        //拿到参数和参数类型
        final Class<?>[] parameterClass;
        final Object[] parameterObj;
        // The argument's type chooses the parameter list, and getDeclaredMethod needs exact types,
        // so the service must declare one of (Map, MultipartBody.Part), (Map, Object), (Map, Map)
        // or (Map).
        if (object instanceof MultipartBody.Part) {
            Map<String, String> headMap = new BaseParam().getHeaders();
            MultipartBody.Part part = (MultipartBody.Part) object;
            parameterClass = new Class<?>[]{Map.class, MultipartBody.Part.class};
            parameterObj = new Object[]{headMap, part};
        } else if (object instanceof BaseNotBodyParam) {
            BaseNotBodyParam baseNotBodyParam = (BaseNotBodyParam) object;
            Map<String, String> headMap = baseNotBodyParam.getHeaders();
            parameterClass = new Class<?>[]{Map.class, Object.class};
            parameterObj = new Object[]{headMap, baseNotBodyParam};
        } else {
            // Null or an object of any other type is replaced by a new BaseParam, whose headers
            // and body are used instead.
            BaseParam baseParam = object != null ? object instanceof BaseParam ? (BaseParam) object : new BaseParam() : new BaseParam();
            Map<String, String> headMap = baseParam.getHeaders();
            Map<String, String> bodyMap = baseParam.getBodyParams();
            // Only a size of exactly 2 sends the body map; size 1 or 3 looks up methodName(Map)
            // with the headers alone.
            parameterClass = parameterTypeSize == 2 ? new Class<?>[]{Map.class, Map.class} : new Class<?>[]{Map.class};
            parameterObj = parameterTypeSize == 2 ? new Object[]{headMap, bodyMap} : new Object[]{headMap};
        }
        Observable<T> observable = null;
        try {
            //反射拿到接口方法
            Method method = netService.getClass().getDeclaredMethod(methodName, parameterClass);
            observable = (Observable<T>) method.invoke(netService, parameterObj);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return observable;
    }

}
