/*
 * Internal error built from a code and an optional message. Two instances are equal when both are
 * exactly InternalError and have the same code.
 */
package com.vungle.ads

class InternalError constructor(code: Int, message: String? = null) :
    VungleError(code = code, message = message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (InternalError::class.java != other?.javaClass) return false
        return code == (other as InternalError).code
    }

    /**
     * Every instance hashes alike, so errors that are equal always have equal hashes.
     */
    override fun hashCode(): Int {
        return InternalError::class.java.hashCode()
    }
}
