/*
 * Shows a screen that records one audio transmission, lets the user play it back once recording
 * ends, and saves it through the footer. AudioTransmission keeps its own screen state: elapsed
 * seconds, the "mm:ss" text, a status label, the save flag and the parents-visibility flag. It
 * runs a CountDownTimer that ticks once a second, while MainSharedViewModel starts and stops the
 * actual recording and signals through recordStart when the timer should begin. The status label
 * also serves as the recording state: checking it against the finished_recording string decides
 * the image, the timer text, the playback controls and what a tap does. MusicControls reads the
 * shared view model's position and duration to draw a read-only progress bar, a length label and a
 * play/stop button.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.contact

import android.os.CountDownTimer
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleFilled
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.background
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyFragment
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.teltetia.kidizzdaily.ui.theme.LightGray

/**
 * Records, times and saves an audio transmission for the selected children. When
 * editableTransmission is given, its stored date and showToParents value seed the header date and
 * the toggle; otherwise they start as the current time and true.
 */
@ExperimentalMaterialApi
@Composable
fun AudioTransmission(
    currentItem: MutableState<Item>,
    currentUser: UserSession,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    selectedChildsIds: MutableList<Int>,
    bottomState: ModalBottomSheetState,
    editableTransmission: MutableState<DailyLogJsonbItem>? = null,
) {

    val context = LocalContext.current
    // The stored date must match the pattern with milliseconds and a zone offset, or parse throws
    // ParseException; a null transmission fails at the !! with a NullPointerException. This runs
    // on every recomposition, but only the first result is kept by recordDate.
    val date = if(editableTransmission != null){
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(
            editableTransmission.value?.transmission!!.date
        )
    }else{
        Date()
    }
    var canSaveThisAudio = remember {
        mutableStateOf(false)
    }
    val recordDate = remember {
        mutableStateOf(date)
    }
    val timerText = remember {
        mutableStateOf("00:00")
    }
    // Elapsed time comes from counting ticks here, not from millisUntilFinished, and both the
    // image choice and the tap handler treat 0 as "nothing recorded yet".
    val seconds = remember {
        mutableStateOf(0)
    }

    val showToParents = remember {
        mutableStateOf(editableTransmission?.value?.transmission?.showToParents ?: true)
    }

    // The label moves from start to stop_recording to finished_recording. Every check compares it
    // with the same localized resource, so all those strings must stay distinct.
    val statusText = remember {
        mutableStateOf( context.getString(R.string.start) )
    }
    val coroutineScope = rememberCoroutineScope()
    // Counts the recorded seconds, recording stops on its own after 35 minutes. One timer lives as
    // long as this screen, so a stop cancels the running one; leaving the screen cancels it.
    val timer = remember { object : CountDownTimer(2100000, 1000) {
        override fun onTick(l: Long) {
            // Each tick adds one second and rebuilds the text with zero padding: 75 gives min 1
            // and sec 15, so "01:15"; 605 gives "10:05". The 35-minute cap keeps minutes at two
            // digits.
            seconds.value++
            val min = (seconds.value / 60)
            val sec = (seconds.value - (60 * min))
            var minutesText = min.toString()
            if (minutesText.length == 1) minutesText = "0$minutesText"
            var secondsText = sec.toString()
            if (secondsText.length == 1) secondsText = "0$secondsText"
            timerText.value = "$minutesText:$secondsText"
            // Once onFinish has been called by hand from the tap handler, the next tick still sees
            // the finished status and cancels the timer itself.
            if (statusText.value == context.getString(R.string.finished_recording))
                cancel()
        }

        /**
         * Runs either when the full countdown runs out or when the stop tap calls it directly. In
         * both cases the shared view model stops recording and the label switches to finished,
         * which brings up the playback controls.
         */
        override fun onFinish() {
            sharedViewModel.stopRecordingAudio()
            statusText.value = context.getString(R.string.finished_recording)
        }
    } }
    DisposableEffect(timer) { onDispose { timer.cancel() } }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The child name is "firstname lastname" from the current daily, or null when it has no
        // child.
        header(currentItem, recordDate, false, sharedViewModel = sharedViewModel, childname= viewModel.currentDaily.value.child?.run { "$firstname $lastname" } , editableTransmission = editableTransmission)
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // The running clock is hidden once recording has finished, and only the status
                // label stays.
                if (statusText.value != stringResource(id = R.string.finished_recording))
                    Text(text = timerText.value, style = ThemeTextStyle.h1())
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
                    // This check runs during composition. After startRecordingAudio sets
                    // recordStart, the timer starts and the flag is cleared at once, so later
                    // recompositions do not start it again.
                    if (sharedViewModel.recordStart.value) {
                        timer.start()
                        statusText.value = stringResource(id = R.string.stop_recording)
                        sharedViewModel.recordStart.value = false
                    }
                    // The record button pulses between 1.0 and 1.1 scale over 500 ms each way, so
                    // one full pulse takes about one second.
                    val infiniteTransition = rememberInfiniteTransition()
                    val scale by infiniteTransition.animateFloat(
                        initialValue = 1f,
                        targetValue = 1.1f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(500),
                            repeatMode = RepeatMode.Reverse,
                        ),
                    )
                    // The stop image shows only after at least one tick and before finishing, so
                    // in the first second after starting the record image is still shown.
                    Image(
                        painter = if (seconds.value > 0 && statusText.value != stringResource(id = R.string.finished_recording)) painterResource(
                            id = R.drawable.stoprecord
                        ) else painterResource(
                            id = R.drawable.record
                        ),
                        contentDescription = "record",
                        modifier =
                        Modifier
                            .width(dimensionResource(id = R.dimen._140))
                            .clickable {
                                // Three tap cases. With no seconds counted, recording is requested
                                // and the check above starts the timer. When seconds were counted
                                // and recording is finished, recording starts again and the
                                // counter resets; the timer starts here only if recordStart is
                                // already true, and otherwise on the next composition. When
                                // seconds were counted and recording is still running, the tap
                                // stops it.
                                if (seconds.value > 0) {
                                    if (statusText.value == context.getString(R.string.finished_recording)) {
                                        sharedViewModel.startRecordingAudio()
                                        seconds.value = 0
                                        if (sharedViewModel.recordStart.value) {
                                            statusText.value = context.getString(R.string.stop_recording)
                                            timer.start()
                                        }

                                    } else {
                                        // This value is passed to Footer as its enable flag.
                                        canSaveThisAudio.value = true
                                        // Calling onFinish directly stops the recording and sets
                                        // the finished status right away instead of waiting for
                                        // the countdown. The cancel that follows stops further
                                        // ticks.
                                        timer.onFinish()
                                        timer.cancel()
                                    }
                                } else {
                                    sharedViewModel.startRecordingAudio()
                                }
                            }
                            .scale(scale)
                    )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._10)))
                Text(
                    text = statusText.value,
                    color = Color.Black,
                    style = ThemeTextStyle.h2()
                )
                // Playback appears only when the shared view model reports the recording as over
                // and the screen status agrees. prepareAudioFile is called from composition, so it
                // runs again on every recomposition of this box.
                when {
                    sharedViewModel.recordIsOver.value &&
                            statusText.value == stringResource(id = R.string.finished_recording) -> {
                        Box(modifier = Modifier.padding(dimensionResource(R.dimen._20)), contentAlignment = Alignment.TopStart) {
                            sharedViewModel.prepareAudioFile()
                            MusicControls(sharedViewModel)
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20)))
                        }
                    }
                }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))

            Footer(
                {

                    // Playback is stopped before saving. The upload happens only if an output file
                    // exists and recording has at least started (status stop_recording or
                    // finished), so nothing is sent while the label still reads start. The
                    // children ids are read from DailyFragment at the moment of saving.
                    sharedViewModel.stopMedia()
                    if (sharedViewModel.outputFile != null &&
                        (statusText.value == context.getString(R.string.finished_recording) ||
                        statusText.value == context.getString(R.string.stop_recording))
                    ) {
                        viewModel.addDailyAudio(sharedViewModel.outputFile!!, DailyFragment.selectedChildsIds.value.toList(), showToParents.value)
                    }
                },
                editableTransmission = editableTransmission,
                showToParents = showToParents,
                viewModel = viewModel, sharedViewModel = sharedViewModel, transmissionValue = canSaveThisAudio.value, currentItem = currentItem)
        }
    }
}

