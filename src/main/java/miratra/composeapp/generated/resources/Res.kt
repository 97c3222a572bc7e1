/*
 * `Res` is the root object for this module's resources. Its nested empty objects act only as
 * receivers for the generated extension properties. It also offers raw file access by prepending
 * the module's resource directory to a relative path.
 */
package miratra.composeapp.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

@OptIn(InternalResourceApi::class)
public object Res {
  /**
   * These objects have no members; they exist so that names such as `Res.drawable.x` resolve.
   */
  public object array

  public object drawable

  public object font

  public object plurals

  public object string

  /**
   * This call suspends while the bytes are read. For example, "drawable/write_outline_24.xml" is
   * read from
   * "composeResources/miratra.composeapp.generated.resources/drawable/write_outline_24.xml".
   */
  @OptIn(ExperimentalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/miratra.composeapp.generated.resources/" + path)

  /**
   * Builds the same full path as `readBytes`, but returns a URI string without suspending.
   */
  public fun getUri(path: String): String =
    getResourceUri("composeResources/miratra.composeapp.generated.resources/" + path)
}
