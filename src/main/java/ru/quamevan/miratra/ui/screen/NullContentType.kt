/*
 * A content-type function that returns null for every item it is given.
 */
package ru.quamevan.miratra.ui.screen

object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
