package com.torvenix.accounttransaction.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the creation extras from the given producer, falling back to the activity's defaults
class AddGameActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelsActivity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * Both the producer and the activity's defaults are read on every call, so nothing is cached
     * here.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: viewModelsActivity.defaultViewModelCreationExtras
}
