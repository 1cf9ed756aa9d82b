/*
 * Picasso transformation that crops the largest centered square from a bitmap and draws it as an
 * anti-aliased circle on a new ARGB_8888 bitmap of that size.
 */
package com.dravalin.xsgo.mvp.utils.transforms

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

class CropCircleTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        // These are the offsets of the centered square: a 300x200 source gives size 200, x 50 and
        // y 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        val paint = Paint()
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        if (x != 0 || y != 0) {
            val matrix = Matrix()
            // Shifting the shader by the offsets moves the square's corner to the output's origin.
            matrix.setTranslate((-x).toFloat(), (-y).toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle()

        return output
    }

    /**
     * The key names the result in Picasso's cache, and it is constant because the transformation
     * has no parameters.
     */
    override fun key(): String = "CropCircleTransformation()"
}
