/*
 * Shows one shared agenda session as a horizontal row. Each constructor inflates the session
 * layout into this view, and bindSession then fills in the name and start date and sets a
 * background whose track layer carries the given colour. bindSession must run after inflation,
 * because it finds the inflated children by id.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile

import android.content.Context
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.drawable.LayerDrawable
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ids.ViewIds
import com.brilatec.android.elaraby.R

class MutualSessionView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        orientation = HORIZONTAL
        LinearLayout.inflate(context, R.layout.view_mutual_session, this)

    }

    fun bindSession(name: String, startDate: String, color: Int) {
        findViewById<AppCompatTextView>(ViewIds.sessionName)
                .text = name
        findViewById<AppCompatTextView>(ViewIds.sessionStartDate)
                .text = startDate
        // Tint the track layer of the background with the session's track colour
        val bgDrawable = (context.resources.getDrawable(R.drawable.bg_mutual_session)
                .mutate() as LayerDrawable).apply {
            // mutate() gives this view its own drawable state, so tinting the layer leaves other
            // users of the same drawable resource untouched.
            val trackDrawable = findDrawableByLayerId(R.id.sessionTrackDrawable)
            // Multiplying by black clears every source channel, and adding the colour then sets
            // it, so the layer shows the given colour whatever its own pixels were.
            trackDrawable.colorFilter = LightingColorFilter(Color.BLACK, color)
        }
        background = bgDrawable
    }

}
