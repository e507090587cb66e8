package com.cylaVan.economy.database

import com.cylaVan.kotlin.coroutines.Continuation
import com.cylaVan.kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for BaseDatabase.test; it has no thisRef field.
 */
private class BaseDatabaseTestContinuation(val owner: BaseDatabase, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // ORs in Int.MIN_VALUE, flagging the sign bit only.
        this.label = this.label or (-2147483648)

        return BaseDatabase.`test$suspendImpl`(owner, this)
    }
}
