// Run by gmavenplus-plugin in phase initialize (pom.xml, execution "aar-classpath"), after Maven has resolved
// the dependencies and before any compile step. Public Maven 3 API only (Artifact.setFile/setArtifactHandler).
//
// 1. Jetifier. Some served libraries are still built on the pre-AndroidX support library: SmartRefreshLayout 2.0.6
//    (refresh-layout-kernel, -header-material, -footer-classics, -drawable-paint), arouter-api 1.5.2 and
//    EventBus 3.2.0's util classes. Gradle rewrites them with Jetifier (android.enableJetifier=true); so does this
//    step, with Google's own jetifier-processor (a plugin dependency) and its default mapping. Only main-scope jars and
//    AARs outside androidx.* / material that mention android.support are handed to it; a rewritten copy goes to
//    target/jetified/ and the artifact is re-pointed at it (the ~/.m2 file is never touched).
// 2. AARs. Maven puts no AAR on a class path. Every resolved AAR is listed in target/aar/aars.txt
//    ("main|test TAB path-of-.aar", possibly the jetified copy) for build/AndroidResources.java, and the artifact is
//    re-pointed at target/aar/{main,test}/NAME/classes.jar (which that program unpacks) with a handler that says
//    "added to class path". kotlinc, javac and surefire then see the AAR classes in the right scope.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import com.android.tools.build.jetifier.processor.TimestampsPolicy
import org.apache.maven.artifact.handler.DefaultArtifactHandler

import java.util.zip.ZipInputStream

File buildDir = new File(project.build.directory)

// does this jar/aar (zip) mention the support library in a class, or in an XML file outside values/?
boolean mentionsSupportLibrary(InputStream input) {
    def zin = new ZipInputStream(input)
    def entry
    while ((entry = zin.nextEntry) != null) {
        String name = entry.name
        if (name.endsWith('.jar')) {
            if (mentionsSupportLibrary(zin)) {        // nested classes.jar / libs/*.jar: reads this entry only
                return true
            }
        } else if (name.endsWith('.class') || (name.endsWith('.xml') && !name.contains('/values'))) {
            String text = new String(zin.readAllBytes(), 'ISO-8859-1')
            if (text.contains('android/support/') || text.contains('android.support.')) {
                return true
            }
        }
    }
    return false
}

def mainScope = { a -> a.scope in ['compile', 'runtime'] }
def candidates = project.artifacts.findAll { a ->
    mainScope(a) && a.type in ['jar', 'aar'] && a.file != null &&
            !a.groupId.startsWith('androidx.') && !a.groupId.startsWith('com.google.android.material') &&
            a.file.withInputStream { mentionsSupportLibrary(it) }
}
File jetifiedDir = new File(buildDir, 'jetified')
jetifiedDir.mkdirs()
if (!candidates.isEmpty()) {
    // createProcessor4(config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
    // stripSignatures, dataBindingVersion, timestampsPolicy): Jetifier's default support -> androidx map, no
    // ambiguous package strings allowed, signature files stripped
    // (Kotlin companions: in Groovy 'X.Companion' names the nested class, so read the static field)
    def companion = { Class c -> c.getField('Companion').get(null) }
    def processor = companion(Processor).createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
            false, false, true, false, true, null, companion(TimestampsPolicy).getKEEP_PREVIOUS())
    candidates.each { a ->
        File out = new File(jetifiedDir, a.file.name)
        out.delete()
        // transform2(input, copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences)
        processor.transform2([new FileMapping(a.file, out)] as Set, false, true)
        if (out.isFile()) {                              // written only when something was rewritten
            log.info("[jetifier] ${a.groupId}:${a.artifactId}:${a.version}: android.support -> androidx")
            a.file = out
        }
    }
}

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'
handler.language = 'java'
handler.addedToClasspath = true
def lines = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def scope = mainScope(a) ? 'main' : 'test'
    def name = a.file.name - ~/\.aar$/
    lines << "${scope}\t${a.file.absolutePath}"
    a.file = new File(buildDir, "aar/${scope}/${name}/classes.jar")
    a.artifactHandler = handler
}
def list = new File(buildDir, 'aar/aars.txt')
list.parentFile.mkdirs()
list.text = lines.join('\n') + '\n'
log.info("[aar] ${lines.size()} AARs, each on the class path as its classes.jar")

// 3. The sources that build: target/build-src mirrors src/main/java through symbolic links, less the files that the
//    pom's <build.excludes> names (one glob a line, relative to src/main/java); the pom makes it the source directory.
//    Files still out of the build stay in src/main/java untouched; the list shrinks as they come to compile.
File srcRoot = new File(project.basedir, 'src/main/java')
File buildSrc = new File(buildDir, 'build-src')
buildSrc.deleteDir()
def fs = java.nio.file.FileSystems.default
def excludes = (project.properties['build.excludes'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
        .collect { fs.getPathMatcher("glob:${it}") }
int linked = 0
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    def rel = srcRoot.toPath().relativize(f.toPath())
    if (!excludes.any { it.matches(rel) }) {
        def link = buildSrc.toPath().resolve(rel)
        java.nio.file.Files.createDirectories(link.parent)
        java.nio.file.Files.createSymbolicLink(link, f.toPath().toAbsolutePath())
        linked++
    }
}
log.info("[sources] ${linked} files of src/main/java in the build, ${excludes.size()} exclusion patterns")
