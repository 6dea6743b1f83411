/*
 * Extension functions copy parts of a Compose TextStyle or font onto an Android TextView, one view
 * property per call. Several rebuild the current typeface, so call order changes the result.
 * ellipsizeLastLine instead waits for layout and truncates the text by hand.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.font.resolveAsTypeface
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

/**
 * A new resolver is created on every call, and the typeface is read synchronously through value.
 */
fun TextView.setFontFamily(fontFamily: FontFamily) {
    typeface = createFontFamilyResolver(context)
        .resolveAsTypeface(fontFamily).value
}

fun TextView.setFontResource(@FontRes fontResource: Int) {
    typeface = ResourcesCompat.getFont(context, fontResource)
}

/**
 * Only the numeric part of fontSize is used, and it is always interpreted as sp.
 */
fun TextView.setTextStyleSize(textStyle: TextStyle) {
    setTextSize(
        TypedValue.COMPLEX_UNIT_SP,
        textStyle.fontSize.value
    )
}

fun TextView.applyFontStyle(fontStyle: androidx.compose.ui.text.font.FontStyle) {
    val style = when (fontStyle) {
        androidx.compose.ui.text.font.FontStyle.Italic -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
    setTypeface(typeface, style)
}

/**
 * The current family is kept, but italic is passed as false, so calling this after applyFontStyle
 * leaves the text upright.
 */
fun TextView.setFontWeight(fontWeight: FontWeight) {
    typeface = Typeface.create(typeface, fontWeight.weight, false)
}

fun TextView.setLineHeight(textStyle: TextStyle) {
    val lineHeight = textStyle.lineHeight
    // Only sp line heights are applied, and other units leave the view unchanged. For example,
    // 20sp at scaledDensity 2.0 becomes 40px, truncated to an int.
    if (lineHeight.isSp) {
        val sizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            lineHeight.value, context.resources.displayMetrics
        ).toInt()

        TextViewCompat.setLineHeight(
            this, sizePx
        )
    }
}

fun TextView.setTextAlign(textAlign: TextAlign) {
    var alignment = Gravity.START
    when (textAlign) {
        TextAlign.Left, TextAlign.Start -> {
            alignment = Gravity.START
        }

        TextAlign.Right, TextAlign.End -> {
            alignment = Gravity.END
        }

        TextAlign.Center -> {
            alignment = Gravity.CENTER_HORIZONTAL
        }
    }
    gravity = alignment
    // Justify falls to the default START gravity and, on Android 10 and later, also enables
    // inter-word justification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && textAlign == TextAlign.Justify) {
        justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
    }
}

fun TextView.setTextColor(color: Int) {
    setTextColor(color)
}

fun TextView.setStrikethrough(textStyle: TextStyle) {
    if (textStyle.textDecoration == TextDecoration.LineThrough) {
        // The strike-through flag is added to the paint flags already set.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}

/**
 * The listener removes itself on the first layout change, so it runs once. The later text change
 * does not retrigger it, and a view that first fits within maxLines is never rechecked.
 */
fun TextView.ellipsizeLastLine() {
    // chờ layout chạy xong
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)

            // chỉ xử lý khi bị giới hạn maxLines
            if (maxLines == -1 || lineCount <= maxLines) return

            val end = layout.getLineEnd(maxLines - 1)
            // Three characters before the last allowed line's end make room for the ellipsis, e.g.
            // end 120 gives cut 117. Very short text clamps to 0.
            val cut = maxOf(0, end - 3) // chừa chỗ cho "…"
            val t = text.subSequence(0, cut)

            // nếu có span (bold/link/…), nối thêm "…" bằng SpannableStringBuilder
            if (t is Spanned) {
                text = SpannableStringBuilder().append(t).append("\u2026")
            } else {
                text = "$t\u2026"
            }
        }
    })
}
