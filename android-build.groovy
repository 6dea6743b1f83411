// Android build steps for a plain-Maven project (run by gmavenplus:execute in generate-sources).
// By the time this runs Maven has resolved every dependency (the mojo needs test scope).
//  1. unpack each <type>aar</type> dependency into target/aars/<group>/<artifact>-<version>/
//     and point the Maven artifact at its classes.jar (with the 'jar' handler), so kotlinc,
//     javac and surefire all see it on their class paths;
//  2. run Debian's aapt over src/main/res + every AAR's res/ (and src/main/assets + AAR assets/):
//     R.java for the app package (target/generated-sources/r, seen by kotlinc and javac), R.java
//     for every library package (target/generated-sources/r-libs, javac only) and the binary
//     resources target/resources.ap_;
//  3. write com/android/tools/test_config.properties for Robolectric (binary resources mode);
//  4. copy src/main/java, less the files that excluded-sources.txt names, to target/app-src:
//     the source root of kotlinc and javac.
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.plugin.MojoExecutionException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def frameworkRes = project.properties['android.framework.res']
def appPkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/)[0][1]

def run = { List cmd ->
    def p = cmd.execute()
    def out = new StringBuilder()
    p.waitForProcessOutput(out, out)
    if (p.exitValue() != 0) throw new MojoExecutionException("${cmd[0..1].join(' ')} failed:\n${out}")
    out.toString()
}

// Public attributes of Debian's framework-res.apk (Android 10). AAR values that name a newer
// android: attribute (androidx.core's android:lStar) are dropped before aapt sees them.
def fwAttrs = [] as Set
run(['aapt', 'dump', 'resources', frameworkRes]).eachLine { l ->
    def m = l =~ /spec resource 0x\w+ android:attr\/(\w+): flags=0x40000000/
    if (m) fwAttrs << m[0][1]
}
def dropped = [] as Set   // "Styleable|attr" pairs whose android: attribute was dropped

// aapt (v1) does not know the aapt2 shorthand <id name=".."/> nor unknown android: attributes.
def fixValues = { String xml ->
    xml = xml.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    xml = xml.replaceAll(/(?s)<declare-styleable\s+name="([^"]+)"\s*>(.*?)<\/declare-styleable>/) { all, sname, body ->
        def nb = body.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { a, attr ->
            if (fwAttrs.contains(attr)) return a
            dropped << "${sname}|${attr}"
            return ''
        }
        "<declare-styleable name=\"${sname}\">${nb}</declare-styleable>"
    }
    xml.replaceAll(/<item\s+name="android:(\w+)"[^>]*>[^<]*<\/item>/) { a, attr -> fwAttrs.contains(attr) ? a : '' }
}

// ---- 1. AARs -------------------------------------------------------------------------------
def libs = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zf ->
            zf.entries().each { e ->
                def n = e.name
                if (e.directory) return
                if (n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' ||
                        n.startsWith('res/') || n.startsWith('assets/') ||
                        (n.startsWith('libs/') && n.endsWith('.jar'))) {
                    def f = new File(dir, n)
                    f.parentFile.mkdirs()
                    if (n ==~ /res\/values[^\/]*\/[^\/]+\.xml/) {
                        f.setText(fixValues(zf.getInputStream(e).getText('UTF-8')), 'UTF-8')
                    } else {
                        zf.getInputStream(e).withCloseable { i -> f.withOutputStream { o -> o << i } }
                    }
                }
            }
        }
        def cj = new File(dir, 'classes.jar')
        def extraJars = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }
        if (!cj.exists() || extraJars) {
            // resource-only AAR -> empty jar; AAR with libs/*.jar (emoji2) -> one merged jar
            def merged = new File(dir, 'classes-all.jar')
            def seen = [] as Set
            new ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
                ([cj] + extraJars).findAll { it.exists() }.each { j ->
                    new ZipFile(j).withCloseable { zf ->
                        zf.entries().each { e ->
                            if (e.directory || e.name == 'META-INF/MANIFEST.MF' || !seen.add(e.name)) return
                            zos.putNextEntry(new ZipEntry(e.name))
                            zf.getInputStream(e).withCloseable { i -> zos << i }
                            zos.closeEntry()
                        }
                    }
                }
            }
            new File(dir, '.jar').text = merged.name
        }
        stamp.text = dropped.join('\n')
    } else {
        stamp.text.eachLine { if (it) dropped << it }
    }
    def jarName = new File(dir, '.jar').exists() ? new File(dir, '.jar').text : 'classes.jar'
    a.file = new File(dir, jarName)
    a.artifactHandler = jarHandler
    def m = (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)
    libs << [id: a.id, pkg: m ? m[0][1] : null, res: new File(dir, 'res')]
}

