/*
 * Shows one material product's detail screen, with an image pager, spec selection, quantity
 * controls and add-to-cart or buy-now actions. MaterialRepository runs every request and reports
 * back through onHttpResult, where the type code selects the detail, add-to-cart or cart-count
 * handler. Three counters drop responses from superseded work: detailLoadVersion for detail loads,
 * cartCountVersion for cart counts and imageVersion for image setup. An add takes a snapshot of
 * the cart count first. The key is recorded in MaterialCartStore only once a later count shows the
 * cart grew. Returning from the cart triggers a quiet detail reload that keeps the scroll
 * position, quantity and spec choices.
 */
package com.weltavel.runnering.activity.view

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.FitCenter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialCartCountData
import com.weltavel.runnering.activity.model.MaterialProduct
import com.weltavel.runnering.activity.model.MaterialResponse
import com.weltavel.runnering.databinding.ActivityMaterialDetailBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zzhoujay.richtext.RichText
import com.zzhoujay.richtext.RichTextConfig
import org.json.JSONObject
import app.order.MaterialRepository
import statusbar.StatusBarUtils
import toast.ToastHelper
import app.screenshot.AmountFormatter
import app.screenshot.MaterialCartSelectionKey
import app.screenshot.MaterialCartStore
import app.screenshot.MaterialSkuSelector
import app.screenshot.ToastUtils
import kotlin.math.roundToInt

/**
 * Displays one material product and its add-to-cart actions.
 */
