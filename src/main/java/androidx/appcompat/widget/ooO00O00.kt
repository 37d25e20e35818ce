package androidx.appcompat.widget

/** The app's ad option type (not an appcompat class; the package is where the app's code names it). */
class ooO00O00
