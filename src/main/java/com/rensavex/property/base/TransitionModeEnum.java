/*
 * Eight transition modes: four directions, scale, fade, zoom and NOON.
 */
package com.rensavex.property.base;

public enum TransitionModeEnum {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    SCALE,
    FADE,
    ZOOM,
    NOON
}
