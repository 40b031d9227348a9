package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.annotation.IdRes

/**
 *
 * 封装了RadioGroup，支持嵌套在子布局中的 RadioButton
 */
@Suppress("unused")
class XRadioGroup : LinearLayout {

    @get:IdRes
    var checkedRadioButtonId = -1
        private set
    private var mOnCheckedChangeListener: OnCheckedIdChangeListener? = null
    private var mChildOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var mProtectFromCheckedChange: Boolean = false
    private var mPassThroughListener: PassThroughHierarchyListener? = null
    private var mAddingView: View? = null


    constructor(context: Context?) : super(context) {
        initListeners()
    }


    /**
     * {@inheritDoc}
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initListeners()
    }

    /**
     * Clears the selection. When the selection is cleared, no radio button
     * in this group is selected and [checkedRadioButtonId] returns -1.
     *
     * @see .check
     */
    fun clearCheck() {
        check(-1)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initListeners()
    }


    /**
     * {@inheritDoc}
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // checks the appropriate radio button as requested in the XML file
        if (checkedRadioButtonId != -1) {
            // The flag stops ChildCheckedListener from handling this re-check; setCheckedId then
            // notifies the group listener.
            mProtectFromCheckedChange = true
            setChildChecked(checkedRadioButtonId, true)
            mProtectFromCheckedChange = false
            setCheckedId(checkedRadioButtonId)
        }
    }

    private fun setCheckedId(@IdRes id: Int) {
        checkedRadioButtonId = id
        mOnCheckedChangeListener?.onCheckedIdChanged(this, id)
    }

    private fun initListeners() {
        mChildOnCheckedChangeListener = ChildCheckedListener()
        mPassThroughListener = PassThroughHierarchyListener()
        // Calls super directly because the override below only stores a delegate; this keeps the
        // pass-through listener installed for good.
        super.setOnHierarchyChangeListener(mPassThroughListener)
    }


    override fun getAccessibilityClassName(): CharSequence {
        return XRadioGroup::class.java.name
    }

    /**
     * {@inheritDoc}
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Runs before super.addView, whose hierarchy callback attaches the child listeners, so
        // checked buttons arriving from XML are recorded without going through
        // ChildCheckedListener.
        mAddingView = child
        setViewState(child)
        mAddingView = null
        super.addView(child, index, params)
    }


    // 在添加的 View 及其子 View 中查找已选中的 RadioButton，并将其设为当前选中项
    private fun setViewState(view: View) {
        if (view is RadioButton) {
            if (view.isChecked) {
                mProtectFromCheckedChange = true
                // Keeps a single selection: each checked button found unchecks the previous one,
                // so when several are checked the last one visited wins.
                if (checkedRadioButtonId != -1) {
                    val previous = findViewById<View>(checkedRadioButtonId)
                        ?: mAddingView?.findViewById<View>(checkedRadioButtonId)
                    if (previous is RadioButton) {
                        previous.isChecked = false
                    }
                }
                mProtectFromCheckedChange = false
                setCheckedId(view.id)
            }
        } else if (view is ViewGroup && view.childCount > 0) {
            (0 until view.childCount).forEach {
                setViewState(view.getChildAt(it))
            }
        }
    }


    override fun generateLayoutParams(attrs: AttributeSet): RadioLayoutParams {
        return RadioLayoutParams(context, attrs)
    }

    /**
     * {@inheritDoc}
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is RadioLayoutParams
    }

    /**
     * {@inheritDoc}
     */
    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return RadioLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setChildChecked(viewId: Int, checked: Boolean) {
        // Searches the whole subtree, so nested buttons are found; an unknown id or a view that is
        // not a RadioButton is left unchanged.
        val view = findViewById<View>(viewId)
        if (view is RadioButton) {
            view.isChecked = checked
        }
    }

    /**
     *
     *
     * Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking [.clearCheck].
     *
     *
     * @param id the unique id of the radio button to select in this group
     * @see .getCheckedRadioButtonId
     * @see .clearCheck
     */
    fun check(@IdRes id: Int) {
        // don't even bother
        if (id != -1 && id == checkedRadioButtonId) {
            return
        }

        if (checkedRadioButtonId != -1) {
            setChildChecked(checkedRadioButtonId, false)
        }

        // With -1 the old button is only unchecked and the selection becomes empty.
        if (id != -1) {
            setChildChecked(id, true)
        }

        setCheckedId(id)
    }

