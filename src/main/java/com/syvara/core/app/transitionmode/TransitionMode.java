/*
 * Names the eight page-switch animation choices.
 */
package com.syvara.core.app.transitionmode;

/**
 * 描述: 页面切换动画方式
 */
public enum TransitionMode {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    SCALE,
    FADE,
    ZOOM,
    NOON
}
