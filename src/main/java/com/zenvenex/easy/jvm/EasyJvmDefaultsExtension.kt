/*
 * Declares the jvmDefaults sub-extension, and Gradle implements its abstract Property when it
 * creates the object.
 */
package com.zenvenex.easy.jvm

import org.gradle.api.provider.Property

interface EasyJvmDefaultsExtension

abstract class DefaultEasyJvmDefaultsExtension : EasyJvmDefaultsExtension {
    abstract val dokkaJavadocVersion: Property<String>
}
