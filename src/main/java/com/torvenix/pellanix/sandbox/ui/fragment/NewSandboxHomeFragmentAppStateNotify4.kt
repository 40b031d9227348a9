/*
 * Deletes the given file from disk when invoked.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import java.io.File

class NewSandboxHomeFragmentAppStateNotify4(
        private val file: File
) {
    suspend operator fun invoke() {
        file.delete()
    }
}
