/*
 * One settings row: its title, its description, its granted flag and the Android permission names
 * it covers.
 */
package com.eldero.android.product.tianjin.user.model

data class Permission(
    val name: String,
    val desc: String,
    var isGranted: Boolean,
    val permissions: List<String>
)
