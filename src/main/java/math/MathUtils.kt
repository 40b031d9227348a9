package math

import java.math.BigDecimal
import java.math.RoundingMode

/** Rounding of shares (a voucher's remaining stock) to the steps a progress shows. */
object MathUtils {

    /** [value] rounded to the nearest multiple of [step] (0.37 by 0.05 gives 0.35). */
    @JvmStatic
    fun roundToStep(value: Double, step: Double): Double {
        if (step <= 0.0) return value
        val steps = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(step), 0, RoundingMode.HALF_UP)
        return steps.multiply(BigDecimal.valueOf(step)).toDouble()
    }
}
