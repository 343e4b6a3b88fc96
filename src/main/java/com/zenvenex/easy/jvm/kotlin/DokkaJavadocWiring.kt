/*
 * Applies the Dokka Javadoc plugin to Kotlin JVM projects. Only the root project puts the plugin's
 * artifact on its buildscript classpath.
 */
package com.zenvenex.easy.jvm.kotlin

import org.gradle.api.Project

internal object DokkaJavadocWiring {
    private const val ID = "org.jetbrains.dokka-javadoc"

    fun inject(project: Project, dokkaVersion: String, isRoot: Boolean) {
        // The root's buildscript classpath is shared by its subprojects.
        if (isRoot) project.buildscript.dependencies.add("classpath", "$ID:$ID.gradle.plugin:$dokkaVersion")
        // withPlugin runs now if Kotlin JVM is already applied, otherwise when it is applied.
        project.pluginManager.withPlugin("org.jetbrains.kotlin.jvm") { project.pluginManager.apply(ID) }
    }
}
