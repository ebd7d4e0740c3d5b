/*
 * Three status bar color choices: dark, light, or none.
 */
package com.rensavex.property.base;

public enum StatusBarColorMode {
  DARK, LIGHT, NONE
}
