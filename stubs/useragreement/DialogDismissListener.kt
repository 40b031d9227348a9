// Stand-in for the QQ mini-game SDK's agreement dialog "agree" button listener, which no registry
// serves: it hands the dialog to the sign action it was given.
package useragreement

import android.content.DialogInterface

class DialogDismissListener(private val action: (DialogInterface) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action(dialog)
    }
}
