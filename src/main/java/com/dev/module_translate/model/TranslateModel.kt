/*
 * Sends text to the repository for translation, merges the returned segments into one running
 * TransResult, stores it and posts it to query. The list getters switch between liked and history
 * records whenever isLike changes.
 */
package com.dev.module_translate.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.dev.module_translate.db
import com.dev.module_translate.entity.TResult
import com.dev.module_translate.entity.TransResult
import com.dev.module_translate.insert
import com.dev.module_translate.repository.TranslateRepository
import com.dev.module_translate.utils.TransLanguage
import com.torvato.lib_base.viewModel.BaseViewModel2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class TranslateModel : BaseViewModel2() {

    // 翻译类型
    var transKind = TransLanguage.CToR()
    // 查询结果
    val query = MutableLiveData<TransResult>()

    // 当前累积的翻译结果
    private var transResult = TransResult()
    // 是否是收藏
    val isLike = MutableStateFlow(false)
    val history = MutableStateFlow(TransLanguage.CToR().first)

    /**
     * Returns the launched Job so callers can wait on or cancel it. A non-empty value starts a
     * fresh TransResult; an empty value keeps the current one, so new segments are appended to it.
     */
    fun translateContent(
        value: String, from: String, to: String
    ): Job {
        return launch {
            // 新的查询内容时重置结果
            if (value.isNotEmpty()) {
                transResult = TransResult()
            }

            val result = TranslateRepository.translate(
                value,
                from, to
            )
            if (result is TResult.Success) {
                val trans_result = result.trans_result
                // Segments are joined with a line break, so "ab" then "cd" gives "ab\ncd".
                for (i in trans_result.indices) {
                    // A break goes in only once src holds text, so a fresh result gets no leading
                    // break.
                    if (transResult.src.isNotEmpty()) { transResult.dst += "\n"; transResult.src += "\n" }
                    transResult.dst += trans_result[i].dst
                    transResult.src += trans_result[i].src
                }
                transResult.insert()
                // postValue can be called from any thread.
                query.postValue(transResult)
            }

            if (result is TResult.Error) {
                val msg = result.error_msg
                // On error the message replaces dst, src keeps its earlier text, and nothing is
                // inserted.
                transResult.dst = msg
                query.postValue(transResult)
            }
        }
    }

    /**
     * The getter builds a new LiveData on every read. transformLatest drops the old query flow
     * when isLike changes, so setting it to true swaps history for liked items.
     */
    val list: LiveData<List<TransResult>>
        get() = isLike.transformLatest {
            emitAll(
                if (it) db.queryLikeList()
                else db.queryHistoryList()
            )
        }.asLiveData()

    /**
     * Same switching as list, using the descending queries.
     */
    val listDesc: LiveData<List<TransResult>>
        get() = isLike.transformLatest {
            emitAll(
                if (it)
                    db.queryLikeListDesc()
                else
                    db.queryHistoryListDesc()
            )
        }.asLiveData()

}
