package com.dravalin.xsgo.api.discount

class DiscountStatus(
    /** return {@code true} when Discount is available.
     *
     * @see #getRemainingMillis()
     */
    val isAvailable: Boolean,
    /** get remains discount time in millis.
     *
     * @see #isAvailable()
     * @return remained millis of available discount
     */
    val remainingMillis: Long,
    private val needShowInfo: Boolean
) {

    /**
     * Always equals isAvailable.
     */
    val isEnabled: Boolean
        get() = isAvailable

    /**
     * needShowInfo is private but still takes part in equality and hashing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscountStatus) return false

        return isAvailable == other.isAvailable &&
                remainingMillis == other.remainingMillis &&
                needShowInfo == other.needShowInfo
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0. For example, (true, 0L, false) gives (1*31 + 0)*31 + 0 = 961.
        var result = if (isAvailable) 1 else 0
        result = 31 * result + remainingMillis.hashCode()
        result = 31 * result + (if (needShowInfo) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DiscountStatus(isAvailable=$isAvailable, remainsMis=$remainingMillis, needShowInfo=$needShowInfo)"
    }
}
