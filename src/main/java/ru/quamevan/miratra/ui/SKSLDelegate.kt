/*
 * Supplies a shader's source text and sets its uniforms within an SKSLUniformsScope.
 */
package ru.quamevan.miratra.ui

interface SKSLDelegate {
    fun shader(): String
    fun SKSLUniformsScope.uniforms()
}
