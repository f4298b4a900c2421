/*
 * Draws the check-in screen as an extension on CheckInFragment, reading its viewModel's loading
 * flag and check-in list. One top-start Box holds an optional spinner and a column with the
 * children-count banner above a lazy list of check-in items. The spinner appears only while
 * loading is true.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.theme.LightGray
import com.teltetia.kidizzdaily.ui.theme.background

@Composable
fun CheckInFragment.CheckInFragmentContent() {

    // Leaves 55dp free at the bottom of the available height.
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier
        .padding(bottom = 55.dp)
        .fillMaxHeight()) {
        // The list column below is composed whether or not loading is true.
        if (viewModel.loading.value) {
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .size(dimensionResource(R.dimen._70))
                    .padding(
                        dimensionResource(
                            R.dimen._30
                        )
                    )) {
                CircularProgressIndicator(color = background)
            }
        }

        // Declared after the spinner, so inside the Box it is drawn above it.
        Column() {
            childrenCountBanner()
            // Fills the height left under the banner, with a light gray background.
            LazyColumn(modifier = Modifier
                .fillMaxHeight()
                .background(LightGray), content = {
                // The list is read once and shared by all items
                val list = viewModel.checkInList.value
                items(list.size) {
                    // Null entries render nothing but still count toward list.size, so indices
                    // keep matching the list. PointageItemContent gets the whole list and the
                    // index, not the unwrapped item.
                    list[it]?.let { item ->
                        PointageItemContent(list, this@CheckInFragmentContent)(this, it)
                    }

                }
            })
        }

    }
}
