/*
 * Two more names for CommonDialog that behave exactly like it.
 */
package com.mc.cpyr.lib_common.dialog

typealias LoadingDialog = CommonDialog

typealias DialogHelper = CommonDialog
