package i

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lazy value whose initializer may run more than once, but only the first stored result is published.
 */
class g_2<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var o: (() -> T)? = initializer

    @Volatile
    private var p: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            // Fast path: once a value is stored, no initializer runs again.
            val value = p
            if (value !== UNINITIALIZED_VALUE) {
                return value as T
            }

            val initializerValue = o
            // if we see null in initializer here, it means that the value is already set by another thread
            if (initializerValue != null) {
                // Several threads may run this at once, and each may compute its own value.
                val newValue = initializerValue()
                // Only the first compare-and-set stores its value. A thread that loses returns the
                // stored one below.
                if (n.compareAndSet(this, UNINITIALIZED_VALUE, newValue)) {
                    // Drops the initializer so the objects it captured can be freed.
                    o = null
                    return newValue
                }
            }
            return p as T
        }

    override fun isInitialized(): Boolean = p !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (p !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

    private companion object {
        val n =
            AtomicReferenceFieldUpdater.newUpdater<g_2<*>, Any?>(g_2::class.java, Any::class.java, "p")
    }
}
