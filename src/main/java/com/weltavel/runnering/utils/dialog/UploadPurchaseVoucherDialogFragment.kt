/*
 * Dialog for attaching a purchase voucher image and confirming it. The host sets the upload and
 * confirm listeners and the bitmap through chained setters. Tapping contentLayout only invokes the
 * upload listener; setVoucherBitmap stores the image and refreshes the preview. Confirm is refused
 * until a bitmap is set. The binding exists only between onCreateView and onDestroyView, so
 * updateImagePreview skips when there is no view, and bindClickListeners calls it again once the
 * view exists so a bitmap set earlier is still shown.
 */
package com.weltavel.runnering.utils.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.databinding.DialogUploadPurchaseVoucherBinding

class UploadPurchaseVoucherDialogFragment : DialogFragment() {

    private var binding: DialogUploadPurchaseVoucherBinding? = null
    private var voucherBitmap: Bitmap? = null
    private var uploadListener: (() -> Unit)? = null
    private var confirmListener: (() -> Unit)? = null

    companion object {
        fun create(): UploadPurchaseVoucherDialogFragment {
            return UploadPurchaseVoucherDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog without a title bar, using the given style resource.
        setStyle(STYLE_NO_TITLE, 2131952422)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUploadPurchaseVoucherBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; getBinding throws after this point.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Width is 90% of the screen, e.g. 972 px on a 1080 px wide display, and height follows
        // the content.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9f).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun getBinding(): DialogUploadPurchaseVoucherBinding {
        // Throws IllegalArgumentException if used outside the view's lifetime.
        return requireNotNull(binding)
    }

    private fun bindClickListeners() {
        getBinding().contentLayout.setOnClickListener {
            uploadListener?.invoke()
        }

        getBinding().firstText.setOnClickListener {
            dismiss()
        }

        getBinding().secondText.setOnClickListener {
            // No bitmap means nothing to confirm: a short toast is shown and the dialog stays
            // open.
            if (voucherBitmap == null) {
                Toast.makeText(context, "请先上传购买凭证", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            confirmListener?.invoke()
            dismiss()
        }

        // Shows the preview for a bitmap that was set before the view existed.
        updateImagePreview()
    }

    fun setOnUploadListener(listener: () -> Unit): UploadPurchaseVoucherDialogFragment {
        uploadListener = listener
        return this
    }

    fun setOnConfirmListener(listener: () -> Unit): UploadPurchaseVoucherDialogFragment {
        confirmListener = listener
        return this
    }

    fun setVoucherBitmap(bitmap: Bitmap?): UploadPurchaseVoucherDialogFragment {
        voucherBitmap = bitmap
        updateImagePreview()
        return this
    }

    private fun updateImagePreview() {
        val binding = binding ?: return
        // With a bitmap only the preview image is visible; without one the placeholder image and
        // text are shown instead.
        binding.secondImage.isVisible = voucherBitmap != null
        binding.fourthText.isVisible = voucherBitmap == null
        binding.firstImage.isVisible = voucherBitmap == null
        // A null bitmap clears any image shown earlier.
        binding.secondImage.setImageBitmap(voucherBitmap)
    }

}
