/*
 * Shows the privacy-policy destination. Each composition passes false to the callback, then calls
 * Route.PrivacyPolicyRoute's icon with the controller.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class PrivacyPolicyDestination(
    private val action: (Boolean) -> Unit,
    private val controller: NavHostController
) : ContentBlock {

    @Composable
    fun compose(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // The callback fires again every time this body recomposes.
        action(
            false
        )

        Route.PrivacyPolicyRoute.icon.invoke(controller)

    }

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // scope and entry are passed through, but compose never reads them.
        compose(
            scope,
            entry
        )

    }

}
