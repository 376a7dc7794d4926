/*
 * Builds a page title bar in code on a FrameLayout: a 48dp back button at the start, a centred
 * title and a 48dp right icon at the end. The title text and icon resource come from the view's
 * XML attributes. The back button finishes whichever Activity the view's context wraps, and the
 * right icon stays hidden unless a resource is given.
 */
package com.torvato.lib_base.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.torvato.lib_base.R

/**
 * The title bar of the pages: a back arrow that finishes the activity, the title (app:barTitle) and
 * an optional right icon (app:rightIcon) whose click is set with setRightIconClick.
 */
class MyActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val titleView = TextView(context)
    private val rightIcon = ImageView(context)

    init {
        // The 48dp square is used for both side buttons and as the bar's minimum height; at
        // density 2.0 it is 96 px.
        val size = dp(48)
        val back = ImageView(context).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setColorFilter(Color.parseColor("#333333"))
            scaleType = ImageView.ScaleType.CENTER
            contentDescription = "返回"
            setOnClickListener { activity()?.finish() }
        }
        addView(back, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        titleView.setTextColor(Color.parseColor("#333333"))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rightIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        rightIcon.setPadding(dp(12), dp(12), dp(12), dp(12))
        addView(rightIcon, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))

        // Attributes must be read before recycle(); an unset app:rightIcon yields 0, which leaves
        // the icon GONE so it neither shows nor takes clicks.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar)
        titleView.text = a.getString(R.styleable.MyActionBar_barTitle)
        val icon = a.getResourceId(R.styleable.MyActionBar_rightIcon, 0)
        a.recycle()
        if (icon != 0) rightIcon.setImageResource(icon) else rightIcon.visibility = GONE
        minimumHeight = size
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setRightIconClick(click: () -> Unit) {
        // Each call replaces the previous listener; until one is set, tapping the icon does
        // nothing.
        rightIcon.setOnClickListener { click() }
    }

    /**
     * The result is truncated toward zero, so 12dp at density 1.5 gives 18 px and 1dp at 0.75
     * gives 0.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    /**
     * Unwraps ContextWrapper layers through baseContext until an Activity turns up; for a plain
     * application context it returns null and the back tap does nothing.
     */
    private fun activity(): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
