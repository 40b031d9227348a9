package com.torvenix.pellanix.sandbox.ui.fragment

import androidx.fragment.app.Fragment
import com.torvenix.pellanix.sandbox.R

/** The sandbox tab (index 2) of MainActivity; the sandbox part fills it. */
class NewSandboxHomeFragment : Fragment(R.layout.fragment_new_sandbox_home)
