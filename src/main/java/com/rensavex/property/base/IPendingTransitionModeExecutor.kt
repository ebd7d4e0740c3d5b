/*
 * Contract for applying a transition animation, chosen by TransitionModeEnum, right after an
 * activity is created and when it finishes.
 */
package com.rensavex.property.base

import android.app.Activity

interface IPendingTransitionModeExecutor {
    fun executeInOnActivityCreated(activity: Activity,transitionMode: TransitionModeEnum)

    fun executeInOnActivityFinish(activity: Activity, transitionMode: TransitionModeEnum)
}
