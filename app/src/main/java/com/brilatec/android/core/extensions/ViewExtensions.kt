package com.brilatec.android.core.extensions

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** Same as [show]. */
fun View.visible() = show()

/** Same as [hide]. */
fun View.gone() = hide()