class MaterialDetailActivity : KtMvpBaseActivity(), MaterialRepository.Listener {
    /**
     * Snapshot taken when an add starts: the material/SKU key, the cart count before the add and
     * the user id. A later count is compared against beforeCount to decide whether the key is
     * stored for that user.
     */
    private data class PendingAddSelection(
        val key: MaterialCartSelectionKey,
        val beforeCount: Int,
        val expectedUserId: String
    )
    /**
     * Loading and Error hide the content scroll and show the state layout. Content does the
     * reverse. Error.retryable decides whether the state button is shown.
     */
    private sealed class DetailState {
        object Loading : DetailState()
        object Content : DetailState()
        data class Error(val message: String, val retryable: Boolean) : DetailState()
    }
    /**
     * Builds one ImageView page per URL, and a null entry still gets a page showing the
     * placeholder. Each page reports its height through onImageHeightReady, so the pager can fit
     * the page being shown.
     */
    private inner class ImagePagerAdapter(
        private val images: List<String?>,
        private val viewWidth: Int,
        private val imageHeight: Int
    ) : PagerAdapter() {
        override fun getCount() = images.size
        /**
         * Pages are keyed by the ImageView itself, which instantiateItem both adds to the
         * container and returns.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context).apply {
                id = R.id.detail_image_pager
                contentDescription = "耗材商品图片"
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            // Width is fixed to the pager width and height is left at the original, so the loaded
            // drawable keeps its aspect ratio and its intrinsic size can drive the page height.
            Glide.with(imageView)
                .load(images[position])
                .placeholder(R.mipmap.item_bg_ring)
                .error(R.mipmap.item_bg_ring)
                .override(viewWidth, Target.SIZE_ORIGINAL)
                .transform(FitCenter(), RoundedCorners(8.dp))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        error: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load falls back to the placeholder-based height, so the pager
                        // is not left at a height meant for another page.
                        onImageHeightReady(this@ImagePagerAdapter, position, imageHeight)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Example: a pager 1080 px wide and a drawable of 800x600 give a page
                        // height of 1080*600/800 = 810.
                        onImageHeightReady(
                            this@ImagePagerAdapter,
                            position,
                            scaledSize(
                                viewWidth,
                                resource?.intrinsicWidth ?: 0,
                                resource?.intrinsicHeight ?: 0,
                                imageHeight
                            )
                        )
                        // Returning false lets Glide go on and set the drawable into the
                        // ImageView.
                        return false
                    }
                })
                .into(imageView)

            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Clearing cancels any load still running for this view before it leaves the pager.
            val imageView = `object` as ImageView
            Glide.with(imageView).clear(imageView)
            container.removeView(imageView)
        }
    }

    private lateinit var binding: ActivityMaterialDetailBinding
    private lateinit var materialRepository: MaterialRepository
    /**
     * Read once from the launching intent. It is 0 when the extra is missing, and requestDetail
     * rejects that as invalid.
     */
    private val materialId by lazy {
        intent.getLongExtra(EXTRA_MATERIAL_ID, 0L)
    }
    private var product: MaterialProduct? = null
    /**
     * Index into spec_tags for single-spec products. -1 means no tag is selected.
     */
    private var selectedSpecIndex = -1
    /**
     * For spec_type 2, holds one entry per specs_group with null meaning unselected. Otherwise it
     * is a single-element list holding the chosen tag.
     */
    private var selectedSpecs: MutableList<String?> = mutableListOf()
    private var quantity = 1
    /**
     * True from the start of addToCart until the add response arrives. It blocks repeat adds and
     * keeps the add button disabled.
     */
    private var adding = false
    private var cartCount = 0
    /**
     * Set once any count has been received. Without it, addToCart takes no snapshot, because
     * beforeCount would mean nothing.
     */
    private var cartCountLoaded = false
    /**
     * Raised on each count request. A response carrying any other version is ignored.
     */
    private var cartCountVersion = 0
    /**
     * Version of the count request that must confirm pendingAddRetry. 0 means none is waiting.
     */
    private var cartCountRequestVersion = 0
    private var pendingAdd: PendingAddSelection? = null
    /**
     * Selection waiting for a count response when the add response carried no cart_count.
     */
    private var pendingAddRetry: PendingAddSelection? = null
    /**
     * Buy-now flag for the add in flight. It is read and cleared when the add response arrives.
     */
    private var redirectToCart = false
    /**
     * Count-request version after which the cart should open. 0 means no redirect is pending; real
     * versions start at 1.
     */
    private var pendingRedirectVersion = 0
    /**
     * Raised on each detail request. Only the latest request's response is applied.
     */
    private var detailLoadVersion = 0
    /**
     * Equals detailLoadVersion when the latest request is a keepUi refresh, otherwise 0. Failures
     * of such refreshes become toasts instead of replacing the page.
     */
    private var detailVisibleVersion = 0
    /**
     * Set by openCart so onResume reloads the detail quietly after the cart screen closes.
     */
    private var openCartOnResume = false
    private var lastAddClickTime = 0L
    /**
     * Quantity sent with the add in flight. It is added to in_cart_quantity on success and zeroed
     * on every outcome.
     */
    private var pendingAddQuantity = 0
    /**
     * Height per page position for the current adapter. showImages clears it whenever the image
     * list is rebuilt.
     */
    private val imageHeights = mutableMapOf<Int, Int>()
    /**
     * Raised by showImages. Layout, page-change and pre-draw callbacks from earlier image lists
     * compare against it and do nothing.
     */
    private var imageVersion = 0

    override fun getContentView(): View {
        binding = ActivityMaterialDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sets the status-bar color and the spec tag spacing.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        setupSpecDivider(binding.flSpecTags)
    }

    /**
     * Creates the repository and requests the product detail.
     */
    override fun initPresenter(isFirstLoadData: Boolean) {
        // The activity is the repository's listener, so every result arrives through onHttpResult.
        materialRepository = MaterialRepository(this)
        requestDetail()
    }

    /**
     * Wires the click listeners of the page.
     */
    override fun initListeners() {
        binding.cartImage.setOnClickListener { finish() }
        binding.infoLayout.setOnClickListener { openCart() }
        // titleText acts as the add button. resetAddButton, addToCart and updateCartButtons also
        // set its text and enabled state.
        binding.titleText.setOnClickListener { addToCart() }
        // priceText acts as the checkout button. updateCartButtons relabels it and disables it
        // while the minimum order quantity is not met.
        binding.priceText.setOnClickListener { onBuyNow() }
        // updateQuantityViews disables shareImage once quantity reaches 1.
        binding.shareImage.setOnClickListener { changeQuantity(-1) }
        binding.favoriteImage.setOnClickListener { changeQuantity(1) }
        // Full reload showing the loading state, which serves as a retry after an error.
        binding.subtitleText.setOnClickListener { requestDetail() }
    }

    override fun onDestroy() {
        // onDestroy can run before initPresenter created the repository, and reading an
        // uninitialized lateinit would throw.
        if (::materialRepository.isInitialized) {
            materialRepository.release()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!::materialRepository.isInitialized) {
            return
        }
        // Refreshes the badge every time the screen returns, because the cart may have changed
        // elsewhere.
        requestCartCount()
        // The product check skips the quiet reload while an error or loading state is shown, since
        // showState clears product then.
        if (openCartOnResume && product != null) {
            openCartOnResume = false
            requestDetail(keepUi = true)
        }
    }

    /**
     * Routes one repository callback by request type.
     */
    override fun onHttpResult(httpModel: HttpModel?) {
        // 2 is the detail response, 3 the add-to-cart response and 20 the cart count. A null model
        // or any other type is ignored.
        when (httpModel?.type) {
            2 -> {
                handleDetailResponse(httpModel.result)
            }

            3 -> {
                handleAddToCartResponse(httpModel.result)
            }

            20 -> {
                handleCartCountResponse(httpModel.result)
            }
        }
    }
    /**
     * Truncates instead of rounding. Example: 8 at density 2.75 gives 22.
     */
    private val Int.dp: Int
        get() = (this * resources.displayMetrics.density).toInt()

    /**
     * Starting pager height comes from the placeholder's aspect ratio at the pager width.
     * scaledSize falls back to 195dp when the drawable has no intrinsic size.
     */
    private fun computeImageHeight(viewWidth: Int): Int {
        val drawable = resources.getDrawable(R.mipmap.item_bg_ring, theme)
        return scaledSize(
            viewWidth,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            195.dp
        )
    }

    private fun onImageHeightReady(adapter: ImagePagerAdapter, position: Int, height: Int) {
        // Callbacks from an adapter that has already been replaced are dropped, so an old image
        // list cannot resize the pager.
        if (binding.viewPagerImages.adapter !== adapter) {
            return
        }
        imageHeights[position] = height
        // Heights of pages not on screen are only recorded. onPageSelected applies them later.
        if (binding.viewPagerImages.currentItem == position) {
            setImagePagerHeight(height)
        }
    }

    private fun handleAddToCartResponse(result: String) {
        // The button is unlocked before parsing, so it comes back even when the body cannot be
        // parsed.
        resetAddButton()
        // Reading and clearing the flag together keeps a later add without buy-now from inheriting
        // the redirect.
        val shouldRedirect = redirectToCart
        redirectToCart = false
        try {
            val jsonObject = JSONObject(result)
            if (isSuccessCode(jsonObject.optInt("code"))) {
                // -1 marks a missing cart_count. In that case a count request that carries the
                // selection confirms it later.
                val cartCount = jsonObject.optJSONObject("data")?.optInt("cart_count", -1) ?: -1
                val pendingSelection = pendingAdd
                pendingAdd = null
                if (cartCount >= 0) {
                    this.cartCount = cartCount
                    cartCountLoaded = true
                    AmountFormatter.showCount(binding.tvCartCount, cartCount)
                    // The server's count is known here, so the snapshot is checked at once. The
                    // follow-up request carries no selection or redirect.
                    confirmPendingAdd(pendingSelection, cartCount)
                    requestCartCount()
                }
                // Example: in_cart_quantity 3 plus an added quantity of 2 gives 5. That can meet
                // the minimum order quantity and enable checkout.
                val addedQuantity = pendingAddQuantity
                pendingAddQuantity = 0
                product = product?.let {
                    it.copy(
                        in_cart_quantity = (it.in_cart_quantity.toLong() + addedQuantity)
                            .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                    )
                }
                updateCartButtons()
                ToastHelper.getInstance().show("恭喜加入成功！")
                if (cartCount >= 0) {
                    // With a known count the cart opens right away. Otherwise the redirect waits
                    // for the count request made below.
                    if (shouldRedirect && !isFinishing && !isDestroyed) {
                        openCart()
                    }
                } else {
                    requestCartCount(pendingSelection, shouldRedirect)
                }
            } else {
                // A failure code drops the snapshot, so no key is stored for this add.
                pendingAdd = null
                pendingAddQuantity = 0
                ToastUtils.showToast(this, parseErrorMessage(jsonObject))
            }
        } catch (e: Exception) {
            pendingAdd = null
            pendingAddQuantity = 0
            showNetworkError()
        }
    }

    /**
     * The payload carries the repository's version under cartCountLoadVersion and the server body
     * under response.
     */
    private fun handleCartCountResponse(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // A missing version reads as 0, which never matches after the first request because
            // versions start at 1.
            if (jsonObject.optInt("cartCountLoadVersion") != cartCountVersion) return
            val response = jsonObject.optJSONObject("response")

            // A missing body counts as a failure. The pending selection is dropped, but a pending
            // redirect still runs.
            if (response == null) {
                clearPendingAdd(cartCountVersion)
                openCartIfPending(cartCountVersion)
                return
            }

            val type = object : TypeToken<MaterialResponse<MaterialCartCountData>>() {}.type
            val countResponse = Gson().fromJson<MaterialResponse<MaterialCartCountData>>(response.toString(), type)
            val data = countResponse.data

            if (countResponse.isSuccess && data != null) {
                cartCount = data.cart_count
                cartCountLoaded = true
                AmountFormatter.showCount(binding.tvCartCount, cartCount)
                // Confirms the waiting snapshot only if this version was registered for it.
                onCartCountResult(cartCountVersion, cartCount)
            } else {
                clearPendingAdd(cartCountVersion)
            }
        } catch (e: Throwable) {
            clearPendingAdd(cartCountVersion)
        }
        // Runs after success and after failure alike, and opens the cart only if this version
        // registered the redirect.
        openCartIfPending(cartCountVersion)
    }

