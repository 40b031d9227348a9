// Stand-in for the QQ mini-game SDK's link movement method, which no registry serves: the
// platform's LinkMovementMethod, so taps on the agreement's links reach their spans.
package agreementlink

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod

object LinkMovementHelper {
    val instance: MovementMethod
        get() = LinkMovementMethod.getInstance()
}
