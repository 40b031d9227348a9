package com.torvenix.pellanix.basecommons.viewmodel

import android.view.View

/** A page that handles the clicks of its data-binding layout itself (given to the binding as its click listener). */
interface ViewModelHolder : View.OnClickListener