    private fun handleDetailResponse(result: String) {
        try {
            val requestVersion = JSONObject(result)
                .optInt("detailLoadVersion")
            // A version of 0 (missing) skips the staleness check. Any other version must be the
            // latest request.
            if (requestVersion > 0 && requestVersion != detailLoadVersion) return
            // The server body is either nested under response or is the whole object.
            val response = JSONObject(result).optJSONObject("response")
                ?: JSONObject(result)
            // True only for a keepUi refresh that is still the latest. Its failures become toasts
            // so the shown product stays.
            val keepCurrentContent = requestVersion > 0 && requestVersion == detailVisibleVersion

            if (!isSuccessCode(response.optInt("code"))) {
                if (keepCurrentContent) {
                    ToastUtils.showToast(this, parseErrorMessage(response))
                } else {
                    showState(DetailState.Error(parseErrorMessage(response), true))
                }
                return
            }

            // Only a success code reaches here, and Gson then turns the body into the typed
            // response.
            val detailResponse = Gson().fromJson<MaterialResponse<MaterialProduct>>(
                response.toString(),
                object : TypeToken<MaterialResponse<MaterialProduct>>() {}.type
            )
            val nextProduct = detailResponse.data
            if (nextProduct == null) {
                if (keepCurrentContent) {
                    ToastUtils.showToast(this, "未获取到商品详情，请重试")
                } else {
                    showState(DetailState.Error("未获取到商品详情，请重试", true))
                }
            } else {
                bindProduct(nextProduct, keepCurrentContent)
            }
        } catch (e: Exception) {
            // The version may not have been parsed here, so the stored fields decide. They are
            // equal only when the latest request is a keepUi refresh.
            if (detailVisibleVersion == detailLoadVersion) {
                ToastUtils.showToast(this, "网络异常，请稍后重试")
            } else {
                showState(DetailState.Error("网络异常，请稍后重试", true))
            }
        }
    }

