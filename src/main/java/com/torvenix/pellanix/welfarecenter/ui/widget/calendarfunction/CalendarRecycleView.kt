package com.torvenix.pellanix.welfarecenter.ui.widget.calendarfunction

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The list that shows the check-in calendar's days in the sign-in dialog. */
class CalendarRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs)
