package com.torvenix.pellanix.usercenter.ui.fragment.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory

/**
 * Supplies the [Factory] for a view model delegate: the owner's default factory if it has one,
 * otherwise the fragment's default factory.
 */
class UpdateTelFragmentViewModelFactoryProducer(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
    ) : () -> Factory {
    override fun invoke(): Factory {
        // The owner is resolved on each call, not at construction, so the factory reflects the
        // owner at access time.
        val owner = ownerProducer()
        return if (owner is HasDefaultViewModelProviderFactory)
            // A null factory from the owner also falls back to the fragment's.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
