/*
 * Shows at most one upgrade prompt at a time through one shared ConfirmDialog. showUpDateDialog
 * chooses either a two-button prompt or a single-button one that has cancelling switched off. The
 * held dialog also acts as a guard, so any call made while it is set does nothing. Its dismiss
 * listener clears it, and a failed show clears it and shows an error toast. Pressing the upgrade
 * button hands control to the caller's AppUpDate.downApp.
 */
package com.rensavex.property.dialog

import android.app.Activity
import com.syvara.core.app.dialog.ConfirmDialog
import com.syvara.core.utils.ToastUtils

/**
 *     desc   : 公共弹出框
 */
object AppUpDateDialog {

    /**
     * Non-null while a prompt is held; both show paths check it first, so repeated calls never
     * stack dialogs.
     */
    private var mUpDateDialog: ConfirmDialog? = null

    /**
     * 显示升级的提示框
     *
     */
    fun showUpDateDialog(activity: Activity, isForce: Boolean, callback: AppUpDate) {
        // isForce true gives the single confirm button with no cancel option; false gives cancel
        // plus upgrade.
        if (isForce) {
            showSingleButton(activity, callback)
        } else {
            showCommonDialog(activity, callback)
        }
    }


    /**
     * 普通的升级提示框
     *
     */
    private fun showCommonDialog(activity: Activity, callback: AppUpDate) {
        if (mUpDateDialog == null) {
            mUpDateDialog = ConfirmDialog(activity)
            mUpDateDialog?.setContent("检测到有新版本")
            mUpDateDialog?.setButtonText("取消", "升级")
            mUpDateDialog?.setOnClickButtonListener(object : ConfirmDialog.OnClickButtonListener {
                override fun onClickButtonLeft() {
                    //取消升级，相当于什么都不做
                }

                override fun onClickButtonRight() {
                    // The right button is the upgrade one; the left cancel button runs no code of
                    // its own.
                    callback.downApp()
                }

            })
            mUpDateDialog?.setOnDismissListener {
                mUpDateDialog = null
            }
            showDialog(activity)
        }
    }

    /**
     * 单按钮 必须点击确定
     *
     */
    private fun showSingleButton(activity: Activity, callback: AppUpDate) {
        if (mUpDateDialog == null) {
            mUpDateDialog = ConfirmDialog(activity)
            mUpDateDialog?.setContent("检测到有新版本")
            mUpDateDialog?.setSingleText("确认升级")
            // Forced case: both cancel switches are off, so the single button is the way forward
            // offered.
            mUpDateDialog?.setDialogCancelable(false)
            mUpDateDialog?.setDialogCancelOutside(false)
            mUpDateDialog?.setOnClickButtonListener(object : ConfirmDialog.OnClickButtonListener {
                override fun onClickButtonLeft() {
                }

                override fun onClickButtonRight() {
                    callback.downApp()
                }

            })
            mUpDateDialog?.setOnDismissListener {
                mUpDateDialog = null
            }
            showDialog(activity)
        }
    }


    private fun showDialog(activity: Activity) {
        try {
            // If show throws, the field is cleared so a later call can build a new prompt instead
            // of being blocked by the guard.
            mUpDateDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            mUpDateDialog = null
            ToastUtils.showToast(activity, "升级模块出错...")
        }

    }

    /**
     * 提示框取消
     *
     */
    fun dialogDismiss() {
        // Does nothing when no prompt is held.
        mUpDateDialog?.dismiss()
    }


    /**
     * Implemented by the caller to start the app download once the user confirms.
     */
    interface AppUpDate {
        /**
         * 下载app
         */
        fun downApp()
    }

}
