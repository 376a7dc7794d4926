package com.dev.module_bdytranslate.util

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_bdytranslate.listener.ResultListener
import com.torvato.app.TestSupport
import com.torvato.standin.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BdyTranslateToolTest {

    @Before
    fun server() {
        StandInServer.start()
    }

    private fun translate(tool: BdyTranslateTool, text: String): String {
        var answer: String? = null
        tool.transLateToOtherLanguage("zh", "en", text, object : ResultListener {
            override fun Success(target: String) { answer = target }
            override fun Failed(msg: String) { answer = "failed: $msg" }
        })
        TestSupport.await("translation") { answer != null }
        return answer!!
    }

    @Test
    fun aKeyedToolTranslatesASentenceAndRefusesAnOverLongText() {
        val tool = BdyTranslateTool()
        tool.initbdyKey("not-decoded-secret", "com.trans.translation")
        val token = BdyTranslateTool::class.java.getDeclaredField("access_token").apply { isAccessible = true }
        TestSupport.await("token") { token.get(tool) != null }

        assertEquals("hello, world\n\nthank you\n\n", translate(tool, "你好，世界\n谢谢"))
        assertEquals(
            "failed: 字符数超过单次上限，翻译失败，请尝试减少字数",
            translate(tool, "好".repeat(StandInServer.TEXT_LIMIT + 1))
        )
    }
}
