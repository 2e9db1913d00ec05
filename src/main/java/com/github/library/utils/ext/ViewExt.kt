package com.github.library.utils.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** dp to pixels for this context's screen. */
fun Context.dp(value: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

fun Context.dp(value: Int): Int = dp(value.toFloat())

fun Context.toast(message: CharSequence?) {
    Toast.makeText(applicationContext, message ?: "", Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(message: CharSequence?) {
    context?.toast(message)
}

/** The same for [duration] (Toast.LENGTH_SHORT or Toast.LENGTH_LONG). */
fun Context.toast(message: CharSequence?, duration: Int) {
    Toast.makeText(applicationContext, message ?: "", duration).show()
}

@JvmName("toastIn")
fun toast(context: Context, message: CharSequence?) = context.toast(message)

@JvmName("toastIn")
fun toast(fragment: Fragment, message: CharSequence?) = fragment.toast(message)

/**
 * Loads an image from [url] (an address, a file, a resource id ...) into the view: cropped to fill
 * it, with rounded corners of [corner] dp when [isCorner], then [transformation] when given, sized
 * size[0] x size[1] dp when [size] is given; [callBack] runs once the image is shown.
 */
fun ImageView.show(
    url: Any?,
    isCorner: Boolean = false,
    transformation: Transformation<Bitmap>? = null,
    callBack: () -> Unit = {},
    corner: Float = 4f,
    size: Array<Float> = emptyArray()
) {
    val transforms = ArrayList<Transformation<Bitmap>>()
    transforms.add(CenterCrop())
    if (isCorner) transforms.add(RoundedCorners(context.dp(corner).coerceAtLeast(1)))
    if (transformation != null) transforms.add(transformation)
    var request = Glide.with(context)
        .load(url)
        .transform(*transforms.toTypedArray())
    if (size.size >= 2) request = request.override(context.dp(size[0]), context.dp(size[1]))
    request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
                false

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                                         isFirstResource: Boolean): Boolean {
                callBack()
                return false
            }
        })
        .into(this)
}

/** Loads an image sized [width] x [height] dp. */
fun ImageView.show(url: Any?, width: Float, height: Float) {
    Glide.with(context).load(url).override(context.dp(width), context.dp(height)).centerCrop().into(this)
}

/** Loads an image sized size[0] x size[1] dp. */
fun ImageView.show(url: Any?, size: Array<Float>) = show(url, size[0], size[1])

/**
 * Shows [url] (an address, a file path ...) over the whole screen; a tap closes it.
 */
fun ImageView.zoom(url: Any?) {
    val dialog = android.app.Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    val image = ImageView(context)
    image.scaleType = ImageView.ScaleType.FIT_CENTER
    image.setOnClickListener { dialog.dismiss() }
    dialog.setContentView(image)
    Glide.with(context).load(url).into(image)
    dialog.show()
}

@JvmName("zoomImage")
fun zoom(imageView: ImageView, url: Any?) = imageView.zoom(url)
