/*
 * Feeds a ViewPager2 from a list of KtMvpBaseFragment instances: the item count follows the live
 * fragments list, while createFragment returns instances from weak references captured at
 * construction.
 */
package com.weltavel.runnering.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import java.lang.ref.WeakReference

internal class OrderPageAdapter( fragmentList: MutableList<KtMvpBaseFragment>, fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    var fragments:MutableList<KtMvpBaseFragment> = fragmentList

    private val fragmentRefs = fragmentList.map { WeakReference(it) }

    fun clearFragments() {
        fragments.clear()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the existing instance at position and throws IllegalStateException if that
        // fragment has been collected, since no new one is built here.
        val fragment = fragmentRefs[position].get()
        if (fragment != null) {
            return fragment
        } else {
            throw IllegalStateException("Fragment is null or already garbage collected")
        }
    }

}
