package i

/**
 * A version made of three components, each in the range 0..255.
 */
class b_2(val o: Int, val p: Int, val q: Int) : Comparable<b_2> {
    companion object {
        @JvmField
        val n = b_2(1, 7, 20)
    }

    init {
        // The range check keeps the packed value within 24 bits, so comparing can subtract without
        // overflow.
        require(o in 0..255 && p in 0..255 && q in 0..255) { "Version components are out of range: $o.$p.$q" }
    }

    // All three components packed into one Int, used for comparing and hashing
    val r = ((o shl 16) + (p shl 8) + q)

    /**
     * Example: 2.3.4 packs to 131072 + 768 + 4 = 131844.
     */
    override fun compareTo(other: b_2): Int = (r - other.r)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is b_2 -> false
        r != other.r -> false
        else -> true
    }

    override fun hashCode(): Int = r

    override fun toString(): String = "$o.$p.$q"
}
