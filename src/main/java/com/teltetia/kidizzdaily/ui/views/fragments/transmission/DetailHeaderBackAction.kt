/*
 * Hands the header back action to the host activity's onBackPressed.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

internal class DetailHeaderBackAction(private val fragment: DailyDetailFragment) : () -> Unit {
    override fun invoke() = fragment.requireActivity().onBackPressed()
}
