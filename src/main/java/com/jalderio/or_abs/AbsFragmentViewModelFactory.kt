/*
 * Returns one preset view model for any requested class, so viewModel must be assigned before the
 * provider calls create.
 */
package com.jalderio.or_abs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AbsFragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    var viewModel: BaseViewModel? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A model of the wrong class is not caught here; it fails where the caller uses the
        // result.
        return viewModel as T
    }

}
