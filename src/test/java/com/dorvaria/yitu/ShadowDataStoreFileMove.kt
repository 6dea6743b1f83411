package com.dorvaria.yitu

import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * DataStore replaces its file with Files.move(REPLACE_EXISTING), which on this JVM deletes the old
 * file before renaming the new one. A read that falls between the two sees no file and gets empty
 * preferences, so a logged-in user reads as logged out while UserApi's profile writes are in flight.
 * The tests make that replace atomic (registered in robolectric.properties).
 */
@Implements(className = "androidx.datastore.core.Api26Impl")
class ShadowDataStoreFileMove {
    @Implementation
    fun move(srcFile: File, dstFile: File): Boolean {
        Files.move(srcFile.toPath(), dstFile.toPath(), StandardCopyOption.ATOMIC_MOVE)
        return true
    }
}
