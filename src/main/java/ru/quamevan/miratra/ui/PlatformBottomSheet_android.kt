/*
 * Shows app bottom sheets on Android and builds the colour-picker sheet. showBottomSheet turns the
 * untyped context into a Context and builds a BottomSheetDialog whose dismiss slides an expanded
 * sheet down with a spring before closing. It hosts a ComposeView with a 64dp title bar, optional
 * cancel and done buttons, and the caller's content, then shows the dialog and sets its height
 * behaviour. The sheet's container view is read after show() and kept in an AtomicReference,
 * shared by the dismiss animation and the effect that paints the rounded background.
 * buildColorPickerBottomSheet sets up a PlatformColorPickerBottomSheet and turns its Int colours
 * into Compose Color callbacks.
 */
package ru.quamevan.miratra.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mrudultora.colorpicker.ColorPickerPopUp

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.launch

import ru.quamevan.miratra.utils.toDp

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.cancel_outline_28
import miratra.composeapp.generated.resources.done_outline_28

/**
 * The button lambdas and content all receive the same BottomSheetScope, whose dismiss goes through
 * the animated dialog dismiss; pressing a button never closes the sheet unless its lambda calls
 * dismiss.
 */
fun showBottomSheet(
    context: Any?,
    title: String,
    subtitle: String? = null,
    height: BottomSheetHeight,
    cancelButton: (suspend BottomSheetScope.() -> Unit)? = null,
    doneButton: (suspend BottomSheetScope.() -> Unit)? = null,
    allowSwipeDown: Boolean = true,
    content: @Composable BottomSheetScope.() -> Unit
) {
    // Throws if the caller passes null or anything that is not an Android Context.
    val context = context as Context

    // Holds the sheet container view; it stays null until after dialog.show(), so readers must
    // cope with null.
    val bottomSheetRef = AtomicReference<View>(null)
    val dialog = object : BottomSheetDialog(context) {

        // Never reset, so after the first call any further dismiss, such as a second button tap
        // during the slide, is ignored.
        var dismissing = false
        override fun dismiss() {
            if (dismissing) return

            dismissing = true
            // Only a fully expanded sheet gets the spring slide; half-expanded or collapsed sheets
            // go straight to the default dismissal.
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                val window = window!!
                val decorView = window.decorView
                // Uses the decor view's height if the sheet view has not been stored yet.
                val height = bottomSheetRef.get()?.height ?: decorView.height

                // The spring runs a fraction from 0 to 1 with no bounce, so translation never
                // overshoots; for an 800px sheet, value 0.5 moves it down 400px and value 1 moves
                // it fully off by its own height. A minimum visible change of 1/512 suits a 0..1
                // range. Only the end listener calls super.dismiss.
                SpringAnimation(FloatValueHolder(0f))
                    .setMinimumVisibleChange(0.001953125f)
                    .setSpring(
                        SpringForce(1f)
                            .setStiffness(450f)
                            .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                    )
                    .addUpdateListener { _, value, _ ->
                        decorView.translationY = height.toFloat() * value
                    }
                    .addEndListener { _, _, _, _ -> super.dismiss() }
                    .start()
                // Returning here delays the real dismissal until the spring ends.
                return
            }

            super.dismiss()
        }

    }
    dialog.setDismissWithAnimation(true)

    // The scope handed to buttons and content; its dismiss reuses the dialog's guarded, animated
    // dismiss.
    val scope = object : BottomSheetScope {
        override fun dismiss() {
            dialog.dismiss()
        }
    }

    val view = ComposeView(context).apply {
        setContent {
            // Button handlers are launched here, so they are tied to this composition and are
            // cancelled when it leaves.
            val coroutineScope = rememberCoroutineScope()

            MaterialTheme(
                typography = createTypography()
            ) {
                val theme = resolveTheme()
                CompositionLocalProvider(LocalTheme provides theme) {
                    // This theme comes from getTheme() inside the provider and hides the outer
                    // value.
                    val theme = getTheme()

                    // Keyed on theme, so the background is painted again whenever the theme
                    // changes. If the sheet view is not stored yet the effect returns without
                    // painting, and it runs again only on a theme change.
                    LaunchedEffect(theme) {
                        val bottomSheet = bottomSheetRef.get() ?: return@LaunchedEffect
                        val radius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            32f,
                            context.resources.displayMetrics
                        )

                        bottomSheet.background = GradientDrawable().apply {
                            // The radii are x/y pairs for top-left, top-right, bottom-right and
                            // bottom-left. Only the top corners are rounded, by 32dp, which is
                            // 96px at density 3.
                            cornerRadii = floatArrayOf(
                                radius,
                                radius,
                                radius,
                                radius,
                                0f,
                                0f,
                                0f,
                                0f
                            )
                            setColor(theme.bottomSheetBackground.toArgb())
                        }
                    }

                    // Heights are pixel fractions of the window container, turned into dp by toDp.
                    // For a 2000px container, Medium is fixed at 1000px because min equals max,
                    // and other heights range from 1000 to 1700px.
                    val minHeight = LocalWindowInfo.current.containerSize.height * 0.5f
                    val upperHeight = if (height == BottomSheetHeight.Medium) {
                        minHeight
                    } else {
                        LocalWindowInfo.current.containerSize.height * 0.85f
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(
                                min = minHeight.toDp(),
                                max = upperHeight.toDp()
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // title box 64dp
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(64.dp)
                        ) {
                            // The same padding goes on both sides whenever either button exists,
                            // so the title stays centred and clear of a button on one side only.
                            val buttonsPadding = if (cancelButton == null && doneButton == null) {
                                0.dp
                            } else {
                                58.dp
                            }

                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(
                                        start = buttonsPadding,
                                        end = buttonsPadding
                                    ),
                                verticalArrangement = Arrangement.Center
                            ) {
                                // Title text is 17sp with a subtitle and 20sp without one; both
                                // lines are single-line and cut off with an ellipsis.
                                Text(
                                    text = title,
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    color = getTheme().textColors.primary,
                                    fontSize = if (subtitle != null) {
                                        17.sp
                                    } else 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )

                                if (subtitle != null) {
                                    Text(
                                        text = subtitle,
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        color = getTheme().textColors.secondary,
                                        fontSize = 15.sp,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            }

                            if (cancelButton != null) {
                                BouncyButton(
                                    color = getTheme().surface,
                                    icon = Res.drawable.cancel_outline_28,
                                    iconColor = getTheme().textColors.secondary,
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .padding(
                                            start = 12.dp
                                        ),
                                    onClick = {
                                        coroutineScope.launch {
                                            // The handler runs as a coroutine with the sheet scope
                                            // as receiver, so it can suspend and then call
                                            // dismiss.
                                            cancelButton.invoke(scope)
                                        }
                                    }
                                )
                            }

                            if (doneButton != null) {
                                BouncyButton(
                                    color = getTheme().accent,
                                    icon = Res.drawable.done_outline_28,
                                    iconColor = getTheme().textColors.onAccent,
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(
                                            end = 12.dp
                                        ),
                                    onClick = {
                                        coroutineScope.launch {
                                            doneButton.invoke(scope)
                                        }
                                    }
                                )
                            }
                        }

                        // weight(1f) gives the content the height left between the 64dp title box
                        // and the 12dp bottom spacer.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        ) {
                            content.invoke(scope)
                        }

                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
        }
    }
    dialog.setContentView(view)
    dialog.show()
    // Read after show() and stored for the dismiss animation and the background effect.
    bottomSheetRef.set(dialog.findViewById(R.id.design_bottom_sheet))
    // The dialog window resizes for the soft keyboard instead of being covered by it.
    dialog.window!!.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )

    // Medium and Large open fully expanded and skip the collapsed state; any other height opens
    // half-expanded and can collapse. Only the expanded state uses the spring dismiss.
    if (height == BottomSheetHeight.Medium || height == BottomSheetHeight.Large) {
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    } else {
        dialog.behavior.skipCollapsed = false
        dialog.behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    // With allowSwipeDown false the sheet cannot be dragged, but dismiss through the scope still
    // works.
    dialog.behavior.isDraggable = allowSwipeDown
}

/**
 * Returns the picker configured but not shown; the caller must show it. A context that is null or
 * not a Context throws here too.
 */
fun buildColorPickerBottomSheet(
    context: Any?,
    theme: BeamTheme,
    title: String,
    selected: Color,
    cancel: () -> Unit = {},
    callback: (Color) -> Unit
): PlatformColorPickerBottomSheet {
    val context = context as Context

    return PlatformColorPickerBottomSheet(
        context, theme
    ).apply {
        setDialogTitle(title)
        // The starting colour is passed as a packed ARGB Int.
        setDefaultColor(selected.toArgb())
        setShowAlpha(false)
        setOnPickColorListener(object : ColorPickerPopUp.OnPickColorListener {
            override fun onColorPicked(color: Int) {
                // The picked Int is read back as ARGB into a Compose Color before the callback
                // runs.
                callback.invoke(Color(color))
            }

            override fun onCancel() {
                // Runs the caller's cancel, which does nothing by default.
                cancel.invoke()
            }
        })
    }
}
