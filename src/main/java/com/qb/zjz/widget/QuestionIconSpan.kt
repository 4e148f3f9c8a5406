package com.qb.zjz.widget

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** A question-mark icon standing in a text, centred on the line. */
class QuestionIconSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_CENTER)
