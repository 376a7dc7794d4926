/*
 * Shows a list of translation results, passed in by the caller, in a vertical RecyclerView.
 * start() puts the list into the intent as a Serializable under TAG, and onCreate reads it back
 * from the same key before it builds the adapter. The activity keeps no state of its own beyond
 * that list.
 */
package com.dev.module_translate_frag.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.dev.module_bdytranslate.util.BdyPhotoTranslateTool
import com.dev.module_translate.entity.TransResult
import com.dev.module_translate.utils.Scanning
import com.dev.module_translate.utils.TransLanguage
import com.dev.module_translate_frag.adapter.TranslateHistoryRvAdapter
import com.dev.module_translate_frag.databinding.ActivityTranslatePictureBinding
import java.io.Serializable

class TranslatePictureActivity : AppCompatActivity() {

    companion object{
        /**
         * Used as the intent extra key that both start() and onCreate read, so any change applies
         * to both ends.
         */
        const val TAG = "TranslatePictureActivit"
        fun start(context: Context, result: MutableList<TransResult>) {
            context.startActivity(
                Intent(context, TranslatePictureActivity::class.java)
                    .putExtra(TAG, result as Serializable)
            )
        }
    }

    private var translateTool: BdyPhotoTranslateTool? = null
    private val context: Context = this
    private val binding by lazy {
        ActivityTranslatePictureBinding.inflate(layoutInflater)
    }
    private val kind by lazy {
        intent.getSerializableExtra(TAG) as? Pair<String, String> ?: TransLanguage.CToR()
    }
    private lateinit var result: MutableList<TransResult>

    private lateinit var adapter: TranslateHistoryRvAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Unchecked cast of the list that start() stored under TAG; it must be set before the
        // adapter receives it below.
        result = intent.getSerializableExtra(TAG) as MutableList<TransResult>
        binding.back.setOnClickListener { finish() }

        LogUtils.d(Scanning.ScanFromToEn().first, Scanning.ScanFromToEn().second)

        // The adapter displays this same list instance that came from the intent.
        adapter = TranslateHistoryRvAdapter(true, false)
        adapter.list = result
        binding.rvTrans.adapter = adapter
        binding.rvTrans.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no item animator, updates to rows appear at once without change animations.
        binding.rvTrans.itemAnimator = null
    }
}
