// Stand-in for the one call into Gradle's Kotlin DSL jar, which no registry serves.
package org.gradle.kotlin.dsl

import org.gradle.api.plugins.ExtensionContainer

inline fun <reified T : Any> ExtensionContainer.getByType(): T = getByType(T::class.java)
