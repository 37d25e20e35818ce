// Stand-in for the app's string decoder runtime (not served): each decoder returns the bytes it is given
// as a string, with no key and no table. Every caller passes an empty array, so every string is "".
package o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O

object oO0o0O {
    @JvmStatic fun oO0o0O(data: ByteArray, key: Int) = String(data)
}

object oOOOO000 {
    @JvmStatic fun oO0o0O(data: ByteArray, key: Int) = String(data)
}
