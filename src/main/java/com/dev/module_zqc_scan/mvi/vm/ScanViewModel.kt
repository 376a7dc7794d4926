/*
 * Turns scan intents into one-shot events: processIntent dispatches by intent type, and an image
 * click pushes its position into a channel that the UI collects through eventsFlow.
 */
package com.dev.module_zqc_scan.mvi.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dev.module_zqc_scan.mvi.action.ScanIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ScanViewModel : ViewModel() {

    /**
     * Default rendezvous channel, so each send waits until a collector takes the value, and
     * receiveAsFlow hands each value to only one collector.
     */
    private val _eventChannel = Channel<Int>()  // 使用 Int 作为事件的标识
    val eventsFlow = _eventChannel.receiveAsFlow()

    // 处理用户意图
    fun processIntent(intent: ScanIntent) {
        when (intent) {
            is ScanIntent.ImageClicked -> handleImageClick(intent.position)
        }
    }

    // 处理图片点击事件
    private fun handleImageClick(position: Int) {
        // Sending inside viewModelScope keeps processIntent from blocking, and a still-pending
        // send is cancelled when the view model is cleared.
        viewModelScope.launch {
            // 发送对应的图片索引
            _eventChannel.send(position)
        }
    }
}
