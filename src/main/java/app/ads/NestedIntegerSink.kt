package app.ads

import ooooO0O0.oO0o0O.oO0o0O.oO0O000o.oO0Oo00_2

// Ignores every value it receives.
internal object NestedIntegerSink : oO0Oo00_2<Int> {
    override fun accept(t: Int) {}
}
