/*
 * Renders one daily-log entry as a Compose card. The top row shows the type icon, a badge when the
 * entry is hidden from parents, the time, and whichever optional fields the entry's transmission
 * carries. Lists of activities, heals and brought elements, free-text notes, an audio player or
 * the comment follow below. DetailItem is the entry point: it asks ItemTypeUtil for the icon,
 * colour and type, then hands each present field to a small formatter. Each formatter turns an Int
 * code or Boolean into a localized string and passes a header/content pair to columnWithHeader.
 * Edit and delete clicks go through ShowEditionAction and DeleteItemAction, and playback state
 * comes from MainSharedViewModel.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.network.dto.dailytransmission.BottleContent
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Faeces
import com.teltetia.kidizzdaily.network.dto.dailytransmission.LunchQuantity
import com.teltetia.kidizzdaily.network.dto.dailytransmission.MoodType
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.utils.ItemTypeUtil
import com.teltetia.kidizzdaily.ui.theme.LightGray

/**
 * Badge laid over the item icon when the entry is not shown to parents: a white circle padded by
 * _4_2 around a red circle holding the visibility-off image.
 */
@Composable
fun InvisibleItem() {
    Box(
        Modifier
            .background(color = Color.White, shape = CircleShape)
            .padding(dimensionResource(id = R.dimen._4_2)), contentAlignment = Alignment.TopStart
    ) {
        Box(
            Modifier
                .background(color = Color.Red, shape = CircleShape), contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(R.drawable.design_ic_visibility_off),
                contentDescription = "full",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._30))
                    .padding(dimensionResource(id = R.dimen._5_3)),
                alignment = Alignment.TopEnd
            )

        }
    }
}

/**
 * Builds the card for one log item. Header fields appear left to right in a fixed order: time,
 * faeces, urines, call to parents, quantity, content, mood, medication name, dosage, temperature,
 * then end time and duration. A weighted spacer pushes the edit and delete icons to the far end of
 * that row.
 */
