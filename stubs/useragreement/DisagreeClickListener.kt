// Stand-in for the QQ mini-game SDK's agreement dialog "disagree" button listener, which no
// registry serves: the player who refuses leaves the game, so the dialog closes and so does the
// game's activity.
package useragreement

import android.app.Activity
import android.content.DialogInterface

class DisagreeClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
