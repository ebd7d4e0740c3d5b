/*
 * An empty class with no fields or methods.
 */
package com.rensavex.property.module.main

class SelectProjectEvent {
}