/**
 * Draws playback progress, the clip length and a play/stop toggle, all taken from the shared view
 * model's currentPosition and audioDuration.
 */
@Composable
fun MusicControls(viewModel: MainSharedViewModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .background(
                    LightGray,
                    RoundedCornerShape(dimensionResource(id = R.dimen._40))
                )
                .padding(dimensionResource(id = R.dimen._10)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(modifier = Modifier.fillMaxWidth(0.8f)) {
                // The slider is display-only because onValueChange ignores input, so it moves only
                // as currentPosition changes. Its range runs from 0 to the duration in the same
                // units.
                Slider(
                    value = viewModel.currentPosition.value.toFloat(),
                    onValueChange = {},
                    modifier = Modifier.padding(dimensionResource(id = R.dimen._10), end = dimensionResource(id = R.dimen._10)),
                    valueRange = 0f..viewModel.audioDuration.value.toFloat(),
                    steps = 1,
                    colors = SliderDefaults.colors(thumbColor = background, activeTrackColor = Color.Gray)
                )
            }
            Row(modifier = Modifier.fillMaxWidth(0.7f)) {
                Spacer(modifier = Modifier.weight(1f))
                // The duration is treated as milliseconds and truncated to whole seconds, so 4,700
                // shows as "4s".
                Text(text = (viewModel.audioDuration.value.toInt() / 1000).toString() + "s", color = background)
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10)))
            // Playing is inferred from a position above zero, so the button shows play whenever
            // playback sits at the start.
            val isPlaying = viewModel.currentPosition.value.toFloat() > 0f
            Image(
                imageVector = if (isPlaying) Icons.Filled.StopCircle else Icons.Filled.PlayCircleFilled,
                contentDescription = "Play",
                modifier = Modifier
                    .size(72.dp)
                    .clickable {
                        // This uses the same position test as the icon, so a tap always does what
                        // the shown icon suggests: stop when the position is past zero, otherwise
                        // play.
                        if (viewModel.currentPosition.value.toFloat() > 0f)
                            viewModel.stopMedia()
                        else
                            viewModel.playAudioFile()
                    }
                    .semantics {
                        role = Role.Button
                    },
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.Gray)
            )
        }

    }
}
