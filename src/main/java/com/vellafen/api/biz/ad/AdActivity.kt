/*
 * Runs a full-screen page that shows one ad and reports its results to a caller's consumer.
 * startActivity stores the params and callback in static soft references before sending the
 * intent. The instance reads them back in initView, in loadAd and in onDestroy, so they must be
 * set before the page is created. loadAd passes the binding's container to AdManager, with
 * bindAdInfo applied to the ad and each status sent to onAdResult. If the callback is still held
 * when the page is destroyed, it gets a final ERROR result, and both references are then cleared.
 */
package com.vellafen.api.biz.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.vellafen.api.R
import com.vellafen.api.base.HotInputViewModel
import com.vellafen.api.base.activity.BaseMvvmActivity
import com.vellafen.api.biz.ad.container.AdContainer
import com.vellafen.api.biz.ad.entity.ad.AdInfo
import com.vellafen.api.biz.ad.entity.ad.AdRequestOption
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vellafen.api.biz.ad.result.AdResult
import com.vellafen.api.callback.ResultConsumer
import com.vellafen.api.databinding.ActivityAdBinding
import com.vellafen.api.util.Loggers
import com.vellafen.api.util.WindowUtil
import java.lang.ref.SoftReference

class AdActivity : BaseMvvmActivity<ActivityAdBinding, HotInputViewModel>() {

    companion object {

        /**
         * The garbage collector may clear soft references under memory pressure; loadAd then logs
         * and finishes, and callbacks are skipped.
         */
        private var paramsRef: SoftReference<Params>? = null
        private var callbackRef: SoftReference<ResultConsumer<AdResult<AdInfo>>>? = null

        init {
            // 类加载时预先解码字符串
            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 91)
        }

        /**
         * 启动广告页面
         */
        fun startActivity(
            context: Context,
            params: Params,
            callback: ResultConsumer<AdResult<AdInfo>>?
        ) {
            // Params are always replaced, but a null callback leaves any earlier consumer in
            // place.
            paramsRef = SoftReference(params)
            if (callback != null) {
                callbackRef = SoftReference(callback)
            }

            val intent = Intent(context, AdActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 清除参数及回调引用
         */
        private fun removeRefs() {
            paramsRef = null
            callbackRef = null
        }

        /**
         * 加载广告
         */
        private fun loadAd(activity: AdActivity) {
            val params = paramsRef?.get()
            val adId = params?.adId
            // With missing params or an empty ad id, the page closes without calling the consumer.
            if (params == null || adId.isNullOrEmpty()) {
                Loggers.AD.log(
                    o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 144),
                    o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 20) + params +
                            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 178) + adId +
                            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 154)
                )
                activity.finish()
                return
            }

            AdManager.getInstance().showAd(
                adId,
                AdContainer(activity.binding.adContainer),
                activity,
                { bindAdInfo(params, it) },
                { onAdResult(activity, params, it) }
            )
        }

        /**
         * 绑定广告信息
         */
        private fun bindAdInfo(params: Params, ad: AdInfo) {
            // Each ad gets a fresh AdRequestOption; extra info is set only when both extra and
            // label are non-empty.
            ad.setOption(AdRequestOption())

            val extra = params.extra
            val label = params.label
            if (!extra.isNullOrEmpty() && !label.isNullOrEmpty()) {
                ad.setExtraInfo(extra, label)
            }
        }

        /**
         * 广告返回结果
         */
        private fun onAdResult(
            activity: AdActivity,
            params: Params,
            state: AdResult<AdInfo>
        ) {
            Loggers.AD.log(
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 178),
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 240) + state
            )
            // Results that arrive while the page is finishing or destroyed are dropped, and the
            // consumer never sees them.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            // The consumer receives every status before the page reacts to it.
            callbackRef?.get()?.accept(state)
            when (state.status) {
                AdStatus.ERROR, AdStatus.CLOSE -> {
                    // Clearing the callback here keeps onDestroy from sending a second ERROR after
                    // this one.
                    callbackRef = null
                    activity.finish()
                }
                AdStatus.SHOW_SUCCESS -> {
                    activity.binding.loadingView.visibility = View.GONE
                    // onDestroy reads this flag to choose its final message.
                    params.rewarded = true
                }
                else -> {}
            }
        }
    }

    /**
     * Set on the first onResume; any later resume finishes the page, so returning to it closes the
     * ad screen.
     */
    private var resumed = false

    override fun createViewModel(): HotInputViewModel {
        return ViewModelProvider(this).get(HotInputViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_ad

    override fun initData(savedInstanceState: Bundle?) {
        loadAd(this)
    }

    override fun initView() {
        WindowUtil.setFullScreen(window)
        actionBar?.hide()
        supportActionBar?.hide()

        val params = paramsRef?.get()
        // When visible is false, the loading view is hidden from the start.
        if (params != null && !params.visible) {
            binding.loadingView.visibility = View.GONE
        }
    }

    override fun initObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
        val params = paramsRef?.get()
        val callback = callbackRef?.get()
        // Both references survive only if no ERROR or CLOSE status was delivered, for example when
        // the user leaves the page early.
        if (params != null && callback != null) {
            val message = if (params.rewarded) o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 174)
            else o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 83)
            callback.accept(AdResult(AdInfo(params.adId), AdStatus.ERROR, message))
        }
        removeRefs()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads the ad for this instance using whatever params are stored at that moment.
        initData(null)
    }

    override fun onResume() {
        super.onResume()
        if (resumed) {
            finish()
        }
        resumed = true
    }

    /**
     * Equality and hashCode use only adId, so Params("a") with rewarded set equals a fresh
     * Params("a").
     */
    class Params(val adId: String) {
        var visible: Boolean = true
        var rewarded: Boolean = false
        var label: String? = null
        var extra: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (adId != other.adId) return false

            return true
        }

        override fun hashCode(): Int {
            return adId.hashCode()
        }

        override fun toString(): String {
            return o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 125) + adId + ")"
        }
    }
}
