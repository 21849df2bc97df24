/*
 * Shows an image loaded from a URL in a dialog, and reports a tap on the image as confirm and a
 * tap on the surrounding layout as cancel. onCreateDialog inflates the binding, runs initViews to
 * wire the taps and start the Glide load, then wraps the root view in an AlertDialog. When Glide
 * delivers the drawable, resizeImage sizes the ImageView to fit the screen bounds before Glide
 * shows it, and animatable drawables are started. setCancelOnOutside only has an effect if called
 * before the dialog is created, while the callback is read at tap time.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import callback.DialogCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.weltavel.runnering.databinding.DialogUpdateNotificationImageBinding
import kotlin.math.min
import kotlin.math.roundToInt

class UpdateNotificationImageDialogFragment(
    private val imageUrl: String = ""
) : DialogFragment() {

    private var binding: DialogUpdateNotificationImageBinding? = null
    private var callback: DialogCallback? = null

    /**
     * Passed as the theme to AlertDialog.Builder.
     */
    private var themeResId: Int = 2131951860
    /**
     * Touches outside the dialog do not cancel it unless a caller changes this before creation.
     */
    private var canceledOnTouchOutside: Boolean = false

    private fun initViews() {
        binding?.run {
            // Dismisses first and then reports cancel; the image tap below does the reverse order.
            contentLayout?.setOnClickListener {
                dismiss()
                callback?.onCancel()
            }
            image?.setOnClickListener {
                callback?.onConfirm()
                dismiss()
            }
            image?.let {
                Glide.with(this@UpdateNotificationImageDialogFragment).load(imageUrl).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Returning false leaves the failure to Glide's own handling of the
                        // target.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // With no drawable there is nothing to measure, so Glide is left to handle
                        // the target as usual.
                        resource ?: return false
                        // Runs before Glide sets the drawable, so the view already has its final
                        // size when the image appears.
                        resizeImage(resource)
                        if (resource is Animatable) {
                            resource.start()
                        }
                        // False means the listener did not consume the result, so Glide still puts
                        // the drawable into the ImageView.
                        return false
                    }
                }).into(it)
            }
        }
    }

    // Fits the image into 78% x 70% of the screen without scaling it up
    private fun resizeImage(drawable: Drawable) {
        val image = binding?.image ?: return
        val metrics = resources.displayMetrics
        val maxWidth = (metrics.widthPixels * 0.78f).roundToInt()
        val maxHeight = (metrics.heightPixels * 0.7f).roundToInt()
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // Drawables without an intrinsic size (they report -1) just take the whole maximum box.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            image.updateLayoutParams {
                width = maxWidth
                height = maxHeight
            }
            return
        }

        val widthScale = maxWidth / intrinsicWidth.toFloat()
        val heightScale = maxHeight / intrinsicHeight.toFloat()
        // Uses the tighter scale, capped at 1. On a 1080x2400 screen the box is 842x1680; a
        // 2000x1000 image gets min(0.421, 1.68) = 0.421 and becomes 842x421, while a 600x1200
        // image gets min(1.40, 1.40), capped to 1, and stays 600x1200.
        val ratio = min(widthScale, heightScale).coerceAtMost(1f)
        image.updateLayoutParams {
            width = (intrinsicWidth * ratio).roundToInt()
            height = (intrinsicHeight * ratio).roundToInt()
        }
    }

    /**
     * Returns this so the setters can be chained when the fragment is built.
     */
    fun setCallback(
        callback: DialogCallback
    ): UpdateNotificationImageDialogFragment {
        this.callback = callback
        return this
    }

    // Consumes the back key so it does not close the dialog
    private fun isBackKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Every other key returns false and keeps its normal handling.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        // Inflated with no parent; the view is handed to the builder below.
        binding = DialogUpdateNotificationImageBinding.inflate(requireActivity().layoutInflater)
        val builder = AlertDialog.Builder(activity, themeResId)
        // A view that still has a parent cannot be added to a new one, so the root is detached
        // before setView.
        binding?.root?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            builder.setView(it)
        }
        // Must run after the binding is inflated, because initViews does nothing when binding is
        // null.
        initViews()
        return builder.create().apply {
            setCancelable(true)
            // Reads the flag only here, so later calls to setCancelOnOutside do not affect a
            // dialog already built.
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setOnKeyListener { dialog, keyCode, event ->
                isBackKey(dialog, keyCode, event)
            }
        }
    }

    fun setCancelOnOutside(
        canceledOnTouchOutside: Boolean
    ): UpdateNotificationImageDialogFragment {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

}
