/*
 * Small view helpers for list items: pick the amount text to show, load an image through Glide
 * with a default placeholder and error image, and show or hide a count. The functions share no
 * state.
 */
package app.screenshot

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.math.BigDecimal

object AmountFormatter {
    /**
     * A non-blank server amount is returned as is; otherwise price times quantity, blank price
     * read as 0, e.g. 12.5 and 3 give 37.5; an unparsable price gives 0.00.
     */
    fun formatAmount(serverAmount: String, price: String, quantity: Int): String {
        return if (!serverAmount.isBlank()) {
            serverAmount
        } else {
            runCatching {
                BigDecimal(if (price.isBlank()) "0" else price)
                    .multiply(BigDecimal(quantity))
                    .toPlainString()
            }.getOrDefault("0.00")
        }
    }

    fun loadImage(image: ImageView, imageUrl: String?, leftTopCornerRadiusDp: Int = 0) {
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(image)
            .load(imageUrl)
            .placeholder(R.mipmap.pic_default)
            .error(R.mipmap.pic_default)

        // The dp radius is scaled by screen density, e.g. 8 dp at density 2 gives 16 px;
        // CenterCrop runs first so RoundedCorners rounds the corners of the cropped image.
        if (leftTopCornerRadiusDp > 0) {
            val density = image.resources.displayMetrics.density
            val leftTopRadius = (leftTopCornerRadiusDp * density).toInt()
            requestBuilder
                .transform(
                    CenterCrop(),
                    RoundedCorners(leftTopRadius)
                )
                .into(image)
        } else {
            requestBuilder.centerCrop().into(image)
        }
    }

    fun showCount(count: TextView, num: Int) {
        // Zero or negative counts clear the text and remove the view from layout.
        count.text = if (num > 0) num.toString() else ""
        count.visibility = if (num > 0) View.VISIBLE else View.GONE
    }
}
