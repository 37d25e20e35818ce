/*
 * Singleton that prepares an AMap location client on first access and exposes the app's own
 * weather as an RxJava stream. Its init block records privacy consent, then builds the client and
 * its option through lazy holders and attaches the option. observeWeather converts the
 * repository's coroutine flow into a Flowable.
 */
package com.dn.wc.base.location

import android.app.Application
import android.content.Context
import android.location.Location
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol
import com.amap.api.location.AMapLocationClientOption.GeoLanguage
import com.dn.vi.app.base.app.AppProvider
import com.dn.vi.app.base.data.DataResult
import com.dn.wc.data.weather.model.WeatherData
import com.dn.wc.data.weather.repository.source.WeatherRepository
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.rx3.asObservable

object RxLocation {
	private val application: Application = AppProvider.instance.getApplication()
	private val emptyLocation = Location("none")
	private val weatherRepository: WeatherRepository = WeatherRepository.holder.getInstance()

	/**
	 * Sets high-accuracy mode and geo language, and passes fixed 6000 ms and 2000 ms values plus
	 * flags through the named setters as they stand.
	 */
	private fun createOption() = AMapLocationClientOption().apply {
		locationMode = AMapLocationMode.Hight_Accuracy
		ooOoo0O(false)
		o0O0oOo0(6000L)
		o0O0OOo(2000L)
		o0o00oOO(true)
		ooO0oo(true)
		o0O0oOOO(false)
		// This is a static setter, so HTTP applies to every option instance, not only this one.
		AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTP)
		oO0oO0o0(false)
		o0o0OOoo(true)
		ooO0oo0o(true)
		oo0oOOo0(true)
		geoLanguage = GeoLanguage.DEFAULT
	}

	/**
	 * 隐私协议合规设置。
	 *
	 * 高德地图在使用时需要用户在隐私协议上进行授权。这里通过调用 API 来设置用户是否授权。
	 *
	 * @param context 上下文，用于调用 API。
	 */
	private fun initPrivacy(context: Context) {
		AMapLocationClient.updatePrivacyShow(context, true, true)
		AMapLocationClient.updatePrivacyAgree(context, true)
	}

	/**
	 * Nothing is created until a getter reads it, and the init block reads both immediately.
	 */
	private val clientLazy = lazy { AMapLocationClient(application.applicationContext) }
	private val clientOptionLazy = lazy { createOption() }
	private val client: AMapLocationClient
		get() {
			return clientLazy.value
		}
	private val clientOption: AMapLocationClientOption
		get() {
			return clientOptionLazy.value
		}

	/**
	 * AMap requires the consent calls before a client is constructed, and the client getter
	 * constructs it, so these two lines must stay in this order.
	 */
	init {
		initPrivacy(application)
		client.setLocationOption(clientOption)
	}


	/**
	 * LATEST keeps only the newest DataResult when the subscriber falls behind and drops the ones
	 * in between.
	 */
	fun observeWeather(): Flowable<DataResult<WeatherData>> {
		return weatherRepository.getOwnWeather()
			.asObservable()
			.toFlowable(BackpressureStrategy.LATEST)
	}

	class NoLocationException(message: String?, cause: Throwable?) : Exception(message, cause)

}
