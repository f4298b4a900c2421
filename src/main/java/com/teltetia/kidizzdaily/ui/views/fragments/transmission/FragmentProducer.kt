/*
 * Returns the same fragment it was built with on every call.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke()=fragment
}
