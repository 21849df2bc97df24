/*
 * Goes through each Double's decimal text, so 0.1 counts as exactly 0.1. divide2 rounds the
 * quotient, and multiply2 rounds the exact product.
 */
package app.screenshot

import java.math.BigDecimal
import java.math.RoundingMode

/** Decimal arithmetic rounded half-up to two places, free of binary floating-point error. */
object DecimalUtils {

    /** A zero divisor throws ArithmeticException. */
    @JvmStatic
    fun divide2(dividend: Double, divisor: Double): Double =
        BigDecimal(dividend.toString()).divide(BigDecimal(divisor.toString()), 2, RoundingMode.HALF_UP).toDouble()

    /**
     * Example: multiply2(1.005, 1.0) gives the exact product 1.0050, which rounds half-up to 1.01.
     */
    @JvmStatic
    fun multiply2(a: Double, b: Double): Double =
        BigDecimal(a.toString()).multiply(BigDecimal(b.toString())).setScale(2, RoundingMode.HALF_UP).toDouble()
}
