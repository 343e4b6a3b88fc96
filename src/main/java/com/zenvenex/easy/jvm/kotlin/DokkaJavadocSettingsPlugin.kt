/*
 * Once enabled, reads the Dokka javadoc version from the JVM defaults extension and registers
 * Dokka javadoc wiring for every project.
 */
package com.zenvenex.easy.jvm.kotlin

import com.zenvenex.easy.AbstractEasySettingsPlugin
import com.zenvenex.easy.EasyExtension
import com.zenvenex.easy.EnabledBy
import com.zenvenex.easy.jvm.DefaultEasyJvmDefaultsExtension
import com.zenvenex.easy.jvm.EasyJvmDefaultsExtension
import org.gradle.api.initialization.Settings
import org.gradle.kotlin.dsl.getByType

@EnabledBy(EasyJvmDefaultsExtension::class)
internal class DokkaJavadocSettingsPlugin : AbstractEasySettingsPlugin() {
    override fun afterEnabled(target: Settings) {
        val jvmDefaults = target.extensions.getByType<EasyExtension>().extensions
            .getByType<EasyJvmDefaultsExtension>()

        // Returns without registering a hook when the extension is not the default implementation
        // or no version is set.
        val version = (jvmDefaults as? DefaultEasyJvmDefaultsExtension)
            ?.dokkaJavadocVersion?.orNull ?: return

        target.gradle.beforeProject {
            // The project counts as root when it has no parent.
            DokkaJavadocWiring.inject(
                project = this,
                dokkaVersion = version,
                isRoot = parent == null
            )
        }
    }
}
