package com.cylaVan.economy.database

import com.cylaVan.kotlin.coroutines.Continuation
import com.cylaVan.kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for BaseDatabase.initialize; it keeps the pending result and label between
 * suspensions.
 */
private class BaseDatabaseInitializeContinuation(val owner: BaseDatabase, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var thisRef: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Sets only the sign bit (Int.MIN_VALUE) and keeps label's lower bits.
        this.label = this.label or (-2147483648)

        return BaseDatabase.`initialize$suspendImpl`(owner, this)
    }
}
