package com.teltetia.kidizzdaily.ui.views.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.teltetia.kidizzdaily.R

/**
 * The nav graph's moduleNotAvailableFragment2: shown instead of the check-in list when the school
 * has check-in turned off.
 */
class ModuleNotAvailableFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.module_disable)
        }
}
