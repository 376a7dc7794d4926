/*
 * Holds one row describing a piece of collected personal information.
 */
package com.sy.module_permission_center_hmy.collectlist

data class CollectionInfo(
    val messageName: String,
    val useDirectory: String,

    //使用场景
    val useScenario: String,
    val collectionSubject: String,
    val collectionCondition: String,
    val infoContent: String
) {
    /**
     * Returns the six fields in declaration order, so any reader that takes them by index depends
     * on this order.
     */
    fun toListItem(): List<String> {
        return listOf(
            messageName,
            useDirectory,
            useScenario,
            collectionSubject,
            collectionCondition,
            infoContent)
    }
}
