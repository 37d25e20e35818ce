/*
 * Lets code in this package refer to AppProxyConfig as ProxyConfig.
 */
package com.tz.gg.appproxy

typealias ProxyConfig = com.tz.gg.appproxy.config.AppProxyConfig
