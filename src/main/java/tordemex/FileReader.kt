/*
 * Names java.io.File as File and declares the single suspending whole-file read that FileManager
 * implements.
 */
package tordemex

/**
 * A file of the local file system.
 */
typealias File = java.io.File

/**
 * Reads whole files; suspends while it does.
 */
interface FileReader {
    suspend fun readBytes(file: File): ByteArray
}
