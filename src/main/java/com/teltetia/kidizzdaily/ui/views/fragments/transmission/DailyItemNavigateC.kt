package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.domain.model.DailyModel

internal class DailyItemNavigateC(
    private val fragment: DailyFragment,
    private val item: DailyModel,
) : () -> Unit {
    /**
     * Only opens the detail view; the selection and currentDaily stay unchanged.
     */
    override fun invoke() {
        fragment.navigateTodetailView.invoke(item)
    }
}
