package com.welbezo.fanapp.home.pii

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.core.ui.observe.NetworkConnectionState
import com.welbezo.fanapp.core.ui.observe.networkConnectivityState
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.theme.compose.Fbg3Theme
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.navigation.NavDestination
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.MaskDateVisualTransformation
import org.koin.androidx.compose.koinViewModel

/**
 * Routing for Dob screen
 */
object DobUI : NavDestination("Dob") {
    /**
     * The screen's composable body, built once and reused by navigation.
     */
    override val uiConstructor = DobUILambda.instance
}

/**
 * The view layer for the DOB entry screen
 * This screen uses the [com.welbezo.fanapp.home.pii.PiiViewModel] for step in the PII capture
 * flow and is observing the [com.welbezo.fanapp.home.pii.PiiUIManager.uiFlow]
 *
 * On user input, notifies the [com.welbezo.fanapp.home.pii.PiiUIManager.interactor]
 */
@Composable
fun DobUI(
    navController: NavController,
    model: PiiViewModel = koinViewModel()
) {
    val uiManager = model.uiManager
    // The starting state is shown until uiFlow emits, so the first frame renders without waiting
    // on the flow.
    val uiDataModel by uiManager.uiFlow.collectAsState(model.uiManager.startingState)
    val interactor = uiManager.interactor

    // Navigation events from the manager are routed to navController for as long as this screen is
    // composed.
    uiManager.navigationFlow.Handle(navController)

    // Connection status to update alert dialog state for network error
    val connectionState by networkConnectivityState()

    // The constant key makes the screen view track once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(true) {
        trackNavScreen(AnalyticsScreen.REGISTRATION_DOB_VIEW)
    }

    // This runs again on each connectivity change. Unavailable raises the no-connection alert, and
    // any other state dismisses the current alert through onAlertDismiss, whatever that alert is.
    LaunchedEffect(connectionState) {
        if (connectionState is NetworkConnectionState.Unavailable) interactor.showNoConnectionError() else interactor.onAlertDismiss()
    }

    // content collects model state and takes in direct event handlers
    DobContent(
        uiDataModel.alertState,
        interactor,
        uiDataModel.errorMessage,
        uiDataModel.blockUser,
        uiDataModel.piiLoadingState,
        {
            // All view-driven events are being passed from here into logic handled by the model/interactor
            interactor.onExit()
        },
        {
            interactor.onPrivacyPolicy()
        },
        {
            interactor.handleDobNext(it)
        }
    )
}

/**
 * Preview of the default DOB UI
 * With default starting points being empty, no error text and the button set to continue
 */
@FbgPreviews
@Composable
fun DobUIPreview() {
    // The preview uses a loaded state with no alert and no error, and its handlers do nothing, so
    // it can render without a view model.
    DobContent(
        null,
        previewHandler,
        null,
        false,
        PiiUIManager.PiiLoadingState.Loaded,
        { },
        { }
    ) {}
}

/**
 * The view layer composable which handles user input to pass into the [PiiUIManager]
 * Performs widget-related validation upstream from the model logic
 */
@Composable
private fun DobContent(
    alertState: AlertState?,
    handler: AlertState.Handler,
    errorMessage: String?,
    blockUser: Boolean,
    piiLoadingState: PiiUIManager.PiiLoadingState,
    onExit: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    handleDobNext: (String)->Unit
) {
        // Internal state here drives the validation of DOB entry: complete once all 8 digits are entered
        var dob = remember { mutableStateOf(TextFieldValue("")) }
        // The button turns on only at exactly 8 characters. The length > 0 check is already
        // implied by == 8. Nothing here checks that the characters are digits or form a real date;
        // that is left to handleDobNext.
        var dobDone = dob.value.text.length > 0 && dob.value.text.length == 8
        val heading = stringResource(id = R.string.pii_dob_heading)
        val buttonTitle = stringResource(
            id = if (blockUser) R.string.pii_button_text_close else R.string.pii_button_text_continue
        )
        BasePiiPage(
            alertState,
            handler,
            { handleDobNext(dob.value.text) },
            { onExit() },
            { onPrivacyPolicy() },
            dobDone,
            heading,
            errorMessage,
            piiLoadingState,
            nextButtonText = buttonTitle
        ) {
            Fbg3Theme {
                StyledTextInput(
                    dob.value,
                    { if(it.text.length<=8) dob.value = it },
                    DobPlaceholderLambda.instance,
                    R.string.pii_dob_title,
                    blockUser,
                    MaskDateVisualTransformation("##/##/####"),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    autofillType = AutofillType.BirthDateFull,
                )
                // When blockUser is true, the input is passed as blocked and the button label
                // changes to close. This row then adds an error icon and a message under the
                // field.
                if (blockUser) Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_error),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.pii_dob_error_text),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
            }
        }
}
