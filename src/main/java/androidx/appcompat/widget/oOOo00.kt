package androidx.appcompat.widget

/** The app's ad display options (an app class, not appcompat's); the callers set none. */
class oOOo00
