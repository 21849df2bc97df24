package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Delegate for one item type: layout, binding and click callbacks. context is lateinit, so reading
 * it before assignment throws.
 */
abstract class BaseItemAdapter<T> {
    lateinit var context: Context

    /**
     * Created on first access without locking, so these lists must only be touched from one
     * thread.
     */
    private val childClickIds by lazy(NONE) { ArrayList<Int>() }
    private val longClickIds by lazy(NONE) { ArrayList<Int>() }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) = Unit

    open fun onViewAttachedToWindow(holder: BaseViewHolder) = Unit

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) = Unit

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) = Unit

    /**
     * Creates a ViewHolder for a view inflated from [getLayoutId].
     *
     * @param parent   The ViewGroup to which the new View will be added.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder holding the inflated view.
     */
    open fun createDefaultViewHolder(parent: ViewGroup, viewType: Int) : BaseViewHolder {
        return BaseViewHolder(parent.getItemView(getLayoutId()))
    }

    /**
     * Returns the backing list itself, not a copy, so ids added by callers persist in this
     * adapter.
     */
    fun getChildClickViewIds(): ArrayList<Int> {
        return childClickIds
    }

    fun getLongClickViewIds(): ArrayList<Int> {
        return longClickIds
    }

    open fun onItemClick(
        helper: BaseViewHolder,
        view: View,
        item: T,
        position: Int
    ) = Unit

    /**
     * Defaults to false, leaving the long click unconsumed unless overridden.
     */
    open fun onItemLongClick(
        helper: BaseViewHolder,
        view: View,
        item: T,
        position: Int
    ) = false

    open fun onItemChildClick(
        helper: BaseViewHolder,
        view: View,
        item: T,
        position: Int
    ) = Unit

    open fun onItemChildLongClick(
        helper: BaseViewHolder,
        view: View,
        item: T,
        position: Int
    ) = false
}
