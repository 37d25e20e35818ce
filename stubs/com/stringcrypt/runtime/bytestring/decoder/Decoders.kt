// Stand-in for the app's string decoder runtime (not served): each decoder returns the bytes it is given
// as a string, with no key and no table. Every caller passes an empty array, so every string is "".
package com.stringcrypt.runtime.bytestring.decoder

object StringDecoder {
    @JvmStatic fun decode(data: ByteArray, key: Int) = String(data)
}

object TextDecoder {
    @JvmStatic fun decode(data: ByteArray, key: Int) = String(data)
}
