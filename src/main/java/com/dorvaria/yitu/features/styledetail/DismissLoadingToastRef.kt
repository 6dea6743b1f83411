/*
 * Exposes the view model's loading-toast dismissal as a bound, argument-free function reference.
 */
package com.dorvaria.yitu.features.styledetail

private fun dismissLoadingToastRef(viewModel: StyleDetailViewModel): () -> Unit =
    viewModel::dismissLoadingToast
