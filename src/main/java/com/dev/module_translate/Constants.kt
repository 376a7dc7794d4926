/*
 * Holds the translation API settings and the module's shared helpers: a single-thread executor, a
 * Room DAO fetched once when the file loads, data-binding adapters for the copy and favorite
 * buttons, and insert/update extensions on TransResult. Database writes go through ioThread, so
 * they run off the caller's thread, one at a time, in the order they were submitted.
 */
package com.dev.module_translate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageButton
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dev.module_translate.entity.TransResult
import com.dev.module_translate.room.TransDao
import com.dev.module_translate.room.TransDb
import com.torvato.lib_base.BaseApplication
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

//AppID
const val translateAppId = "YOUR_APP_ID"
//密钥
const val translateSecurityKey = "YOUR_SECURITY_KEY"
//通用链接
const val translateUrl = "https://fanyi-api.baidu.com/api/trans/"

/**
 * With a single worker thread, queued DAO calls never run concurrently and keep their submission
 * order.
 */
val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()

val db: TransDao = TransDb.instance.dao()

/**
 * 复制
 */
@BindingAdapter("copyText")
fun copyText(v: ImageButton, text: String) {
    v.setOnClickListener {
        val cm: ClipboardManager =
                BaseApplication.getApplication()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData: ClipData = ClipData.newPlainText("Label", text)
        cm.setPrimaryClip(mClipData)
        ToastUtils.showLong("已复制")
    }
}

/**
 * 收藏
 */
@BindingAdapter("islike")
fun isLike(v: ImageView, entity: TransResult) {
    loadImg(v, entity)
    v.setOnClickListener {
        // Flips the flag in memory first and queues the database write, then redraws the icon at
        // once without waiting for the write to finish.
        entity.like = !entity.like
        entity.update()
        loadImg(v, entity)
    }
}

fun loadImg(v: ImageView, entity: TransResult) {
    Glide.with(v.context).load(
        if (entity.like) R.drawable.ic_icon_collection_sel
        else R.drawable.ic_icon_collection_nor
    ).into(v)
}

fun ioThread(block: () -> Unit) {
    ioExecutor.execute { block() }
}

fun TransResult.insert(){
    ioThread {
        db.insert(this)
    }
}

fun TransResult.update(){
    ioThread {
        db.update(this@update)
        // Runs on the executor thread after the update call returns.
        ToastUtils.showLong(if (this@update.like) "收藏成功 " else "取消收藏")
    }
}
