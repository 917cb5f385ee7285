/*
 * Shows the registration step where the user enters a first and last name, and connects a
 * PiiViewModel's UI manager to a stateless screen. NameUI collects the manager's UI state flow and
 * hands its navigation flow to the NavController. It also logs an analytics view and routes
 * network changes to the interactor's alert calls. NameScreen keeps both text fields in remembered
 * local state and passes their text to handleNameNext only when Next is pressed. The preview
 * renders NameScreen in the loaded state with no-op callbacks.
 */
package com.welbezo.fanapp.home.pii

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.core.ui.observe.NetworkConnectionState
import com.welbezo.fanapp.core.ui.observe.networkConnectivityState
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.theme.compose.Fbg3Theme
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.AlertState
import org.koin.androidx.compose.koinViewModel

@Composable
fun NameUI(
	navController: NavController,
	model: PiiViewModel = koinViewModel(),
) {
	val uiManager = model.uiManager

	// Until the flow emits, the screen renders startingState, so the first frame does not wait on
	// the manager.
	val uiState by uiManager.uiFlow.collectAsState(initial = model.uiManager.startingState)

	val interactor = uiManager.interactor

	uiManager.navigationFlow.Handle(navController)

	val connectionState by networkConnectivityState()

	// Keyed on a constant, so the screen view is tracked once when this enters composition, not on
	// each recomposition.
	LaunchedEffect(key1 = true) {
		trackNavScreen(AnalyticsScreen.REGISTRATION_NAME_VIEW)
	}

	// Reruns on each connectivity change. Losing the network raises the no-connection alert, and
	// any other state calls onAlertDismiss, even if the alert came from something else.
	LaunchedEffect(key1 = connectionState) {
		if (connectionState is NetworkConnectionState.Unavailable) {
			interactor.showNoConnectionError()
		} else {
			interactor.onAlertDismiss()
		}
	}

	NameScreen(
		uiState.alertState,
		interactor,
		uiState.errorMessage,
		uiState.piiLoadingState,
		interactor::onExit,
		interactor::onPrivacyPolicy,
		interactor::handleNameNext,
	)
}

@FbgPreviews
@Composable
fun NameUIPreview() {
	NameScreen(
		alertState = null,
		alertHandler = previewHandler,
		errorMessage = null,
		piiLoadingState = PiiUIManager.PiiLoadingState.Loaded,
		onExit = { },
		onPrivacyPolicy = {},
		handleNameNext = { _, _ -> },
	)
}

@Composable
private fun NameScreen(
	alertState: AlertState?,
	alertHandler: AlertState.Handler,
	errorMessage: String?,
	piiLoadingState: PiiUIManager.PiiLoadingState,
	onExit: () -> Unit,
	onPrivacyPolicy: () -> Unit,
	handleNameNext: (firstName: String, lastName: String) -> Unit,
) {
	var firstName by remember { mutableStateOf(TextFieldValue("")) }
	var lastName by remember { mutableStateOf(TextFieldValue("")) }

	// Next stays disabled until both fields hold at least one character. Whitespace still counts,
	// so a single space in each field enables it.
	val enable = firstName.text.isNotEmpty() && lastName.text.isNotEmpty()
	BasePiiPage(
		state = alertState,
		alertHandler = alertHandler,
		onExit = { onExit() },
		onNext = { handleNameNext(firstName.text, lastName.text) },
		onPrivacyPolicy = { onPrivacyPolicy() },
		enabled = enable,
		title = stringResource(id = R.string.pii_name_heading),
		errorMessage = errorMessage,
		piiButtonState = piiLoadingState,
		nextButtonText = stringResource(id = R.string.pii_button_text_continue),
	) {
		Fbg3Theme {
			StyledTextInput(
				value = firstName,
				onValueChange = { firstName = it },
				labelResId = R.string.pii_name_fname,
				autofillType = AutofillType.PersonFirstName,
			)
			StyledTextInput(
				value = lastName,
				onValueChange = { lastName = it },
				labelResId = R.string.pii_name_lname,
				autofillType = AutofillType.PersonLastName,
			)
		}
	}
}
