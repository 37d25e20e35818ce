// Stand-in for the app's string decoder runtime (not served): each decoder returns the bytes it is given
// as a string, with no key and no table. Every caller passes an empty array, so every string is "".
package strings.cipher.runtime.decode

object ByteStringDecoder {
    @JvmStatic fun decode(data: ByteArray, key: Int) = String(data)

    object Secondary {
        @JvmStatic fun decode(data: ByteArray, key: Int) = String(data)
    }
}
