package i

import java.io.Serializable

/**
 * Holds two values; two instances are equal if both values are equal.
 */
class e_2<out A, out B>(
    val n: A,
    val o: B
) : Serializable {

    override fun toString(): String = "($n, $o)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is e_2<*, *>) return false
        if (n != other.n) return false
        if (o != other.o) return false
        return true
    }

    /**
     * Null values hash to 0. The 31 multiplier makes (a, b) and (b, a) usually hash differently.
     */
    override fun hashCode(): Int {
        var result = n?.hashCode() ?: 0
        result = 31 * result + (o?.hashCode() ?: 0)
        return result
    }
}
