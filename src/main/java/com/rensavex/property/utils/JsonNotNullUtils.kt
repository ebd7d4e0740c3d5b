/*
 * Null-to-default helpers for parsed values. Numbers become zero, booleans false, and lists and
 * strings empty, while non-null values pass through unchanged. replaceEnter flattens text onto one
 * line.
 */
package com.rensavex.property.utils

object JsonNotNullUtils {

    /**
     * Only the \n character is replaced, so "a\r\nb" becomes "a\r b".
     */
    fun replaceEnter(string: String): String {
        return string.replace("\n", " ")
    }

    fun getInt(integer: Int?): Int {
        return if (integer == null) {
            0
        } else {
            integer
        }
    }

    fun getLong(l: Long?): Long {
        return if (l == null) {
            0
        } else {
            l
        }
    }

    fun getDouble(d: Double?): Double {
        return if (d == null) {
            0.0
        } else {
            d
        }
    }

    fun getBoolean(b: Boolean?): Boolean {
        return if (b == null) {
            false
        } else {
            b
        }
    }

    fun getFloat(f: Float?): Float {
        return if (f == null) {
            0f
        } else {
            f
        }
    }

    /**
     * A non-null list is returned as the same instance, so later changes through another reference
     * stay visible.
     */
    fun <T> getList(list: List<T>?): List<T> {
        return if (list == null) {
            emptyList()
        } else {
            list
        }
    }

    fun getString(string: String?): String {
        return if (string == null) {
            ""
        } else {
            string
        }
    }


}
