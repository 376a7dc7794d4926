/*
 * Loads the third-party SDK disclosure rows from Room and exposes them as one flat list of
 * strings. initData collects the DAO query on the IO dispatcher, flattens each result through
 * mapper and pushes it into _data, which stays empty until the first result arrives.
 */
package com.sy.module_permission_center_hmy.model

import androidx.lifecycle.viewModelScope

import com.torvato.lib_base.viewModel.BaseViewModel2
import com.sy.module_permission_center_hmy.data.ThirdManifestDatabase
import com.sy.module_permission_center_hmy.data.entity.ThirdManifestData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class ThirdManifestModel : BaseViewModel2() {
    private val dao = ThirdManifestDatabase.getInstance().dao()

    private val _data = MutableStateFlow<List<String>>(emptyList())
    val data: StateFlow<List<String>> = _data.asStateFlow()

    fun initData() = viewModelScope.launch(Dispatchers.IO){
        dao.queryThirdManifest().flatMapMerge { mapper(it) }.collectLatest {
            _data.emit(it)
        }
    }

    /**
     * Each row becomes six consecutive strings in the order subject, sdk, objective, authority,
     * information, link. Two rows give a list of twelve, so readers step through it in groups of
     * six.
     */
    private fun mapper(thirdManifests: List<ThirdManifestData>): Flow<List<String>> {
        val result = ArrayList<String>()
        thirdManifests.forEach {
            result.addAll(arrayOf(it.subject, it.sdk, it.objective, it.authority, it.information, it.link))
        }
        return flowOf(result)
    }
}