@Composable
fun DetailItem(
    childid: Int,
    item: DailyLogJsonbItem,
    viewModel: DailyViewModel,
    sharedViewModel:MainSharedViewModel
){
    // Start time formatted once from transmission.date by the view model. It is always the first
    // header field, whatever the item type.
    val hourAndMinutesFromDate = viewModel.getHourAndMinutesFromDate(item.transmission.date)
    val transmission = item.transmission

    // typeItem supplies the icon, colour and type used below. The type decides how quantity and
    // content are worded.
    val typeItem = ItemTypeUtil.getItemFromType(item.type)
    Surface(color = Color.White) {

        Column(
            Modifier.padding(dimensionResource(id = R.dimen._20)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen._10),
                    bottom = dimensionResource(id = R.dimen._10)
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The outer box aligns to TopEnd so InvisibleItem sits on the icon's top-right
                // corner. The inner box's end and top padding shift the icon away from that
                // corner, so the badge overlaps only its edge.
                Box(contentAlignment = Alignment.TopEnd){
                    Box(contentAlignment = Alignment.TopStart, modifier = Modifier.padding(end = dimensionResource(
                        id = R.dimen._10_5), top = dimensionResource(id = R.dimen._10_5))){
                        Image(
                            painter = painterResource(id = typeItem.icon),
                            contentDescription = item.type,
                            modifier = Modifier.size(dimensionResource(id = R.dimen._avatarItem))
                        )
                    }
                   // Entries with showToParents false get the badge. Visible entries show the bare
                   // icon.
                   if(!item.transmission.showToParents){
                       InvisibleItem()
                   }
                }


                timeDetails(time = hourAndMinutesFromDate)
                // faecesDetails also accepts null and checks it again, so this outer check only
                // keeps an empty header block out of the row.
                if (transmission.faeces!=null){
                    faecesDetails(faeces = transmission.faeces)
                }
                if(transmission.urines!=null){
                    urineDetails(urines = transmission.urines!!)
                }
                if(transmission.callToParents!=null){
                    callToParentsDetail(transmission.callToParents!!)
                }
                if(transmission.quantity!=null){
                    // The wording depends on typeItem.type: a Bottle shows millilitres, and any
                    // other type maps the number to an appetite level in quantityDetails.
                    quantityDetails(quantity = transmission.quantity!!, typeItem.type)
                }
                if(transmission.content!=null){
                    contentDetails(bottleContent = transmission.content!!, type = typeItem.type)
                }
                if(transmission.mood!=null){
                    moodDetails( mood = transmission.mood!!)
                }
                if(!transmission.name.isNullOrEmpty()){
                    columnWithHeader(header = stringResource(id = R.string.medic_name), content = "${transmission.name}")
                }

                if(!transmission.dosage.isNullOrEmpty()){
                    columnWithHeader(header = stringResource(id = R.string.dosage), content = "${transmission.dosage}")
                }
                if(transmission.temperature!=null){
                    columnWithHeader(header = stringResource(id = R.string.temperature), content = "${transmission.temperature}")
                }
                // Besides null and empty, the literal text "null" also counts as no end date.
                // Duration is computed with toDate as the first argument and the start date as the
                // second.
                if(!transmission.toDate.isNullOrEmpty() && transmission.toDate!="null"){
                    enDateDetails(
                        endate = viewModel.getHourAndMinutesFromDate(transmission.toDate),
                        claculateDuration = viewModel.calculate_duration(_date = transmission.toDate, _date2 = transmission.date)
                    )
                }

                // Takes all leftover row width, so the action icons stay right-aligned however
                // many fields are shown.
                Spacer(modifier = Modifier.weight(1f))

                // Items with an audio attachment get no edit button; only delete is offered for
                // them.
                if(transmission.mediaAttachmentId==null){
                    Box(contentAlignment = Alignment.TopStart, modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen._20))
                        .clickable(onClick = ShowEditionAction(sharedViewModel, viewModel,typeItem,item)) ){
                        Image(painter = painterResource(R.drawable.ic_edit),
                            contentDescription = "edit",
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen._20),
                                    top = dimensionResource(id = R.dimen._10),
                                    end = dimensionResource(id = R.dimen._10),
                                    bottom = dimensionResource(id = R.dimen._10)
                                )
                                .width(dimensionResource(id = R.dimen._30))
                                .height(dimensionResource(id = R.dimen._25)))
                    }
                }
                // The delete button is shown for every item, with DeleteItemAction getting the
                // transmission, the shared view model and the whole item.
                Box(contentAlignment = Alignment.TopStart, modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen._20))
                    .clickable(onClick = DeleteItemAction(transmission, sharedViewModel, item))){
                    Image(painter = painterResource(R.drawable.ic_delete),
                        contentDescription = "remove",
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen._10),
                                top = dimensionResource(id = R.dimen._10),
                                end = dimensionResource(id = R.dimen._20),
                                bottom = dimensionResource(id = R.dimen._10)
                            )
                            .width(dimensionResource(id = R.dimen._30))
                            .height(dimensionResource(id = R.dimen._25)))
                }

            }


            // Activities and brought elements use a fixed colour constant, while heals below take
            // typeItem.color.
            if(transmission.activities!=null){
                activitesDetails(activities = transmission.activities!!, color = 0xFFF52AF)
            }
            if(transmission.heals!=null){
                healsDetails(heals = transmission.heals!!, color = typeItem.color)
            }

            if(transmission.elements!=null){
                bringDetails(elements = transmission.elements!!, color = 0xFFF52AF)
            }

            // These two headers are hard-coded text rather than string resources, unlike the
            // header-row fields.
            if(!transmission.nature.isNullOrEmpty()){
                columnWithHeader(header = "Nature", content = "${transmission.nature}")
            }

            if(!transmission.action.isNullOrEmpty()){
                // Extra gap so the actions block does not run into the nature block above it.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
                columnWithHeader(header = "Actions prises", content = "${transmission.action}")
            }


            // item.uuid, not a transmission field, is passed as the playback id.
            // audioMessageDetails compares it with the view model's current audio id.
            if (transmission.mediaAttachmentId!=null){
                audioMessageDetails(item.uuid,transmission.mediaAttachmentId!!, viewModel = sharedViewModel)

            }

            // comment Section
            if(transmission.nature.isNullOrEmpty()){
                // The comment area appears only when neither nature nor action is filled. An empty
                // comment then shows the no-observation text in black with 0x33 alpha (about 20%
                // opacity) instead of nothing.
                if(transmission.action.isNullOrEmpty()){
                    // comment is read without a null check here, unlike nature and action.
                    if(transmission.comment.isEmpty()){
                        Text(
                            text = stringResource(id = R.string.no_observation),
                            modifier = Modifier.padding(dimensionResource(id = R.dimen._10)),
                            color = Color(0x33000000),
                            style = ThemeTextStyle.h3()
                        )
                    }else{
                        Text(
                            text = transmission.comment,
                            modifier = Modifier.padding(dimensionResource(id = R.dimen._10)),
                            color = Color.Black,
                            style = ThemeTextStyle.h3()
                        )
                    }
                }
            }



        }


    }

}

/**
 * One condition drives every visual and the click: this entry is playing only when isStop is false
 * and audioIdToplay equals transmissionId. For example, with isStop false and a matching id, the
 * player shows a red stop icon and grey waves scaled to 1.1, and a click calls stopMedia. In every
 * other case it shows a green play icon and light grey waves at scale 1.0, and a click calls
 * playMediaAttachement with this entry's ids.
 */
