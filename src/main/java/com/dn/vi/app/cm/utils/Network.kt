package com.dn.vi.app.cm.utils

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
fun isAvailable(context: Context): Boolean =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
