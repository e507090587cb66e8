package com.cylaVan.economy.database

import com.cylaVan.kotlin.coroutines.Continuation
import com.cylaVan.kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for BaseDatabase.setup; it keeps result and label across suspensions.
 */
private class BaseDatabaseSetupContinuation(val owner: BaseDatabase, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var thisRef: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Only the sign bit is set; lower label bits are preserved.
        this.label = this.label or (-2147483648)

        return BaseDatabase.`setup$suspendImpl`(owner, this)
    }
}
