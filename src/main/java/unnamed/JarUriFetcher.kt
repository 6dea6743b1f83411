/*
 * Loads images from URIs whose scheme is "jar:file" by reading one entry directly out of a
 * zip-format archive. The factory returns null for every other scheme, so other fetchers can take
 * those URIs. For a matching URI, fetch splits the path at '!' into an archive path and an entry
 * path. It then opens the archive through the request's file system and returns a disk-sourced
 * image source, with the MIME type guessed from the entry's extension.
 */
@file:OptIn(coil3.annotation.InternalCoilApi::class)

package unnamed

import coil3.ImageLoader
import coil3.Uri as ImageUri
import coil3.decode.DataSource
import coil3.decode.ImageSource as fileImageSource
import coil3.fetch.Fetcher as ImageFetcher
import coil3.fetch.SourceFetchResult as ImageSourceResult
import coil3.request.Options as FetchOptions
import coil3.util.MimeTypeMap as MimeTypes
import okio.Path.Companion.toPath
import okio.openZip

class JarUriFetcher(
    private val uri: ImageUri,
    private val options: FetchOptions
) : ImageFetcher {
    override suspend fun fetch(): ImageSourceResult {
        // 路径以 '!' 分隔 JAR 文件路径与条目路径
        val uriString = uri.path ?: ""
        // Uses the first '!' only, so /libs/a.jar!/img/x.png gives archive /libs/a.jar and entry
        // /img/x.png, and any later '!' stays part of the entry path.
        val separatorIndex = uriString.indexOf('!')

        // A null path has already become an empty string, so it also ends up here.
        if (separatorIndex == -1) {
            throw IllegalStateException("Invalid jar:file URI: $uri")
        }

        val jarPath = uriString.substring(0, separatorIndex).toPath()
        val entryPath = uriString.substring(separatorIndex + 1).toPath()

        val fileSystem = options.fileSystem

        // 打开 JAR 文件作为 ZipFileSystem
        val zipFileSystem = fileSystem.openZip(jarPath)

        return ImageSourceResult(
            fileImageSource(entryPath, zipFileSystem),
            MimeTypes.getMimeTypeFromExtension(entryPath.name.substringAfterLast('.', "")),
            DataSource.DISK
        )
    }

    class Factory : ImageFetcher.Factory<ImageUri> {
        override fun create(data: ImageUri, options: FetchOptions, imageLoader: ImageLoader): ImageFetcher? {
            if (!isJarUri(data)) return null
            return JarUriFetcher(data, options)
        }

        private fun isJarUri(uri: ImageUri): Boolean {
            // The whole scheme string must match exactly; the '!' check happens later, in fetch.
            return uri.scheme == "jar:file"
        }
    }
}
