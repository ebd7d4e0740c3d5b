/*
 * Declares an empty class with no members or behavior.
 */
package com.syvara.property.face

class PhotographEvent {
}
