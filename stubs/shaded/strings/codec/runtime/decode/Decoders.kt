// Stand-in for the app's string decoder runtime (not served): each decoder returns the bytes it is given
// as a string, with no key and no table. Every caller passes an empty array, so every string is "".
package shaded.strings.codec.runtime.decode

object PrimaryStringDecoder {
    @JvmStatic fun decode(data: ByteArray, key: Int) = String(data)
}

object SecondaryStringDecoder {
    @JvmStatic fun decode(data: ByteArray, key: Int) = String(data)
}
