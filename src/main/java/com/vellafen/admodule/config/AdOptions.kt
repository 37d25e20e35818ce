/*
 * Immutable options carrying a single flag, rewarded.
 */
package com.vellafen.admodule.config

class AdOptions(val rewarded: Boolean)
