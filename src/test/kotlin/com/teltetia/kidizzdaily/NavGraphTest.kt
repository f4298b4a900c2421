package com.teltetia.kidizzdaily

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class NavGraphTest {
    @Test
    fun graphHasTheLabelsAndActionsMainActivityUses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.nav_host_fragment))
        }
        val graph = NavInflater(activity, provider).inflate(R.navigation.nav_graph)

        assertEquals(R.id.transmission, graph.startDestinationId)
        assertEquals("DailyTransmissionFragment", graph.findNode(R.id.transmission)!!.label)
        assertEquals("PointageFragment", graph.findNode(R.id.pointage)!!.label)
        assertEquals("DailyDetailFragment", graph.findNode(R.id.dailyDetailFragment)!!.label)
        assertEquals("CheckInDetailFragment", graph.findNode(R.id.checkInDetailFragment)!!.label)
        assertEquals(R.id.dailyDetailFragment,
            graph.findNode(R.id.transmission)!!.getAction(R.id.action_transmission_to_dailyDetailFragment)!!.destinationId)
        assertEquals(R.id.checkInDetailFragment,
            graph.findNode(R.id.pointage)!!.getAction(R.id.action_pointage_to_checkInDetailFragment)!!.destinationId)
        assertEquals(R.id.moduleNotAvailableFragment2,
            graph.findNode(R.id.pointage)!!.getAction(R.id.action_pointage_to_moduleNotAvailableFragment2)!!.destinationId)
        assertEquals("com.teltetia.kidizzdaily.ui.views.fragments.ModuleNotAvailableFragment",
            (graph.findNode(R.id.moduleNotAvailableFragment2) as FragmentNavigator.Destination).className)
    }
}
