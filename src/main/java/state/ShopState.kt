package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * The shop screen's state. MainActivity refreshes it on every start: the first refresh loads the
 * shop page, each later one reloads it, so the page carries the cookies restored meanwhile.
 */
@Stable
class ShopState {

    /** How many times the screen was refreshed. */
    var refreshes by mutableIntStateOf(0)
        private set

    fun refresh() {
        refreshes++
    }
}

@Composable
fun rememberShopState(): ShopState = remember { ShopState() }
