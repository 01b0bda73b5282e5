package i

import java.io.Serializable

/**
 * Lazy value without any synchronization.
 */
class k_2<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    /**
     * Not thread-safe: threads reading at once may each run the initializer.
     */
    private var n: (() -> T)? = initializer
    private var o: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() = if (o === UNINITIALIZED_VALUE) {
            // If this throws, the initializer is kept and the next read retries.
            o = n!!()
            n = null
            o as T
        } else o as T

    override fun isInitialized(): Boolean = o !== UNINITIALIZED_VALUE

    override fun toString(): String = if (o !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
}