    /**
     *
     *
     * Register a callback to be invoked when the checked radio button
     * changes in this group.
     *
     *
     * @param listener the callback to call on checked state change
     */
    fun setOnCheckedChangeListener(listener: OnCheckedIdChangeListener?) {
        mOnCheckedChangeListener = listener
    }

    class RadioLayoutParams : LinearLayout.LayoutParams {

        /**
         * {@inheritDoc}
         */
        constructor(c: Context?, attrs: AttributeSet?) : super(c, attrs)

        /**
         * {@inheritDoc}
         */
        constructor(width: Int, height: Int) : super(width, height)

        /**
         * {@inheritDoc}
         */
        constructor(width: Int, height: Int, initWeight: Float) : super(width, height, initWeight)

        /**
         * {@inheritDoc}
         */
        constructor(p: ViewGroup.LayoutParams?) : super(p)

        /**
         * {@inheritDoc}
         */
        constructor(source: ViewGroup.MarginLayoutParams?) : super(source)

        /**
         *
         *
         * Fixes the child's width to
         * [android.view.ViewGroup.LayoutParams.WRAP_CONTENT] and the child's
         * height to  [android.view.ViewGroup.LayoutParams.WRAP_CONTENT]
         * when not specified in the XML file.
         *
         *
         * @param a the styled attributes set
         * @param widthAttr the width attribute to fetch
         * @param heightAttr the height attribute to fetch
         */
        override fun setBaseAttributes(
            a: TypedArray,
            widthAttr: Int, heightAttr: Int
        ) {
            // Falls back to WRAP_CONTENT when layout_width or layout_height is absent, where the
            // framework's default would fail inflation.
            width = (if (a.hasValue(widthAttr)) {
                a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            })
            height = if (a.hasValue(heightAttr)) {
                a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     *
     *
     * Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.
     *
     */
    interface OnCheckedIdChangeListener {
        /**
         *
         *
         * Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is -1.
         *
         *
         * @param group the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        fun onCheckedIdChanged(group: XRadioGroup?, @IdRes checkedId: Int)
    }

    private inner class ChildCheckedListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Unchecking the previous button below fires this same listener for that button; the
            // flag makes that nested call return at once, so it cannot record the button being
            // unchecked as the new selection.
            if (mProtectFromCheckedChange) {
                return
            }

            mProtectFromCheckedChange = true
            if (checkedRadioButtonId != -1) {
                setChildChecked(checkedRadioButtonId, false)
            }
            mProtectFromCheckedChange = false

            val id = buttonView.id
            setCheckedId(id)
        }
    }

    private inner class PassThroughHierarchyListener : ViewGroup.OnHierarchyChangeListener {
        var delegate: ViewGroup.OnHierarchyChangeListener? = null

        /**
         * {@inheritDoc}
         */
        override fun onChildViewAdded(parent: View, child: View) {
            setListener(child)

            delegate?.onChildViewAdded(parent, child)
        }


        /**
         * {@inheritDoc}
         */
        override fun onChildViewRemoved(parent: View, child: View) {
            // Detaches the listener from every button inside the removed view, so it stops
            // changing this group's selection.
            clearChildListeners(child)

            delegate?.onChildViewRemoved(parent, child)
        }

    }


    /**
     * Recurses into nested layouts so buttons inside child layouts join the group; this runs only
     * when a direct child of the group is added.
     */
    private fun setListener(child: View) {
        if (child is RadioButton) {
            val button = child as RadioButton
            if (button.id == View.NO_ID) {
                // A button without an id would be unreachable by findViewById and would report
                // NO_ID, so it is given its hash code as id.
                button.id = button.hashCode()
            }
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener)
        } else if (child is ViewGroup && child.childCount > 0) {
            (0 until child.childCount).forEach {
                setListener(child.getChildAt(it))
            }
        }
    }

    private fun clearChildListeners(child: View) {
        if (child is RadioButton) {
            child.setOnCheckedChangeListener(null)
        } else if (child is ViewGroup && child.childCount > 0) {
            (0 until child.childCount).forEach {
                clearChildListeners(child.getChildAt(it))
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        // the user listener is delegated to our pass-through listener
        mPassThroughListener?.delegate = listener
    }

}
