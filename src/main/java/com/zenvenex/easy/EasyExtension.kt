/*
 * Builds the "easy" extension. PluginRegistry gathers settings plugins through ServiceLoader,
 * PluginRegistrar applies each one to Settings, and ExtensionRegistrar creates "easy" with one
 * nested extension per registry plugin, naming it from that plugin's EnabledBy type. ProjectPlugin
 * creates "easy" at most once per project.
 */
package com.zenvenex.easy

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.initialization.Settings
import org.gradle.api.plugins.ExtensionAware
import org.gradle.api.provider.ProviderFactory
import java.util.ServiceLoader
import kotlin.reflect.KClass

interface EasyExtension : ExtensionAware

fun Project.hasEasyExtension() = extensions.findByType(EasyExtension::class.java) != null

annotation class EnabledBy(val value: KClass<*>)

abstract class AbstractEasySettingsPlugin : Plugin<Settings> {
    abstract fun afterEnabled(target: Settings)

    /**
     * Defers afterEnabled until the settings script has been evaluated.
     */
    override fun apply(target: Settings) = target.gradle.settingsEvaluated { afterEnabled(this) }
}

class PluginRegistry {
    val plugins = mutableListOf<AbstractEasySettingsPlugin>()

    fun loadFromServiceLoader(classLoader: ClassLoader) {
        // Each call appends every provider found, so loading twice adds duplicates.
        plugins += ServiceLoader.load(AbstractEasySettingsPlugin::class.java, classLoader)
    }
}

fun Settings.getPluginRegistry() = PluginRegistry()

object PluginRegistrar {
    fun applyPlugins(settings: Settings, registry: PluginRegistry) = registry.plugins.forEach { it.apply(settings) }
}

class ExtensionRegistrar(private val owner: ExtensionAware, providers: ProviderFactory) {
    fun createExtension(registry: PluginRegistry, target: ExtensionAware? = null): EasyExtension {
        // A given target is registered as it is, with no nested extensions, and the cast throws if
        // it is not an EasyExtension.
        if (target != null) return (target as EasyExtension).also { owner.extensions.add(EasyExtension::class.java, "easy", it) }
        val easy = owner.extensions.create("easy", EasyExtension::class.java)
        registry.plugins.forEach {
            // EasyJvmDefaultsExtension: `jvmDefaults`, a DefaultEasyJvmDefaultsExtension
            val type = it::class.java.getAnnotation(EnabledBy::class.java).value.java
            val name = type.simpleName.removePrefix("Easy").removeSuffix("Extension").replaceFirstChar(Char::lowercase)
            // The implementation must be a class in the same package named Default plus the type's
            // simple name, or loadClass throws.
            easy.extensions.create(name, type.classLoader.loadClass("${type.`package`.name}.Default${type.simpleName}"))
        }
        return easy
    }
}

class ProjectPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        // The check is needed because extensions.create fails when "easy" already exists.
        if (!project.hasEasyExtension()) ExtensionRegistrar(project, project.providers).createExtension(PluginRegistry())
    }
}
