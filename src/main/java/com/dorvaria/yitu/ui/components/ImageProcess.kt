/*
 * Provides the comic-style picker popup, the image edit screen, and the progress timers and dialog
 * they use. PopUpGenerate holds the selection and progress state, lists thumbnails through
 * styleItems and ComicStyleImage, and routes its button to onGenerateClick. onGenerateClick starts
 * fakeProgressUpdate and shows PollProgressDialog, and the loop's timeout callback hides the
 * dialog again. EditImageScreen wraps ImageScreen, which sizes the image and a bottom panel from
 * the height it is given. GlobalStyles.globalStyles supplies both the style count and each entry's
 * cover and title.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import com.melody.dialog.any_pop.AnyPopDialogKt
import com.melody.dialog.any_pop.DirectionState
import com.dorvaria.yitu.data.bean.globalVar.GlobalStyles
import com.dorvaria.yitu.data.config.Const
import kotlinx.coroutines.launch
import com.melody.dialog.any_pop.AnyPopDialogProperties as PopDialogProperties
import unnamed.ProgressIndicators

/**
 * 将任务进度的显示状态设为显示。
 *
 * @param isShowTaskProgress 控制任务进度显示的可变状态，当为true时显示任务进度。
 */
internal suspend fun showTaskProgress(isShowTaskProgress: MutableState<Boolean>) {
    isShowTaskProgress.value = true
}

/**
 * Waits in 2-second steps and calls onTimeout once, at the first check after more than 30 s have
 * passed, then returns. Elapsed time is read from the wall clock at about 0, 2, 4 ... s plus
 * scheduling delay, so onTimeout fires at the check near 30 or 32 s. If the scope is cancelled,
 * isActive turns false or delay throws CancellationException, and onTimeout is not called.
 */
internal suspend fun CoroutineScope.pollTaskProgress(onTimeout: () -> Unit) {
    val timeoutMs = 30_000L
    val intervalMs = 2_000L
    val startMs = System.currentTimeMillis()

    while (isActive) {
        val elapsed = System.currentTimeMillis() - startMs
        if (elapsed > timeoutMs) {
            onTimeout()
            break
        }

        delay(intervalMs)
    }
}

/**
 * Builds a header, a horizontal strip of style thumbnails and a generate button, and composes the
 * progress dialog after them. The three rows take 1, 4 and 1 weight parts of the column's height,
 * so a 300 dp column gives 50, 200 and 50 dp.
 */
