/*
 * Renders the daily screen for a DailyFragment inside a white Surface. A header and a gray lazy
 * list are stacked in a column, and the fragment's DailyForChildren content is overlaid at the
 * bottom center.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import android.annotation.SuppressLint
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.ui.theme.LightGray

@ExperimentalAnimationApi
class DailyFragmentSurfaceContent(private val fragment: DailyFragment) {
    @SuppressLint("StateFlowValueCalledInComposition")
    @ExperimentalMaterialApi
    @Composable
    operator fun invoke() {
        val scope= rememberCoroutineScope()
        // Stores this composition's scope on the fragment first, because the header and bottom
        // content read it back from fragment.scope.
        fragment.scope=scope
        Surface(color = Color.White) {
            // Leaves a 55dp band free at the bottom, so both the column and the overlay sit above
            // it.
            Box( modifier = Modifier
                .fillMaxHeight()
                .padding(bottom=55.dp))
            {
                Column(modifier = androidx.compose.ui.Modifier.fillMaxHeight()) {
                    fragment.HeaderCompose(fragment.scope)
                    // Items come from DailyListContent for the same fragment, and the list fills
                    // the column height left below the header.
                    LazyColumn( modifier=Modifier.fillMaxHeight().background(LightGray),content= DailyListContent(fragment))
                }
                Box( modifier = Modifier.align(Alignment.BottomCenter).padding(top=20.dp) ){
                    fragment.DailyForChildren(fragment.scope, fragment.bottomState)
                }
            }
        }
    }

}
