/*
 * Builds a plugin registry from classes found through the service loader, creates the
 * configuration extension on settings, and for the root project only adds the extension and the
 * project plugin before it is evaluated. The registered plugins are then applied to settings.
 */
package com.zenvenex.easy

import com.zenvenex.utils.isRoot
import org.gradle.api.Plugin
import org.gradle.api.initialization.Settings
import org.gradle.api.plugins.ExtensionAware

public class SettingsPlugin : Plugin<Settings> {

    @Suppress("UnstableApiUsage")
    override fun apply(settings: Settings) {

        // create plugin registry and discover enabledBy-plugins from the classpath
        val registry = settings.getPluginRegistry().apply {
            loadFromServiceLoader(this@SettingsPlugin::class.java.classLoader)
        }

        // create the EasyExtension that is used for plugin configuration
        val extension = ExtensionRegistrar(settings, settings.providers).createExtension(registry)

        settings.gradle.beforeProject {
            // create extension
            if (isRoot) {
                // The guard keeps the extension from being created twice when the root project
                // already has one, and the settings-level extension is passed in as the target.
                if (!hasEasyExtension()) {
                    ExtensionRegistrar(this, providers)
                        .createExtension(registry, target = extension as ExtensionAware)
                }
                // apply plugin
                if (!pluginManager.hasPlugin("com.zenvenex.easy.project")) {
                    pluginManager.apply(ProjectPlugin::class.java)
                }
            }
        }

        // This runs after the beforeProject hook is only registered, so the hook fires later, as
        // each project is set up.
        PluginRegistrar.applyPlugins(settings, registry)
    }
}