    private fun parseErrorMessage(response: JSONObject): String {
        val message = response.optString("info")
        // org.json's optString returns an empty string for a missing key. The order is info, then
        // msg, then a generic message.
        return if (message.isNullOrBlank()) response.optString("msg").ifBlank { "请求失败，请稍后重试" } else message
    }

    open fun showNetworkError() {
        ToastUtils.showToast(this, "网络异常，请稍后重试")
    }

    /**
     * Requests the cart count; optionally tracks a pending selection and a cart redirect.
     */
    private fun requestCartCount(
        pendingSelection: PendingAddSelection? = null,
        redirectToCart: Boolean = false
    ) {
        // Every call supersedes the last one and resets both registrations. Example: an add
        // without a count registers selection and redirect at version 5. A plain call from
        // onResume then makes version 6, so the version-5 reply is ignored and nothing is
        // confirmed or opened.
        val requestVersion = ++cartCountVersion
        pendingAddRetry = pendingSelection
        cartCountRequestVersion = if (pendingSelection != null) requestVersion else 0
        pendingRedirectVersion = if (redirectToCart) requestVersion else 0
        materialRepository.loadCartCount(requestVersion)
    }

    /**
     * Requests product detail; keepUi refreshes without showing the loading state.
     */
    private fun requestDetail(keepUi: Boolean = false) {
        // A missing extra reads as 0 and lands here. The error is shown without a retry button
        // because retrying cannot help.
        if (materialId <= 0L) {
            showState(DetailState.Error("商品信息无效", false))
            return
        }
        if (!keepUi) {
            showState(DetailState.Loading)
        }
        // Versions start at 1, so 0 in detailVisibleVersion always means no quiet refresh.
        val requestVersion = ++detailLoadVersion
        detailVisibleVersion = if (keepUi) requestVersion else 0
        materialRepository.loadDetail(materialId, requestVersion)
    }

    /**
     * Stores the selection key for the user only when the cart count grew.
     */
    private fun confirmPendingAdd(pendingSelection: PendingAddSelection?, newCount: Int) {
        val selection = pendingSelection ?: return
        // Example: beforeCount 4 and newCount 5 stores the key. A count of 4 or lower stores
        // nothing.
        if (newCount > selection.beforeCount) {
            MaterialCartStore.addKeyForUser(selection.key, selection.expectedUserId)
        }
    }

    /**
     * Releases the add-button lock and restores its text.
     */
    private fun resetAddButton() {
        // With no product loaded (loading or error state), the button stays disabled and dimmed.
        val hasProduct = product != null
        adding = false
        binding.titleText.text = "加入购物车"
        binding.titleText.isEnabled = hasProduct
        binding.titleText.alpha = if (hasProduct) 1.0f else 0.55f
        if (hasProduct) {
            updateCartButtons()
        }
    }

    /**
     * Clears the stale pending selection when its count request was registered.
     */
    private fun clearPendingAdd(requestVersion: Int) {
        // A failed count request that was not registered for the selection leaves it waiting.
        if (requestVersion != cartCountRequestVersion) {
            return
        }
        pendingAddRetry = null
        cartCountRequestVersion = 0
    }

    /**
     * Confirms the pending key after the cart count arrives.
     */
    private fun onCartCountResult(requestVersion: Int, count: Int) {
        // Only the registered request confirms, so a plain refresh that lands first cannot consume
        // the selection.
        if (requestVersion != cartCountRequestVersion) {
            return
        }
        val selection = pendingAddRetry
        pendingAddRetry = null
        cartCountRequestVersion = 0
        confirmPendingAdd(selection, count)
    }

    /**
     * Opens the cart after a still-current buy-now count request.
     */
    private fun openCartIfPending(requestVersion: Int) {
        if (requestVersion != pendingRedirectVersion) {
            return
        }
        // Cleared before opening so the cart opens at most once per registration.
        pendingRedirectVersion = 0
        if (!isFinishing && !isDestroyed) {
            openCart()
        }
    }

    private fun openCart() {
        // onResume reads this flag to reload the detail quietly when the cart screen is closed.
        openCartOnResume = true
        startActivity(MaterialCartActivity.createIntent(this))
    }