@Composable
fun PopUpGenerate(imageUriState: MutableState<String>, onBack: () -> Unit = {}) {
    val styles = GlobalStyles.globalStyles
    val size = styles.size
    // Single-choice selection shared by the thumbnails, the button label and onGenerateClick; -1
    // means no style is chosen.
    val selectedIndex = remember { mutableStateOf(-1) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Shows PollProgressDialog. onGenerateClick sets it to true, and the fake-progress timeout or
    // a dialog dismiss sets it to false.
    val pollIsShowProgress = remember { mutableStateOf(false) }

    val selectedIndexState = remember { mutableIntStateOf(-1) }
    // Starts at 0.01 and is not reset between generate clicks, so a second run continues from the
    // value where the first one stopped.
    val progressState = remember { mutableFloatStateOf(0.01f) }
    val progressMessage = remember { mutableStateOf("上传中, 请勿退出") }
    // Stop flag for the fake progress loop. onGenerateClick clears it before each run, and the
    // loop sets it on timeout.
    val isFinished = remember { mutableStateOf(false) }


    Column(modifier = Modifier.fillMaxWidth()) {

        // 标题栏
        Row (
            modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .padding(bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // The header has three equal-weight slots: the back button, the title and a Spacer.
            // Because the slots are equal, the title stays centred across the full width.
            Box (
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                IconButton(onClick = { onBack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
            Box (
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The explicit fontSize and fontWeight override those in style, so the title
                // renders at 20 sp bold; only letterSpacing comes from the style.
                Text(
                    text = "漫画风格",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W300,
                        letterSpacing = 1.sp,

                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }

        // clip comes before padding, so the rounded corners are cut at the strip's outer edge and
        // the 4 dp padding lies inside the clipped area.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .padding(4.dp)
                .weight(4f),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // styleItems returns a LazyListScope extension. Calling it with () here runs it on the
            // LazyRow's receiver, which adds one item per style.
            styleItems(size, selectedIndex)()
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            val roundedCornerShape = RoundedCornerShape(4.dp)
            // The button stays clickable with no style chosen; in that case onGenerateClick shows
            // a toast instead of starting a run.
            Button(
                onClick = {
                    onGenerateClick(context, coroutineScope, progressState, isFinished, selectedIndex, pollIsShowProgress)
                },
                shape = roundedCornerShape
            ) {
                if(selectedIndex.value == -1){
                    Text("请选择漫画风格")
                }else{
                    Text("一键生成")
                }
            }
        }
    }

    // Reading progressState.floatValue here means each progress step recomposes this call with the
    // new number.
    PollProgressDialog(pollIsShowProgress, progressState.floatValue, progressMessage.value)
}

/**
 * Adds size items. ComicStyleImage reads styles[index], so size must not exceed the number of
 * style entries.
 */
private fun styleItems(size: Int, selectedIndex: MutableState<Int>): LazyListScope.() -> Unit = {
    items(size) { index ->
        ComicStyleImage(
            index = index,
            isSelected = selectedIndex.value == index,
            onClick = {
                toggleSelection(
                    index,
                    selectedIndex
                )
            }
        )
    }
}

/**
 * Returns after a toast when no style is chosen. Otherwise it clears isFinished, starts
 * fakeProgressUpdate with a 30000 ms limit whose timeout hides the dialog, and sets the dialog
 * flag from a launched coroutine.
 */
private fun onGenerateClick(
    context: Context,
    coroutineScope: CoroutineScope,
    progressState: MutableFloatState,
    isFinished: MutableState<Boolean>,
    selectedIndex: MutableState<Int>,
    pollIsShowProgress: MutableState<Boolean>
){
    if(selectedIndex.value == -1) {
        Toast.makeText(context, "请选择漫画风格", Toast.LENGTH_SHORT).show()
        return
    }

    // This must run first. After an earlier timeout the flag is still true, and the loop in
    // fakeProgressUpdate would exit before its first step.
    isFinished.value = false
    coroutineScope.fakeProgressUpdate(progressState, isFinished, 30000) {
        resetFinishedFlag(pollIsShowProgress)
    }


    coroutineScope.launch {
        pollIsShowProgress.value = true
    }
}

/**
 * Only hides the progress dialog. The loop has already set isFinished itself before it calls this.
 */
private fun resetFinishedFlag(pollIsShowProgress: MutableState<Boolean>) {
    pollIsShowProgress.value = false
}


/**
 * Always selects index, so tapping the selected thumbnail keeps it selected. For example, with 2
 * selected, tapping 2 leaves 2 and tapping 3 gives 3.
 */
private fun toggleSelection(index: Int, selectedIndex: MutableState<Int>) {
    selectedIndex.value = index
}


// 模拟进度：步长逐渐减小，超过 timeOut 毫秒后结束并回调 onTimeout
fun CoroutineScope.fakeProgressUpdate(
    progressState: MutableState<Float>,
    isFinished: MutableState<Boolean>,
    timeOut: Long,
    onTimeout: () -> Unit
) {
    // Runs in a new coroutine in the receiver scope and returns at once. Each pass adds the step
    // to progressState, capped at 1.0. The step starts at 0.01; 0.01 × 0.9 = 0.009 is raised back
    // to the 0.01 floor, so every pass adds exactly 0.01. Passes 1 to 9 wait 50 ms and later
    // passes wait 500 ms. Within 30000 ms that gives about 69 passes, taking a value of 0.01 to
    // about 0.70 before the timeout.
    launch{
        var simulatedProgress = 0.01f
        var tick = 0
        val startTime = System.currentTimeMillis()
        while (!isFinished.value) {

            // The timeout sets isFinished before calling onTimeout, so the loop ends and the flag
            // stays true until the next onGenerateClick clears it.
            if(System.currentTimeMillis() - startTime > timeOut){
                isFinished.value = true
                onTimeout()
                break
            }
            progressState.value = (progressState.value + simulatedProgress).coerceAtMost(1.0f)
            tick++
            simulatedProgress = (simulatedProgress * 0.9f).coerceAtLeast(0.01f)
            Log.e(Const().getLogFormat() + "progress", "Progress: " + progressState.value.toString())
            // tick has already been incremented, so ticks 1 to 9 wait 50 ms. From tick 10, tick ×
            // 100 is 1000 ms or more and is capped to 500 ms.
            if(tick < 10){
                delay(50)
            }else{
                delay((tick * 100L).coerceAtMost(500L))
            }
        }
    }
}


/**
 * Draws one 100 dp wide thumbnail: a clickable cover image taking 6 of 7 weight parts of the
 * height, with the style title below it. index must be valid for styles, since both the cover and
 * the title are read from it. When selected, the cover gets a half-transparent gray multiply tint,
 * and a white 2 dp ring with a check icon is drawn at its centre.
 */
@Composable
fun ComicStyleImage(
    index: Int,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(100.dp)
            .fillMaxHeight()
            .padding(horizontal = 3.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val styles = GlobalStyles.globalStyles
        Box(
            modifier = Modifier
                .weight(6f)
                .clip(RoundedCornerShape(10.dp))
                .clickable { onClick() }
        ) {
            val imageCurrent = styles[index].coverUrl
            val painter = rememberAsyncImagePainter(imageCurrent)
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painter,
                contentDescription = "Image $index",
                contentScale = ContentScale.Crop,
                colorFilter = if (isSelected) ColorFilter.tint(Color.Gray.copy(alpha = 0.5f), BlendMode.Multiply) else null
            )
            if (isSelected) {
                Canvas(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                ) {
                    drawCircle(
                        color = Color.White,
                        style = Stroke(width = 2.dp.toPx())
                    )
                }

                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Selected",
                    modifier = Modifier
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(vertical = 1.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = styles[index].title,
                modifier = Modifier.padding(top = 1.dp),
                color = Color.White,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W300
                )
            )
        }
    }
}


/**
 * Wraps ImageScreen in a Scaffold whose top bar pops the navigation stack on back, and whose
 * action sets this screen's isPreview to true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditImageScreen(navController: NavHostController, imageUri: String) {
    // 控制图片显示的状态变量
    val isPreview = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() }
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = {
                        isPreview.value = true
                    }) {
                        Text("")
                    }
                }
            )
        }
    ) {
        // The Scaffold's inner padding is passed on, so the image area starts below the top bar.
        padding ->
            ImageScreen(imageUri, Modifier.padding(padding))
    }
}

/**
 * The image row's height is a fraction of the box height: 0.8333333 normally and 0.6 in preview.
 * For a 600 dp box the row is about 500 dp, or 360 dp in preview, with a 240 dp panel filling the
 * rest.
 */
@Composable
fun ImageScreen(imageUri: String, modifier: Modifier = Modifier) {


    BoxWithConstraints(
        modifier = modifier
            .background(Color.Black)
            .fillMaxSize()
    ) {
        val context = LocalContext.current
        val isPreview = remember { mutableStateOf(false) }
        val boxHeight = this.maxHeight
        val screenHeight = 75.dp
        // 获取屏幕高度
        val imageHeight = boxHeight * (if(isPreview.value) 0.6f else 0.8333333f)


        // remember has no key, so the painter keeps the first composition's URI even if a later
        // call passes a different imageUri.
        val imageUriState = remember { mutableStateOf(imageUri) }
        val painter: AsyncImagePainter = rememberAsyncImagePainter(imageUriState.value)

        Log.e("yitu_debug_imageUri", imageUriState.value)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(imageHeight)
                .background(Color.Black),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is a square with sides of imageHeight and 20 dp padding. FillHeight scales
            // it to the padded height, and the row centres it vertically.
            Image(
                painter = painter,
                contentDescription = "图片显示",
                modifier = Modifier
                    .size(imageHeight)
                    .padding(20.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillHeight,
            )
        }


         if (isPreview.value) {
             // 弹出状态
             val topRoundCornerShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
             // The panel uses the complementary fraction of the height, so the image row and the
             // panel together fill the box (0.6 + 0.4).
             Surface(
                 modifier = Modifier
                     .fillMaxWidth()
                     .clip(topRoundCornerShape)
                     .background(Color.Yellow)
                     .align(Alignment.BottomEnd)
                     .height(boxHeight * (1 - (if(isPreview.value) 0.6f else 0.8333333f))),
                 color = Color.Transparent
             ) {
                 BottomAppBar (
                 ){
                     Text("")

                 }
             }
        }else{
                BottomAppBar (
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .background(Color.Black),
                    containerColor = Color.Black
                ){
                    Text("")

                 }
            }
        }

}



/**
 * Shows content only while isShowing is true. progress and message are plain values, so the dialog
 * updates only when the caller recomposes with new ones.
 */
@Composable
fun PollProgressDialog(
    isShowing: MutableState<Boolean>,
    progress: Float,
    message: String
) {
    /** 轮询显示
     */

    if (isShowing.value) {
        val modifier = Modifier.fillMaxWidth()
            .background(Color.White.copy(alpha = 0f))
        val config = PopDialogProperties(
            direction = DirectionState.TOP
        )


        // A dismiss request clears isShowing, which removes this branch on the next recomposition.
        // It does not stop fakeProgressUpdate, whose later timeout sets the flag to false again.
        AnyPopDialogKt.a(
            modifier = modifier, config = config, onDismissRequest = {
                isShowing.value = false
            }) {
            Row (modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
                ProgressIndicators.progressWithMessage(progress, message)
            }
        }
    }
}
