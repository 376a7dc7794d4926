/*
 * Tests the translation tool against StandInServer. translate() starts a zh→en request and returns
 * whatever the ResultListener reports, turning a failure into "failed: " plus its message. The
 * tests cover a keyed tool, a tool with no token or a refused one, and the text-file readers of
 * two modules.
 */
package com.dev.module_bdytranslate.util

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_bdytranslate.listener.ResultListener
import com.torvato.app.TestSupport
import com.torvato.standin.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

@RunWith(AndroidJUnit4::class)
class BdyTranslateToolTest {

    @Before
    fun server() {
        StandInServer.start()
    }

    /**
     * answer stays null until one of the two callbacks sets it, so the helper returns only after
     * the tool has reported.
     */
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

        // Each source line comes back followed by a blank line, so two lines give "hello,
        // world\n\nthank you\n\n".
        assertEquals("hello, world\n\nthank you\n\n", translate(tool, "你好，世界\n谢谢"))
        assertEquals(
            "failed: 字符数超过单次上限，翻译失败，请尝试减少字数",
            translate(tool, "好".repeat(StandInServer.TEXT_LIMIT + 1))
        )
    }

    @Test
    fun withoutATokenOrWithARefusedOneTheTranslationFails() {
        val tool = BdyTranslateTool()
        assertEquals("failed: 翻译失败!", translate(tool, "你好"))
        // A token the server refuses gives the same message as having no token at all.
        BdyTranslateTool::class.java.getDeclaredField("access_token").apply { isAccessible = true }.set(tool, "expired")
        assertEquals("failed: 翻译失败!", translate(tool, "你好"))
    }

    @Test
    fun aTextFileIsReadWholeWhereACharacterSpansTwoReads() {
        // 10239 one-byte characters put the three UTF-8 bytes of 你 at offsets 10239 to 10241,
        // straddling offset 10240.
        val text = "a".repeat(10239) + "你好"
        val file = File.createTempFile("text", ".txt").apply { writeText(text) }
        assertEquals(text, FileUtil.readFileAsString(file.path))
        assertEquals(text, com.dev.module_bdy_handwritting.util.FileUtil.readFileAsString(file.path))
    }
}
