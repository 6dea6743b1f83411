/*
 * Opens a non-empty link through an ACTION_VIEW intent; a null or empty link does nothing.
 */
package com.dorvaria.yitu.features.taskcenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

// 辅助类
class OpenLinkCallback(private val context: Context) : (String?) -> Unit {
    override fun invoke(link: String?) {
        if (!link.isNullOrEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                context.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
