package com.torvenix.pellanix.usercenter.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

// Uses the owner's default factory when it has one, else the fragment's own.
class DefaultFactoryProducer(val ownerProducer: ()->Any,val thisViewModels: Fragment):Function0<ViewModelProvider.Factory>{

    /**
     * The owner is fetched anew on each call.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerProducer.invoke().let{

        // An owner without a default factory gives null, so the fragment's own factory is used.
        if(it is HasDefaultViewModelProviderFactory){
            it.defaultViewModelProviderFactory
        }else null
    } ?: thisViewModels.defaultViewModelProviderFactory
}
