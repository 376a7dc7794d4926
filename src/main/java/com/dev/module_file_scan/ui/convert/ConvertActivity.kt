/*
 * Runs one format-conversion screen. The activity reads the source and target formats from its
 * intent and hosts ConvertScreen, which lets the user pick a source document, converts it on the
 * IO dispatcher and stores a history row. The screen shows both the new result and this pair's
 * earlier results. The history list and the result row are Flows collected as state, so each new
 * emission redraws them. HistoryRow draws one row, and open and share build a FileProvider uri for
 * a row's output file and hand it to a chooser.
 */
package com.dev.module_file_scan.ui.convert

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.convert.Converter
import com.dev.module_file_scan.db.ConvertHistoryDatabase
import com.dev.module_file_scan.db.ConvertHistoryEntity
import com.dev.module_translate_frag.home.utils.GetFilePathFromUri
import com.dev.module_ui_composable.components.MyTopBar
import com.dev.module_ui_composable.theme.JetComposableTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * One conversion (a pair of formats): pick the source, convert it with progress, show the result,
 * and list this pair's history with open, share and delete.
 */
class ConvertActivity : AppCompatActivity() {

    companion object {
        private const val FROM = "from"
        private const val TO = "to"

        /**
         * Both extras are needed: onCreate reads them with !! and throws if either is missing.
         */
        fun start(context: Context, from: String, to: String) {
            context.startActivity(Intent(context, ConvertActivity::class.java).putExtra(FROM, from).putExtra(TO, to))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val from = intent.getStringExtra(FROM)!!
        val to = intent.getStringExtra(TO)!!
        setContent {
            JetComposableTheme(dynamicColor = false) {
                ConvertScreen(from, to) { finish() }
            }
        }
    }
}

@Composable
private fun ConvertScreen(from: String, to: String, onBack: () -> Unit) {
    val context = LocalContext.current
    // remember keeps one DAO and one history Flow across recompositions, so collection is not
    // restarted on each redraw.
    val dao = remember { ConvertHistoryDatabase.getInstance(context).convertHistoryDao() }
    val scope = rememberCoroutineScope()
    val history by remember { dao.getHistory(from, to) }.collectAsState(emptyList())
    var converting by remember { mutableStateOf(false) }
    // Id of the row from the latest conversion; null means no result is shown.
    var resultId by remember { mutableStateOf<Int?>(null) }
    // Keyed on resultId, so a new id swaps in that row's Flow; before any conversion, emptyFlow
    // keeps result at its initial null.
    val result by remember(resultId) { resultId?.let { dao.getHistoryById(it) } ?: emptyFlow() }.collectAsState(null)

    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri == null) return@rememberLauncherForActivityResult
        // converting disables the pick button and shows progress until the finally block clears
        // it, whether the conversion succeeded or failed.
        converting = true
        scope.launch {
            try {
                val row = withContext(Dispatchers.IO) {
                    // Path lookup, conversion, insert and read-back all run on the IO dispatcher,
                    // off the main thread.
                    val source = File(GetFilePathFromUri.getFileAbsolutePath(context, uri))
                    val out = Converter.convert(context, source, from, to, source.name)
                    dao.insert(ConvertHistoryEntity(source.name, from, to, uri.toString(), out.absolutePath, System.currentTimeMillis()))
                    // Rather than taking a value from insert, the new row is found again by its
                    // output path in the first emission of this pair's history; last takes the
                    // final match in list order. If nothing matches it throws, and the catch below
                    // turns that into the failure toast.
                    dao.getHistory(from, to).first().last { it.destPath == out.absolutePath }
                }
                resultId = row.id
            } catch (e: Exception) {
                // Any exception from the block ends here; a null message falls back to the generic
                // unreadable-file text.
                ToastUtils.showShort("转换失败：" + (e.message ?: "无法读取该文件"))
            } finally {
                converting = false
            }
        }
    }

    Column(Modifier.fillMaxSize().background(Color(0xFFF4F7FC))) {
        // The title joins the labels of from and to with 转.
        MyTopBar(title = "${Converter.label(from)}转${Converter.label(to)}", onClick = onBack)
        Button(
            onClick = { picker.launch(Converter.mimeTypes(from)) },
            enabled = !converting,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) { Text("选择${Converter.label(from)}文件") }
        if (converting) {
            Text("转换中...", modifier = Modifier.padding(horizontal = 16.dp))
            LinearProgressIndicator(Modifier.fillMaxWidth().padding(16.dp))
        }
        // The fresh result has no delete button (onDelete is null); the same row can still be
        // deleted from the history list below.
        result?.let {
            Text("转换完成", fontSize = 16.sp, modifier = Modifier.padding(horizontal = 16.dp))
            HistoryRow(it, onOpen = { open(context, it) }, onShare = { share(context, it) }, onDelete = null)
        }
        Text("转换记录", fontSize = 16.sp, modifier = Modifier.padding(16.dp))
        LazyColumn(Modifier.weight(1f)) {
            // Shown in the reverse of the DAO's order, and a null id falls back to key 0. Delete
            // runs in the screen's scope, and the list changes when the history Flow emits again.
            items(history.reversed(), key = { it.id ?: 0 }) { row ->
                HistoryRow(row, onOpen = { open(context, row) }, onShare = { share(context, row) },
                    onDelete = { scope.launch { dao.delete(listOf(row)) } })
            }
        }
    }
}

@Composable
private fun HistoryRow(row: ConvertHistoryEntity, onOpen: () -> Unit, onShare: () -> Unit, onDelete: (() -> Unit)?) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).background(Color.White).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Only the output file's name is shown, not its path.
        Text(File(row.destPath).name, fontSize = 13.sp, modifier = Modifier.weight(1f))
        TextButton(onClick = onOpen) { Text("打开") }
        TextButton(onClick = onShare) { Text("分享") }
        // The delete button appears only when a handler is given.
        if (onDelete != null) TextButton(onClick = onDelete) { Text("删除") }
    }
}

private fun fileUri(context: Context, row: ConvertHistoryEntity): Pair<Uri, String> {
    val file = File(row.destPath)
    // The authority is the package name plus .fileprovider and must match the app's declared
    // provider; getUriForFile throws IllegalArgumentException if the path lies outside that
    // provider's configured roots.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
    return uri to type
}

private fun open(context: Context, row: ConvertHistoryEntity) {
    val (uri, type) = fileUri(context, row)
    // The read grant lets the chosen app open the content uri of this app's private file.
    val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(view, "打开"))
}

private fun share(context: Context, row: ConvertHistoryEntity) {
    val (uri, type) = fileUri(context, row)
    // The file goes in EXTRA_STREAM with the same read grant as in open.
    val send = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, "分享"))
}
