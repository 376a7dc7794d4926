/*
 * Shows a sequence of full-screen onboarding images with a "next" button, then opens MainActivity
 * and closes itself. The current image index lives in remembered Compose state. Each tap raises it
 * by one, and once it passes 3 the main activity starts and this one finishes. The button
 * therefore walks through images 0 to 3 before leaving.
 */
package com.dev.module_file_scan.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dev.module_file_scan.R
import com.dev.module_file_scan.theme.ColorFF1E6CFF
import com.dev.module_file_scan.ui.main.MainActivity
import com.dev.module_translate_frag.ui.common.noRippleClickable
import com.torvato.lib_base.utils.MyStatusBarUtils

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")
        setContent {
            val imageLst = listOf(
                R.mipmap.bg_ydy_1,
                R.mipmap.bg_ydy_2,
                R.mipmap.bg_ydy_3,
                R.mipmap.bg_ydy_4,
                R.mipmap.bg_ydy_4
            )
            // remember keeps the index across recompositions but not across configuration changes,
            // because rememberSaveable is not used. A rotation restarts the sequence at image 0.
            var imagePosition by remember { mutableIntStateOf(0) }
            Box(
                modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
            ) {
                // The modulo keeps the index inside the list's bounds. For example, 5 would wrap
                // to 0, although the tap handler finishes the activity once the index reaches 4.
                AsyncImage(
                    model = imageLst.get(imagePosition % imageLst.size),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )

                // Modifier order shapes the button. The outer 80dp padding insets the pill, the
                // background is drawn inside that inset, and the inner 16dp vertical padding sizes
                // the pill around the text.
                Text(
                    text = "下一步", color = Color.White, fontSize = 22.sp, modifier = Modifier
                        .fillMaxWidth()
                        .padding(80.dp)
                        .background(ColorFF1E6CFF, RoundedCornerShape(50))
                        .padding(horizontal = 0.dp, vertical = 16.dp)
                        .align(Alignment.BottomCenter)
                        .noRippleClickable {
                            imagePosition += 1
                            // Taps one to three move to images 1 to 3. The fourth tap sets 4,
                            // which launches MainActivity and finishes this activity so Back does
                            // not return here.
                            if (imagePosition > 3) {
                                MainActivity.start(this@SplashActivity)
                                finish()
                            }
                        }, textAlign = TextAlign.Center
                )
            }

        }
    }


    companion object {
        @JvmStatic
        fun start(
            context: Context,
        ) {
            // No extras or flags are added to the launching intent.
            context.startActivity(Intent(context, SplashActivity::class.java).apply {
            })
        }
    }
}
