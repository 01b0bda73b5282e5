package i

import java.io.Serializable

class f_2<out T> : Serializable {
    companion object {
        /**
         * Returns the exception held by [value] if it is a failure, or `null` otherwise.
         */
        @JvmStatic
        fun a(value: Any?): Throwable? = if (value is a) value.n else null
    }

    class a(exception: Throwable) : Serializable {
        @JvmField
        val n: Throwable = exception

        /**
         * Two failures are equal only when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is a && n == other.n
        override fun hashCode(): Int = n.hashCode()
        override fun toString(): String = "Failure($n)"
    }
}