    private fun showState(state: DetailState) {
        val showContent = state is DetailState.Content
        if (!showContent) {
            // Clearing product makes add, buy-now and the resume refresh do nothing until a detail
            // loads again.
            product = null
        }
        binding.contentScroll.visibility = if (showContent) View.VISIBLE else View.GONE
        binding.stateLayout.visibility = if (showContent) View.GONE else View.VISIBLE
        // product is read after the clear above, so both buttons stay disabled outside Content.
        binding.titleText.isEnabled = showContent && product != null
        binding.titleText.alpha = if (showContent) 1.0f else 0.55f
        binding.priceText.isEnabled = showContent && product != null
        binding.priceText.alpha = if (showContent) 1.0f else 0.55f

        when (state) {
            is DetailState.Loading -> {
                binding.stateProgress.visibility = View.VISIBLE
                binding.stateText.text = "商品详情加载中"
                binding.stateButton.visibility = View.GONE
            }

            is DetailState.Error -> {
                binding.stateProgress.visibility = View.GONE
                binding.stateText.text = state.message
                binding.stateButton.visibility = if (state.retryable) View.VISIBLE else View.GONE
            }

            DetailState.Content -> {
                binding.stateProgress.visibility = View.GONE
                binding.stateButton.visibility = View.GONE
                // Content applies the finer rules: the add button depends on adding, and checkout
                // on the minimum quantity.
                updateCartButtons()
            }
        }
    }

    private fun updateImageIndicator(position: Int, total: Int) {
        // Example: position 1 of 5 reads 2/5. A single slide hides the indicator.
        binding.detailImageText.visibility = if (total > 1) View.VISIBLE else View.GONE
        binding.detailImageText.text = "${position + 1}/$total"
    }

    private fun setImagePagerHeight(height: Int) {
        // Zero, negative and unchanged heights are skipped to avoid extra layout passes.
        if (height <= 0 || binding.viewPagerImages.layoutParams.height == height) {
            return
        }
        binding.viewPagerImages.updateLayoutParams { this.height = height }
    }

