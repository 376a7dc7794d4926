/*
 * Checks the app's membership and permission gates against users written straight into account
 * state. Each test builds a VipActivity only to host the gate calls. What the gates did is read
 * from Robolectric's records of started activities, dialogs, permission requests and toasts. The
 * @Before step clears the user, so each test starts as a non-member unless it signs in itself.
 */
package com.torvato.lib_base

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvato.app.TestSupport
import com.torvato.lib_base.baseswitch.PublicFunction
import com.torvato.lib_base.member.MemberUtils
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.torvato.module_user.R
import com.torvato.module_user.ui.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class GatesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun noUser() = TestSupport.signOut()

    @Test
    fun aNonMemberIsRefusedAndGetsTheVipPageWhereBuyingStaysUnpaid() {
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        var ran = false
        // Without a member the block must not run; instead the gate opens the VIP page from the
        // host, so the intent is recorded on the host's shadow.
        MemberUtils.checkFuncEnableV2(host, "funcName") { ran = true }
        assertFalse(ran)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VipActivity::class.java.name, intent.component?.className)

        // With these arguments the check refuses without opening anything. The call below also
        // refuses, but opens the VIP page through the application once the main looper runs.
        assertFalse(PublicFunction.checkCanUsedByPosition(1, false))
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(PublicFunction.checkCanUsedByPosition(2, true))
        ShadowLooper.idleMainLooper()
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // The VIP page is built from the very intent the gate sent, so it starts as the gate
        // asked.
        val vip = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        val icons = vip.findViewById<RecyclerView>(R.id.rvVipIcons)
        icons.measure(0, 0); icons.layout(0, 0, 1080, 2000)
        assertEquals(14, icons.adapter!!.itemCount)
        vip.findViewById<TextView>(R.id.tvBuy).performClick()
        assertEquals("支付未完成，会员未开通", TestSupport.lastToast())
        assertFalse(vip.isFinishing)
    }

    @Test
    fun aMemberSetByTheTestPassesBothGates() {
        TestSupport.signIn(vip = true)
        val host = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        var ran = false
        MemberUtils.checkFuncEnableV2(host, "funcName") { ran = true }
        assertTrue(ran)
        assertTrue(PublicFunction.checkCanUsedByPosition(1, true))
        // A member gets through without either gate opening the VIP page, on the host or on the
        // application.
        assertNull(shadowOf(host).nextStartedActivity)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPermissionGatedActionRunsOnlyAfterTheGrant() {
        var runs = 0
        val refused = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // Given a title and a message, the use case first shows an explaining dialog and requests
        // nothing until the dialog's positive button is clicked.
        AllowPermissionUseCase.useCamera(refused, "相机", "请开启权限") { runs++ }
        assertNull(shadowOf(refused).lastRequestedPermission)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        TestSupport.answerPermissions(refused, granted = false)
        assertEquals(0, runs)

        val granted = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // Without the explaining texts, the camera permission is requested at once.
        AllowPermissionUseCase.useCamera(granted) { runs++ }
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(granted).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(0, runs)
        TestSupport.answerPermissions(granted, granted = true)
        assertEquals(1, runs)

        // The permission is granted by now, so the action runs without another request to answer.
        AllowPermissionUseCase.useCamera(granted, "相机", "请开启权限") { runs++ }
        assertEquals(2, runs)
    }
}
