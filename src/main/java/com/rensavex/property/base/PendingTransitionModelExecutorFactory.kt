/*
 * Hands every caller the DefaultPendingTransitionModelExecutor object.
 */
package com.rensavex.property.base

/**
 * 过渡动画工厂
 */
object PendingTransitionModelExecutorFactory {
    fun getInstance(): IPendingTransitionModeExecutor {
        return DefaultPendingTransitionModelExecutor
    }
}
