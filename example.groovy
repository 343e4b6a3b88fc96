// Stand-in for Gradle, the host: a root and an `app` project, fake settings, Gradle's hooks.
import com.zenvenex.easy.SettingsPlugin
import org.gradle.api.initialization.Settings
import org.gradle.api.plugins.ExtensionAware
import org.gradle.testfixtures.ProjectBuilder

abstract class Holder implements ExtensionAware {}

def root = ProjectBuilder.builder().build()
def app = ProjectBuilder.builder().withName('app').withParent(root).build()
def container = root.objects.newInstance(Holder).extensions
def settings = [getExtensions: { container }, getProviders: { root.providers }, getGradle: { root.gradle }] as Settings
new SettingsPlugin().apply(settings)
def easy = container.getByName('easy')
if (args) easy.jvmDefaults.dokkaJavadocVersion.set(args[0])
root.gradle.buildListenerBroadcaster.settingsEvaluated(settings)
[root, app].each { p ->
    root.gradle.projectEvaluationBroadcaster.beforeEvaluate(p)
    println "$p.path easy=${p.extensions.findByName('easy').is(easy)} project-plugin=${p.pluginManager.hasPlugin('com.zenvenex.easy.project')} classpath=${p.buildscript.configurations.classpath.dependencies*.version}"
}
System.exit(0)