@Composable
fun audioMessageDetails(
    transmissionId: String,
    mediaAttachmentId: Int,
    viewModel: MainSharedViewModel,
    ){

    // The animated value moves smoothly between 1.0 and 1.1 when the playing state flips, so the
    // waves pulse up when playback starts.
    val scale = androidx.compose.animation.core.animateFloatAsState(targetValue =if(viewModel.isStop.value ||viewModel.audioIdToplay != transmissionId ) 1.0f else 1.1f )
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = if(viewModel.isStop.value ||viewModel.audioIdToplay != transmissionId )Icons.Filled.PlayCircle else Icons.Filled.StopCircle, contentDescription = "", modifier = Modifier
            .size(dimensionResource(id = R.dimen._60))
            .clickable(onClick = {
                kotlin.run {
                    // Playing another entry's audio while one is active just starts this one;
                    // stopMedia runs only when the active entry's own button is pressed.
                    if(viewModel.isStop.value ||viewModel.audioIdToplay != transmissionId ){
                        viewModel.playMediaAttachement(transmissionId,mediaAttachmentId )
                    }else{
                        viewModel.stopMedia()
                    }
                }
            }), tint = if(viewModel.isStop.value ||viewModel.audioIdToplay != transmissionId ) colorResource(
            id = R.color.green
        ) else colorResource(id = R.color.red)
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._20)))
        // Decorative wave image taking 40% of the row width; only its scale and tint react to
        // playback.
        Icon(painter = painterResource(id = R.drawable.sound_waves), contentDescription ="", modifier = Modifier
            .fillMaxWidth(0.4f)
            .scale(scale.value)
            .height(dimensionResource(id = R.dimen._60)), tint = if(viewModel.isStop.value ||viewModel.audioIdToplay != transmissionId ) Color.LightGray else Color.Gray )

    }
}

/**
 * Maps the Boolean to the shared yes/no strings under the call-to-parents header.
 */
@Composable
fun callToParentsDetail(call: Boolean){
    columnWithHeader(header = stringResource(id = R.string.call_to_parents), content = if(!call) stringResource(id = R.string.non) else stringResource(id = R.string.oui))
}

/**
 * One lazy cell per element. BringItemContent(elements, color) returns a cell function that is
 * invoked with the LazyItemScope and the cell index.
 */
@Composable
 fun bringDetails(elements: List<Int>, color: Int){
    LazyRow(contentPadding= PaddingValues(dimensionResource(id = R.dimen._10))) {
        items(elements.size){

            BringItemContent(elements, color)(this, it)
        }
    }
}

/**
 * Same layout as bringDetails. Each cell comes from DetailItemHealsContent called with the full
 * list, the colour and the index.
 */
@Composable
fun healsDetails(heals: List<Int>, color: Int){
    LazyRow(contentPadding= PaddingValues(dimensionResource(id = R.dimen._10))) {
        items(heals.size){
            DetailItemHealsContent(heals, color)(this, it)
        }
    }
}

/**
 * Circular framed picture with an optional caption. The OutlinedButton is disabled and its onClick
 * is NoOpAction, so it serves only as a bordered circle with a white background. An empty label
 * leaves out the caption entirely.
 */
@Composable
fun ImageWithBorder(color:Int, drawable:Int ,label :String = "") {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // Zero content padding lets the image fill the circle up to its own 7dp padding, inside
        // the 4dp light-grey border.
        OutlinedButton(
            onClick = NoOpAction,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.imagewithborder))
                .padding(10.dp),
            enabled = false,
            shape = CircleShape,
            border = BorderStroke(4.dp, LightGray),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.White,
                contentColor = Color.Blue

            ),
            contentPadding = PaddingValues(0.dp)

        ) {
            Image(
                painter = painterResource(drawable),
                contentDescription = "drp",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.imagewithborderImage))
                    .padding(7.dp)


            )

        }
        if (label.isNotEmpty()){
            Text(
                text = label ,
                modifier = Modifier.fillMaxWidth(1f),
                fontSize = dimensionResource(id = R.dimen._s14).value.sp,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }

    }
}

/**
 * Same lazy row as bringDetails, with cells produced by ActivitiesItemContent.
 */
@Composable
fun activitesDetails(activities: List<Int>, color: Int){
    LazyRow(contentPadding= PaddingValues(dimensionResource(id = R.dimen._10))) {
        items(activities.size){
            ActivitiesItemContent(activities, color)(this, it)
        }
    }
}

/**
 * Four MoodType codes have wording. Any other code gives empty content under a visible mood
 * header.
 */
