/*
 * Places a clickable icon at the end of a top bar box. A click navigates straight to the camera
 * route.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.click

class EditScreenTopBarIcon(private val navHostController: NavHostController) {

    @Composable
    operator fun invoke(
        topBar: BoxScope,
    ) {
        // apply runs in the given BoxScope because align only exists inside a Box scope. It pins
        // the icon to the vertical center of the end edge, 21 dp in from the edge.
        topBar.apply {
            Image(
                painter = painterResource(id = R.mipmap.module_file_scan_icon_tjwj),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 21.dp)
                    .click {
                        navHostController.navigate("module_file_scan/CAMERA/CAMERA")
                    },
                contentDescription = null,
            )
        }
    }

}