    /**
     * Holds back one frame while the current adapter's first page has no size yet.
     */
    private fun awaitPagerLayout(adapter: ImagePagerAdapter, expectedVersion: Int) {
        val pager = binding.viewPagerImages
        val observer = pager.viewTreeObserver
        // The listener removes itself first, so each call checks at most one draw pass.
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                }
                // Checks only for the current adapter and image version. Stale listeners let
                // drawing go ahead.
                if (expectedVersion == imageVersion && pager.adapter === adapter) {
                    // Child 0 is the first attached page view, and a missing or zero-sized one
                    // cancels this draw and asks for a new layout.
                    val selectedView = pager.getChildAt(0)
                    if (selectedView == null || selectedView.width <= 0 || selectedView.height <= 0) {
                        pager.requestLayout()
                        return false
                    }
                }
                return true
            }
        })
    }

    private fun setupImagePager(images: List<String?>, viewWidth: Int, expectedVersion: Int) {
        // The layout listener may fire after a newer image list started, so an outdated call does
        // nothing.
        if (expectedVersion != imageVersion) return
        // The pager gets the placeholder-based height before any page loads. Real heights replace
        // it through onImageHeightReady.
        val initialHeight = computeImageHeight(viewWidth)
        setImagePagerHeight(initialHeight)
        val adapter = ImagePagerAdapter(images, viewWidth, initialHeight)
        binding.viewPagerImages.adapter = adapter
        // On each page change, the indicator updates and the page's recorded height is applied.
        // Pages not yet loaded use the initial height.
        binding.viewPagerImages.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (expectedVersion != imageVersion) return
                updateImageIndicator(position, images.size)
                setImagePagerHeight(imageHeights[position] ?: initialHeight)
            }
        })
        updateImageIndicator(0, images.size)
        awaitPagerLayout(adapter, expectedVersion)
    }

    private fun showImages(images: List<String>) {
        // An empty list becomes one null slide, so the placeholder still shows and the indicator
        // is hidden.
        val slides: List<String?> = images.ifEmpty { listOf(null) }
        // The new version invalidates callbacks still pending from the previous image list.
        val expectedVersion = ++imageVersion
        imageHeights.clear()
        binding.viewPagerImages.clearOnPageChangeListeners()
        // Detaching the old adapter makes its late height callbacks fail the adapter check in
        // onImageHeightReady.
        binding.viewPagerImages.adapter = null
        setImagePagerHeight(195.dp)
        updateImageIndicator(0, slides.size)
        val pager = binding.viewPagerImages
        // The adapter needs the pager width for Glide's override, so setup waits for a layout when
        // none has happened or one is pending. The listener removes itself after one call, and a
        // zero width then leaves the pager empty.
        if (!ViewCompat.isLaidOut(pager) || pager.isLayoutRequested) {
            pager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    if (expectedVersion == imageVersion && view.width > 0) {
                        setupImagePager(slides, view.width, expectedVersion)
                    }
                }
            })
        } else if (expectedVersion == imageVersion && pager.width > 0) {
            setupImagePager(slides, pager.width, expectedVersion)
        }
    }

    private fun bindProduct(nextProduct: MaterialProduct, keepUi: Boolean) {
        val previousProduct = product
        val previousSpecs = selectedSpecs.toList()
        val previousQuantity = quantity
        // Scroll position is kept only for quiet refreshes. A full load starts at the top.
        val previousScrollY = if (keepUi) binding.contentScroll.scrollY else 0

        product = nextProduct
        // A quiet refresh rebuilds the pager only when the image list changed, so the current page
        // is not reset.
        if (!keepUi || previousProduct?.images != nextProduct.images) {
            showImages(nextProduct.images)
        }
        binding.buyText.text = nextProduct.name
        binding.stockText.text = if (nextProduct.unit.isNullOrBlank()) "元" else "元/${nextProduct.unit}"
        // A quiet refresh keeps the chosen quantity (at least 1), while a full load resets it to
        // 1.
        quantity = if (keepUi) previousQuantity.coerceAtLeast(1) else 1
        // The previous product and specs let bindSpecs carry choices over to the new data.
        bindSpecs(nextProduct, previousProduct, previousSpecs)
        updateQuantityViews()

        // The description is rendered again only on a full load or when its HTML changed.
        if (!keepUi || previousProduct?.description != nextProduct.description) {
            RichText.initCacheDir(this)
            val richTextFactory: RichTextConfig.RichTextConfigBuild = RichText
                .fromHtml(nextProduct.description.orEmpty())
                .bind(this)
            richTextFactory.into(binding.reviewText)
        }

        // Runs after product is set, so showState can enable the buttons.
        showState(DetailState.Content)
        if (keepUi) {
            // Posting waits until the new content is laid out, so the clamp in scrollToImageTop
            // uses the real height.
            binding.contentScroll.post {
                scrollToImageTop(previousScrollY)
            }
        }
    }

    private fun scrollToImageTop(previousScrollY: Int) {
        val scrollChild = binding.contentScroll.getChildAt(0)
        val contentHeight = scrollChild?.height ?: 0
        val maxScroll = (contentHeight - binding.contentScroll.height).coerceAtLeast(0)
        // Example: previous 1200, content 1500 and view 800 give a maximum of 700, so the scroll
        // goes to 700.
        val targetScrollY = previousScrollY.coerceIn(0, maxScroll)
        binding.contentScroll.scrollTo(0, targetScrollY)
    }

    private fun getSpecTagAt(index: Int): String? {
        return product?.spec_tags?.getOrNull(index)
    }

    private fun isSuccessCode(code: Int): Boolean {
        // Both 1 and 200 count as success, for detail and add responses alike.
        return code == 1 || code == 200
    }

    private fun onSpecTagClick(index: Int?, specIndex: Int, tag: String, view: View) {
        // A non-null index means a single-spec tag. Tapping the selected tag again sets -1 and
        // stores null in selectedSpecs[0].
        if (index != null) {
            selectedSpecIndex = if (selectedSpecIndex == index) -1 else index
            selectedSpecs[0] = getSpecTagAt(selectedSpecIndex)
            refreshSpecTagStates()
            updateCartButtons()
            return
        }

        // For multi-spec groups, tapping the chosen value clears it. Choices that no longer fit
        // are pruned, and every group is rebuilt.
        selectedSpecs[specIndex] = if (selectedSpecs.getOrNull(specIndex) == tag) null else tag
        product?.let {
            refreshSelectedSpecs(it)
            bindSpecs(it, it, selectedSpecs)
        }
    }

    private fun setupSpecDivider(layout: FlexboxLayout) {
        val drawable = GradientDrawable()
        drawable.setColor(Color.TRANSPARENT)
        // A transparent 16dp-wide divider between items on the same line spaces the tags
        // horizontally.
        drawable.setSize(16.dp, 1)
        layout.setDividerDrawableVertical(drawable)
        layout.setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
    }

    private fun bindSpecs(
        nextProduct: MaterialProduct,
        previousProduct: MaterialProduct?,
        previousSpecs: List<String?>
    ) {
        // spec_type 2 uses named groups resolved to SKUs. Any other type uses the flat spec_tags
        // list, and only type 0 shows it.
        if (nextProduct.spec_type == 2) {
            val previousGroups = previousProduct?.specs_group ?: listOf()
            // Carry a previous choice over only when its group name is unique in both products.
            val initialSelections = nextProduct.specs_group.map { group ->
                val previousIndexes = previousGroups.indices.filter {
                    previousGroups[it].name == group.name
                }
                val currentCount = nextProduct.specs_group.count { it.name == group.name }
                if (previousIndexes.size == 1 && currentCount == 1) {
                    previousSpecs.getOrNull(previousIndexes.first())
                } else {
                    null
                }
            }
            // Example: previous groups [Color, Size] with [Red, null] and next groups [Size,
            // Color] give [null, Red].
            selectedSpecs = initialSelections.toMutableList()
            // Carried-over choices that the new SKUs no longer offer are cleared before tags are
            // built.
            refreshSelectedSpecs(nextProduct)
            binding.flSpecTags.visibility = View.GONE
            binding.shopText.visibility = View.GONE
            // Groups are rebuilt from scratch on every call, including each tag tap.
            binding.serviceLayout.removeAllViews()
            binding.serviceLayout.visibility = View.VISIBLE
            binding.detailLayout.visibility = if (nextProduct.specs_group.isEmpty()) View.GONE else View.VISIBLE
            nextProduct.specs_group.forEachIndexed { groupIndex, group ->
                val groupTitle = TextView(this).apply {
                    text = group.name
                    setTextColor(0xFF282828.toInt())
                    setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                    textSize = 16f
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        if (groupIndex > 0) {
                            topMargin = 6.dp
                        }
                    }
                }
                binding.serviceLayout.addView(groupTitle)

                val tagLayout = FlexboxLayout(this).apply {
                    flexWrap = FlexWrap.WRAP
                    alignItems = AlignItems.FLEX_START
                    setupSpecDivider(this)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(0, 8.dp, 0, 0)
                }
                // Each group shows the values MaterialSkuSelector reports for its index under the
                // current selections. A missing entry shows no tags.
                val availableValues = MaterialSkuSelector.availableSpecValues(
                    nextProduct.specs_group,
                    nextProduct.skus,
                    selectedSpecs
                ).getOrNull(groupIndex).orEmpty()
                availableValues.forEach { value ->
                    tagLayout.addView(createSpecTag(groupIndex, value))
                }
                binding.serviceLayout.addView(tagLayout)
            }
            // Price and buttons follow the SKU that matches the current selection.
            updatePriceForSku(nextProduct)
        } else {
            binding.serviceLayout.removeAllViews()
            binding.serviceLayout.visibility = View.GONE
            val tags = if (nextProduct.spec_type == 0) nextProduct.spec_tags else emptyList()
            val previousSpec = previousSpecs.firstOrNull()
            selectedSpecIndex = if (tags.isEmpty()) {
                -1
            } else {
                // The previous tag is kept if it is still present, otherwise the first is chosen.
                // Example: previous B in [A, B, C] gives 1, and a missing one gives 0.
                tags.indexOf(previousSpec).takeIf { it >= 0 } ?: 0
            }
            selectedSpecs = mutableListOf(tags.getOrNull(selectedSpecIndex))
            binding.flSpecTags.removeAllViews()
            binding.flSpecTags.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
            binding.shopText.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
            binding.detailLayout.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
            tags.forEachIndexed { index, tag ->
                binding.flSpecTags.addView(createSpecTag(0, tag, index))
            }
            refreshSpecTagStates()
            val price = nextProduct.price
            // A blank price is shown as 0.00.
            binding.priceTag.text = if (price.isNullOrBlank()) "0.00" else price
            updateCartButtons()
        }
    }

    private fun refreshSpecTagStates() {
        // Relies on flSpecTags holding only createSpecTag TextViews, in tag order, so the child
        // index equals the tag index.
        binding.flSpecTags.children.forEachIndexed { index, child ->
            val tagView = child as TextView
            val selected = index == selectedSpecIndex
            tagView.isSelected = selected
            tagView.setTextColor(if (selected) 0xFFFF6726.toInt() else 0xFF282828.toInt())
            tagView.setBackgroundResource(if (selected) R.drawable.material_spec_tag_pink else R.drawable.material_spec_tag_green)
        }
    }

    private fun refreshSelectedSpecs(nextProduct: MaterialProduct) {
        val availableValues = MaterialSkuSelector.availableSpecValues(
            nextProduct.specs_group,
            nextProduct.skus,
            selectedSpecs
        )
        // Null or blank entries stay as they are. A value missing from its group's available list
        // becomes null.
        selectedSpecs = selectedSpecs.mapIndexed { index, value ->
            if (value.isNullOrBlank() || availableValues.getOrNull(index)?.contains(value) == true) {
                value
            } else {
                null
            }
        }.toMutableList()
    }

    private fun updatePriceForSku(nextProduct: MaterialProduct) {
        val matchingSku = MaterialSkuSelector.findMatchingSku(
            nextProduct.specs_group,
            nextProduct.skus,
            selectedSpecs
        )
        // With no matching SKU (an incomplete choice), the product's base price is shown.
        val price = matchingSku?.price ?: nextProduct.price
        binding.priceTag.text = if (price.isNullOrBlank()) "0.00" else price
        updateCartButtons()
    }

    private fun updateCartButtons() {
        // Without a product nothing changes. showState has already disabled the buttons then.
        val nextProduct = product ?: return
        binding.titleText.isEnabled = !adding
        binding.titleText.alpha = if (!adding) 1.0f else 0.55f
        // Example: a minimum of 5 with 2 in the cart and quantity 2 gives 4, so checkout shows the
        // minimum text and is disabled. Quantity 3 enables it.
        val minimumQuantity = nextProduct.min_order_quantity.coerceAtLeast(1)
        val canPurchase = isQuantityAvailable(nextProduct, minimumQuantity)
        binding.priceText.text = if (canPurchase) "去结算" else "${minimumQuantity}份起购"
        binding.priceText.isEnabled = canPurchase
        binding.priceText.alpha = if (canPurchase) 1.0f else 0.55f
    }

    private fun onBuyNow() {
        val nextProduct = product ?: return
        val minimumQuantity = nextProduct.min_order_quantity.coerceAtLeast(1)
        // The same check as updateCartButtons, repeated in case the button state is stale.
        if (!isQuantityAvailable(nextProduct, minimumQuantity)) {
            return
        }
        addToCart(redirectToCart = true)
    }

    private fun isQuantityAvailable(nextProduct: MaterialProduct, requiredQuantity: Int): Boolean {
        if (requiredQuantity <= 1) {
            return true
        }
        // Widening to Long keeps the sum from overflowing near Int.MAX_VALUE.
        return nextProduct.in_cart_quantity.toLong() + quantity >= requiredQuantity
    }

    private fun addToCart(redirectToCart: Boolean = false) {
        val nextProduct = product ?: return
        if (adding) {
            return
        }
        val nowMillis = SystemClock.elapsedRealtime()
        // elapsedRealtime ignores wall-clock changes. Only accepted attempts set lastAddClickTime,
        // so rejected taps do not extend the 1-second window.
        if (lastAddClickTime > 0 && nowMillis - lastAddClickTime < 1000L) {
            return
        }
        val isMultiSpec = nextProduct.spec_type == 2
        val matchingSku = if (isMultiSpec) {
            MaterialSkuSelector.findMatchingSku(nextProduct.specs_group, nextProduct.skus, selectedSpecs)
        } else {
            null
        }
        // A multi-spec product needs a complete selection that matches a SKU before anything is
        // sent.
        if (isMultiSpec && matchingSku == null) {
            ToastUtils.showToast(this, "请选择商品规格")
            return
        }
        val currentMaterialId = materialId
        val selectedQuantity = quantity
        // Single-spec products send SKU id 0.
        val skuId = matchingSku?.id ?: 0L
        // A snapshot is taken only once a count is known. It is dropped when the key is invalid or
        // no user id is available.
        val pendingSelection = if (cartCountLoaded) {
            PendingAddSelection(
                key = MaterialCartSelectionKey(currentMaterialId, skuId),
                beforeCount = cartCount,
                expectedUserId = MaterialCartStore.getCurrentUserId()
            ).takeIf { it.key.isValid && it.expectedUserId.isNotBlank() }
        } else {
            null
        }
        pendingAdd = pendingSelection
        this.redirectToCart = redirectToCart
        lastAddClickTime = nowMillis
        pendingAddQuantity = selectedQuantity
        adding = true
        binding.titleText.text = "加入中..."
        binding.titleText.isEnabled = false
        binding.titleText.alpha = 0.65f
        materialRepository.addToCart(currentMaterialId, selectedQuantity, skuId)
    }

    private fun updateQuantityViews() {
        val canDecrease = quantity > 1
        binding.sellerText.text = quantity.toString()
        binding.shareImage.isEnabled = canDecrease
        // Only the enabled flag marks the limit, since alpha stays at 1.
        binding.shareImage.alpha = 1.0f
    }

    private fun changeQuantity(delta: Int) {
        // An increment stops at Int.MAX_VALUE instead of wrapping, and a decrement never goes
        // below 1.
        quantity = if (delta > 0 && quantity == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            (quantity + delta).coerceAtLeast(1)
        }
        updateQuantityViews()
        updateCartButtons()
    }

    private fun createSpecTag(groupIndex: Int, tag: String, singleIndex: Int? = null): TextView {
        return TextView(this).apply {
            text = tag
            gravity = Gravity.CENTER
            includeFontPadding = false
            maxLines = 1
            minimumWidth = 68.dp
            setPadding(20.dp, 4.dp, 20.dp, 4.dp)
            textSize = 13f

            // A non-null singleIndex means selection by position in spec_tags. Otherwise the tag
            // is matched by value against its group's choice.
            val selected = if (singleIndex != null) {
                selectedSpecIndex == singleIndex
            } else {
                selectedSpecs.getOrNull(groupIndex) == tag
            }
            isSelected = selected

            // The colors and backgrounds match refreshSpecTagStates, so newly built tags and
            // refreshed ones look the same.
            setTextColor(if (selected) 0xFFFF6726.toInt() else 0xFF282828.toInt())
            setBackgroundResource(if (selected) R.drawable.material_spec_tag_pink else R.drawable.material_spec_tag_green)

            layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                30.dp
            ).apply {
                bottomMargin = 12.dp
            }
            setOnClickListener {
                onSpecTagClick(singleIndex, groupIndex, tag, it)
            }
        }
    }

    companion object {
        private const val EXTRA_MATERIAL_ID = "material_id"

        /**
         * Callers pass the product id here, and materialId reads it back.
         */
        fun createIntent(context: Context, materialId: Long): Intent {
            return Intent(context, MaterialDetailActivity::class.java)
                .putExtra(EXTRA_MATERIAL_ID, materialId)
        }

        /**
         * Returns the height that keeps the resource's aspect ratio at viewWidth, for example 1080
         * wide and 800x600 giving 810. Non-positive inputs or a result above Int.MAX_VALUE return
         * fallback. Results are rounded and at least 1.
         */
        fun scaledSize(viewWidth: Int, resourceWidth: Int, resourceHeight: Int, fallback: Int): Int {
            if (viewWidth <= 0 || resourceWidth <= 0 || resourceHeight <= 0) return fallback
            val result = viewWidth.toDouble() * resourceHeight / resourceWidth
            if (result.isInfinite() || result.isNaN() || result > Int.MAX_VALUE.toDouble()) return fallback
            return result.roundToInt().coerceAtLeast(1)
        }
    }
}