@Composable
fun moodDetails(mood: Int){
    columnWithHeader(header = stringResource(id = R.string.mood), content =
    if(mood == MoodType.VeryJoyful.value) stringResource(id = R.string.hapiness) else
        if(mood == MoodType.Sick.value) stringResource(id = R.string.sick) else
            if(mood == MoodType.Sleepy.value) stringResource(id = R.string.tired) else
                if(mood == MoodType.Joyful.value) stringResource(id = R.string.joyfull) else ""
    )

}


/**
 * Starts from the bon_apetit text and replaces it only when the code matches one of four
 * BottleContent values. An unknown code therefore shows that default.
 */
@Composable
fun contentDetails(bottleContent:Int,type: EDailyLogItemType/* bottle type*/){
    var content = stringResource(id = R.string.bon_apetit)

    if (bottleContent==BottleContent.Water.value){
        content = stringResource(id = R.string.water)
    }else if(bottleContent==BottleContent.Milk.value){
        content = stringResource(id = R.string.milk)
    }else if(bottleContent==BottleContent.MaternalMilk.value){
        content = stringResource(id = R.string.maternalmik)
    }else if(bottleContent==BottleContent.MilkAndCereal.value){
        content = stringResource(id = R.string.milkandcereals)
    }

    columnWithHeader(header = stringResource(id = R.string.contenu), content = content)

}

/**
 * For a Bottle the raw number is shown, for example 120 gives "120 ml". For any other type the
 * number is a LunchQuantity code: Little, Middle and Good each get their own text, and an
 * unmatched code falls back to the same text as Good.
 */
@Composable
fun quantityDetails(quantity: Int,type: EDailyLogItemType/* bottle or lunch*/){
    if(type==EDailyLogItemType.Bottle){
        columnWithHeader(header = stringResource(id = R.string.quantite), content = "$quantity ml")
    }else{

        var quantite = stringResource(id = R.string.bon_apetit)
        if (quantity==LunchQuantity.Little.value){
            quantite = stringResource(id = R.string.peu_apetit)
        }else if(quantity==LunchQuantity.Middle.value){
            quantite = stringResource(id = R.string.alf)
        }else if(quantity==LunchQuantity.Good.value){
            quantite = stringResource(id = R.string.bon_apetit)
        }
        columnWithHeader(header = stringResource(id = R.string.quantite), content = quantite)
    }



}

/**
 * Maps the Boolean to the shared yes/no strings under the urine header.
 */
@Composable
fun urineDetails(urines:Boolean){
    columnWithHeader(header = stringResource(id = R.string.urine), content = if(!urines) stringResource(
        id = R.string.non) else stringResource(id = R.string.oui))
}

/**
 * Null renders nothing. Five Faeces codes have wording, and any other code gives an empty line
 * under the header.
 */
@Composable
fun faecesDetails(faeces:Int?){
    if (faeces != null) {
        columnWithHeader(header = stringResource(id = R.string.selles), content =
        if(faeces == Faeces.Liquid.value) stringResource(id = R.string.liquides) else
            if(faeces == Faeces.Soft.value) stringResource(id = R.string.molles) else
                if(faeces == Faeces.Tough.value) stringResource(id = R.string.dures) else
                    if(faeces == Faeces.Normal.value) stringResource(id = R.string.normal) else
                        if(faeces == Faeces.None.value) stringResource(id = R.string.none) else ""

        )
    }
}

/**
 * Shared two-line block used by every field on the card: the header in h3 above the content in h2.
 * Both lines get an extra _10 start indent inside the column's own _10 horizontal padding.
 */
@Composable
fun columnWithHeader(
    header : String,
    content : String
){
    Column(
        Modifier.padding(start = dimensionResource(id = R.dimen._10), end = dimensionResource(id = R.dimen._10)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        Text(
            text = header,
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen._10)
            ),
            color = Color.Black,
            style = ThemeTextStyle.h3()
        )

        Text(
            text = content,
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen._10)
            ),
            color = Color.Black,
            style = ThemeTextStyle.h2()
        )
    }
}


/**
 * Wraps the already formatted time under the hour header; no formatting happens here.
 */
@Composable
fun timeDetails(time:String){

   columnWithHeader(header = stringResource(id = R.string.hour), content = time)

}
/**
 * Emits two blocks, end time then duration, from strings the caller has already computed. In the
 * header row of DetailItem they appear side by side.
 */
@Composable
fun enDateDetails(
    endate:String,
    claculateDuration:String){
    columnWithHeader(header = stringResource(id = R.string.end), content = endate)
    columnWithHeader(header = stringResource(id = R.string.duration), content =claculateDuration)
}
