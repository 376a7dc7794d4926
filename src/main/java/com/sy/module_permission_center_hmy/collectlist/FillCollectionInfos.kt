/*
 * Builds one collection-info entry per permission, with its recorded time if that permission is
 * switched on, then gives the adapter every entry the activity holds.
 */
package com.sy.module_permission_center_hmy.collectlist

import com.ll.permission.data.TimeDataSource
import com.sy.module_permission_center_hmy.entity.PermissionData
import java.util.Date

internal suspend fun CollectionInfoListActivity.fillCollectionInfos(list: List<PermissionData>) {
    list.forEach { pd ->
        val stamp = TimeDataSource.getTimeStream(this@fillCollectionInfos, pd.permission)
        // A stamp of zero or less counts as no record and shows the unknown label.
        val time = if (stamp > 0) {
            timeFormat.format(Date(stamp))
        } else {
            "未知"
        }
        dataList.add(
            CollectionInfo(
                messageName = pd.name,
                useDirectory = pd.describe,
                useScenario = pd.useScenario,
                collectionSubject = "本APP",
                collectionCondition = if (pd.switch) "已收集" else "未收集",
                infoContent = if (pd.switch) time else "/"
            )
        )
    }
    // Items from all of dataList are submitted, including earlier entries.
    infoListAdapter.submitList(dataList.flatMap { it.toListItem() })
}
