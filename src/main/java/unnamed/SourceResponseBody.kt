package unnamed

import coil3.network.NetworkResponseBody as NetworkBody
import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

@JvmInline
value class SourceResponseBody(
    val source: BufferedSource,
) : NetworkBody {

    /**
     * Reads the entire response body into [sink].
     */
    override suspend fun writeTo(sink: BufferedSink) {
        source.readAll(sink)
    }

    /**
     * Copies the entire response body to the file at the given [path].
     */
    override suspend fun writeTo(system: FileSystem, path: Path) {
        // use closes the file sink even if reading fails; the response source stays open until
        // close() is called.
        system.sink(path).buffer().use {
            source.readAll(it)
        }
    }

    override fun close() {
        source.close()
    }
}
