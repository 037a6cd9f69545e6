/*
 * Implements FileReader by moving blocking java.io reads onto the IO dispatcher; FileInfo exposes
 * only the file's name and reads nothing.
 */
package tordemex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads files of the local file system on Dispatchers.IO, so a composition never blocks.
 */
class FileManager : FileReader {
    /**
     * withContext suspends the caller until the read ends and rethrows any exception it raises.
     */
    override suspend fun readBytes(file: File) = withContext(Dispatchers.IO) { file.readBytes() }

    /**
     * What is known of the file without reading it.
     */
    fun info(file: File) = FileInfo(file)
}

/**
 * What [FileManager.info] tells of a file.
 */
class FileInfo(private val file: File) {
    /**
     * The file's name, without its folder.
     */
    fun name(): String = file.name
}
