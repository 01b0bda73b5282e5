package i

import java.io.Serializable

/**
 * Lazy value computed at most once while holding a lock.
 */
class h_2<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var n: (() -> T)? = initializer

    @Volatile
    private var o: Any? = UNINITIALIZED_VALUE
    /**
     * Without a lock argument, the instance locks on itself.
     */
    private val p = lock ?: this

    override val value: T
        get() {
            val value = o
            if (value !== UNINITIALIZED_VALUE) {
                return value as T
            }

            return synchronized(p) {
                // Checked again under the lock, because another thread may have stored a value
                // while this one waited.
                var value = o
                if (value === UNINITIALIZED_VALUE) {
                    // If the initializer throws, nothing is stored, so the next read tries again.
                    value = n!!()
                    o = value
                    n = null
                }
                value as T
            }
        }

    override fun isInitialized(): Boolean = o !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (o !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

}
