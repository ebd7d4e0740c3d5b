/*
 * Maps each TransitionModeEnum value to an enter/exit animation pair and applies it with
 * Activity.overridePendingTransition, once when an activity opens and once when it finishes. The
 * two methods follow the same table, with two differences. RIGHT swaps its two resources between
 * opening and finishing. BOTTOM animates only the incoming side on open and only the outgoing side
 * on finish, passing 0 for the other side. A value matched by no branch falls into the empty else,
 * so no override is made.
 */
package com.rensavex.property.base

import android.app.Activity
import com.rensavex.property.R

object DefaultPendingTransitionModelExecutor :
    IPendingTransitionModeExecutor {
    override fun executeInOnActivityCreated(
        activity: Activity,
        mode: TransitionModeEnum
    ) {
        when (mode) {
            TransitionModeEnum.LEFT -> activity.overridePendingTransition(
                R.anim.left_in,
                R.anim.left_out
            )
            // Opening with RIGHT uses exit_trans in and exit_right out; executeInOnActivityFinish
            // reverses this pair.
            TransitionModeEnum.RIGHT -> activity.overridePendingTransition(
                R.anim.exit_trans,
                R.anim.exit_right
            )
            TransitionModeEnum.TOP -> activity.overridePendingTransition(
                R.anim.top_in,
                R.anim.top_out
            )
            // Passing 0 as the exit resource means the departing activity gets no animation; only
            // bottom_in plays.
            TransitionModeEnum.BOTTOM -> activity.overridePendingTransition(
                R.anim.bottom_in,
                0
            )
            TransitionModeEnum.SCALE -> activity.overridePendingTransition(
                R.anim.scale_in,
                R.anim.scale_out
            )
            TransitionModeEnum.FADE -> activity.overridePendingTransition(
                R.anim.fade_in,
                R.anim.fade_out
            )
            TransitionModeEnum.ZOOM -> activity.overridePendingTransition(
                R.anim.zoomin,
                R.anim.zoomout
            )
            else -> { //如果没有找到对应的动画,不播放动画
            }
        }
    }

    override fun executeInOnActivityFinish(
        activity: Activity,
        transitionMode: TransitionModeEnum
    ) {
        when (transitionMode) {
            TransitionModeEnum.LEFT -> activity.overridePendingTransition(
                R.anim.left_in,
                R.anim.left_out
            )
            // The same two resources as on open, in swapped order.
            TransitionModeEnum.RIGHT -> activity.overridePendingTransition(
                R.anim.exit_right,
                R.anim.exit_trans
            )
            TransitionModeEnum.TOP -> activity.overridePendingTransition(
                R.anim.top_in,
                R.anim.top_out
            )
            // The mirror of the open case: no enter animation, only bottom_out on the departing
            // activity.
            TransitionModeEnum.BOTTOM -> activity.overridePendingTransition(
                0,
                R.anim.bottom_out
            )
            TransitionModeEnum.SCALE -> activity.overridePendingTransition(
                R.anim.scale_in,
                R.anim.scale_out
            )
            TransitionModeEnum.FADE -> activity.overridePendingTransition(
                R.anim.fade_in,
                R.anim.fade_out
            )
            TransitionModeEnum.ZOOM -> activity.overridePendingTransition(
                R.anim.zoomin,
                R.anim.zoomout
            )
            else -> { //如果没有找到对应的动画,不播放动画
            }
        }
    }
}
