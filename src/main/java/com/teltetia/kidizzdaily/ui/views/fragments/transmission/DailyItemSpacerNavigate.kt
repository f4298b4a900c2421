package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.domain.model.DailyModel

internal class DailyItemSpacerNavigate(
    private val fragment: DailyFragment,
    private val item: DailyModel,
) : () -> Unit {
    /**
     * A tap on the gap between the entries and the arrow opens this daily's detail view.
     */
    override fun invoke() {
        fragment.navigateTodetailView.invoke(item)
    }
}
