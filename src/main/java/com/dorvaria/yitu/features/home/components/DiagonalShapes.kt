package com.dorvaria.yitu.features.home.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Left half of the VIP pill: rounded left corners, right edge slanted inwards by slantPx at the
 * top, so it fits against RightDiagonalShape.
 */
class LeftDiagonalShape(private val radiusPx: Float, private val slantPx: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val r = radiusPx
        return Outline.Generic(Path().apply {
            moveTo(r, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width - slantPx, size.height)
            lineTo(r, size.height)
            quadraticTo(0f, size.height, 0f, size.height - r)
            lineTo(0f, r)
            quadraticTo(0f, 0f, r, 0f)
            close()
        })
    }
}

/**
 * Right half of the VIP pill: left edge slanted like LeftDiagonalShape's right edge, rounded right
 * corners.
 */
class RightDiagonalShape(private val radiusPx: Float, private val slantPx: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val r = radiusPx
        return Outline.Generic(Path().apply {
            moveTo(slantPx, 0f)
            lineTo(size.width - r, 0f)
            quadraticTo(size.width, 0f, size.width, r)
            lineTo(size.width, size.height - r)
            quadraticTo(size.width, size.height, size.width - r, size.height)
            lineTo(0f, size.height)
            close()
        })
    }
}
