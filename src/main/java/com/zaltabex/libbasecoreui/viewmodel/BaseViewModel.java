/*
 * Holds loading and toast state as LiveData that pages observe. Every update goes through set, so
 * these methods can be called from any thread.
 */
package com.zaltabex.libbasecoreui.viewmodel;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 页面 ViewModel 的基类：加载框与 Toast 的状态，由页面（UserViewModelBaseActivity）观察。
 */
public class BaseViewModel extends ViewModel {

    /** 加载框：非 null 为显示并带文字，null 为隐藏 */
    public final MutableLiveData<String> loadingShow = new MutableLiveData<>();
    /** 要提示的文字 */
    public final MutableLiveData<String> toastMsg = new MutableLiveData<>();

    /**
     * A null text still shows the dialog, with a default label. Only hideLoading sets null.
     */
    public void showLoading(String text) {
        set(loadingShow, text == null ? "加载中..." : text);
    }

    public void hideLoading() {
        set(loadingShow, null);
    }

    public void showToast(String msg) {
        set(toastMsg, msg);
    }

    /** 主线程直接设置，其他线程转到主线程 */
    protected static <T> void set(MutableLiveData<T> liveData, T value) {
        // postValue delivers later on the main thread. Several posts made before delivery keep
        // only the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
