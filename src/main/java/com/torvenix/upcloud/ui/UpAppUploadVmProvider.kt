/*
 * Creates a fresh UpAppUploadVM each time it is invoked.
 */
package com.torvenix.upcloud.ui

import com.torvenix.upcloud.viewModel.UpAppUploadVM

internal object UpAppUploadVmProvider : () -> UpAppUploadVM {
    override fun invoke() = UpAppUploadVM()

}