// Manifest for aapt and Robolectric: the app's, plus every <activity> that an AAR declares
// (androidx.activity.ComponentActivity from ui-test-manifest for createComposeRule(),
// androidx.test:core's activities). Nothing else is merged.
def activities = []
libs.each { lib ->
    def mf = new File(lib.res.parentFile, 'AndroidManifest.xml')
    (mf.text =~ /(?s)<activity\b[^>]*\/>|<activity\b[^>]*[^\/]>.*?<\/activity>/).each { String act ->
        activities << act.replaceFirst(/android:name="\.([^"]+)"/, "android:name=\"${lib.pkg}.\$1\"")
    }
}
def mergedManifest = new File(target, 'AndroidManifest.xml')
def appManifest = manifest.text
if (activities) {
    if (!appManifest.contains('</application>')) appManifest = appManifest.replaceFirst(/<application([^>]*)\/>/, '<application$1></application>')
    appManifest = appManifest.replace('</application>', "<!-- from AARs -->\n${activities.join('\n')}\n</application>")
}
mergedManifest.text = appManifest
manifest = mergedManifest

// ---- 2. aapt -------------------------------------------------------------------------------
def rAll = new File(target, 'aapt/r')
def rApp = new File(target, 'generated-sources/r')
def rLibs = new File(target, 'generated-sources/r-libs')
def apk = new File(target, 'resources.ap_')
[rAll, rApp, rLibs].each { it.deleteDir(); it.mkdirs() }
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', frameworkRes, '-J', rAll.path, '-F', apk.path]
if (appRes.exists()) cmd += ['-S', appRes.path]        // first -S wins on duplicates
libs.each { if (it.res.exists()) cmd += ['-S', it.res.path] }
// assets go into the .ap_ too (Robolectric 4.18.1 reads no android_merged_assets)
([new File(base, 'src/main/assets')] + libs.collect { new File(it.res.parentFile, 'assets') })
        .findAll { it.isDirectory() }.each { cmd += ['-A', it.path] }
def extra = (libs*.pkg.findAll { it } as Set) - [appPkg]
if (extra) cmd += ['--extra-packages', extra.sort().join(':')]
run(cmd)
rAll.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def rel = rAll.toPath().relativize(f.toPath())
    def text = f.text
    // give library code the styleable index of a dropped android: attribute: reuse the index of
    // the library's own attribute of the same name (ColorStateListItem_android_lStar -> _lStar)
    dropped.each { pair ->
        def (sname, attr) = pair.split('\\|')
        if (!text.contains("int ${sname}_android_${attr} ")) {
            text = text.replaceFirst(/(public static final int ${sname}_${attr} = (\d+);)/,
                    "\$1\n        public static final int ${sname}_android_${attr} = \$2;")
        }
    }
    def pkgDir = rel.parent.toString().replace(File.separator, '.')
    def out = new File(pkgDir == appPkg ? rApp : rLibs, rel.toString())
    out.parentFile.mkdirs()
    out.text = text
}
project.addCompileSourceRoot(rApp.path)
project.addCompileSourceRoot(rLibs.path)

// ---- 3. Robolectric build-system API -------------------------------------------------------
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
tc.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_custom_package=${appPkg}
"""
// ---- 4. sources: src/main/java less the out-list ------------------------------------------
def srcRoot = new File(base, 'src/main/java')
def appSrc = new File(target, 'app-src')
def outList = (new File(base, 'excluded-sources.txt').readLines()*.replaceFirst(/#.*/, '')*.trim()).findAll { it } as Set
appSrc.deleteDir()
srcRoot.eachFileRecurse { f ->
    if (f.isDirectory()) return
    def rel = srcRoot.toPath().relativize(f.toPath()).toString().replace(File.separator, '/')
    if (outList.contains(rel)) return
    def out = new File(appSrc, rel)
    out.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), out.toPath())
}
project.compileSourceRoots.remove(srcRoot.path)
project.addCompileSourceRoot(appSrc.path)
if (new File(base, 'stubs').isDirectory()) project.addCompileSourceRoot(new File(base, 'stubs').path)
log.info("sources: ${outList.size()} files of src/main/java left out (excluded-sources.txt)")
log.info("android: ${libs.size()} AARs on the class path, R for ${extra.size() + 1} packages, ${apk.name} written")
