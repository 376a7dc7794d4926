/*
 * Base view model that passes loading, page-close and timer events to a screen as LiveData, and
 * gives subclasses a coroutine scope. Subclasses call showLoading, hideLoading, finishActivity or
 * handlerTokenError, and each of these posts to a LiveData field that the screen observes. Loading
 * state lives in one shared LoadingData object, which each call changes and posts again. Two
 * RxJava timers, a countdown and a count-up, each keep their Disposable, so starting one again
 * first stops its previous run; onCleared stops both and cancels the scope.
 */
package com.torvato.lib_base.viewModel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.torvato.lib_base.viewModel.data.LoadingData
import com.torvato.lib_base.viewModel.data.OtherCodeData
import com.torvato.lib_base.viewModel.data.ToastData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * SupervisorJob keeps one failed child coroutine from cancelling the others; coroutines launched
 * here run on Dispatchers.IO unless told otherwise. Clearing the view model cancels them and stops
 * both timers.
 */
open class BaseViewModel2 : ViewModel(),
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

    /**
     * 页面加载的数据
     */
    @JvmField
    val loadingViewData = MutableLiveData<LoadingData>()

    /**
     * 其他状态数据
     */
    val otherStatusData = MutableLiveData<OtherCodeData>()

    /**
     * 关闭当前activity
     */
    @JvmField
    val finishActivityData = MutableLiveData<Int>()

    /**
     * 展示加载框
     */
    protected fun showLoading() {
        // The same loadingData instance is posted every time, so an observer sees whatever fields
        // it holds when the post is delivered; loadingTips is not reset here and keeps any text
        // from an earlier showLoading(tips) call.
        loadingData.status = 1001
        loadingViewData.postValue(loadingData)
    }

    protected fun showLoading(tips: String) {
        loadingData.status = 1001
        loadingData.loadingTips = tips
        loadingViewData.postValue(loadingData)
    }

    /**
     * 隐藏加载框
     */
    protected fun hideLoading() {
        loadingData.status = 1002
        loadingViewData.postValue(loadingData)
    }

    /**
     * toast提示
     */
    protected fun showToast(content: String) {
        ToastUtils.showShort(content)
    }

    /**
     * 关闭当前页面
     */
    protected fun finishActivity() {
        // Observers react to the post itself; the posted value is always 0.
        finishActivityData.postValue(0)
    }

    /**
     * token失效
     */
    protected fun handlerTokenError() {
        hideLoading()
        finishActivity()
    }


    /**
     * 页面加载的数据
     */
    protected var loadingData: LoadingData = LoadingData(1002)

    /**
     * toast
     */
    protected var toastData: ToastData = ToastData("")

    /***********************倒计时********************************/
    /**
     * 时间回调
     */
    var countDownTime = MutableLiveData<Int>();

    /**
     * 时间回调
     */
    var timeData = MutableLiveData<Long>();
    /**
     * Holds the running countdown's subscription, set in onSubscribe; it stays null until the
     * first startCountDownTime call.
     */
    private var downTimeDisposable: Disposable? = null

    /**
     * 取消计时
     */
    fun cancelDownTime() {
        if (downTimeDisposable != null) {
            downTimeDisposable?.dispose()
        }
    }

    /**
     * 开启计时
     */
    fun startCountDownTime(count: Int) {
        // Stops any earlier countdown so that only one run posts to countDownTime at a time.
        cancelDownTime()
        // Emits t from 0 up to count - 1, with no initial delay and one value per second.
        Observable.intervalRange(
            0L,
            count.toLong(),
            0,
            1L, TimeUnit.SECONDS
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    downTimeDisposable = d;
                }

                override fun onNext(t: Long) {
                    // Posts the remaining time in milliseconds; for count = 3 the values are 3000,
                    // 2000 and 1000, and 0 is never posted because the range ends first.
                    countDownTime.postValue((count - t.toInt()) * 1000)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {}
            })
    }

    private var timeDisposable: Disposable? = null

    /**
     * 取消计时
     */
    fun cancelTime() {
        if (timeDisposable != null) {
            timeDisposable?.dispose()
        }
    }

    /**
     * 开始正计时
     */
    fun startTime() {
        // This is a local counter, so each startTime call restarts from 0; it ticks alongside the
        // emitted index instead of using it.
        var count: Long = 0
        cancelTime()
        Observable.interval(0, 1000,TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timeDisposable = d;
                }

                override fun onNext(t: Long) {
                    // Posts the elapsed milliseconds 0, 1000, 2000 and so on, once per second
                    // until cancelTime or onCleared runs.
                    timeData.postValue(count * 1000)
                    count++
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {}
            })
    }

    /***********************权限********************************/
    /**
     * 权限
     */
   var permissionCheckData = MutableLiveData<Boolean>();

   fun checkPermission(activity: AppCompatActivity, vararg permissions: String) {
    }

    override fun onCleared() {
        // Both timers are disposed and the coroutine scope is cancelled before super.onCleared, so
        // no further ticks arrive and launched coroutines get a cancellation.
        cancelDownTime()
        cancelTime()
        cancel()
        super.onCleared()
    }
}
