package com.torvenix.pellanix.usercenter.ui.fragment

import androidx.fragment.app.Fragment
import com.torvenix.pellanix.usercenter.R

/** The "mine" tab of MainActivity; the user-centre part fills it. */
class MineFragment : Fragment(R.layout.fragment_mine)
